/*
 * Shows one shop, using the id, title and isuser flag passed in as intent extras. A single detail
 * request fills the page: its classify list drives a tab indicator over a ViewPager of
 * per-category fragments, its group-buy goods fill a horizontal list, and its shop record feeds
 * the notice row and the top-right link. getData uses context, pb, pager and the other bound
 * views, so loadViewLayout must run before processLogic. The response fills shopbean, classifyList
 * and groupBuyList, which click handlers and the pager adapter read later.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.BaseAct;
import com.eltalin.adapter.ShopDetailGroupAdapter;
import com.eltalin.bean.GoodsBean;
import com.eltalin.bean.GoodsClassifyBean;
import com.eltalin.bean.ShopDetailBean;
import com.eltalin.bean.ShopItemBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.HorizontalListView;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.viewpagerindicator.TabPageIndicator;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailAct extends BaseAct {

    private Context context;
    private ViewPager pager;
    private TabPageIndicator indicator;
    private ShopDetailBean bean;
    @Bind(R.id.pb)
    MyLinearLayout pb;
    private List<GoodsClassifyBean> classifyList;// 商品分类
    private String shopid;
    /**
     * Read from the launching intent and passed on to the product, search and category screens.
     * When it is true, the top-right label is hidden.
     */
    private boolean isuser;
    private ShopDetailGroupAdapter groupAdapter;
    @Bind(R.id.listview)
    HorizontalListView listview;
    /**
     * ShopDetailGroupAdapter shows this same list, so click positions from listview index the
     * items on screen. It is refilled in place rather than replaced.
     */
    private List<GoodsBean> groupBuyList = new ArrayList<GoodsBean>();
    /**
     * Stays null until a detail response with a shop record arrives. The notice click and the
     * top-right link both read it at the moment of the click.
     */
    private ShopItemBean shopbean;
    @Bind(R.id.gonggao)
    TextView gonggao;
    @Bind(R.id.search_et)
    EditText search_et;
    @Bind(R.id.search_bt)
    Button search_bt;
    @Bind(R.id.store_detail_rl_gonggao)
    RelativeLayout rl_gonggao;


    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.store_detail_act);
        ButterKnife.bind(this);
        context = this;
        // These two views are looked up by hand, not by annotation. If either is missing from
        // store_detail_act, the later setAdapter or setViewPager call throws a
        // NullPointerException.
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductDetailAct.class);
                intent.putExtra("id", groupBuyList.get(position).getGoodsId());
                intent.putExtra("isuser", isuser);
                startActivity(intent);
            }
        });

        search_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = search_et.getText().toString();
                // An empty field only shows a prompt. A non-empty title opens the search screen
                // for this shop's id.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show(context, "请输入搜索内容");
                } else {
                    Intent intetn = new Intent(context, SearchGoodsAct.class);
                    intetn.putExtra("title", title);
                    intetn.putExtra("shopid", shopid);
                    intetn.putExtra("isuser", isuser);
                    startActivity(intetn);
                }
            }
        });
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight, mTvTopRight);

    }

    @OnClick(R.id.store_detail_rl_gonggao)
    public void gonggaoClicked() {
        Intent intent = new Intent(this, GongGaoAct.class);
        // Passes shopbean as it is at the moment of the click, which is null if no shop record has
        // loaded.
        intent.putExtra("bean", shopbean);
        startActivity(intent);
    }

    @Override
    protected void processLogic() {
        isuser = getIntent().getBooleanExtra("isuser", false);
        shopid = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        setTopTitle(title);
        mTvTopRight.setText("更多");
        // Only the label is hidden; the click listener below is still attached to the right-hand
        // layout.
        if (isuser) {
            mTvTopRight.setVisibility(View.GONE);
        }
        mRlTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a shop record has loaded. After that, a tap opens HomeAct
                // with the owner's user id and the shop name as title.
                if (shopbean != null) {
                    Intent intent = new Intent(StoreDetailAct.this, HomeAct.class);
                    intent.putExtra("id", shopbean.getShopOwnerUserId());
                    intent.putExtra("title", shopbean.getShopName());
                    startActivity(intent);
                }
            }
        });
        getData();
    }

    private void getData() {
        RestClient.get(UrlUtils.getShopDetail(context, shopid), context, new ResponseListener(context, pb) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // If the result has no body key, getString throws JSONException, which is only
                    // printed, and every view stays as it was.
                    bean = JSON.parseObject(result.getString("body"), ShopDetailBean.class);

                    if (bean == null) {
                        ToastUtils.show(context, "暂无商铺信息");
                    } else {
                        classifyList = bean.getGoodsClassifyList();
                        if (classifyList == null || classifyList.isEmpty()) {
                            classifyList = new ArrayList<GoodsClassifyBean>();
                        }
                        // An extra entry holding only this shop's id goes in at index 0, but only
                        // when the server sent at least one category. For example, three server
                        // categories become four tabs, and the server's first category moves to
                        // tab 1.
                        if (!classifyList.isEmpty()) {
                            // No classify id is set on this entry, so the fragment leaves
                            // goodsClassifyId out of its request unless the bean has a default
                            // value.
                            GoodsClassifyBean custbean = new GoodsClassifyBean();
                            custbean.setShopId(shopid);
                            custbean.setGoodsClassifyName("全部");
                            classifyList.add(0, custbean);
                        }

                        // A new adapter is built on every successful load. If classifyList is
                        // empty, its count is 0 and the pager has no pages, yet the indicator is
                        // still made visible.
                        FragmentStatePagerAdapter adapter = new GoogleMusicAdapter(
                                getSupportFragmentManager());

                        pager.setAdapter(adapter);

                        indicator.setViewPager(pager);
                        indicator.setVisibility(View.VISIBLE);


                        // Clearing first stops items from piling up across loads. If the group-buy
                        // list is absent or empty, listview is hidden rather than shown empty.
                        groupBuyList.clear();
                        if (bean.getGroupBuyGoodsList() == null || bean.getGroupBuyGoodsList().isEmpty()) {
                            listview.setVisibility(View.GONE);
                        } else {
                            groupBuyList.addAll(bean.getGroupBuyGoodsList());
                            groupAdapter = new ShopDetailGroupAdapter(context, groupBuyList);
                            listview.setAdapter(groupAdapter);
                            listview.setVisibility(View.VISIBLE);
                        }

                        shopbean = bean.getShop();
                        if (shopbean != null) {
                            rl_gonggao.setVisibility(View.VISIBLE);
                            gonggao.setText(shopbean.getShopNotice());
                        } else {
                            // Without a shop record the notice row is hidden, and the top-right
                            // link does nothing.
                            rl_gonggao.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Creates one StoreDetailFenLeiFmt for each entry of classifyList, reading the list on every
     * call. Tab positions and titles therefore match the list as it was built in the success
     * callback.
     */
    class GoogleMusicAdapter extends FragmentStatePagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return StoreDetailFenLeiFmt.newInstance(classifyList.get(position), isuser);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getGoodsClassifyName();
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

    }

}
