/*
 * Shows a list of tasks as an expandable list. Each TaskItemBean is a group whose header shows its
 * hunter description, and the children are the HunterBean entries from its hunter list. A child
 * row shows the hunter's avatar, name and signature, and the group type (ING, APPLY, FINISH)
 * decides whether the row shows an action bar or a set-hunter button. Rating, confirming and
 * setting a hunter are passed to the TaskManageListener, while calling and chatting start
 * activities directly. The adapter keeps the caller's list by reference and reads it on every
 * call, and getViewHolder caches each row's child views in a SparseArray stored as the row's tag.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltalin.act.base.DemoHelper;
import com.eltalin.bean.HunterBean;
import com.eltalin.bean.TaskItemBean;
import com.eltalin.easeui.ChatActivity;
import com.eltalin.util.Constant;
import com.eltalin.util.TaskManageListener;
import com.eltalin.util.ToastUtils;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

public class TaskOwnerExpandLAdapter extends BaseExpandableListAdapter {

	/**
	 * Shared loader instance; the display options it uses are built once in the constructor.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = null;

	private TaskManageListener listener;
	private List<TaskItemBean> result;
	private LayoutInflater inflater;
	private Context context;

	public TaskOwnerExpandLAdapter(Context context, List<TaskItemBean> result, TaskManageListener listener) {
		super();
		this.context = context;
		this.result = result;
		inflater = LayoutInflater.from(context);
		// Images are cached in memory and on disk, and default_image is shown when loading fails
		// or the URI is empty. RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageOnFail(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.build();
		this.listener = listener;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return result.get(groupPosition).getHunterlist().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions; hasStableIds returns false, so the list does not rely on them
		// staying tied to the same item.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.taskdetaile_expand_children, null);
		}

		// All lookups go through getViewHolder, so findViewById runs only the first time a given
		// id is requested on a row view.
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

		// Hides the separator above the first child, so separators appear only between children.
		spite.setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);
		final HunterBean bean = result.get(groupPosition).getHunterlist().get(childPosition);
		// Hides the action bar before the switch because a recycled row may still show it from
		// another group type; APPLY and default leave it hidden.
		manage_spite.setVisibility(View.GONE);
		manage.setVisibility(View.GONE);
		imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getUserHeadPic(), icon);
		name.setText(bean.getUserNickname());
		content.setText(bean.getUserSignature());
		// These two flags set the text colour and clickability of the rate and confirm buttons
		// after the switch.
		boolean canCommend = false;
		boolean canComfire = false;
		switch (result.get(groupPosition).getType()) {
		case ING:
			// 进行中：hunter_icon显示，sethunter不显示，底部显示，评价和设为完成不可点击
			hunter_icon.setVisibility(View.VISIBLE);
			sethunter.setVisibility(View.GONE);
			manage_spite.setVisibility(View.VISIBLE);
			manage.setVisibility(View.VISIBLE);
			canComfire = canCommend = false;
			commend.setText("评价");
			finish.setText("未完成");
			break;

		case APPLY:// 报名：hunter_icon不显示，sethunter显示，底部不显示
			hunter_icon.setVisibility(View.GONE);
			sethunter.setVisibility(View.VISIBLE);
			manage_spite.setVisibility(View.GONE);
			manage.setVisibility(View.GONE);
			break;
		case FINISH:// 完成：hunter_icon显示，sethunter不显示，底部显示，未评价可评价，未确认可设为完成

			hunter_icon.setVisibility(View.VISIBLE);
			sethunter.setVisibility(View.GONE);
			manage_spite.setVisibility(View.VISIBLE);
			manage.setVisibility(View.VISIBLE);
			// A null comment flag counts as not yet rated: null gives true, true gives false, and
			// false gives true.
			canCommend = (bean.getUserIsComment() == null) ? true : (bean.getUserIsComment() ? false : true);
			canComfire = bean.isOwnerIsConfirm() ? false : true;
			commend.setText(canCommend ? "评价" : "已评价");
			finish.setText(canComfire ? "设为完成" : "已完成");
			break;
		default:
			canComfire = canCommend = false;
			break;
		}

		// Blue marks an available action and grey an unavailable one.
		commend.setTextColor(Color.parseColor(canCommend ? "#4275EA" : "#A1A1A1"));

		finish.setTextColor(Color.parseColor(canComfire ? "#4275EA" : "#A1A1A1"));

		// Listeners are set again on every bind so that they capture this row's bean rather than
		// the bean of a recycled row.
		commend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onCommend(bean.getUserId(), bean.getUserHeadPic());
			}
		});

		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = bean.getUserPhone();
				// A null or empty phone number shows a toast instead of dialling.
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.show(context, "暂无联系方式");
				} else {
					// ACTION_CALL dials immediately rather than opening the dialer, and Android
					// requires the CALL_PHONE permission for it.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
					context.startActivity(intent);
				}

			}
		});

		chart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChatActivity.class).putExtra("userId", bean.getUserHuanxinIMId());
				intent.putExtra("nickname", bean.getUserNickname());
				intent.putExtra("chatType", 1);
				String nickName = bean.getUserNickname();
				String avatar = bean.getUserHeadPic();
				String id = bean.getUserId();
				// Saves the hunter as a chat contact, keyed by IM id, with avatar, nickname and
				// user id, before the chat screen starts.
				EaseUser user = new EaseUser(bean.getUserHuanxinIMId());
				user.setAvatar(avatar);
				user.setNick(nickName);
				user.setId(id);
				DemoHelper.getInstance().saveContact(user);
				context.startActivity(intent);
			}
		});
		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fires whatever the row's state; the setClickable call below is what blocks
				// clicks once the hunter is confirmed.
				listener.onComfired(bean.getUserId());
			}
		});
		sethunter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onSetHunter(bean.getUserId());
			}
		});
		// These calls must come after setOnClickListener, because setting a listener makes a view
		// clickable again. Reversing the order would leave a grey "已完成" button clickable.
		commend.setClickable(canCommend);
		finish.setClickable(canComfire);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each task's hunter list must be non-null, because size() is called on it directly.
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
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.taskdetaile_expand_parent, null);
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
