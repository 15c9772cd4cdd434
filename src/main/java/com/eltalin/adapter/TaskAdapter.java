/*
 * Lists tasks, one row per MyTaskBean, each showing the poster's avatar, nickname, distance, task
 * remark, a reward mark and up to three task pictures. getView reuses rows through a ViewHolder
 * stored in the tag and bound by ButterKnife. It picks how many picture slots to show from the
 * size of the bean's picture list. Every image loads through the shared ImageLoader with one set
 * of options and one listener, which fades a URL in only the first time it completes.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eltalin.bean.MyTaskBean;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import com.eltalin.util.UrlUtils;

public class TaskAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<MyTaskBean> mList;
	private ImageLoader imageLoader;
	protected DisplayImageOptions options;
	private boolean isSelf = false;
	/**
	 * One listener instance serves every row; its record of shown URLs is static, so it is shared
	 * by all instances of this adapter in the process.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public TaskAdapter(Context context, ArrayList<MyTaskBean> list,
			boolean isSelf) {
		mContext = context;
		this.isSelf = isSelf;
		mList = list;
		imageLoader = ImageLoader.getInstance();
		// showStubImage puts default_image in the view while loading, which also covers a reused
		// row's old picture; the same drawable is used for an empty URI and for a failure. Bitmaps
		// are cached in memory and on disk and decoded as RGB_565, two bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getItem and getView are never asked for a position
		// against it.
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
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.joined_task_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyTaskBean myTaskBean = mList.get(position);
		List<String> list = myTaskBean.getPics();
		// With no pictures, all three slots collapse with GONE. With one or two, the unused slots
		// are only INVISIBLE, so they keep their space and the shown pictures keep their size and
		// place.
		if (list == null || list.size() == 0) {
			holder.imageView1.setVisibility(View.GONE);
			holder.imageView2.setVisibility(View.GONE);
			holder.imageView3.setVisibility(View.GONE);
		} else if (list.size() == 1) {
			holder.imageView1.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.INVISIBLE);
			holder.imageView3.setVisibility(View.INVISIBLE);
			imageLoader.displayImage(
					UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
							+ list.get(0), holder.imageView1, options,
							animateFirstListener);
		} else if (list.size() == 2) {
			holder.imageView1.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.VISIBLE);
			holder.imageView3.setVisibility(View.INVISIBLE);
			imageLoader.displayImage(
					UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
							+ list.get(0), holder.imageView1, options,
							animateFirstListener);
			imageLoader.displayImage(
					UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
							+ list.get(1), holder.imageView2, options,
							animateFirstListener);
		} else {
			holder.imageView1.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.VISIBLE);
			holder.imageView3.setVisibility(View.VISIBLE);
			imageLoader.displayImage(
					UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
							+ list.get(0), holder.imageView1, options,
							animateFirstListener);
			imageLoader.displayImage(
					UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
							+ list.get(1), holder.imageView2, options,
							animateFirstListener);
			imageLoader.displayImage(
					UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
							+ list.get(2), holder.imageView3, options,
							animateFirstListener);
		}

		// The null check runs first and || short-circuits, so a null reward never gets unboxed. A
		// null, zero or negative reward hides the mark while keeping its space.
		if (myTaskBean.getTaskReward() == null
				|| myTaskBean.getTaskReward() <= 0) {
			holder.shang.setVisibility(View.INVISIBLE);
		} else {
			holder.shang.setVisibility(View.VISIBLE);
		}
		imageLoader.displayImage(
				UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
						+ myTaskBean.getUserHeadPic(), holder.iv_icon, options,
						animateFirstListener);
		holder.tv_name.setText(myTaskBean.getUserNickname());
		// The distance's string form gets km appended with no rounding here.
		holder.tv_distance.setText(myTaskBean.getDistance() + "km");
		holder.round_item_tv_sign.setText(myTaskBean.getTaskRemark());

		return convertView;
	}

	public static class ViewHolder {

		/**
		 * 头像
		 */
		@Bind(R.id.round_item_iv_icon)
		ImageView iv_icon;
		/**
		 * 名字
		 */
		@Bind(R.id.round_item_tv_name)
		TextView tv_name;
		/**
		 * 距离
		 */
		@Bind(R.id.round_item_tv_distance)
		TextView tv_distance;
		/**
		 * 内容描述
		 */
		@Bind(R.id.round_item_tv_sign)
		TextView round_item_tv_sign;
		/**
		 * 第一张图片
		 */
		@Bind(R.id.imageView1)
		ImageView imageView1;
		/**
		 * 第二张图片
		 */
		@Bind(R.id.imageView2)
		ImageView imageView2;
		/**
		 * 第三张图片
		 */
		@Bind(R.id.imageView3)
		ImageView imageView3;
		/**
		 * 悬赏
		 */
		@Bind(R.id.shang)
		ImageView shang;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Fades an image in over 500 ms the first time its URL finishes loading. It skips the fade
	 * when the same URL completes again, for example when a row scrolls back into view.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * synchronizedList makes each single add or contains call atomic. The list only grows for
		 * the life of the process, and contains scans it linearly.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap leaves nothing to animate, so the URL is neither faded nor recorded.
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
