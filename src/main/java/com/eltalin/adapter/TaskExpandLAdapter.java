/*
 * Drives an expandable list in which each group is a TaskItemBean headed by its hunter
 * description, and each child is one HunterBean from that item's hunter list. Group and child rows
 * are inflated once and then reused. getViewHolder keeps a SparseArray of child views in each
 * row's tag, so later calls skip findViewById. getChildView fills in the avatar, nickname and
 * signature, shows or hides the hunter badge per bean, hides the manage controls and set-hunter
 * text, and hides the divider above each group's first child.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltalin.bean.HunterBean;
import com.eltalin.bean.TaskItemBean;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

public class TaskExpandLAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<TaskItemBean> result;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = null;

	/**
	 * result is kept by reference, and every group's hunter list must be non-null, because
	 * getChildrenCount, getChild and getChildView call size or get on it directly.
	 */
	public TaskExpandLAdapter(Context context, List<TaskItemBean> result) {
		this.context = context;
		this.result = result;
		inflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageOnFail(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return result.get(groupPosition).getHunterlist().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.taskdetaile_expand_children, null);
		}
		ImageView icon = getViewHolder(convertView, R.id.icon);
		TextView name = getViewHolder(convertView, R.id.name);
		TextView content = getViewHolder(convertView, R.id.content);
		TextView sethunter = getViewHolder(convertView, R.id.sethunter);
		TextView hunter_icon = getViewHolder(convertView, R.id.hunter_icon);
		View manage_spite = getViewHolder(convertView, R.id.manage_spite);
		LinearLayout manage = getViewHolder(convertView, R.id.manage);
		TextView commend = getViewHolder(convertView, R.id.commend);
		TextView call = getViewHolder(convertView, R.id.call);
		TextView chart = getViewHolder(convertView, R.id.chart);
		TextView finish = getViewHolder(convertView, R.id.finish);
		View spite = getViewHolder(convertView, R.id.spite);

		// The divider is hidden only for child 0, so the first row under each group header has no
		// line above it.
		spite.setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);

		// Reads the same element that getChild returns.
		HunterBean bean = result.get(groupPosition).getHunterlist()
				.get(childPosition);
		// The management area and its separator are hidden on every bind, so a reused row never
		// shows them.
		manage_spite.setVisibility(View.GONE);
		manage.setVisibility(View.GONE);

		// Unlike the group-buy list, this call passes options, so default_image appears for a
		// failed load or an empty URI and the bitmap is decoded to fit the view's size.
		imageLoader.displayImage(
				UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
						+ bean.getUserHeadPic(), icon, options);
		name.setText(bean.getUserNickname());

		content.setText(bean.getUserSignature());
		sethunter.setVisibility(View.GONE);
		manage_spite.setVisibility(View.GONE);
		manage.setVisibility(View.GONE);
		// Setting GONE explicitly in the else branch clears a badge that a reused row may still
		// show from an earlier hunter bean.
		if (bean.isUserIsHunter()) {
			hunter_icon.setVisibility(View.VISIBLE);
		} else {
			hunter_icon.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return result.get(groupPosition).getHunterlist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return result.get(groupPosition);

	}

	@Override
	public int getGroupCount() {
		return result.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are plain positions; hasStableIds below reports false to match.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.taskdetaile_expand_parent,
					null);
		}
		TextView type = getViewHolder(convertView, R.id.type);
		type.setText(result.get(groupPosition).getHunterDes());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches child views per row: the row's tag holds a SparseArray keyed by view id, and the
	 * first request for an id calls findViewById and stores the result. The tag must be unused for
	 * anything else, since any other tag object fails the cast. A missing id stores null, so each
	 * later request for it searches again.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T getViewHolder(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
