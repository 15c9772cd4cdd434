package com.eltalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltalin.act.base.MyApp;
import com.eltalin.img.MyImageViewLoadingListener;
import com.eltalin.util.UrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A post's pictures as a grid of square cells whose column count follows the number of pictures
 * (one, two, three; four as two by two; more in threes). A tap reports the picture's index.
 */
public class AutoImageView extends LinearLayout {
	private onPhotoItemClickListener listener;

	public interface onPhotoItemClickListener {
		void onItemClick(View view, int position);
	}

	public AutoImageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public AutoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnPhotoItemClickListener(onPhotoItemClickListener listener) {
		this.listener = listener;
	}

	public void setPhotos(ArrayList<String> photos) {
		// Cleared first, so calling setPhotos again replaces the grid instead of adding to it.
		removeAllViews();
		// 1, 2 or 3 pictures give that many columns, 4 gives 2, and 5 or more give 3. An empty
		// list gives 0, but then the loop never divides by it.
		int columns = photos.size() == 4 ? 2 : Math.min(photos.size(), 3);
		LinearLayout row = null;
		for (int i = 0; i < photos.size(); i++) {
			if (i % columns == 0) {
				row = new LinearLayout(getContext());
				addView(row);
			}
			final int position = i;
			ImageView cell = new ImageView(getContext());
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A listener must be set before any cell is tapped.
					listener.onItemClick(v, position);
				}
			});
			row.addView(cell);
			// The listener sizes the cell as a square once its picture is in.
			ImageLoader.getInstance().displayImage(UrlUtils.File_URI + photos.get(i), cell, MyApp.mOptions,
					new MyImageViewLoadingListener(i % columns, row, cell, MyApp.mWidth, getContext(), columns));
		}
	}
}
