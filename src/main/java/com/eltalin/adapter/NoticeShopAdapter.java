/*
 * Binds each notice to a reused my_notice_item row. Its three text views are looked up through the
 * base class's tag cache, and the unread mark shows only for notices not yet read.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.bean.MyNoticeBean;
import com.zswk.miaoxin.R;

import java.util.List;

/**
 * Notice rows: the text, the time and an unread mark.
 */
public class NoticeShopAdapter extends ModuleAdpaer<MyNoticeBean> {

	public NoticeShopAdapter(Context context, List<MyNoticeBean> result) {
		super(context, result);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_notice_item, null);
		}
		TextView content = getViewHolder(convertView, R.id.my_notice_item_tv_content);
		TextView time = getViewHolder(convertView, R.id.my_notice_item_tv_time);
		TextView unread = getViewHolder(convertView, R.id.my_notice_item_tv_unread);
		MyNoticeBean bean = result.get(position);
		content.setText(bean.getNoticeContent());
		time.setText(bean.getCreateTime());
		// Set in both branches because a recycled row keeps the visibility of the notice it showed
		// before.
		unread.setVisibility(bean.isNoticeIsRead() ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
