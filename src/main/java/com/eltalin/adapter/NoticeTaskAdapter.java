package com.eltalin.adapter;

import android.content.Context;

import com.eltalin.bean.MyNoticeBean;

import java.util.List;

/**
 * Task notice rows: the same rows as the shop notices.
 */
public class NoticeTaskAdapter extends NoticeShopAdapter {

	/**
	 * Any change to the shop notice rows changes these too.
	 */
	public NoticeTaskAdapter(Context context, List<MyNoticeBean> result) {
		super(context, result);
	}
}
