/*
 * Re-inserts a root view into a LinearLayout as a square cell when its image finishes loading. The
 * cell side depends on how many cells share the row. Only onLoadingComplete acts; the other loader
 * callbacks are empty.
 */
package com.eltalin.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eltalin.util.WdigetUtil;

public class MyImageViewLoadingListener implements ImageLoadingListener {
	private int index;
	private LinearLayout layout;
	private View root;
	private int width;
	private Context context;
	/**
	 * Number of cells per row. It is the divisor for the cell side, so a count of 0 makes the
	 * integer division throw ArithmeticException.
	 */
	private int count;

	public MyImageViewLoadingListener(int index, LinearLayout layout,
			View root, int width, Context context, int count) {
		super();
		this.index = index;
		this.layout = layout;
		this.width = width;
		this.context = context;
		this.count = count;
		this.root = root;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// Removal must come before addView below, which throws if the view still has a parent.
		layout.removeView(root);

		ViewGroup.LayoutParams lp = null;

		// A count of 4 and the default branch use the same 20 offset; only a count of 3 subtracts
		// 60. For example, with width 1080, count 4 and a conversion of 60, the side is
		// (1080-60)/4 = 255.
		if (count == 4) {
			lp = new ViewGroup.LayoutParams(
					(width - WdigetUtil.dip2px(context, 20)) / count,
					(width - WdigetUtil.dip2px(context, 20)) / count);
		} else if (count == 3) {
			lp = new ViewGroup.LayoutParams(
					(width - WdigetUtil.dip2px(context, 60)) / count,
					(width - WdigetUtil.dip2px(context, 60)) / count);
		} else {
			lp = new ViewGroup.LayoutParams(
					(width - WdigetUtil.dip2px(context, 20)) / count,
					(width - WdigetUtil.dip2px(context, 20)) / count);
		}
		root.setLayoutParams(lp);
		// Re-adding at index with the new params puts the cell back in its original position.
		layout.addView(root, index, lp);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
