package com.eltalin.adapter;

import android.content.Context;

import com.eltalin.model.ProModel;

import java.util.List;

/**
 * The parent category list: the same rows and selection highlight as ProductsecAdapter.
 */
public class ProductAdapter extends ProductsecAdapter {

	/**
	 * Changes to ProductsecAdapter's rows or highlight apply here too.
	 */
	public ProductAdapter(Context context, List<ProModel> list) {
		super(context, list);
	}
}
