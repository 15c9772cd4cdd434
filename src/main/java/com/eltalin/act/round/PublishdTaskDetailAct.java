/*
 * Shows one task's details. It takes the task id and an owner flag from the launching intent,
 * fetches the detail JSON, and fills in the owner, task, shop and picture sections. It also starts
 * a countdown that rewrites the remaining time every second. The hunters attached to the task are
 * grouped into an expandable list, with one layout for the task's owner and another for anyone
 * else. A non-owner gets an action button whose label and request follow their hunter status code.
 * The owner acts through adapter callbacks instead. Every successful action, and every child
 * activity that returns result code 200, runs getdata again, which rebuilds the list in place.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.ImageBrowserActivity;
import com.eltalin.adapter.TaskExpandLAdapter;
import com.eltalin.adapter.TaskOwnerExpandLAdapter;
import com.eltalin.bean.HunterBean;
import com.eltalin.bean.ShopItemBean;
import com.eltalin.bean.TaskDetailTaskBean;
import com.eltalin.bean.TaskDetaileBean;
import com.eltalin.bean.TaskItemBean;
import com.eltalin.bean.UserBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.Constant;
import com.eltalin.util.DateUtil;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.TaskManageListener;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.ExpendListviewForScrollView;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishdTaskDetailAct extends BaseAct {

    /**
     * Holds this activity. It is set in loadViewLayout and used for intents, URL building, toasts
     * and adapters.
     */
    private Context context;
    /**
     * Starts from the "isown" extra. Each load replaces it when the response has an owner, by
     * comparing the stored "userid" with the owner's id. It decides which grouping and adapter the
     * hunter list gets.
     */
    private boolean isOwner;
    /**
     * Assigned only when a response contains a task. The shop row's click reads it, and that row
     * is made visible only when this was set non-null.
     */
    private ShopItemBean shopbean;

    /**
     * Only used to post and cancel the countdown runnable. It is created with the activity, so run
     * executes on that thread and can update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Task picture paths. The whole list goes to the image browser along with the tapped index, 0
     * to 2.
     */
    private ArrayList<String> pics;
    /**
     * The owner's phone number. It is set only in the non-owner branch of a load, and stays null
     * otherwise.
     */
    private String phone;
    /**
     * Taken from the "id" extra. Every detail and action URL is built from it.
     */
    private String taskId;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because binding searches it for
        // every @Bind ID.
        setContentView(R.layout.publishd_task_detail_act);
        context = this;
        ButterKnife.bind(this);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("任务详情");
        isOwner = getIntent().getBooleanExtra("isown", false);
        taskId = getIntent().getStringExtra("id");

        setlistener();

        // Ticks once a second and subtracts 1000 ms each time. Example: special_time of 3500
        // becomes 2500 and is shown, then 1500 and is shown, then 500, which is at most 1000, so
        // the expired text appears and the callback is removed instead of reposted.
        run = new Runnable() {

            @Override
            public void run() {
                special_time = special_time - 1000;
                if (special_time <= 1 * 1000) {
                    shijian.setText("任务已过期");
                    handler.removeCallbacks(run);
                } else {
                    if (special_time > 1 * 1000) {
                        shijian.setText(StringUtil
                                .formatTime(special_time));
                        handler.postDelayed(run, 1000);
                    } else {
                        shijian.setText("任务已过期");
                        handler.removeCallbacks(run);
                    }
                }

            }
        };
        // These callbacks go only to the owner adapter. onCommend opens PJAct with request 100,
        // and a result code of 200 from it triggers a reload in onActivityResult. The other two
        // build an action URL and send it through manageTask, which also reloads on success.
        listener=new TaskManageListener() {
            @Override
            public void onCommend(String userid,String url) {
                Intent intent=new Intent(context,PJAct.class);
                intent.putExtra("taskid",taskId);
                intent.putExtra("userid",userid);
                intent.putExtra("url",url);
                startActivityForResult(intent,100);

            }

            @Override
            public void onComfired(String userid) {
                String url = UrlUtils.sureTask(context,taskId,userid);
                manageTask(url);
            }

            @Override
            public void onSetHunter(String userid) {
                String url = UrlUtils.setHunter(context,taskId,userid);
                manageTask(url);
            }
        };
        // Called last because the response handler posts run and passes listener to the adapter,
        // so both must already be assigned.
        getdata();
    }

    private void setlistener() {
        // Returning true consumes group clicks, so groups cannot be collapsed. They stay open
        // after the success handler expands every one of them.
        expand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // These clicks are handled by this activity's onClick below.
        pic_img1.setOnClickListener(this);
        pic_img2.setOnClickListener(this);
        pic_img3.setOnClickListener(this);
        taskdetail_tv_option.setOnClickListener(this);
        taskdetail_tv_call.setOnClickListener(this);
        taskdetail_ll_shop.setOnClickListener(this);
        expand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks up the hunter by group and child index in list. This depends on the
                // adapter being built over the same list object that the success handler rebuilds.
                HunterBean bean = list.get(groupPosition).getHunterlist().get(childPosition);
                Intent inent = new Intent(context, HunterEvalutionAct.class);
                inent.putExtra("url", bean.getUserHeadPic());
                inent.putExtra("name", bean.getUserNickname());
                inent.putExtra("id", bean.getUserId());
                startActivity(inent);
                // Returning false leaves the child click unconsumed, so the list's default
                // handling still runs after the new screen opens.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intentImage = new Intent(context, ImageBrowserActivity.class);
        // Lets BaseAct handle the click first. intentImage is created on every click but is used
        // only by the three picture cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pic_img1:
                intentImage.putExtra(ImageBrowserActivity.IMAGE_TYPE, ImageBrowserActivity.TYPE_OTHERS);
                // Each picture view passes its own index, 0, 1 or 2, into the shared pics list.
                // The browser result comes back through onActivityResult with request 60.
                intentImage.putExtra("position", 0);
                intentImage.putExtra("entity", pics);
                startActivityForResult(intentImage, 60);
                overridePendingTransition(R.anim.zoom_enter, 0);
                break;
            case R.id.pic_img2:
                intentImage.putExtra(ImageBrowserActivity.IMAGE_TYPE, ImageBrowserActivity.TYPE_OTHERS);
                intentImage.putExtra("position", 1);
                intentImage.putExtra("entity", pics);
                startActivityForResult(intentImage, 60);
                overridePendingTransition(R.anim.zoom_enter, 0);
                break;
            case R.id.pic_img3:
                intentImage.putExtra(ImageBrowserActivity.IMAGE_TYPE, ImageBrowserActivity.TYPE_OTHERS);
                intentImage.putExtra("position", 2);
                intentImage.putExtra("entity",pics );
                startActivityForResult(intentImage, 60);
                overridePendingTransition(R.anim.zoom_enter, 0);
                break;
            case R.id.taskdetail_ll_shop:
                Intent intent = new Intent(context, StoreDetailAct.class);
                intent.putExtra("title", shopbean.getShopName());
                intent.putExtra("id", shopbean.getShopId());
                startActivity(intent);
                break;
            case R.id.taskdetail_tv_call:
                // An empty or null phone only shows a toast. Otherwise ACTION_CALL dials the
                // number straight away, which Android allows only with the call-phone permission.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(context, "暂无联系方式");
                } else {
                    Intent intent2 = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent2);
                }
                break;
            case R.id.taskdetail_tv_option:
                stateListener();
                break;
        }
    }

    private void getdata() {
        String url = UrlUtils.getTaskDetail(context, taskId);
        // pb is handed to ResponseListener along with the context. onFinish returns the scroll
        // view to the top whenever this request finishes.
        RestClient.get(url, context, new ResponseListener(context, pb) {
            @Override
            public void onFinish() {
                super.onFinish();
                scrollview.smoothScrollTo(0, 0);
            }

            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // Clearing first keeps repeated loads from stacking duplicate groups. The
                    // adapter wraps this same list object, so clearing and refilling is all a
                    // refresh needs.
                    list.clear();
                    String body = result.getString("body");
                    // The catch below is org.json's JSONException, which getString throws when
                    // "body" is missing. Parse failures from fastjson are a different exception
                    // type and are not caught here.
                    TaskDetaileBean bean = JSON.parseObject(body, TaskDetaileBean.class);
                    /*owner*/
                    UserBean owner = bean.getOwner();
                    if (owner != null) {
                        // The image URL is SERVER plus the download path plus the raw stored path.
                        // The picture and shop images below are built the same way.
                        imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + owner.getUserHeadPic(), touxiang_img, options, animateFirstListener);
                        name_tv.setText(owner.getUserNickname());
                        StringUtil.setColor(taskdetail_rl_age, taskdetail_tv_age, owner.getUserSex());
                        taskdetail_tv_age.setText("" + owner.getUserAge());
                        distance.setText(owner.getDistance() + "km");
                        // Only runs when owner is non-null. Otherwise the value from the intent is
                        // kept.
                        isOwner = (PreferenceUtil.getString("userid").equals(owner.getUserId()));
                    }
                    /*task*/
                    TaskDetailTaskBean task = bean.getTask();
                    if (task != null) {
                        money.setText(task.getTaskClassifyName() + " " + task.getTaskReward() + "元");
                        canyu.setText("可参与人数: " + task.getTaskHunterCount() + "人");
                        // Remaining milliseconds, from the server's end time and the device clock.
                        // Example: an end time 90,000 ms ahead shows formatTime(90000), and the
                        // first tick one second later shows 89,000.
                        special_time = task.getTaskEndTime() - System.currentTimeMillis();
                        shijian.setText(StringUtil.formatTime(special_time));
                        // Removing the runnable before posting it keeps a reload from starting a
                        // second countdown. Two chains would each subtract 1000 per second, so the
                        // time would fall twice as fast.
                        handler.removeCallbacks(run);
                        handler.postDelayed(run, 1000);
                        // A delivery time of 0 hides the delivery line. Any other value is
                        // formatted as a short date.
                        if (task.getTaskDeliveryTime() == 0) {
                            songda_tv.setVisibility(View.GONE);
                        } else {
                            songda_tv.setVisibility(View.VISIBLE);
                            songda_tv.setText("送达："+DateUtil.getStringDateShort(task.getTaskDeliveryTime()));
                        }
                        spmoney_tv.setText("商品价格："+ StringUtil.FormatDouble(task.getTaskGoodsValue())+"元");
                        if (!TextUtils.isEmpty(task.getTaskAddressStart())){
                            dizi_tv.setText("从 "+task.getTaskAddressStart());
                            dizi_tv.setVisibility(View.VISIBLE);
                        }else{
                            dizi_tv.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(task.getTaskAddressEnd())){

                            todizi_tv.setText("到 "+task.getTaskAddressEnd());
                            todizi_tv.setVisibility(View.VISIBLE);
                        }else{
                            todizi_tv.setVisibility(View.GONE);
                        }
                        content_tv.setText(task.getTaskRemark());

                        // Made visible first because an earlier load may have hidden it. With 0 or
                        // null pictures the row hides. With 1 or 2 pictures the unused views are
                        // INVISIBLE, so they keep their space. With 3 or more, only the first
                        // three are shown.
                        image_ll.setVisibility(View.VISIBLE);
                        // The cast throws ClassCastException if getPics returns a List that is not
                        // an ArrayList. The ArrayList is what gets put into the image intent.
                        pics = (ArrayList<String>) task.getPics();
                        if (task.getPics() == null || task.getPics().size() == 0) {
                            image_ll.setVisibility(View.GONE);
                        } else if (task.getPics().size() == 1) {
                            pic_img1.setVisibility(View.VISIBLE);
                            pic_img2.setVisibility(View.INVISIBLE);
                            pic_img3.setVisibility(View.INVISIBLE);

                            imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + task.getPics().get(0), pic_img1, options, animateFirstListener);
                        } else if (task.getPics().size() == 2) {
                            pic_img1.setVisibility(View.VISIBLE);
                            pic_img2.setVisibility(View.VISIBLE);
                            pic_img3.setVisibility(View.INVISIBLE);
                            imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + task.getPics().get(0), pic_img1, options, animateFirstListener);
                            imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + task.getPics().get(1), pic_img2, options, animateFirstListener);
                        } else {
                            pic_img1.setVisibility(View.VISIBLE);
                            pic_img2.setVisibility(View.VISIBLE);
                            pic_img3.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + task.getPics().get(0), pic_img1, options, animateFirstListener);
                            imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + task.getPics().get(1), pic_img2, options, animateFirstListener);
                            imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + task.getPics().get(2), pic_img3, options, animateFirstListener);
                        }
                        /*shop*/
                        shopbean = bean.getShop();
                        if (shopbean != null) {
                            taskdetail_ll_shop.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + shopbean.getShopLogoUrl(), shop_img, options, animateFirstListener);
                            shop_name.setText("商店链接: " + shopbean.getShopName());
                            shop_content.setText(shopbean.getShopNotice());
                        }else{
                            taskdetail_ll_shop.setVisibility(View.GONE);
                        }
                    }
                    /*load hunter data*/

                    if (isOwner) {
                        taskdetail_ll_action.setVisibility(View.GONE);
                        List<HunterBean> ownerConfirmHunters = bean.getOwnerConfirmHunters();
                        List<HunterBean> hunterFinishedHunters = bean.getHunterFinishedHunters();
                        List<HunterBean> ingHunters = bean.getIngHunters();
                        List<HunterBean> applyHunters = bean.getApplyHunters();
                        TaskItemBean confirm = new TaskItemBean();
                        if (ownerConfirmHunters !=null && !ownerConfirmHunters.isEmpty()) {
                            confirm.setHunterlist(ownerConfirmHunters);
                            confirm.setHunterDes("已完成的猎人");
                            confirm.setType(Constant.TaskType.FINISH);
                        }
                        if (hunterFinishedHunters!=null && !hunterFinishedHunters.isEmpty()){
                            // addAll appends into the list object taken from the response bean.
                            // When there are no confirmed hunters, the finished list is used as
                            // the group by itself.
                            if (confirm.getHunterlist() !=null && !confirm.getHunterlist().isEmpty()){
                                confirm.getHunterlist().addAll(hunterFinishedHunters);
                            }else {
                                confirm.setHunterlist(hunterFinishedHunters);
                            }
                            confirm.setHunterDes("已完成的猎人");
                            confirm.setType(Constant.TaskType.FINISH);
                        }
                        if (confirm.getHunterlist() != null && !confirm.getHunterlist().isEmpty()) {
                            list.add(confirm);
                        }
                        if (ingHunters != null && !ingHunters.isEmpty()) {
                            TaskItemBean ing = new TaskItemBean();
                            ing.setHunterlist(ingHunters);
                            ing.setHunterDes("进行中的猎人");
                            ing.setType(Constant.TaskType.ING);
                            list.add(ing);
                        }

                        if (applyHunters != null && !applyHunters.isEmpty()) {
                            TaskItemBean apply = new TaskItemBean();
                            apply.setHunterlist(applyHunters);
                            apply.setHunterDes("申请中");
                            apply.setType(Constant.TaskType.APPLY);
                            list.add(apply);
                        }
                        // The adapter is created on the first load and kept afterwards. Whichever
                        // branch runs first decides its class, and later loads only notify it of
                        // changes.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new TaskOwnerExpandLAdapter(context, list,listener);
                            expand.setAdapter(adapter);
                        }
                    } else {
                        // Calls getHunterStatus without a null check, so this branch needs the
                        // response to carry the logged-in user's hunter info.
                        state = bean.getLoginUserHunterInfo().getHunterStatus();
                        phone = bean.getOwnerUserPhone();
                        // Refreshes the action button to match the new state before the bar is
                        // shown.
                        setState();
                        taskdetail_ll_action.setVisibility(View.VISIBLE);
                        List<HunterBean> hunters = bean.getHunters();
                        List<HunterBean> applyHunters = bean.getApplyHunters();
                        if (hunters != null && !hunters.isEmpty()) {
                            TaskItemBean ing = new TaskItemBean();
                            ing.setHunterlist(hunters);
                            ing.setHunterDes("猎人");
                            ing.setType(Constant.TaskType.ING);
                            list.add(ing);
                        }

                        if (applyHunters != null && !applyHunters.isEmpty()) {
                            TaskItemBean apply = new TaskItemBean();
                            apply.setHunterlist(applyHunters);
                            apply.setHunterDes("申请中");
                            apply.setType(Constant.TaskType.APPLY);
                            list.add(apply);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new TaskExpandLAdapter(context, list);
                            expand.setAdapter(adapter);
                        }
                    }
                    // Expands every rebuilt group. Since group clicks are consumed, the groups
                    // stay expanded.
                    for (int i = 0; i < list.size(); i++) {

                        if (expand != null) {
                            expand.expandGroup(i);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps state to a label, text color and background for the action button. Codes 0, 5 and 90
     * show the join label. 10 shows the give-up label and 20 the finish label. 30 and 40 show the
     * done label in grey on tv_bg2. Any other value, including the initial -1, keeps the join
     * defaults.
     */
    private void setState() {
        String text = "参与竞标";
        String colorStr = "#FFFFFF";
        int bg = R.drawable.tv_bg1;
        // state holds the logged-in user's hunter status code
        switch (state) {
            case 0:
                text = "参与竞标";
                colorStr = "#FFFFFF";
                bg = R.drawable.tv_bg1;

                break;
            case 5:
                text = "参与竞标";
                colorStr = "#FFFFFF";
                bg = R.drawable.tv_bg1;

                break;
            case 10:
                text = "放弃竞标";
                colorStr = "#FFFFFF";
                bg = R.drawable.tv_bg1;

                break;
            case 20:
                text = "设置完成";
                colorStr = "#FFFFFF";
                bg = R.drawable.tv_bg1;

                break;
            case 30:
                text = "已完成";
                colorStr = "#A0A0A0";
                bg = R.drawable.tv_bg2;
                break;
            case 40:
                text = "已完成";
                colorStr = "#A0A0A0";
                bg = R.drawable.tv_bg2;
                break;
            case 90:
                text = "参与竞标";
                colorStr = "#FFFFFF";
                bg = R.drawable.tv_bg1;

                break;
        }


        taskdetail_tv_option.setBackgroundResource(bg);
        taskdetail_tv_option.setText(text);
        taskdetail_tv_option.setTextColor(Color.parseColor(colorStr));
    }

    /**
     * Follows the same codes as setState. 0, 5 and 90 join the task, 10 cancels it and 20 finishes
     * it. 30, 40 and unlisted codes leave url empty, so nothing is sent. Example: state 10 sends
     * the cancel URL, the reload then fetches the new status, and setState relabels the button.
     */
    private void stateListener() {
        String url = "";
        switch (state) {
            case 90:
                url = UrlUtils.joinTask(context, taskId);
                break;
            case 5:
                url = UrlUtils.joinTask(context, taskId);
                break;
            case 10:
                url = UrlUtils.cancleTask(context, taskId);

                break;
            case 20:
                url = UrlUtils.finishTask(context, taskId);

                break;
            case 30:
                url = "";
                break;
            case 40:
                url = "";
                break;
            case 0:
                url = UrlUtils.joinTask(context, taskId);
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            manageTask(url);
        }

    }

    /**
     * Sends the action as a GET request and, only on success, reloads the whole detail. The reload
     * brings back the new status and hunter groups. pb goes to ResponseListener here as well.
     */
    private void manageTask(String url) {
        RestClient.get(url, context, new ResponseListener(context, pb) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                getdata();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep reposting itself and writing to views after the
        // activity is destroyed.
        handler.removeCallbacks(run);
        super.onDestroy();
    }

    @Bind(R.id.pb)
    MyLinearLayout pb;

    @Bind(R.id.taskdetail_ll_action)
    LinearLayout taskdetail_ll_action;
    @Bind(R.id.spmoney_tv)
     TextView spmoney_tv;

    @Bind(R.id.shop_img)
    ImageView shop_img;
    @Bind(R.id.shop_name)
    TextView shop_name;
    @Bind(R.id.shop_content)
    TextView shop_content;
    @Bind(R.id.touxiang_img)
    ImageView touxiang_img;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.content_tv)
    TextView content_tv;
    @Bind(R.id.canyu)
    TextView canyu;
    @Bind(R.id.shijian)
    TextView shijian;
    @Bind(R.id.image_ll)
    LinearLayout image_ll;
    @Bind(R.id.pic_img1)
    ImageView pic_img1;
    @Bind(R.id.pic_img2)
    ImageView pic_img2;
    @Bind(R.id.pic_img3)
    ImageView pic_img3;
    @Bind(R.id.taskdetail_rl_age)
    RelativeLayout taskdetail_rl_age;
    @Bind(R.id.taskdetail_ll_shop)
    RelativeLayout taskdetail_ll_shop;
    @Bind(R.id.taskdetail_tv_call)
    TextView taskdetail_tv_call;
    @Bind(R.id.taskdetail_tv_age)
    TextView taskdetail_tv_age;
    @Bind(R.id.songda_tv)
     TextView songda_tv;
     @Bind(R.id.expand)
    ExpendListviewForScrollView expand;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Milliseconds left until the task ends. The success handler sets it and run decreases it by
     * 1000 per tick.
     */
    private long special_time;
    private Runnable run;
    /**
     * Typed as the base class so that it can hold either the owner adapter or the non-owner
     * adapter.
     */
    private BaseExpandableListAdapter adapter;

    /**
     * Shared with the adapter and the child click handler. Each load clears and refills it.
     */
    private List<TaskItemBean> list = new ArrayList<TaskItemBean>();
    /**
     * Stays -1 until the first non-owner load. Both switches fall through to their defaults for
     * -1.
     */
    private int state = -1;
    @Bind(R.id.taskdetail_tv_option)
    TextView taskdetail_tv_option;
    @Bind(R.id.todizi_tv)
    TextView todizi_tv;
    @Bind(R.id.dizi_tv)
    TextView dizi_tv;
    private TaskManageListener listener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on result code 200 whatever the request code was, so it covers both the image
        // browser (60) and PJAct (100).
        if (resultCode==200){
            getdata();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
