/*
 * Binds each MyTaskBean in the list to a task row: classification, up to three task pictures, the
 * poster's head picture, reward, bid status, remark and distance. Every image goes through the
 * inherited imageLoader. Each load uses the options built in the constructor and a listener that
 * fades an image in only the first time its URI finishes loading. Tapping the head picture opens
 * HomeAct for the poster. Tapping the row opens PublishdTaskDetailAct with the task id and whether
 * the logged-in user posted the task.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eltalin.act.round.HomeAct;
import com.eltalin.act.round.PublishdTaskDetailAct;
import com.eltalin.bean.MyTaskBean;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import com.eltalin.util.UrlUtils;

public class RoundTaskAdapter extends ModuleAdpaer<MyTaskBean> {
	/**
	 * One listener per adapter, but its record of shown URIs is static, so the fade-once rule
	 * spans every adapter of this type.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public RoundTaskAdapter(Context context, List<MyTaskBean> result) {
		super(context, result);
		// Replaces the inherited options. Images are cached in memory and on disc, and failed
		// loads and empty URIs show default_image. Bitmaps use RGB_565, two bytes per pixel
		// instead of the four of ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.showImageOnFail(R.drawable.default_image)
		.showImageForEmptyUri(R.drawable.default_image)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, and a reused convertView keeps the visibility and listeners of its
		// previous row. That is why every branch below sets all three picture views and both click
		// listeners are set again.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.nealy_task_list_item, null);
		LinearLayout ll = getViewHolder(convertView, R.id.ll);
		TextView type = getViewHolder(convertView, R.id.type);
		ImageView icon = getViewHolder(convertView, R.id.icon);
		TextView price = getViewHolder(convertView, R.id.price);
		TextView toubiao = getViewHolder(convertView, R.id.toubiao);
		TextView content = getViewHolder(convertView, R.id.content);
		ImageView pic_img1 = getViewHolder(convertView, R.id.pic_icon);
		ImageView pic_img2 = getViewHolder(convertView, R.id.pic_img2);
		ImageView pic_img3 = getViewHolder(convertView, R.id.pic_img3);
		TextView distance = getViewHolder(convertView, R.id.distance);
		MyTaskBean bean = result.get(position);
		type.setText(bean.getTaskClassifyStr());
		// The picture count picks the layout. One shows only the first slot and two shows the
		// first two. Three or more shows all three with indices 0 to 2, so a fourth picture onward
		// is not shown. Unused slots are INVISIBLE, so they still hold their space.
		if(bean.getPics() !=null && bean.getPics().size()!=0){
			if(bean.getPics().size() == 1){
				pic_img1.setVisibility(View.VISIBLE);
				pic_img2.setVisibility(View.INVISIBLE);
				pic_img3.setVisibility(View.INVISIBLE);
				
				imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getPics().get(0), pic_img1, options, animateFirstListener);
				
			}else if(bean.getPics().size() == 2){
				pic_img1.setVisibility(View.VISIBLE);
				pic_img2.setVisibility(View.VISIBLE);
				pic_img3.setVisibility(View.INVISIBLE);
				
				imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getPics().get(0), pic_img1, options, animateFirstListener);
				imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getPics().get(1), pic_img2, options, animateFirstListener);
				
			}else {
				pic_img1.setVisibility(View.VISIBLE);
				pic_img2.setVisibility(View.VISIBLE);
				pic_img3.setVisibility(View.VISIBLE);
				
				imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getPics().get(0), pic_img1, options, animateFirstListener);
				imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getPics().get(1), pic_img2, options, animateFirstListener);
				imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getPics().get(2), pic_img3, options, animateFirstListener);
			}
		}else {
			// With no pictures (a null or empty list), all three slots are GONE, so the row takes
			// no space for them.
			pic_img1.setVisibility(View.GONE);
			pic_img2.setVisibility(View.GONE);
			pic_img3.setVisibility(View.GONE);
		}
		
		// The head picture is requested whatever getUserHeadPic returns. The URL is the download
		// endpoint with that value appended as text in the url parameter.
		imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getUserHeadPic(), icon, options, animateFirstListener);
		price.setText(bean.getTaskReward()+"元");
		// When the logged-in user has already bid, a fixed label is shown in green instead of the
		// count. Otherwise the hunter count is shown in red-orange. Both branches set the colour,
		// so a recycled view never keeps the previous row's colour.
		if(bean.isLoginUserIsHounter()){
			toubiao.setTextColor(Color.parseColor("#74BD47"));
			toubiao.setText("已投标");
		}else {
			toubiao.setText(bean.getTaskHunterCount()+"人投标");
			toubiao.setTextColor(Color.parseColor("#F06548"));
		}
		content.setText(bean.getTaskRemark());
		// A null or empty distance shows 0km. Otherwise the text must parse as a double, since
		// parseDouble throws on non-numeric text. For example "1.2345" is passed to
		// StringUtil.getNum with 2 before the km suffix is added.
		if(TextUtils.isEmpty(bean.getDistance())){
			distance.setText("0km");
		}else {
			distance.setText(StringUtil.getNum(Double.parseDouble(bean.getDistance()), 2)+"km");
		}
		icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the poster's page, passing the nickname as title and the user id as id.
				Intent intent = new Intent(context, HomeAct.class);
				intent.putExtra("title", bean.getUserNickname());
				intent.putExtra("id", bean.getUserId());
				context.startActivity(intent);
			}
		});
		ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Compares the stored userid preference with the poster id, ignoring case, so the
				// detail screen is told whether this task belongs to the current user.
				boolean isown = PreferenceUtil.getString("userid").equalsIgnoreCase(bean.getUserId());
				Intent intent = new Intent(context, PublishdTaskDetailAct.class);
				intent.putExtra("isown", isown);
				intent.putExtra("id", bean.getTaskId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Fades an image in over 500 ms only on the first successful load of each URI. Later loads of
	 * the same URI, such as when a recycled row binds again, appear without animation. Null
	 * bitmaps are ignored.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * A synchronized list guards each contains and add call from concurrent callers. Entries
		 * are never removed in this class, so the record lasts as long as the class is loaded.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
