/*
 * Lists one shop category's goods, one page at a time. newInstance puts the category bean and
 * isuser flag into the arguments; onCreateView reads them back, starts the first request with the
 * progress view, and sets pull-down to reload page 1 and pull-up to fetch the next page. getData
 * posts shopId, an optional goodsClassifyId and pageNum. A successful response either replaces or
 * extends list, which the adapter shares, and both refresh indicators are reset when any request
 * finishes.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.eltalin.adapter.ShopGoodsDetailAdapter;
import com.eltalin.bean.GoodsBean;
import com.eltalin.bean.GoodsClassifyBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreDetailFenLeiFmt extends Fragment {

    /**
     * Set in onCreate, which runs before onCreateView, so the requests and the click handler below
     * can use it.
     */
    private Context context;
    private ListView listview;
    private GoodsClassifyBean bean;
    private MyLinearLayout pb;
    private ShopGoodsDetailAdapter adapter;
    private boolean isuser;
    private PullToRefreshView p2rv;

    /**
     * Both the adapter and the item click handler use this list, so ListView positions index
     * straight into it.
     */
    private List<GoodsBean> list = new ArrayList<GoodsBean>();

    /**
     * Number of the last page requested, starting at 1. Pull gestures change it, and an empty or
     * failed later page moves it back.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    public static StoreDetailFenLeiFmt newInstance(GoodsClassifyBean bean, boolean isuser) {
        StoreDetailFenLeiFmt fenLeiFmt = new StoreDetailFenLeiFmt();

        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putSerializable("isuser", isuser);

        fenLeiFmt.setArguments(args);

        return fenLeiFmt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_shop_detail_goods, null);
        listview = (ListView) view.findViewById(R.id.listview);
        p2rv = (PullToRefreshView) view.findViewById(R.id.p2rv);
        pb = (MyLinearLayout) view.findViewById(R.id.pb);

        Bundle bundle = getArguments();
        // The arguments are read again each time the view is created, so a recreated view builds
        // its requests from the same bean.
        bean = (GoodsClassifyBean) bundle.getSerializable("bean");
        isuser = bundle.getBoolean("isuser");

        // The first load passes pb; refreshes pass null, so ResponseListener gets no loading view
        // for them.
        getData();

        p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Resetting to 1 makes success clear list before adding results, so a pull-down
                // replaces the contents instead of appending.
                page=1;
                getData(null);
            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The page is advanced before the request; an empty or failed result steps it back
                // so the next pull asks for the same page again.
                page++;
                getData(null);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductDetailAct.class);
                intent.putExtra("id", list.get(position).getGoodsId());
                intent.putExtra("isuser", isuser);
                startActivity(intent);
            }
        });
        return view;
    }

    private void getData() {
        getData(pb);
    }
    private void getData(MyLinearLayout pb) {
        RequestParams params = new RequestParams();
        // bean must already be set; onCreateView reads it from the arguments before the first
        // call.
        params.put("shopId", bean.getShopId());

        // A null or empty classify id leaves the parameter out entirely instead of sending an
        // empty value.
        if (!TextUtils.isEmpty(bean.getGoodsClassifyId())) {
            params.put("goodsClassifyId", bean.getGoodsClassifyId());
        }

        params.put("pageNum", page);

        RestClient.post(UrlUtils.getShopGoodsList(context), params, context, new ResponseListener(context, pb) {

            @Override
            public void onFinish() {
                p2rv.onFooterRefreshComplete();
                p2rv.onHeaderRefreshComplete();
            }

            @Override
            public void failed(int statusCode, Header[] headers, Exception error) {
                super.failed(statusCode, headers, error);
                // page never drops below 1, so after a failed first load the next request asks for
                // page 1 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    List<GoodsBean> resultList = JSON.parseArray(result.getString("body"), GoodsBean.class);
                    // Page 1 replaces the list. For an empty result, an existing adapter is
                    // notified so the view empties; the first non-empty result creates the adapter
                    // around list.
                    if (page == 1) {
                        list.clear();
                        if (resultList == null || resultList.isEmpty()) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            list.addAll(resultList);
                            if (adapter == null) {
                                adapter = new ShopGoodsDetailAdapter(context, list, isuser);
                                listview.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // For example, if page 3 returns nothing, page goes back to 2 and a toast
                        // appears; a non-empty page 3 is added after pages 1 and 2.
                        if (resultList == null || resultList.isEmpty()) {
                            page--;
                            ToastUtils.show(context, "无更多数据");
                        } else {
                            list.addAll(resultList);
                            // Reached only when page > 1. The adapter is still null when the
                            // first page was empty or failed.
                            if (adapter == null) {
                                adapter = new ShopGoodsDetailAdapter(context, list, isuser);
                                listview.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A response without a body key lands here. The exception is only printed, and
                    // page is not moved back.
                    e.printStackTrace();
                }
            }
        });
    }
}
