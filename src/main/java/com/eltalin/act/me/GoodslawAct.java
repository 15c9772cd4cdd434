/*
 * Shows one shop's goods from a single goods category in a grid, paged from the server, and lets
 * the user open, delete or add goods. processLogic reads the category bean and shop id from the
 * launching intent, loads page 1, then wires the pull-to-refresh and grid listeners. getData is
 * the one fetch path, and page is the shared cursor each caller sets before calling it. The grid
 * adapter wraps goodslist itself, so later changes only need notifyDataSetChanged. Adding goes
 * through AddGoodsAct, and a matching result reloads from page 1.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.round.ProductDetailAct;
import com.eltalin.adapter.Goodsadapter;
import com.eltalin.bean.GoodsClassifyBean;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.model.GoodsModel;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.Constant;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodslawAct extends BaseAct {
	private Context context;

	@Bind(R.id.gridview)
	GridView gridview;

	private String id;
	private Goodsadapter goodsadapter;
	private List<GoodsModel> goodslist = new ArrayList<GoodsModel>();
	private PullToRefreshView p2rv;

	private int page = 1;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.goodslaw_act);
		context = GoodslawAct.this;
		ButterKnife.bind(this);
		p2rv = (PullToRefreshView) findViewById(R.id.p2rv);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight,
				mTvTopRight);
	}

	@Override
	protected void processLogic() {
		// Both extras must be present. goodsClassifyBean supplies the title here and the category
		// id in every request, so it has to be set before the first getData call.
		goodsClassifyBean = (GoodsClassifyBean) getIntent().getSerializableExtra("goodsClassifyBean");
		id = getIntent().getStringExtra("id");
		setTopTitle(goodsClassifyBean.getGoodsClassifyName());
		mTvTopRight.setTextSize(13);
		mTvTopRight.setText("添加");
		// Only the first load passes pb to the response listener; refreshes pass null.
		getData(pb);
		setlistener();
		p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// The page is reset at once, but the fetch runs after a 1000 ms delay, and the
				// refresh-complete call follows as soon as the request is sent, not when its
				// response returns.
				page = 1;
				p2rv.postDelayed(new Runnable() {

					@Override
					public void run() {
						getData(null);
						p2rv.onHeaderRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Footer refresh advances the cursor before fetching; if the server has nothing
				// more, getData steps it back.
				page++;
				p2rv.postDelayed(new Runnable() {

					@Override
					public void run() {
						getData(null);
						p2rv.onFooterRefreshComplete();
					}
				}, 1000);
			}
		});
	}

	GoodsClassifyBean goodsClassifyBean;

	private void getData(final MyLinearLayout pro) {
		RequestParams params = new RequestParams();
		params.put("shopId", id);
		params.put("pageNum", page);
		params.put("pageSize",Constant.PAGESIZE);
		params.put("goodsClassifyId",  goodsClassifyBean.getGoodsClassifyId());
		RestClient.post(UrlUtils.getGoods(context), params, context,
				new ResponseListener(context, pro) {

					@Override
					public void success(int statusCode, Header[] headers,
							JSONObject result) {
						try {
							String body = result.getString("body");
							if (goodslist == null) {
								goodslist = new ArrayList<GoodsModel>();
							}
							ArrayList<GoodsModel> temp = (ArrayList<GoodsModel>) com.alibaba.fastjson.JSONObject
									.parseArray(body, GoodsModel.class);
							// Page 1 replaces the list and a later page with items is appended. A
							// later empty or null page toasts that everything is loaded and undoes
							// the increment: with page 3 empty the cursor returns to 2, and the
							// next pull asks for 3 again.
							if (page==1) {
								goodslist.clear();
							} else if (temp != null && temp.size() != 0) {

							} else {
								ToastUtils.show(context, "已获取所有商品");
								page--;
							}
							if (temp != null) {
								goodslist.addAll(temp);
							}
							// The adapter is built on the first successful response and keeps a
							// reference to goodslist, so the list is cleared and refilled rather
							// than replaced.
							if (goodsadapter == null) {
								goodsadapter = new Goodsadapter(context,
										goodslist);
								gridview.setAdapter(goodsadapter);
							} else {
								goodsadapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	private void setlistener() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				Intent intent = new Intent(context, ProductDetailAct.class);
				// The detail screen gets form 1, isuser true and the goods id of the tapped cell.
				intent.putExtra("form", 1);
				intent.putExtra("isuser",true );
				intent.putExtra("id", goodslist.get(position).getGoodsId());
				startActivity(intent);
			}
		});
		gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long rowId) {
				OarageAlertDialog alertDialog = new OarageAlertDialog(
						GoodslawAct.this).builder();
				alertDialog.setCancelable(true).setMsg("是否确定删除该商品吗").setTitle("提示").setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						RequestParams params = new RequestParams();
						// position is the index captured at long-press time; on success the same
						// index is removed locally without a refetch.
						params.put("goodsId", goodslist.get(position).getGoodsId());
						RestClient.post(UrlUtils.delGoods(context), params, context,
								new ResponseListener(context, pb) {

									@Override
									public void success(int statusCode, Header[] headers,
													JSONObject result) {
										ToastUtils.show(context, "删除商品成功");
										goodslist.remove(position);
										goodsadapter.notifyDataSetChanged();
									}
								});
					}
				});
				alertDialog.show();


				// Returning true consumes the long press, so the plain item click does not also
				// fire.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mRlTopRight) {
			Intent intent = new Intent();
			intent.setClass(context, AddGoodsAct.class);
			intent.putExtra("id", id);
			intent.putExtra("classfiyId", goodsClassifyBean.getGoodsClassifyId());

			// Request code 100 pairs with the check in onActivityResult.
			startActivityForResult(intent,100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reload from page 1 happens only for request 100 with result code 101.
		if (requestCode==100&&resultCode==101){
			page = 1;
			getData(null);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
