/*
 * Supplies a ViewPager with one ImageView per path in the list. Each ImageView is made fresh when
 * the pager asks for its page and is removed when the pager drops it. The list is held by
 * reference, so its size at each getCount call sets the page count.
 */
package com.eltalin.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eltalin.util.UrlUtils;
import com.zswk.miaoxin.R;

import java.util.List;

/**
 * Pager of pictures, one per page, loaded from their server paths.
 */
public class ImageBrowserAdapter extends PagerAdapter {
	private List<String> photos;
	/**
	 * Both caches are on, so paging back to a picture can show it without a new download. The
	 * default image stands in for an empty address or a failed load.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.default_image)
			.showImageOnFail(R.drawable.default_image).build();

	public ImageBrowserAdapter(List<String> photos) {
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the ImageView itself, so an identity check
		// is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(container.getContext());
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageLoader.getInstance().displayImage(UrlUtils.File_URI + photos.get(position), iv, options);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
