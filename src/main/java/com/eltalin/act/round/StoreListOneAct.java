/*
 * Shows a paged list of goods around the user's stored location, filtered by a category id (chid),
 * a sort key and an optional delivery option. processLogic reads the parent and child ids from the
 * intent, fills the fixed sort and delivery options and then asks for the categories; only a
 * non-empty category reply starts the first goods load. Three tab text views open the shaixuan
 * overlay with one of three option lists, and choosing a row sets the matching filter and reloads
 * page 1. Pull-to-refresh either reloads page 1 or appends the next page. The page counter is
 * shared state between the listeners and the in-flight replies, which compare it with the page
 * they asked for.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.me.Addressmanager;
import com.eltalin.adapter.StorePopupAdapter;
import com.eltalin.adapter.TGListAdapter;
import com.eltalin.bean.ClassifyBean;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.GoodsBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListOneAct extends BaseAct {

    private Context context;

    @Bind(R.id.store_sh_act_tv_sx)
    TextView tv_sx;

    @Bind(R.id.store_sh_tv_change_place)
    TextView tv_change_place;

    @Bind(R.id.shaixuan)
    LinearLayout shaixuan;

    @Bind(R.id.store_sh_act_tv_px)
    TextView tv_px;

    @Bind(R.id.store_list_popup_lv)
    ListView store_list_popup_lv;

    @Bind(R.id.store_sh_act_tv_ps)
    TextView tv_ps;

    @Bind(R.id.p2rv)
    PullToRefreshView p2rv;

    /**
     * Records which tab opened the overlay, because the row click handler uses its id to decide
     * which filter the row position belongs to. It is assigned just before each showPopupWindow
     * call in onClick.
     */
    private TextView nowtextview;

    StorePopupAdapter myClassifyAdapter;

    private PopupWindow mPopupWindow;

    //适配器
    TGListAdapter adapter;

    /**
     * Given to the adapter once when the adapter is created; after that it is only cleared and
     * appended to, followed by notifyDataSetChanged.
     */
    public List<GoodsBean> list = new ArrayList<>();
    /**
     * Replaced as a whole by the parsed reply in getClassData, and empty until that reply arrives.
     * mList_px and mList_ps are filled by initData.
     */
    public List<ClassifyBean> mList_sx = new ArrayList<>();

    public List<ClassifyBean> mList_px = new ArrayList<>();

    public List<ClassifyBean> mList_ps = new ArrayList<>();

    //存放分类的id
    private String chid, parentid, delivery = "", sortKey = "closest";

    @Bind(R.id.store_list_one_sh_lv)
    ListView mListView;



    //页码
    private int page = 1;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // Views must exist before bind runs, so this order is needed. Registering lets onEvent
        // receive EventFilter posts until onDestroy unregisters.
        setContentView(R.layout.fragment_nealy_food);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        context = this;
    }

    @Override
    protected TopView getTopViews() {
        return null;
    }

    @Override
    protected void processLogic() {

        // Either extra may be null; a null chid is replaced by parentid once categories load.
        parentid = getIntent().getStringExtra("parid");

        chid = getIntent().getStringExtra("chid");

        // Fills the sort and delivery option lists before any tab can be tapped. getClassData only
        // starts a request, and the goods list is first loaded from its success callback, not
        // here.
        initData();

        getClassData();


        tv_sx.setOnClickListener(this);
        tv_px.setOnClickListener(this);
        tv_ps.setOnClickListener(this);
        tv_change_place.setOnClickListener(this);
        // Pull callbacks pass null instead of pb, unlike getData(). The footer advances page
        // before asking, so for example page 2 becomes 3 and pageNum=3 is requested.
        p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                page = 1;
                getData(null);
            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page++;
                getData(null);
            }
        });

        store_list_popup_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id
            ) {

                // position indexes the list that showPopupWindow showed for that tab. For example,
                // tapping tv_px and then row 1 sets sortKey to "starest". The else branch covers
                // tv_ps.
                if (nowtextview.getId() == R.id.store_sh_act_tv_sx) {
                    chid = mList_sx.get(position).getShopClassifyId();
                } else if (nowtextview.getId() == R.id.store_sh_act_tv_px) {
                    sortKey = mList_px.get(position).getShopClassifyId();
                } else {
                    delivery = mList_ps.get(position).getShopClassifyId();
                }
                // Clears all tab highlights, hides the overlay and reloads from page 1 with the pb
                // loading view.
                tv_sx.setTextColor(0xff696d88);
                tv_ps.setTextColor(0xff696d88);
                tv_px.setTextColor(0xff696d88);

                page = 1;

                shaixuan.setVisibility(View.GONE);
                getData();


            }
        });

        shaixuan.setOnClickListener(this);

    }

    /**
     * A type 2000 event reloads page 1 with the current filters; events of any other type are
     * ignored.
     */
    public void onEvent(EventFilter eventFilter) {
        if (eventFilter.type == 2000) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        // BaseAct's handling runs first, then the switch below handles this screen's own views.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.store_sh_tv_change_place:
                // Opens address management with fromRound set; nothing here reloads the list.
                Intent intent = new Intent(this, Addressmanager.class);
                intent.putExtra("fromRound", true);
                startActivity(intent);
                break;
            case R.id.store_sh_act_tv_sx:
                // The tapped tab gets 0xff0000ff and the other two go back to 0xff696d88, the same
                // colour used when the overlay closes.
                tv_sx.setTextColor(0xff0000ff);
                tv_ps.setTextColor(0xff696d88);
                tv_px.setTextColor(0xff696d88);
                nowtextview = tv_sx;
                showPopupWindow(mList_sx);

                break;
            case R.id.store_sh_act_tv_px:
                tv_px.setTextColor(0xff0000ff);
                tv_ps.setTextColor(0xff696d88);
                tv_sx.setTextColor(0xff696d88);
                nowtextview = tv_px;
                showPopupWindow(mList_px);
                break;
            case R.id.store_sh_act_tv_ps:
                tv_ps.setTextColor(0xff0000ff);
                tv_sx.setTextColor(0xff696d88);
                tv_px.setTextColor(0xff696d88);
                nowtextview = tv_ps;
                showPopupWindow(mList_ps);

                break;
            case R.id.shaixuan:
                // Tapping the overlay itself hides it and clears the highlight without changing
                // any filter.
                shaixuan.setVisibility(View.GONE);
                tv_sx.setTextColor(0xff696d88);
                tv_ps.setTextColor(0xff696d88);
                tv_px.setTextColor(0xff696d88);
                break;
            default:
                break;
        }
    }



    /**
     * The popup is the shaixuan overlay, not mPopupWindow. One adapter is created and then has its
     * list swapped; categories not yet loaded show an empty list, and a null list keeps the
     * previous contents.
     */
    public void showPopupWindow(List<ClassifyBean> list) {

        shaixuan.setVisibility(View.VISIBLE);

        if (myClassifyAdapter == null && list != null) {
            myClassifyAdapter = new StorePopupAdapter(this, list);
            store_list_popup_lv.setAdapter(myClassifyAdapter);
        } else if (list != null) {
            myClassifyAdapter.setList(list);
        }

    }


    /**
     * Each option's id is the value that gets sent: sort ids become sortKey and delivery ids
     * become delivery. The last delivery option has an empty id, so choosing it clears delivery
     * and the request leaves that parameter out.
     */
    private void initData() {
        ClassifyBean bean = new ClassifyBean();
        bean.setShopClassifyId("closest");
        bean.setShopClassifyName("离我最近");
        mList_px.add(bean);


        ClassifyBean bean1 = new ClassifyBean();
        bean1.setShopClassifyId("starest");
        bean1.setShopClassifyName("星级最高");
        mList_px.add(bean1);


        ClassifyBean bean2 = new ClassifyBean();
        bean2.setShopClassifyId("salesest");
        bean2.setShopClassifyName("销量最高");
        mList_px.add(bean2);


        ClassifyBean bean3 = new ClassifyBean();
        bean3.setShopClassifyId("distribution");
        bean3.setShopClassifyName("有配送的");
        mList_ps.add(bean3);


        ClassifyBean bean4 = new ClassifyBean();
        bean4.setShopClassifyId("inbusiness");
        bean4.setShopClassifyName("营业时间中");
        mList_ps.add(bean4);



        ClassifyBean bean5 = new ClassifyBean();
        bean5.setShopClassifyId("");
        bean5.setShopClassifyName("全部");
        mList_ps.add(bean5);

    }


    /**
     * Loads the child categories of parentid into mList_sx. Only a non-empty list leads to
     * getData; an empty list or an exception from parsing leaves the goods list unloaded.
     */
    private void getClassData() {
        RestClient.get(UrlUtils.classify(context, parentid, false), context,
                new ResponseListener(context, pb) {

                    @Override
                    public void success(int statusCode, Header[] headers, JSONObject result) {
                        try {
                            String body = result.getString("body");
                            mList_sx = com.alibaba.fastjson.JSONObject.parseArray(
                                    body, ClassifyBean.class
                            );
                            if (mList_sx == null || mList_sx.isEmpty()) {
                            } else {
                                if (TextUtils.isEmpty(chid)) {
                                    chid = parentid;
                                }
                                getData();
                            }
                        } catch (Exception e) {

                        }

                    }

                }

        );
    }

    /**
     * Used for filter changes, events and the first load, which show the pb loading view.
     */
    private void getData() {
        getData(pb);

    }

    private void getData(MyLinearLayout pb) {
        // The page this request asks for; a filter may reset page before the reply arrives.
        final int pageNum = page;
        RequestParams params = new RequestParams();
        params.put("lng", StringUtil.getLocationLng());
        params.put("lat", StringUtil.getLocationlat());
        params.put("shopClassifyId", chid);
        params.put("sortKey", sortKey);
        if (!TextUtils.isEmpty(delivery)) {
            params.put("delivery", delivery);
        }

        // Page numbers start at 1. The footer pull adds one before the request, and an empty
        // or failed result takes it back off.
        params.put("pageNum", page);


        // One listener per request, so each reply is judged against its own pageNum.
        RestClient.post(UrlUtils.tuanGoods(context), params, context,
                new ResponseListener(context, pb) {
                    @Override
                    public void onFinish() {
                        // Both pull animations are ended whichever one started the request.
                        p2rv.onFooterRefreshComplete();
                        p2rv.onHeaderRefreshComplete();

                    }

                    @Override
                    public void failed(int statusCode, Header[] headers, Exception error) {
                        super.failed(statusCode, headers, error);
                        // A failed later page is asked for again by the next pull.
                        if (pageNum > 1 && pageNum == page) {
                            page--;
                        }
                    }

                    @Override
                    public void success(int statusCode, Header[] headers, JSONObject result) {
                        // A later page asked for before a filter change is stale: its rows would
                        // follow the new first page.
                        if (pageNum > page) {
                            // With pageNum 3 and page reset to 1, 3 > 1 and the reply is dropped.
                            return;
                        }
                        try {
                            List<GoodsBean> resultList = JSON.parseArray(
                                    result.getString("body"), GoodsBean.class
                            );
                            // Page 1 replaces the whole list; clearing it first makes an empty
                            // reply show an empty list. The adapter is created on the first
                            // non-empty page.
                            if (pageNum == 1) {
                                list.clear();
                                if (resultList != null && !resultList.isEmpty()) {
                                    list.addAll(resultList);

                                    if (adapter == null) {
                                        adapter = new TGListAdapter(context, list);

                                        mListView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (resultList != null && !resultList.isEmpty()) {
                                    list.addAll(resultList);
                                    // The adapter is still null when the first page was empty
                                    // or failed.
                                    if (adapter == null) {
                                        adapter = new TGListAdapter(context, list);
                                        mListView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Steps back so the next footer pull asks for the same page
                                    // again; for example, an empty page 3 sets page back to 2, and
                                    // the next pull asks for 3 again.
                                    page--;
                                    ToastUtils.show(context, "无更多数据");
                                }
                            }
                        } catch (JSONException e) {
                            // Thrown when the reply has no body; the list is left as it was.
                            e.printStackTrace();
                        }


                    }


                }

        );

    }

    @Override
    protected void onDestroy() {
        // Undoes the register in loadViewLayout before the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
