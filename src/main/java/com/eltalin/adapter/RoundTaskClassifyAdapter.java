/*
 * Shows each TaskClassifyBean's name as a grid cell and highlights the cell whose id equals the
 * stored id. Calling notifyDataSetChanged(String) changes that id and redraws the grid.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.bean.TaskClassifyBean;
import com.zswk.miaoxin.R;

import java.util.List;

public class RoundTaskClassifyAdapter extends ModuleAdpaer<TaskClassifyBean> {
	private String id;
	
	public RoundTaskClassifyAdapter(Context context,List<TaskClassifyBean> result,String id) {
		super(context, result);
		this.id =id;
	}

	@Override
	public View getView(int positon, View view, ViewGroup parent) {
		if(view==null){
		 view = 	inflater.inflate(R.layout.task_classify_grid_item, null);
		}
		TextView tv = getViewHolder(view, R.id.tv);
		tv.setText(result.get(positon).getName());
		// The selected cell gets the darker grey 0xFFA3A3A3 and the rest get 0xFFE3E3E3. A null
		// stored id highlights no cell.
		tv.setBackgroundColor(result.get(positon).getId().equals(id)?0xFFA3A3A3:0xFFE3E3E3);
		return view;
	}
	
	public void notifyDataSetChanged(String id) {
		this.id = id;
		super.notifyDataSetChanged();
	}
}
