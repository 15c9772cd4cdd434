/*
 * Lets the user pick a business-scope category in two levels and returns the choice to the caller.
 * One GET loads the whole category tree. The left list shows top-level entries and the right list
 * shows the children of the selected one. Tapping a left row swaps the right adapter. Tapping a
 * right row puts the child name, parent name and child id in the result with code 101 and closes
 * the screen.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.adapter.ProductAdapter;
import com.eltalin.adapter.ProductsecAdapter;
import com.eltalin.model.ProModel;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class JYareAct extends BaseAct {
	@Bind(R.id.productcategory_lv)
	ListView productcategory_lv;
	@Bind(R.id.pull_refresh_grid)
	ListView pull_refresh_grid;
	private Context context;
	private List<ProModel> productlist;
	private ProductAdapter proadapter;
	private ProductsecAdapter prosecadapter;
	private MyLinearLayout pd;

	/**
	 * Index of the top-level category whose children the right list shows. Right-list positions
	 * index only that child list, so both values are needed to find the picked entry.
	 */
	private int parentPosition = 0;

	@Override
	protected BaseAct getAct() {

		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.jyare_act);
		context = JYareAct.this;
		ButterKnife.bind(this);
		pd = (MyLinearLayout) findViewById(R.id.pd);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
	}

	@Override
	protected TopView getTopViews() {

		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("经营范围");
		initdata();
	}

	private void initdata() {
		RestClient.get(UrlUtils.classify(context, "", true), context, new ResponseListener(context, pd) {

			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				try {
					String body = result.getString("body");
					productlist = com.alibaba.fastjson.JSONObject.parseArray(body, ProModel.class);

					proadapter = new ProductAdapter(context, productlist);

					// The first category starts selected, matching parentPosition's initial 0 and
					// the child list built below.
					proadapter.setSelectedPos(0);

					productcategory_lv.setAdapter(proadapter);

					// If the body holds no categories, get(0) throws, and the empty catch leaves
					// the right list without an adapter.
					prosecadapter = new ProductsecAdapter(context, productlist.get(0).getChild());
					pull_refresh_grid.setAdapter(prosecadapter);
				} catch (Exception e) {

				}

			}
		});
		productcategory_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				proadapter.setSelectedPos(position);

				parentPosition = position;
				proadapter.notifyDataSetChanged();
				// A new adapter replaces the old one instead of updating it, and its selection is
				// reset to the first child.
				prosecadapter = new ProductsecAdapter(context, productlist.get(position).getChild());
				prosecadapter.setSelectedPos(0);
				pull_refresh_grid.setAdapter(prosecadapter);
			}
		});
		pull_refresh_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				prosecadapter.setSelectedPos(position);
				prosecadapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("txt", productlist.get(parentPosition).getChild().get(position).getShopClassifyName());
				intent.putExtra("parentTxt", productlist.get(parentPosition).getShopClassifyName());
				intent.putExtra("id", productlist.get(parentPosition).getChild().get(position).getShopClassifyId());
				setResult(101, intent);
				finish();
			}
		});
	}


}
