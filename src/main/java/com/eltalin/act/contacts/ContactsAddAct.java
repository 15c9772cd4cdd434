/*
 * Screen that searches users by name, a page at a time, and shows the results in a pull-to-refresh
 * list. A search click or the first load asks for page 1 with the entered text, a header pull
 * reloads page 1, and a footer pull asks for the next page. All of these go through getData, which
 * posts the text and page number and merges the reply into the list behind the adapter. On
 * leaving, if the adapter reports an addition, an event of type 1300 goes out on the EventBus, and
 * FriendsAct and GuanzuAct answer it by reloading their first page.
 */
package com.eltalin.act.contacts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.adapter.ContactAddAdapter;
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

public class ContactsAddAct extends BaseAct {
	/**
	 * Set in loadViewLayout; getData and the adapter both need it, so no request may start before
	 * that.
	 */
	Context context=null;
	@Bind(R.id.p2rv)
	PullToRefreshView p2rv;
	
	@Bind(R.id.firends_list_view)
	ListView contacts_add_list;
	@Bind(R.id.search)
	Button search;
	@Bind(R.id.search_edit)
	EditText search_edit;
	/**
	 * All rows loaded so far for the current text. The adapter is built over this same list, so it
	 * is cleared and appended in place and never replaced.
	 */
	private List<UserBean> list=new ArrayList<UserBean>();
	private ContactAddAdapter adapter;
	/**
	 * Page the next reply belongs to; getData snapshots it so that late replies can be told apart.
	 */
	private int page = 1;
    /**
     * Last searched text. Only the search button changes it, so pulls keep paging the earlier
     * query even if the box was edited since.
     */
    private String text="";
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.contacts_add_act);
		ButterKnife.bind(this);
		context=this;
		findViewById();
		setListener();
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	protected void findViewById() {}

	protected void setListener() {
	    search.setOnClickListener(this);
	    p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            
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

	@Override
	protected void processLogic() {
		setTopTitle("关注用户");
		getData(pb);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.search:
			String searchtext=search_edit.getText().toString();
	        text=TextUtils.isEmpty(searchtext)?"":searchtext;
			// A new query always starts over at page 1, and the page-1 reply clears the old rows.
			page=1;
	        getData(pb);
	        break;

		default:
			break;
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
    }
	
	/**
	 * Posts the current text and page; a reply for a page that a later search or pull has replaced
	 * is dropped.
	 */
	private void getData(final MyLinearLayout pb) {
        // Example: on page 3 a footer pull sends pageNum 4. If a search resets page to 1 before
        // that reply lands, 4 != 1, and both callbacks leave page and list alone.
        final int pageNum = page;
        RequestParams parmas = new RequestParams();
        parmas.put("name", text);
        parmas.put("pageNum", pageNum);
        
        RestClient.post(UrlUtils.searchFriend(context), parmas, context, new ResponseListener(context,pb) {
            
            @Override
            public void onFinish() {
                // Both are completed because the same callback serves header pulls, footer pulls
                // and the plain loads.
                p2rv.onFooterRefreshComplete();
                p2rv.onHeaderRefreshComplete();
            }
            
            @Override
            public void failed(int statusCode, Header[] headers, Exception error) {
                // A later page that failed is asked for again by the next pull.
                if (pageNum == page && page > 1) {
                    page--;
                }
            }
            
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                if (pageNum != page) {
                    return;
                }
                try {
                    List<UserBean> resultList = JSON.parseArray(result.getString("body"), UserBean.class);
                    // Page 1 replaces the rows. The adapter is made on the first non-empty reply,
                    // and an empty reply still notifies an existing adapter so the old rows
                    // disappear.
                    if(page==1) {
                    	list.clear();
                        if(resultList!=null&&!resultList.isEmpty()) {
                            list.addAll(resultList);
                            if(adapter!=null){
                                adapter.notifyDataSetChanged();
                            }else{
                                // pb here is getData's argument, so when the first rows come from
                                // a pull the adapter gets null.
                                adapter=new ContactAddAdapter(context, list,pb);
                                contacts_add_list.setAdapter(adapter);
                            }
                        }else if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        if(resultList!=null&&!resultList.isEmpty()) {
                            list.addAll(resultList);
                            // After an empty first page the adapter is made here.
                            if(adapter!=null){
                                adapter.notifyDataSetChanged();
                            }else{
                                adapter=new ContactAddAdapter(context, list,pb);
                                contacts_add_list.setAdapter(adapter);
                            }
                        }else{
                            // An empty later page rolls page back, so the next footer pull asks
                            // for the same number again.
                            page--;
                            ToastUtils.show(context, "无更多数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
	
	

	@Override
	public void finish() {
		// isHasAdd is read from the adapter; with no adapter, as after only empty replies, nothing
		// is posted.
		if(adapter!=null&&adapter.isHasAdd()){
			EventBus.getDefault().post(new EventFilter(1300));
		}
		super.finish();
	}

}
