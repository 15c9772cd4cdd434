/*
 * Screen listing followed users from getAttendList, a page at a time, in a pull-to-refresh list
 * whose rows open HomeAct with the user's nickname and id. The adapter wraps list itself, so
 * getData edits that list in place and only has to notify. A header pull, or a type 1300 bus event
 * such as ContactsAddAct posts on leaving, reloads page 1; a footer pull appends the next page.
 * The EventBus registration made in loadViewLayout is dropped in onDestroy.
 */
package com.eltalin.act.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class GuanzuAct extends BaseAct {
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
     * Shared with the adapter. It must be cleared and appended, not reassigned, or the adapter
     * would keep showing the old list.
     */
    private List<UserBean> list=new ArrayList<UserBean>();
    
    private Context context;
    
    private int page=1;
    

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
        // context is set before the first getData, which builds its URL and listener from it.
        context=this;
        mAdapter=new RoundAdapter(this, list);
        mListView.setAdapter(mAdapter);
        // page is reset so the first load always asks for page 1.
        page=1;
        getData(pb);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(GuanzuAct.this, HomeAct.class);
                intent.putExtra("title",list.get(position).getUserNickname());
                intent.putExtra("id",list.get(position).getUserId());
                startActivity(intent);
                
            }
        });
        
        pull_to_re.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                page=1;
                getData(null);
                
            }
            
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page++;
                getData(null);
                
            }
        });
        
        
    }

    public void onEvent(EventFilter filter){
       if(filter.type==1300){
            // Only type 1300 is handled. This load shows the progress layout, unlike pulls, which
            // pass null.
            page=1;
            getData(pb);
        }
    }
    
    private void getData(final MyLinearLayout pb) {
        // The URL uses page at call time; failed and success read page again when the reply comes.
        RestClient.get(UrlUtils.getAttendList(context,page), context, new ResponseListener(context,pb) {
            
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
                    boolean haschange=true;
                    // Page 1 clears the old rows first, so an empty first page leaves an empty
                    // list.
                    if(page==1) {
                        list.clear();
                        if(resultList!=null&&!resultList.isEmpty()) {
                            list.addAll(resultList);
                        }
                    }else{
                        if(resultList!=null&&!resultList.isEmpty()) {
                            list.addAll(resultList);
                        }else{
                            // Example: on page 2 a footer pull sends page 3. An empty reply sets
                            // page back to 2 and keeps the rows, so the next pull asks for 3
                            // again.
                            page--;
                            haschange=false;
                            ToastUtils.show(context, "无更多数据");
                        }
                    }
                    if(haschange){
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
}
