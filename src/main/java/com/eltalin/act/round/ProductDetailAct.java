/*
 * Shows one product: it reads flags and a goods id from the launching intent, posts the id to the
 * goods-detail endpoint and fills the name, prices, description, comment count and an image pager
 * from the reply. Each picture gets a page in the pager and a dot in a radio group, and the dot's
 * check listener and MyPageChangeListener keep the two in step. While the activity is resumed, a
 * single-thread scheduler advances currentItem every five seconds and posts SWITCH_IMG to handler,
 * which moves the pager on the main thread. The top-right action, the buy button and the comment
 * row all act on the intent's id.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.ImageBrowserActivity;
import com.eltalin.act.base.MyApp;
import com.eltalin.adapter.ViewPagerListAdapter;
import com.eltalin.bean.GoodBean;
import com.eltalin.libs.dialog.ActionTGDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.QuantityView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailAct extends BaseAct {
    /**
     * Message code that the scroll task posts and handler switches on to advance the pager.
     */
    public static final int SWITCH_IMG = 0;
    @Bind(R.id.product_detail_rl_comment)
    RelativeLayout rl_comment;
    @Bind(R.id.product_detail_btn_buy)
    Button btn_buy;

    private Context context = this;
    private ViewPager extend_vp_img;
    private RadioGroup dotGroupButton;
    /**
     * Pages for the pager, one per picture; null until the detail reply arrives, which the scroll
     * task checks before using it.
     */
    private List<View> imageViews;
    /**
     * Picture paths from the reply, shared by the pager pages, the full-screen browser intent and
     * handler, which shows the current one in the title view.
     */
    private ArrayList<String> pics;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Index of the page to show next; the scroll task writes it on the scheduler thread and
     * handler reads it on the main thread.
     */
    private int currentItem = 0;
    private TextView extend_tv_title;
    private MyLinearLayout pd;  //等待条
    private TextView goods_name;
    private TextView price1;
    private TextView price2;
    private QuantityView qv;
    private TextView comment_tv;
    private TextView desc; //详情
    private GoodBean goodBean;
    private RelativeLayout product_detail_rl_buy;
    /**
     * True when the intent carries isuser, which greys out and disables the buy button.
     */
    private boolean isuser;
    private String id;
    /**
     * Set from the intent extra under the key form; only the value 1 selects the group-buy action
     * in the top bar.
     */
    private int from=0;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.product_detail_act);
        // Binding must follow setContentView, because the generated binder looks up the comment
        // row and buy button in this view tree.
        ButterKnife.bind(this);
        extend_vp_img = (ViewPager) findViewById(R.id.extend_vp_img);
        dotGroupButton = (RadioGroup) findViewById(R.id.dotGroupButton);
        extend_tv_title = (TextView) findViewById(R.id.extend_tv_title);
        pd = (MyLinearLayout) findViewById(R.id.pd);
        goods_name = (TextView) findViewById(R.id.goods_name);
        price1 = (TextView) findViewById(R.id.price1);
        price2 = (TextView) findViewById(R.id.price2);
        qv = (QuantityView) findViewById(R.id.qv);
        comment_tv = (TextView) findViewById(R.id.comment_tv);
        desc = (TextView) findViewById(R.id.desc);
        product_detail_rl_buy = (RelativeLayout) findViewById(R.id.product_detail_rl_buy);
    }

    @Override
    protected TopView getTopViews() {

        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight, mTvTopRight);
    }

    @Override
    protected void processLogic() {
        isuser = getIntent().getBooleanExtra("isuser", false);

        // With isuser set, the buy button gets the grey background and stops taking clicks;
        // otherwise it gets the cart-add background and stays clickable.
        if (isuser) {
            btn_buy.setBackgroundResource(R.drawable.grey_bg);
            btn_buy.setClickable(false);
        }else {
            btn_buy.setBackgroundResource(R.drawable.icon_buy_car_add);
            btn_buy.setClickable(true);
        }
        from = getIntent().getIntExtra("form", 0);
        id = getIntent().getStringExtra("id");
        setTopTitle("商品详情");
        // Only from == 1 shows the top-right "add to group buy" action; every other value,
        // including a missing extra, shows the cart there.
        if (from==1) {
            mTvTopRight.setText("添加到团购");
            mRlTopRight.setVisibility(View.VISIBLE);
            // The activity's own onClick handles this under top_right_rl and opens the group-buy
            // dialog.
            mRlTopRight.setOnClickListener(this);
        } else {
            // Otherwise the corner opens the cart, which no other screen starts.
            mTvTopRight.setText("购物车");
            mRlTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, BuyCarAct.class));
                }
            });
        }
        RequestParams params = new RequestParams();
        params.put("goodsId", id);
        // goodBean stays null until this request succeeds; toComment, toBuy and the group-buy
        // dialog send the id from the intent, so they work before it completes.
        RestClient.post(UrlUtils.goodsDetail(context), params, context, new ResponseListener(context, pd) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // The goods record arrives as a JSON string under body and is mapped onto
                    // GoodBean with fastjson; a missing body key throws JSONException, caught
                    // below, and the screen stays unfilled.
                    String body = result.getString("body");
                    goodBean = com.alibaba.fastjson.JSONObject.parseObject(body, GoodBean.class);
                    goods_name.setText(goodBean.getGoodsName());
                    // A null price shows as ￥0; a non-null one is parsed as a double and formatted
                    // by StringUtil.parseNumber.
                    if (goodBean.getGoodsDiscountPrice() == null) {
                        price1.setText("￥0");
                    } else {
                        price1.setText(StringUtil.parseNumber(Double.parseDouble(goodBean.getGoodsDiscountPrice())));
                    }
                    // The original price gets the same handling, behind the 到店价 label.
                    if (goodBean.getGoodsOriginalPrice() == null) {
                        price2.setText("到店价：￥0");
                    } else {
                        price2.setText("到店价：" + StringUtil.parseNumber(Double.parseDouble(goodBean.getGoodsOriginalPrice())));

                    }
                    desc.setText(goodBean.getGoodsDesc());

                    // The buy area is hidden only when the server marks the goods as the logged-in
                    // user's own; a null flag counts as false and keeps it visible.
                    if(goodBean.getGoodsBelongLoginUser() != null && goodBean.getGoodsBelongLoginUser()){
                        product_detail_rl_buy.setVisibility(View.GONE);
                    }else{
                        product_detail_rl_buy.setVisibility(View.VISIBLE);
                    }

                    comment_tv.setText("用户评论(" + goodBean.getCommentCount() + ")");
                    pics = goodBean.getPics();
                    // Old dots are removed first, so a repeated reply does not add a second row of
                    // them.
                    dotGroupButton.removeAllViews();

                    imageViews = new ArrayList<View>();
                    // Without pictures the pager gets no adapter and imageViews stays empty, so
                    // the scroll task skips every tick.
                    if (pics == null) return;

                    // For each picture index i, one pager page and one dot are built, and both are
                    // tagged with i, which the click and check listeners use as the page position.
                    for (int i = 0; i < pics.size(); i++) {

                        View imageLayout = View.inflate(context, R.layout.home_ad_pager_image, null);
                        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.home_ad_image);
                        final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.home_ad_loading);
                        final String iconUrl = pics.get(i);
                        imageView.setTag(i);

                        // The picture path is appended to the server's download URL as it stands,
                        // and the spinner stays visible until the load fails or completes.
                        imageLoader.displayImage(UrlUtils.SERVER + "shop-api/rest/fs/download?url=" + iconUrl,
                                imageView, options, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                        progressBar.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        switch (failReason.getType()) {
                                            case OUT_OF_MEMORY:
                                                // free the caches so later loads have room
                                                ImageLoader.getInstance().clearDiscCache();
                                                ImageLoader.getInstance().clearMemoryCache();
                                                break;
                                            default:
                                                break;
                                        }
                                        progressBar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        // The set of shown images lives on the app instance, so an
                                        // image already shown on any earlier screen appears
                                        // without the fade.
                                        if (loadedImage != null) {
                                            ImageView loadedView = (ImageView) view;
                                            // fade in only the first time an image is shown
                                            boolean firstDisplay = !MyApp.getInstance().getDisplayedImages().contains(imageUri);
                                            if (firstDisplay) {
                                                FadeInBitmapDisplayer.animate(loadedView, 500);
                                                MyApp.getInstance().getDisplayedImages().add(imageUri);
                                            }
                                        }
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });


                        imageView.setOnClickListener(new View.OnClickListener() {
                            //点击图片放大查看
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ImageBrowserActivity.class);
                                // The browser gets the whole list plus the tapped index so it can
                                // open at that picture; for example, tapping the third image sends
                                // position 2.
                                int position = Integer.parseInt(v.getTag().toString());
                                intent.putExtra("position", position);
                                intent.putExtra("entity", pics);
                                intent.putExtra(ImageBrowserActivity.IMAGE_TYPE, ImageBrowserActivity.TYPE_OTHERS);
                                startActivity(intent);
                            }
                        });


                        final RadioButton dotButton = new RadioButton(context);
                        // Id and tag both equal i, so check(0) below selects the first dot, and
                        // its listener moves the pager to page 0.
                        dotButton.setId(i);
                        dotButton.setLayoutParams(new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
                        dotButton.setPadding(1, 1, 1, 1);
                        dotButton.setButtonDrawable(R.drawable.dot_bg);
                        dotButton.setTag(i);

                        dotButton
                                .setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            // Checking a dot, whether by a tap or through
                                            // MyPageChangeListener, moves the pager to that dot's
                                            // index.
                                            extend_vp_img.setCurrentItem((Integer) dotButton.getTag());

                                        }
                                    }
                                });
                        dotGroupButton.addView(dotButton);
                        // Runs on every pass but always targets id 0, so the first dot is the one
                        // left checked.
                        dotGroupButton.check(0);
                        // With a single picture the dots are hidden with INVISIBLE, which still
                        // keeps their space in the layout.
                        if (pics.size() == 1) {
                            dotGroupButton.setVisibility(View.INVISIBLE);

                        }
                        imageViews.add(imageLayout);
                    }


                    // The adapter is set after the loop, so it receives the full page list.
                    extend_vp_img.setAdapter(new ViewPagerListAdapter(imageViews));

                    extend_vp_img.setOnPageChangeListener(new MyPageChangeListener());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.product_detail_rl_comment)
    public void toComment(){
        Intent intent = new Intent(context,UserCommentsAct.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // BaseAct's handling runs first; this class adds only the top-right case, which
        // processLogic registers when from is 1.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.top_right_rl:
                final ActionTGDialog actionSheetDialog = new ActionTGDialog(context, 40).builder().setTitle("添加到团购").seteditHint("请输入团购折扣");
                actionSheetDialog
                        .setCancelable(true).setCanceledOnTouchOutside(true).setNegativeButton("确定",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                double discount;
                                try {
                                    // Non-numeric input shows the invalid-discount toast and sends
                                    // nothing.
                                    discount = Double.parseDouble(actionSheetDialog.getedit());
                                } catch (NumberFormatException e) {
                                    ToastUtils.show(context, "请输入合法折扣");
                                    return;
                                }
                                // Input is read on a ten-point scale: values above 10 are refused,
                                // and the rest are scaled by 0.1, so 8.5 is sent as disCount 0.85.
                                if (discount > 10) {
                                    ToastUtils.show(context, "请输入合法折扣");
                                } else {
                                    RequestParams params = new RequestParams();
                                    params.put("goodsId", id);
                                    params.put("disCount", 0.1 * discount);
                                    RestClient.post(UrlUtils.addgroupbuy(context), params, context, new ResponseListener(context, pd) {
                                        @Override
                                        public void success(int statusCode, Header[] headers, JSONObject result) {
                                            ToastUtils.show(context, "添加到团购成功");
                                            // On success the detail screen closes.
                                            finish();
                                        }
                                    });
                                }
                            }

                        }).show();
                break;
        }
    }

    @OnClick(R.id.product_detail_btn_buy)
    public void toBuy() {
        // The quantity is sent as is.
        int num = qv.getQuantity();
        RequestParams params = new RequestParams();
        params.put("goodsId", id);

        params.put("number", num);
        // The cart request uses the intent's id, and the toast appears only when the listener's
        // success callback runs.
        RestClient.post(UrlUtils.addCart(context), params, context, new ResponseListener(context, pd) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                ToastUtils.show(context, "您的商品已加入购物车");
            }
        });
    }

    @Override
    protected void onResume() {
        // A new scheduler is made on each resume because onPause shuts the previous one down and a
        // shut-down executor takes no new tasks; the first advance comes after one second, then
        // every five seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
        super.onResume();

    }

    @Override
    protected void onPause() {
        if (scheduledExecutorService != null) {
            // shutdown cancels later runs of the periodic task, so the pager stops advancing while
            // the screen is paused.
            scheduledExecutorService.shutdown();
        }
        super.onPause();

    }

    /**
     * Runs on the scheduler thread, so it only computes the next index and leaves the view change
     * to handler.
     */
    private class ScrollTask implements Runnable {

        public void run() {
            synchronized (extend_vp_img) {
                // images not loaded yet; skip this tick instead of killing the task
                if (imageViews == null || imageViews.isEmpty()) {
                    return;
                }
                // The index wraps, so with three pictures it goes 1, 2, 0, 1 and so on.
                currentItem = (currentItem + 1) % imageViews.size();
                Message msg = Message.obtain();
                msg.what = SWITCH_IMG;
                handler.sendMessage(msg);
            }
        }

    }

    /**
     * Built during field initialisation with no looper argument, so it handles messages on the
     * thread that creates the activity, the main thread, where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWITCH_IMG:
                    extend_vp_img.setCurrentItem(currentItem);
                    // The title view shows the path string of the current picture.
                    extend_tv_title.setText(pics.get(currentItem));
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Keeps the dots in step with swipes: selecting page n checks the dot at child index n, whose
     * listener then asks the pager for page n, which is already current.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageSelected(int position) {
            ((RadioButton) dotGroupButton.getChildAt(position)).setChecked(true);

        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }


        public void onPageScrollStateChanged(int state) {

        }

    }
}
