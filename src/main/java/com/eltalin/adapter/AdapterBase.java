/*
 * Keeps a context, a raw List and an inflater for subclasses and answers BaseAdapter's count and
 * item queries from that list, so a subclass only has to supply getView.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the untyped list adapters; subclasses cast the items of getList() themselves.
 */
public abstract class AdapterBase extends BaseAdapter {
	private Context context;
	/**
	 * Stored as passed, and getCount reads it on each call, so changes the owner makes appear
	 * after notifyDataSetChanged.
	 */
	private List list;
	private LayoutInflater inflater;

	public AdapterBase(Context context, List list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public List getList() {
		return list;
	}

	public LayoutInflater getLayoutInflater() {
		return inflater;
	}

	public Resources getResoures() {
		return context.getResources();
	}

	@Override
	public int getCount() {
		return getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are
		// inserted or removed.
		return position;
	}
}
