/*
 * Shows one post, found by the id extra: author avatar, name, age and sex badge, text, pictures,
 * distance, and a paged list of comments. getData fetches the post together with its first comment
 * page and builds the comment adapter. getMoreComment then refills page 1 or appends later pages
 * into the same dynamicComments list. It runs on pulls and after a comment is posted. onClick
 * either opens the author's DongTaiAct feed from the avatar or posts the typed comment. Picture
 * taps from the AutoImageView open ImageBrowserActivity.
 */
package com.eltalin.act.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.ImageBrowserActivity;
import com.eltalin.adapter.DynamicCommentAdapter;
import com.eltalin.bean.DynamicBean;
import com.eltalin.bean.DynamicComment;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.Constant;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.AutoImageView;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现详情
 * 
 * 
 */
public class FindDetailAct extends BaseAct implements AutoImageView.onPhotoItemClickListener {
	/**
	 * Lets the anonymous listeners and callbacks reach the activity, where `this` would mean the
	 * inner object.
	 */
	private Context context = this;
	private ImageView iv_photo;
	private TextView tv_name;
	private RelativeLayout ll_sex_age;
	private TextView tv_age;
	private TextView tv_content;
	private AutoImageView aiv;
	private TextView tv_distance;
	private EditText et_commment;
	private Button bt_commment;
	private PullToRefreshView p2rv;
	private ListView lv_comment;
	private DynamicCommentAdapter adapter;
	/**
	 * One-based comment page number, sent as pageNum by both loaders. Pull-down resets it to 1 and
	 * pull-up raises it by 1; a failed or empty later page lowers it again.
	 */
	private int page = 1;
	/**
	 * The single list handed to the adapter. getData and getMoreComment both clear or append into
	 * it rather than replacing it, so the adapter keeps seeing the current comments.
	 */
	private ArrayList<DynamicComment> dynamicComments = new ArrayList<DynamicComment>();
	private String id;
	/**
	 * Stays null until getData succeeds. The avatar click and picture clicks read it.
	 */
	private DynamicBean dynamicBean;
	private MyLinearLayout pd;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.finds_detail_act);
		ButterKnife.bind(this);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		tv_name = (TextView) findViewById(R.id.tv_name);
		ll_sex_age = (RelativeLayout) findViewById(R.id.ll_sex_age);
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_content = (TextView) findViewById(R.id.tv_content);
		aiv = (AutoImageView) findViewById(R.id.aiv);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		et_commment = (EditText) findViewById(R.id.et_commment);
		bt_commment = (Button) findViewById(R.id.bt_commment);
		p2rv = (PullToRefreshView) findViewById(R.id.p2rv);
		lv_comment = (ListView) findViewById(R.id.lv_comment);
		pd = (MyLinearLayout) findViewById(R.id.pd);
		// The activity itself is the click listener, and onClick tells the avatar and the comment
		// button apart by view id.
		iv_photo.setOnClickListener(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("详情");
		id = getIntent().getStringExtra("id");
		// The post is loaded once here, not in onResume, so returning to this screen does not
		// reload it.
		getData();
		bt_commment.setOnClickListener(this);
		p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// After a one-second delay, only the comments are reloaded from page 1; the post
				// itself is not fetched again.
				p2rv.postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 1;
						getMoreComment(null);
						p2rv.onHeaderRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Raised before the request so getMoreComment asks for the next page. The failed
				// handler and the empty-page check roll it back.
				page += 1;
				getMoreComment(null);
				p2rv.onFooterRefreshComplete();

			}
		});
		aiv.setOnPhotoItemClickListener(this);
	}

	private void getData() {
		// Sends dynamicId with the current page and pageSize. The reply body holds both the post
		// under "dynamic" and the first comment page under "dynamicComment".
		RequestParams params = new RequestParams();
		params.put("dynamicId", id);
		params.put("pageNum", page);
		params.put("pageSize", Constant.LIST_PAGESIZE);
		RestClient.post(UrlUtils.dynamicDetails(context), params, context,
				new ResponseListener(context, pd) {

					@Override
					public void success(int statusCode, Header[] headers,
							JSONObject result) {
						try {
							JSONObject body = result.getJSONObject("body");
							dynamicBean = com.alibaba.fastjson.JSONObject
									.parseObject(body.getString("dynamic"),
											DynamicBean.class);
							// Cleared before the new comments are added, so a repeated load
							// replaces the comments instead of stacking them.
							dynamicComments.clear();
							dynamicComments
									.addAll(com.alibaba.fastjson.JSONObject
											.parseArray(
													body.getString("dynamicComment"),
													DynamicComment.class));
							// The avatar address is UrlUtils.SERVER plus a fixed download path,
							// with the post's head-picture value appended as the url query value.
							imageLoader
									.displayImage(
											UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
													+ dynamicBean
															.getUserHeadPic(),
											iv_photo, options,
											animateFirstListener);
							tv_name.setText(dynamicBean.getUserNickname());
							// "男" (male) selects icon_nan and sex_nan_color. Any other value,
							// including null, falls through to icon_nv and sex_nv_color.
							if ("男".equalsIgnoreCase(dynamicBean.getUserSex())) {
								ll_sex_age.setBackgroundResource(R.drawable.icon_nan);
								tv_age.setTextColor(context.getResources()
										.getColor(R.color.sex_nan_color));
							} else {
								ll_sex_age.setBackgroundResource(R.drawable.icon_nv);
								tv_age.setTextColor(context.getResources()
										.getColor(R.color.sex_nv_color));
							}
							tv_age.setText(dynamicBean.getUserAge());
							tv_content
									.setText(dynamicBean.getDynamicContent());
							// A null or empty picture list hides the image grid entirely.
							// Otherwise the grid is shown and filled, which also makes picture
							// taps possible.
							if (dynamicBean.getPics()==null||dynamicBean.getPics().size() == 0) {
								System.out.println("0000");
								aiv.setVisibility(View.GONE);
							} else {
								System.out.println(dynamicBean.getPics().size());
								aiv.setVisibility(View.VISIBLE);
								aiv.setPhotos(dynamicBean.getPics());
							}
							// A missing distance shows "0km". Otherwise the string is parsed as a
							// double and formatted by StringUtil.parseNumber before the "km"
							// suffix is added.
							if (dynamicBean.getDistance() == null) {
								tv_distance.setText("0km");
							} else {
								tv_distance.setText(StringUtil
										.parseNumber(Double
												.parseDouble(dynamicBean
														.getDistance()))
										+ "km");
							}
							// Each successful getData builds a new adapter over dynamicComments
							// and attaches it. getMoreComment relies on this adapter to notify.
							adapter = new DynamicCommentAdapter(context,
									dynamicComments);
							lv_comment.setAdapter(adapter);

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * 获取更多评论
	 */
	private void getMoreComment(final MyLinearLayout pro) {
		// Uses the same dynamicId, pageNum and pageSize as getData, but this endpoint's body is
		// just the comment array for that page.
		RequestParams params = new RequestParams();
		params.put("dynamicId", id);
		params.put("pageNum", page);
		params.put("pageSize", Constant.LIST_PAGESIZE);
		RestClient.post(UrlUtils.dynamicComment(context), params, context,
				new ResponseListener(context, pro) {

					@Override
					public void failed(int statusCode, Header[] headers,
							Exception e) {
						// A later page that failed is asked for again by the next pull.
						if (page > 1) {
							page -= 1;
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void success(int statusCode, Header[] headers,
							JSONObject result) {
						try {
							String body = result.getString("body");
							// Page 1 clears and refills the list. An empty later page steps page
							// back and shows "已获取全部评论". pageComments is appended in both cases,
							// and a null pageComments makes addAll throw, which the empty catch
							// swallows.
							ArrayList<DynamicComment> pageComments = (ArrayList<DynamicComment>) com.alibaba.fastjson.JSONObject
									.parseArray(body, DynamicComment.class);
							if (page == 1) {
								dynamicComments.clear();
							} else {
								if (pageComments == null || pageComments.size() == 0) {
									page -= 1;
									ToastUtils.show(context, "已获取全部评论");
								}
							}
							dynamicComments.addAll(pageComments);
							// Refreshes the adapter built in getData, which shares
							// dynamicComments.
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
						}
					}

				});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The super call runs first, then only the avatar and comment-button ids are handled here.
		switch (v.getId()) {
		case R.id.iv_photo:// 点击头像进行相关发现
			if (dynamicBean == null) {
				break;
			}
			Intent intent = new Intent(context, DongTaiAct.class);
			// Opens the poster's feed; dynamicBean is null until getData succeeds, so a tap on the
			// avatar before then does nothing.
			intent.putExtra("id", dynamicBean.getUserId());
			intent.putExtra("name", dynamicBean.getUserNickname());
			startActivity(intent);
			break;

		case R.id.bt_commment:
			String content = et_commment.getText().toString();
			// Empty input shows a prompt toast and sends no request.
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(context, "请输入评论内容");
				return;
			}
			// Only dynamicId and the comment text are sent.
			RequestParams params = new RequestParams();
			params.put("dynamicId", id);
			params.put("content", content);
			RestClient.post(UrlUtils.commentDynamic(context), params, context,
					new ResponseListener(context, pd) {

						@Override
						public void success(int statusCode, Header[] headers,
								JSONObject result) {
							ToastUtils.show(context, "评论成功");
							et_commment.setText("");
							// After a successful post, the input is cleared and the comments
							// reload from page 1 with pd, so the new comment appears in the
							// refreshed first page.
							page = 1;
							getMoreComment(pd);
						}

					});
			break;
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// Picture taps come only from aiv, which receives its photos after getData has set
		// dynamicBean. The whole pics list and the tapped position are passed with TYPE_OTHERS,
		// under request code 60.
		Intent intent = new Intent(context, ImageBrowserActivity.class);
		intent.putExtra(ImageBrowserActivity.IMAGE_TYPE, ImageBrowserActivity.TYPE_OTHERS);
		intent.putExtra("position", position);
		intent.putExtra("entity", dynamicBean.getPics());
		startActivityForResult(intent, 60);
		// Plays zoom_enter for the browser opening and no animation for this screen leaving.
		overridePendingTransition(R.anim.zoom_enter, 0);

	}
}
