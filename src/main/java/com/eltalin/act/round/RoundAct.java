/*
 * Shows a paged list of users near the current location, fetched by posting longitude, latitude, a
 * sex filter, a sort key and a page number. page, sex and order are shared state: pull-down,
 * filter events and location events set page back to 1 and fetch again, while pull-up moves page
 * forward. getData records the page each request asked for, so a late reply can be dropped or its
 * page step undone. Filter choices come in as EventBus events, registered in loadViewLayout and
 * unregistered in onDestroy, and tapping a row opens HomeAct for that user.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.act.me.Addressmanager;
import com.eltalin.adapter.RoundAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.UserBean;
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

public class RoundAct extends BaseAct {
    @Bind(R.id.p2rv)
    PullToRefreshView pull_to_re;
    @Bind(R.id.round_ll_address)
    LinearLayout ll_address;
    @Bind(R.id.pb)
    MyLinearLayout pb;
    @Bind(R.id.listview)
    ListView mListView;
    /**
     * The adapter is built on this same list instance; success changes it in place and then
     * notifies the adapter.
     */
    private List<UserBean> list = new ArrayList<>();

    @Bind(R.id.mylocation)
    TextView mylocation;


    /**
     * One-based number of the newest page asked for; the list holds pages 1 through page.
     */
    private int page = 1;
    private Context context;
    RoundAdapter mAdapter;

    /**
     * An empty string means no sex filter; events set it to "男" or "女".
     */
    private String sex = "";
    private String order = "closest";

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.round_act);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The location text is set again in onResume and on every pull-down, so it keeps up with
        // later location changes.
        mylocation.setText(StringUtil.getLocation());
        context = this;
    }

    @Override
    protected TopView getTopViews() {
        return null;
    }

    @Override
    protected void onResume() {

        mylocation.setText(StringUtil.getLocation());
        super.onResume();
    }

    @Override
    protected void processLogic() {

        mAdapter = new RoundAdapter(context, list);
        mListView.setAdapter(mAdapter);

        // A latitude of exactly 0 counts as no location yet, so the first fetch waits for a later
        // event or pull.
        if (MyApp.latitude != 0) {
            page = 1;
            getData();
        }


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list that backs the adapter, so a row maps straight to
                // its UserBean.
                Intent intent = new Intent(context, HomeAct.class);
                intent.putExtra("title", list.get(position).getUserNickname());
                intent.putExtra("id", list.get(position).getUserId());

                startActivity(intent);

            }
        });

        pull_to_re.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                page = 1;
                mylocation.setText(StringUtil.getLocation());
                // Pull-to-refresh passes null as the progress view, because the pull view shows
                // its own indicator.
                getData(null);
            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The page is advanced before the request; `success` steps it back if that page
                // comes back empty, `failed` if it fails, so the next pull asks for the same page
                // again.
                page++;
                getData(null);
            }
        });


    }

    @OnClick(R.id.round_ll_address)
    public void changeAddress(View view) {
        Intent intent = new Intent(this, Addressmanager.class);
        // Tells Addressmanager that it was opened from this screen.
        intent.putExtra("fromRound", true);
        startActivity(intent);
    }


    /**
     * Type 2 comes from a filter bar, where indexes 0 to 2 pick all, "男" or "女", and index 3 opens
     * the full filter screen. Type 2100 carries that screen's choice back, type 2000 reloads with
     * a fresh location, and type 2200 reloads only when the list is empty.
     */
    public void onEvent(EventFilter filter) {
        if (filter.type == 2) {
            switch (filter.clickIndex) {
                case 0:
                    // Each sex choice fetches again only when it differs from the current one, so
                    // tapping the same choice twice does not reload.
                    if (!"".equals(sex)) {
                        sex = "";
                        page = 1;
                        getData();
                    }

                    break;
                case 1:
                    if (!"男".equals(sex)) {
                        sex = "男";
                        page = 1;
                        getData();
                    }
                    break;
                case 2:
                    if (!"女".equals(sex)) {
                        sex = "女";
                        page = 1;
                        getData();
                    }

                    break;
                case 3:
                    Intent intent = new Intent(this, RoundSelectionAct.class);
                    intent.putExtra("sex", sex);
                    intent.putExtra("order", order);
                    // RoundSelectionAct reports its result as a type 2100 event rather than
                    // through onActivityResult.
                    startActivityForResult(intent, 100);
                    break;
            }
        } else if (filter.type == 2000) {
            mylocation.setText(StringUtil.getLocation());
            page = 1;
            getData();
        } else if (filter.type == 2100) {
            // 筛选页返回的条件
            sex = filter.sex;
            order = filter.action;
            page = 1;
            getData();
        } else if (filter.type == 2200) {
            if (list.isEmpty()) {
                page = 1;
                getData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shows pb as the progress view while the request runs.
     */
    private void getData() {
        getData(pb);
    }

    private void getData(final MyLinearLayout pb) {
        // The page this request asks for; a refresh or a filter may reset page before the reply
        // arrives.
        final int pageNum = page;
        RequestParams params = new RequestParams();
        params.put("lng", StringUtil.getLocationLng());
        params.put("lat", StringUtil.getLocationlat());
        params.put("sex", sex);
        params.put("sortKey", order);
        params.put("pageNum", page);

        // onFinish closes both the header and footer animations, whichever pull started the
        // request.
        RestClient.post(UrlUtils.getNealyList(context), params, context, new ResponseListener(context, pb) {
            @Override
            public void onFinish() {
                pull_to_re.onFooterRefreshComplete();
                pull_to_re.onHeaderRefreshComplete();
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
                // A later page asked for before a refresh or a filter change is stale: its rows
                // would follow the new first page.
                if (pageNum > page) {
                    return;
                }
                try {
                    boolean haschange = true;
                    List<UserBean> resultList = JSON.parseArray(result.getString("body"), UserBean.class);
                    // The first page replaces the list, and an empty reply still notifies the
                    // adapter so the old rows disappear.
                    if (pageNum == 1) {
                        list.clear();
                        if (resultList == null || resultList.isEmpty()) {
                            ToastUtils.show(context, "没有搜索到附近的人");
                        } else {
                            list.addAll(resultList);
                        }

                    } else {
                        // An empty later page moves page back, so after page 4 comes back empty,
                        // page is 3 and the next pull asks for 4 again. The adapter is not
                        // notified because nothing changed.
                        if (resultList == null || resultList.isEmpty()) {
                            page--;
                            haschange = false;
                            ToastUtils.show(context, "无更多数据");
                        } else {
                            list.addAll(resultList);
                        }

                    }
                    if (haschange) {
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }


}
