/*
 * Fills the dynamic_comment_item layout for each DynamicComment, reusing recycled rows and
 * reaching its four views through getViewHolder; the avatar is loaded through dispayImage while
 * the three texts are set directly.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.bean.DynamicComment;
import com.eltalin.util.UrlUtils;
import com.zswk.miaoxin.R;

import java.util.List;

/**
 * Comment rows of a dynamic: avatar, nickname, time and text.
 */
public class DynamicCommentAdapter extends ModuleAdpaer<DynamicComment> {

	public DynamicCommentAdapter(Context context, List<DynamicComment> result) {
		super(context, result);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is passed in; otherwise the old row's views are
			// refilled.
			convertView = inflater.inflate(R.layout.dynamic_comment_item, null);
		}
		ImageView icon = getViewHolder(convertView, R.id.dynamic_comment_item_iv_icon);
		TextView name = getViewHolder(convertView, R.id.dynamic_comment_item_tv_name);
		TextView time = getViewHolder(convertView, R.id.dynamic_comment_item_tv_time);
		TextView content = getViewHolder(convertView, R.id.dynamic_comment_item_tv_content);
		DynamicComment bean = result.get(position);
		// The head picture value is appended to UrlUtils.File_URI to form the address handed to
		// dispayImage.
		dispayImage(UrlUtils.File_URI + bean.getUserHeadPic(), icon);
		name.setText(bean.getUserNickname());
		// The time string is shown exactly as it came in the comment, without reformatting.
		time.setText(bean.getCreateTime());
		content.setText(bean.getContent());
		return convertView;
	}
}
