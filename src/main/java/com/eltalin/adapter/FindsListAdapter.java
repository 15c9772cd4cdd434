/*
 * Renders a feed of FindBean posts. Each row shows the poster's avatar, nickname, distance, text
 * and up to three attached pictures. Entries of type "dynamic" also get a sex and age badge, and
 * other entries a reward marker. Rows are inflated once with their child views cached in a
 * ViewHolder in the view tag, and every call resets each view's visibility because recycled rows
 * keep the previous row's state. Images load asynchronously through Universal Image Loader from
 * the server download endpoint and fade in only the first time each URI is shown.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eltalin.bean.FindBean;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import com.eltalin.util.UrlUtils;

public class FindsListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<FindBean> mList;
	private ImageLoader imageLoader;
	protected DisplayImageOptions options;
	/**
	 * Shared by every image request of this adapter. Its record of shown URIs is static, so it
	 * spans all adapter instances.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public FindsListAdapter(Context c, ArrayList<FindBean> list) {
		mContext = c;
		mList = list;
		imageLoader = ImageLoader.getInstance();
		// showStubImage puts default_image in place while loading, so a recycled row does not keep
		// showing the previous row's picture until the new one arrives.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// findViewById runs only for newly inflated views; recycled ones reuse the lookups cached
		// in the holder.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.find_item, null);

			holder = new ViewHolder();
			holder.iv_photo = (ImageView) convertView
					.findViewById(R.id.iv_photo);
			holder.iv_shang = (ImageView) convertView
					.findViewById(R.id.iv_shang);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ll_sex_age = (RelativeLayout) convertView
					.findViewById(R.id.ll_sex_age);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.ll_img = (LinearLayout) convertView
					.findViewById(R.id.ll_img);
			holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
			holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
			holder.img3 = (ImageView) convertView.findViewById(R.id.img3);
			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final FindBean bean = mList.get(position);
		imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getUserHeadPic(),
				holder.iv_photo, options, animateFirstListener);
		// 配置性别
		if (bean.getType().equalsIgnoreCase("dynamic")) {
			holder.iv_shang.setVisibility(View.GONE);
			holder.ll_sex_age.setVisibility(View.VISIBLE);
			// Only "男" (male), ignoring case, picks the icon_nan badge and colour. Any other sex
			// value, including null, gets icon_nv.
			if ("男".equalsIgnoreCase(bean.getUserSex())) {
				holder.ll_sex_age.setBackgroundResource(R.drawable.icon_nan);
				holder.tv_age.setTextColor(mContext.getResources().getColor(
						R.color.sex_nan_color));
			} else {
				holder.ll_sex_age.setBackgroundResource(R.drawable.icon_nv);
				holder.tv_age.setTextColor(mContext.getResources().getColor(
						R.color.sex_nv_color));
			}
			holder.tv_age.setText(bean.getUserAge());
		} else {

			// The reward marker needs a non-null reward above zero. For example, 5 shows it, while
			// 0, a negative value or null hides it.
			if (bean.getTaskReward() != null && bean.getTaskReward() > 0) {
				holder.iv_shang.setVisibility(View.VISIBLE);
			} else {
				holder.iv_shang.setVisibility(View.GONE);
			}

			// Non-dynamic entries never show the sex and age badge.
			holder.ll_sex_age.setVisibility(View.GONE);
		}

		holder.tv_content.setText(bean.getContent());

		// A null or empty picture list hides the whole strip; img1 to img3 keep whatever
		// visibility they had.
		if (bean.getPics() == null || bean.getPics().size() == 0) {
			holder.ll_img.setVisibility(View.GONE);
		} else {
			holder.ll_img.setVisibility(View.VISIBLE);

			// Each case sets all three image views because a recycled row may have shown a
			// different count. For example, 2 pictures shows img1 and img2 and hides img3.
			switch (bean.getPics().size()) {
			case 1:
				holder.img1.setVisibility(View.VISIBLE);
				holder.img2.setVisibility(View.GONE);
				holder.img3.setVisibility(View.GONE);
				imageLoader.displayImage(
						UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getPics().get(0), holder.img1,
						options, animateFirstListener);
				break;
			case 2:
				holder.img1.setVisibility(View.VISIBLE);
				holder.img2.setVisibility(View.VISIBLE);
				holder.img3.setVisibility(View.GONE);
				imageLoader.displayImage(
						UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getPics().get(0), holder.img1,
						options, animateFirstListener);
				imageLoader.displayImage(
						UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getPics().get(1), holder.img2,
						options, animateFirstListener);
				break;

			// Three or more pictures land here. Only the first three are loaded, so a fourth or
			// later picture is never displayed.
			default:
				holder.img1.setVisibility(View.VISIBLE);
				holder.img2.setVisibility(View.VISIBLE);
				holder.img3.setVisibility(View.VISIBLE);
				imageLoader.displayImage(
						UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getPics().get(0), holder.img1,
						options, animateFirstListener);
				imageLoader.displayImage(
						UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getPics().get(1), holder.img2,
						options, animateFirstListener);
				imageLoader.displayImage(
						UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getPics().get(2), holder.img3,
						options, animateFirstListener);
				break;

			}
		}

		holder.tv_name.setText(bean.getUserNickname());
		// A missing distance reads as "0km". Otherwise the string is parsed to a double, formatted
		// by StringUtil.parseNumber and suffixed with "km".
		if (bean.getDistance() == null)
			holder.tv_distance.setText("0km");
		else
			holder.tv_distance.setText(StringUtil.parseNumber(Double
					.parseDouble(bean.getDistance())) + "km");
		return convertView;
	}

	/**
	 * Holds the child views of one find_item row so getView does not search the view tree again.
	 */
	public static class ViewHolder {
		ImageView iv_photo, iv_shang;
		TextView tv_name, tv_age, tv_content, tv_distance;
		RelativeLayout ll_sex_age;
		LinearLayout ll_img;
		ImageView img1, img2, img3;

	}

	/**
	 * Fades an image in over 500 ms the first time its URI finishes loading, and shows it without
	 * animation after that.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and wrapped as a synchronized list, it is shared by every listener instance. URIs
		 * are added and never removed, so it grows with each distinct image shown.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap means nothing was decoded, so no animation runs and nothing is
			// recorded.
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
