/*
 * Fills evaluation rows with the reviewer's nickname, comment text, star rating and avatar. The
 * generic base class provides the inflater, the result list, view lookup by id and image display.
 * The default image is passed to the base constructor, and name and url are kept in fields.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltalin.bean.EveluationBean;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

public class HunterAdapter extends ModuleAdpaer<EveluationBean>{

	 private String name;
	 private String url;
	public HunterAdapter(Context context, List<EveluationBean> result, String name, String url) {
		super(context, result, R.drawable.default_image);
		this.name = name;
		this.url = url;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		if(view == null){
			view = inflater.inflate(R.layout.hunter_eva_item, null);
		}
		TextView name = getViewHolder(view, R.id.name);
		TextView des = getViewHolder(view, R.id.des);
		ImageView icon = getViewHolder(view, R.id.image);
		RatingBar bar = getViewHolder(view, R.id.rb);
		
		// 逐项
		EveluationBean bean = result.get(position);
		name.setText(bean.getUserNickName()); 
		des.setText(bean.getContent());
		// The star count is narrowed to short and then widened to the float rating; a null count
		// throws.
		bar.setRating(bean.getStarCount().shortValue());
		
		// The avatar path becomes the url query value of the server download endpoint.
		dispayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getUserHeadPic(), icon);
		return view;
	}

}
