package com.eltalin.img;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltalin.act.base.MyApp;
import com.eltalin.util.CommonUtil;
import com.eltalin.util.UrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A user's or goods' photos in rows of four square cells. An empty path is the "add photo" cell,
 * drawn as a plus. A tap reports the cell's index in the list.
 */
public class UserPhotosView extends LinearLayout {
	private onPagerPhotoItemClickListener listener;

	public interface onPagerPhotoItemClickListener {
		void onItemClick(View view, int position);
	}

	public UserPhotosView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public UserPhotosView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnPagerPhotoItemClickListener(onPagerPhotoItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces every cell. With four cells per row, index 5 lands in the second row as its column
	 * 1.
	 */
	public void setPhotos(ArrayList<String> photos) {
		removeAllViews();
		LinearLayout row = null;
		// 3dp padding on each side of every cell.
		int gap = CommonUtil.dip2px(getContext(), 3);
		for (int i = 0; i < photos.size(); i++) {
			// Indices 0, 4, 8 and so on start a new row, so row is already set when a cell is
			// added.
			if (i % 4 == 0) {
				row = new LinearLayout(getContext());
				addView(row);
			}
			// A final copy so each click reports its own cell's index, not the loop's last value.
			final int position = i;
			ImageView cell = new ImageView(getContext());
			cell.setPadding(gap, gap, gap, gap);
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, position);
				}
			});
			row.addView(cell);
			String path = photos.get(i);
			// The listener sizes the cell as a square once its picture is in.
			ImageLoader.getInstance().displayImage(
					TextUtils.isEmpty(path) ? "drawable://" + android.R.drawable.ic_input_add : UrlUtils.File_URI + path,
					cell, MyApp.mOptions, new MyImageLoadingListener(i % 4, row, cell, MyApp.mWidth, getContext()));
		}
	}
}
