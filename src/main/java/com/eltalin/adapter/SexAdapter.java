package com.eltalin.adapter;

import android.content.Context;

import com.eltalin.model.LoveModel;
import com.eltalin.model.SexModel;

import java.util.AbstractList;
import java.util.List;

/**
 * The sex picker list: LoveAdapter's rows (name and check mark), each SexModel read through a
 * LoveModel made at bind time, so a changed selection shows after notifyDataSetChanged.
 */
public class SexAdapter extends LoveAdapter {

	public SexAdapter(Context context, final List<SexModel> list) {
		// This is a view over the list, not a copy, so added or removed entries show after
		// notifyDataSetChanged.
		super(context, new AbstractList<LoveModel>() {
			@Override
			public LoveModel get(int i) {
				SexModel sex = list.get(i);
				// Each get makes a new LoveModel, so changes made to it are not written back to
				// the SexModel.
				return new LoveModel(sex.getSex_name(), sex.getId(), sex.isIsselect());
			}

			@Override
			public int size() {
				return list.size();
			}
		});
	}
}
