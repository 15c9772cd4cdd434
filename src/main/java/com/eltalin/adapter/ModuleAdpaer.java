package com.eltalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zswk.miaoxin.R;

import java.util.List;

/**
 * Base of the list adapters over a typed list: holds the context, the inflater, the rows and the
 * image loader with its options. The fields are protected so that subclasses, and the anonymous
 * listeners inside them, reach them by name.
 */
public abstract class ModuleAdpaer<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> result;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;

	public ModuleAdpaer(Context context, List<T> result) {
		// Rows use the default image unless a subclass passes another one.
		this(context, result, R.drawable.default_image);
	}

	/**
	 * defaultImageRes shows while an image loads, for an empty url and when loading fails.
	 */
	public ModuleAdpaer(Context context, List<T> result, int defaultImageRes) {
		this.context = context;
		this.result = result;
		inflater = LayoutInflater.from(context);
		// EXACTLY decodes to the view's size, and RGB_565 stores 2 bytes a pixel with no alpha
		// instead of ARGB_8888's 4; a 200x200 image takes 80,000 bytes instead of 160,000.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(defaultImageRes)
				.showImageForEmptyUri(defaultImageRes)
				.showImageOnFail(defaultImageRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public T getItem(int position) {
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; it is not stable when rows move.
		return position;
	}

	protected void dispayImage(String url, ImageView iv) {
		imageLoader.displayImage(url, iv, options);
	}

	/**
	 * Caches child views by id in a SparseArray kept in the row's tag, so findViewById runs once
	 * per id per row; the tag must not be used for anything else.
	 */
	@SuppressWarnings("unchecked")
	protected <V extends View> V getViewHolder(View view, int id) {
		// A row tagged with an object of another type fails this cast.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			// An id missing from the row stores null, so it is looked up again on every call and
			// null is returned.
			viewHolder.put(id, childView);
		}
		// Unchecked: a V that does not match the view's class fails at the caller's assignment.
		return (V) childView;
	}
}
