/*
 * Shows task categories in a grid, one TextView per TaskClassifyBean name, and marks one position
 * with a darker background. The marked position is held in sel and set through
 * notifyDataSetChanged(int), which then redraws; -1 marks none.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.bean.TaskClassifyBean;
import com.zswk.miaoxin.R;

import java.util.List;

public class TaskClassifyAdapter extends ModuleAdpaer<TaskClassifyBean> {

	public TaskClassifyAdapter(Context context, List<TaskClassifyBean> result) {
		super(context, result);
	}

	private int sel = -1;

	@Override
	public View getView(int position, View conView, ViewGroup parent) {
		if (conView == null) {
			conView = inflater.inflate(R.layout.task_classify_grid_item, null);
		}
		TextView tv = getViewHolder(conView, R.id.tv);
		tv.setText(result.get(position).getName());
		// Only a position equal to sel gets the darker opaque grey, so a sel of -1 or one past the
		// end leaves every cell light.
		tv.setBackgroundColor(position == sel ? 0xFFA3A3A3 : 0xFFE3E3E3);
		return conView;
	}
	
	public void notifyDataSetChanged(int sel){
		this.sel = sel;
		super.notifyDataSetChanged();
	}
}
