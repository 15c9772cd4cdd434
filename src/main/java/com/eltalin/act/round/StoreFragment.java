package com.eltalin.act.round;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.eltalin.adapter.MyGridAdapter;
import com.eltalin.bean.ClassifyBean;

import java.util.List;

/**
 * One page of StoreAct's category pager: a grid of up to 8 shop categories; a cell opens that
 * category's list. StoreAct may hand over the list before or after the view exists.
 */
public class StoreFragment extends Fragment {
	private List<ClassifyBean> list;
	private GridView grid;

	/**
	 * May be called before onCreateView. The list is then kept and used once the grid exists.
	 */
	public void setAdapter(List<ClassifyBean> list) {
		this.list = list;
		if (grid != null) {
			grid.setAdapter(new MyGridAdapter(getActivity(), list));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new grid is built on each onCreateView and gets any list already handed over.
		grid = new GridView(getActivity());
		// Four columns, so eight categories fill two rows.
		grid.setNumColumns(4);
		if (list != null) {
			grid.setAdapter(new MyGridAdapter(getActivity(), list));
		}
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), StoreListOneAct.class);
				// Reads the list current at click time, which setAdapter may have replaced.
				intent.putExtra("parid", list.get(position).getShopClassifyId());
				startActivity(intent);
			}
		});
		return grid;
	}
}
