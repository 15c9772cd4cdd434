/*
 * Manages a shop's goods categories: it loads the category list for the shop id given by the
 * launching intent, shows it in a list, and lets the user open, delete or add a category.
 * processLogic runs after loadViewLayout has bound the views; it reads the id, fetches the list
 * and then wires the listeners. Every server call goes through RestClient with the pb progress
 * view. A deletion updates the local list in place, while an addition reloads the whole list
 * through initdata. The adapter and all handlers share the one categorylist instance.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.adapter.CategoryAdapter;
import com.eltalin.bean.GoodsClassifyBean;
import com.eltalin.libs.dialog.ActionSheetDialog;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SPManagerAct extends BaseAct{
    private Context context;
    @Bind(R.id.add_ll)
    LinearLayout add_ll;
    @Bind(R.id.category_lv)
    ListView category_lv;
    private CategoryAdapter adapter;
    /**
     * Shop id from the launching intent; it is sent as shopId on load and create and is passed on
     * to the category detail screen.
     */
    private String id;
    /**
     * One instance for the adapter's whole lifetime; it is refilled and trimmed in place so that
     * notifyDataSetChanged picks up the changes.
     */
    private List<GoodsClassifyBean> categorylist = new ArrayList<GoodsClassifyBean>();
    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.spmanager_act);
        context = this;
        // Must follow setContentView, since binding looks the views up in the layout that was just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        id = getIntent().getStringExtra("id");
        setTopTitle("商品分类管理");
        initdata();
        setlistener();
    }

    /**
     * Posts the shop id and replaces the list contents with the parsed "body" array. The adapter
     * is created on the first successful load and only notified after that. If reading "body"
     * throws, the exception is only printed and the list is left as it was.
     */
    private void initdata() {
        RequestParams rp = new RequestParams();
        rp.put("shopId", id);
        RestClient.post(UrlUtils.goodsClassify(context),rp,context,new ResponseListener(context,pb){
            @Override
            public void success(int code, Header[] arg1, JSONObject result) {
                try {
                    String str = result.getString("body");
                    categorylist.clear();
                    categorylist.addAll(com.alibaba.fastjson.JSONObject.parseArray(str,GoodsClassifyBean.class));
                    if (adapter == null){
                        adapter = new CategoryAdapter(context,categorylist);
                        category_lv.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setlistener(){
        add_ll.setOnClickListener(this);
        category_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,GoodslawAct.class);
                // Qualified because the id parameter of onItemClick shadows the field.
                intent.putExtra("id",SPManagerAct.this.id);
                // The clicked bean is passed whole; the cast is what lets putExtra accept it as a
                // Serializable extra.
                intent.putExtra("goodsClassifyBean",(Serializable) categorylist.get(position));
                startActivity(intent);
            }
        });
        category_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                OarageAlertDialog alertDialog = new OarageAlertDialog(SPManagerAct.this).builder();
                alertDialog.setCancelable(true).setMsg("是否确定删除该分类吗").setTitle("提示").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams rp = new RequestParams();
                        // Deletion is keyed by the category's own id; on success the row at the
                        // same captured position is removed locally instead of reloading the list.
                        rp.put("goodsClassifyId", categorylist.get(position).getGoodsClassifyId());
                        RestClient.post(UrlUtils.delGoodsClassify(context),rp,context,new ResponseListener(context,pb){
                            @Override
                            public void success(int code, Header[] arg1, JSONObject result) {
                                ToastUtils.show(context,"删除分类成功");
                                categorylist.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                alertDialog.show();
                // Returning true consumes the long press, so the item click handler does not also
                // open the category.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==add_ll){
            showadddialog();
        }
    }

    private void showadddialog() {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context,45).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        actionSheetDialog.setTitle("新增分类").setNegativeButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the checks, so "  水果 " is sent as "水果" (2 characters),
                // whitespace alone counts as empty, and "abcdef" (6 characters) is refused by the
                // length limit.
                String name = actionSheetDialog.getedit().trim();
                if (TextUtils.isEmpty(name)){
                    ToastUtils.show(context,"请输入分类名");
                }else{
                    if (name.length()>5){
                        ToastUtils.show(context,"分类名不可大于5");
                    }else{
                        RequestParams rp = new RequestParams();
                        rp.put("shopId",id);
                        rp.put("goodsClassifyName",name);
                        RestClient.post(UrlUtils.createGoodsClassify(context),rp,context,new ResponseListener(context,pb){
                            @Override
                            public void success(int code, Header[] arg1, JSONObject result) {
                                ToastUtils.show(context,"添加分类成功");
                                // Reloads the list rather than appending, so the new category
                                // shows as the server returns it.
                                initdata();
                            }
                        });
                    }
                }
            }
        });
        actionSheetDialog.show();
    }
}
