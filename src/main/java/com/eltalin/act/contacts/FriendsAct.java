/*
 * Screen listing the user's friends page by page, with an in-memory nickname filter on top. Loaded
 * pages accumulate in list, while the adapter and item clicks use sellist, which getData and
 * selectData refill from list. Pulls and the first load call getData. Bus events of type 1000
 * filter the loaded rows, and type 1300, as ContactsAddAct posts on leaving, reloads page 1. The
 * activity registers with the EventBus in loadViewLayout and unregisters in onDestroy, so events
 * arrive only while it is alive.
 */
package com.eltalin.act.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.round.HomeAct;
import com.eltalin.adapter.RoundAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.UserBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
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

public class FriendsAct extends BaseAct {
    @Bind(R.id.p2rv)
    PullToRefreshView pull_to_re;
    @Bind(R.id.firends_list_view)
    ListView mListView;
    @Bind(R.id.pb)
    MyLinearLayout pb;
    /*
     * 数据显示
     */
    RoundAdapter mAdapter;
    /**
     * Every friend loaded across pages; it is never handed to the adapter directly.
     */
    private List<UserBean> list=new ArrayList<UserBean>();
    
    private Context context;
    
    private int page=1;
    
    /**
     * Rows actually shown: either a copy of list or the subset whose nickname contains the last
     * filter text.
     */
    private List<UserBean> sellist=new ArrayList<UserBean>();

    

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.firends_act);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected TopView getTopViews() {
        return null;
    }

    

    @Override
    protected void processLogic() {
        // context must be set before getData runs. The adapter is attached before the first reply
        // so that success only has to notify it.
        context=this;
        mAdapter=new RoundAdapter(this, sellist);
        mListView.setAdapter(mAdapter);
        page=1;
        getData(pb);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(FriendsAct.this, HomeAct.class);
                // position indexes sellist, the shown rows, so it stays right while a filter is
                // active.
                intent.putExtra("title",sellist.get(position).getUserNickname());
                intent.putExtra("id",sellist.get(position).getUserId());
                startActivity(intent);
            }
        });
        
        pull_to_re.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                page=1;
                getData(null);
                EventBus.getDefault().post(new EventFilter(1100));
            }
            
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page++;
                EventBus.getDefault().post(new EventFilter(1100));
                getData(null);
                
            }
        });
        
        
    }

    public void onEvent(EventFilter filter){
        if(filter.type==1000){
            selectData(filter.action);
        }else if(filter.type==1300){
            // Type 1300 arrives when ContactsAddAct closes after its adapter reports an addition;
            // the list is then reloaded from page 1 with the progress layout.
            EventBus.getDefault().post(new EventFilter(1100));
            page=1;
            getData(pb);
        }
    }
    
    private void getData(final MyLinearLayout pb) {
        // The URL carries page as it is when the call is made; the callbacks below read page again
        // when the reply arrives.
        RestClient.get(UrlUtils.getFriendsList(context,page), context, new ResponseListener(context,pb) {
            
            @Override
            public void onFinish() {
                pull_to_re.onFooterRefreshComplete();
                pull_to_re.onHeaderRefreshComplete();
            }
            
            @Override
            public void failed(int statusCode, Header[] headers, Exception error) {
                // A later page that failed is asked for again by the next pull.
                if (page > 1) {
                    page--;
                }
            }
            
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    List<UserBean> resultList = JSON.parseArray(result.getString("body"), UserBean.class);
                    // haschange stays true except for an empty later page, where the shown rows
                    // are left untouched.
                    boolean haschange=true;
                    if(page==1) {
                        list.clear();
                        if(resultList!=null&&!resultList.isEmpty()) {
                            list.addAll(resultList);
                        }
                    }else{
                        if(resultList!=null&&!resultList.isEmpty()) {
                            list.addAll(resultList);
                        }else{
                            page--;
                            haschange=false;
                            ToastUtils.show(context, "无更多数据");
                        }
                    }
                    if(haschange){
                        // Refilling sellist from the whole list drops any filter set by a 1000
                        // event.
                        sellist.clear();
                        sellist.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    private void selectData(String action){
        // With nothing loaded yet, the filter is ignored and sellist is left as it was.
        if(!list.isEmpty()){
            sellist.clear();
            if(TextUtils.isEmpty(action)){
                sellist.addAll(list);
            }else{
                for (UserBean userbean : list) {
                    // Case-sensitive substring match; rows with an empty or null nickname never
                    // match. Example: the filter an keeps Dan but not Anna.
                    if(!TextUtils.isEmpty(userbean.getUserNickname())&&userbean.getUserNickname().contains(action)){
                        sellist.add(userbean);
                    }
                } 
            }
            mAdapter.notifyDataSetChanged();
            
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
}
