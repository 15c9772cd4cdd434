/*
 * Re-inserts a loaded ImageView into its LinearLayout as a square tile once the image loader
 * reports completion. Only onLoadingComplete acts; the start, failure and cancel callbacks do
 * nothing, so a failed or cancelled load leaves the view as it was.
 */
package com.eltalin.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eltalin.util.WdigetUtil;

public class MyImageLoadingListener implements ImageLoadingListener {
	private int index;
	private LinearLayout layout;
	private ImageView imageView;
	private int width;
	private Context context;
    public MyImageLoadingListener(int index, LinearLayout layout, ImageView imageView, int width, Context context) {
		super();
		this.index = index;
		this.layout = layout;
		this.imageView = imageView;
		this.width = width;
		this.context = context;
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
		// The view is detached first because addView on a view that still has a parent throws
		// IllegalStateException.
		layout.removeView(imageView);
		
		// Side length is (width minus the converted 60) divided by 4. For example, with width 1080
		// and a conversion of 180, the side is 225 px. Integer division drops any remainder.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((width-WdigetUtil.dip2px(context, 60))/4,(width-WdigetUtil.dip2px(context, 60))/4);
		imageView.setLayoutParams(lp);
		 imageView .setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Re-adding at the stored index keeps the tile in its original slot among its siblings.
		layout.addView(imageView,index,lp);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
