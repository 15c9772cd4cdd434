/*
 * Hosts three child activities as pages of a ViewPager and keeps the tab labels, a sliding
 * indicator line and the top bar in step with the page shown. loadViewLayout binds the views and
 * creates the LocalActivityManager that initPagerViewer later uses to start each child, and the
 * lifecycle overrides forward pause, resume and destroy to it. currIndex records the shown page,
 * and both the top-bar click handler and the indicator animation read it. A two-level category
 * panel is filled from a network request, and picking a second-level entry opens a store list for
 * that category pair.
 */
package com.eltalin.act.base;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.act.round.BountyAct;
import com.eltalin.act.round.RoundAct;
import com.eltalin.act.round.SendRoundAct;
import com.eltalin.act.round.StoreAct;
import com.eltalin.act.round.StoreListOneAct;
import com.eltalin.adapter.ProductAdapter;
import com.eltalin.adapter.ProductsecAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.libs.dialog.OarageSheetDialog;
import com.eltalin.model.ProModel;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.CommonUtil;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 附近
 */
public class TabRoundAct extends BaseAct {

    Context context = null;
    /**
     * Owns the embedded page activities; getView depends on it having been created in
     * loadViewLayout.
     */
    LocalActivityManager manager = null;


    ViewPager vPager = null;

    @Bind(R.id.round_iv_select_line)
    ImageView mLine;

    @Bind(R.id.round_tab_1)
    TextView tv_1;

    @Bind(R.id.round_tab_2)
    TextView tv_2;

    @Bind(R.id.tab_round_store_level_1)
    ListView productcategory_lv;
    public ProductAdapter proadapter;

    /**
     * Filled only when the category request succeeds; both panel click handlers index into it.
     */
    private List<ProModel> productlist;

    @Bind(R.id.tab_round_store_level_2)
    ListView pull_refresh_grid;
    public ProductsecAdapter prosecadapter;
    @Bind(R.id.tab_round_store_select)
    LinearLayout ll_select;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    /**
     * Index of the shown page, 0 to 2; onPageSelected reads it as the animation's start before
     * overwriting it.
     */
    private int currIndex = 0;
    /**
     * The screen width is divided by this to size and move the indicator.
     */
    private int mTabCount = 3;
    /**
     * ARGB colours for an idle tab label and for the label of the current page.
     */
    private int mNormalColor = 0xff474747;
    private int mSelectedColor = 0xff4376ec;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.tab_round_act);
        ButterKnife.bind(this);
        context = this;

        manager = new LocalActivityManager(this, true);
        // Hands the saved state to the manager so the embedded activities can receive it.
        manager.dispatchCreate(savedInstanceState);

        setListener();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the category panel whenever the screen is left, so it is hidden again on return.
        ll_select.setVisibility(View.GONE);
        // Forwards the pause to the embedded activities, telling them whether this activity is
        // finishing.
        manager.dispatchPause(isFinishing());

    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.dispatchResume();
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mTvTopLeft, mIvTopLeftDown, mTvTopTitle, mRlTopRight, mTvTopRight);
    }

    protected void setListener() {
        tv_1.setOnClickListener(new MyOnClickListener(0));
        tv_2.setOnClickListener(new MyOnClickListener(1));
        tv_3.setOnClickListener(new MyOnClickListener(2));

    }

    @Override
    protected void processLogic() {
        setTopTitle("附近");
        mTvTopLeft.setText("商店");
        mTvTopRight.setText("发布悬赏");
        mRlTopRight.setVisibility(View.GONE);
        // indicator line: one tab wide minus a side gap
        int gap = CommonUtil.dip2px(context, 40);
        // Example: on a 1080 px screen with a 120 px gap, each tab is 360 px, the line is 240 px
        // wide, and 60 px margins on each side centre it under the first tab.
        int width = MyApp.mWidth / mTabCount - gap;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, CommonUtil.dip2px(this, 3));
        lp.setMargins(gap / 2, 0, gap / 2, 0);
        mLine.setLayoutParams(lp);
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, 0);
        mLine.setImageMatrix(matrix);
        // Only the first label is coloured because the pager starts on page 0.
        tv_1.setTextColor(mSelectedColor);
        // initdata starts the category request and registers the panel click handlers before the
        // pager and its child activities are set up.
        initdata();
        initPagerViewer();


    }

    @Override
    public void onClick(View v) {
        // The left top button acts on the current page: page 0 toggles the category panel, page 1
        // posts an EventFilter with code 1234, and page 2 opens a sheet of four filter choices.
        if (v == mRlTopLeft) {
            switch (currIndex) {
                case 0:
                    if (ll_select.getVisibility() == View.VISIBLE) {
                        ll_select.setVisibility(View.GONE);
                    } else {
                        ll_select.setVisibility(View.VISIBLE);
                    }

                    break;
                case 1:
                    EventBus.getDefault().post(new EventFilter(1234));
                    break;
                case 2:
                    new OarageSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                            .addSheetItem("全部", OarageSheetDialog.SheetItemColor.Blue, mRoundListener)
                            .addSheetItem("只看男", OarageSheetDialog.SheetItemColor.Blue, mRoundListener)
                            .addSheetItem("只看女", OarageSheetDialog.SheetItemColor.Blue, mRoundListener)
                            .addSheetItem("自定义", OarageSheetDialog.SheetItemColor.Blue, mRoundListener).show();

                    break;
            }
        }
        // The right button acts only on page 1, the one page where onPageSelected makes it
        // visible.
        if (v == mRlTopRight) {
            switch (currIndex) {
                case 1:
                    startActivity(new Intent(context, SendRoundAct.class));
                    break;
            }
        }
    }

    private OarageSheetDialog.OnSheetItemClickListener mRoundListener = new OarageSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            // Sends the current page index and the clicked sheet item's number minus one to event
            // bus subscribers.
            EventBus.getDefault().post(new EventFilter(currIndex,
                    which - 1));
        }
    };

    private void initPagerViewer() {
        // The three pages are built once here from the children's window views and kept in the
        // adapter's list for the pager's lifetime.
        vPager = (ViewPager) findViewById(R.id.round_vPager);
        ArrayList<View> list = new ArrayList<View>();

        list.add(getView("A", new Intent(context, StoreAct.class)));
        list.add(getView("B", new Intent(context, BountyAct.class)));
        list.add(getView("C", new Intent(context, RoundAct.class)));

        mAdapter = new MyPagerAdapter(list);
        vPager.setAdapter(mAdapter);
        vPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so this first selection does not run
        // onPageSelected.
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private View getView(String id, Intent intent) {
        // The id string keys the child activity inside the manager.
        return manager.startActivity(id, intent).getDecorView();
    }

    private MyPagerAdapter mAdapter;

    /**
     * Serves prebuilt views: instantiateItem adds the view at that position to the pager and
     * returns the view itself as the page key, isViewFromObject compares by identity, and
     * destroyItem removes the view while the list keeps it for reuse.
     */
    public class MyPagerAdapter extends PagerAdapter {
        List<View> list = new ArrayList<View>();

        public MyPagerAdapter(ArrayList<View> list) {
            this.list = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.removeView(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager stores no adapter state, and restoreState ignores
            // whatever it gets.
            return null;
        }

    }

    @Bind(R.id.round_tab_3)
    TextView tv_3;

    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        /**
         * For index 2, both tv_1 and tv_2 end up normal and tv_3 selected; for index 1, only tv_2
         * is selected.
         */
        public void onClick(View v) {
            if (index == 0) {
                tv_1.setTextColor(mSelectedColor);
                tv_2.setTextColor(mNormalColor);
            } else {
                tv_1.setTextColor(mNormalColor);
                tv_2.setTextColor(index == 1 ? mSelectedColor : mNormalColor);
            }
            tv_3.setTextColor(index == 2 ? mSelectedColor : mNormalColor);
            // When the page actually changes, onPageSelected then runs and updates the top bar and
            // indicator.
            vPager.setCurrentItem(index);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Clears all three labels first so exactly one ends up highlighted, whichever page was
            // shown before.
            tv_1.setTextColor(mNormalColor);
            tv_2.setTextColor(mNormalColor);
            tv_3.setTextColor(mNormalColor);

            if (position == 0) {
                tv_1.setTextColor(mSelectedColor);
                mRlTopRight.setVisibility(View.GONE);

                mTvTopLeft.setText("商店");
                mIvTopLeftDown.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                tv_2.setTextColor(mSelectedColor);
                mRlTopRight.setVisibility(View.VISIBLE);
                mTvTopLeft.setText("筛选");
                mIvTopLeftDown.setVisibility(View.GONE);
            } else {
                // Any position other than 0 or 1 is handled as page 2, which also posts
                // EventFilter code 2200 for subscribers.
                EventBus.getDefault().post(new EventFilter(2200));
                tv_3.setTextColor(mSelectedColor);
                mRlTopRight.setVisibility(View.GONE);
                mTvTopLeft.setText("筛选");
                mIvTopLeftDown.setVisibility(View.GONE);
            }
            // Example: on a 1080 px screen each step is 360 px, so going from page 0 to page 2
            // slides the line from 0 to 720 px.
            int width = MyApp.mWidth / mTabCount;
            Animation animation = new TranslateAnimation(currIndex * width, width * position, 0, 0);
            // currIndex changes only after the animation's start has been taken from it; otherwise
            // the line would start at its destination.
            currIndex = position;
            // Fill-after keeps the line at its end point, since a TranslateAnimation moves only
            // the drawing, not the view's layout position.
            animation.setFillAfter(true);
            animation.setDuration(300);
            mLine.startAnimation(animation);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the embedded activities together with this one.
        manager.dispatchDestroy(isFinishing());
    }

    private long mExitTime;

    private int parentPosition;

    private void initdata() {
        // The response's body field holds a JSON array of categories; on success the first
        // category is pre-selected and its children fill the second list. Any exception while
        // parsing or binding is caught and dropped, leaving both lists as they were.
        RestClient.get(UrlUtils.classify(context, "", true), context, new ResponseListener(context) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String result = response.getString("body");
                    productlist = com.alibaba.fastjson.JSONObject.parseArray(result, ProModel.class);
                    proadapter = new ProductAdapter(context, productlist);
                    proadapter.setSelectedPos(0);
                    productcategory_lv.setAdapter(proadapter);
                    prosecadapter = new ProductsecAdapter(context, productlist.get(0).getChild());
                    pull_refresh_grid.setAdapter(prosecadapter);
                } catch (Exception e) {
                }
            }
        });
        // Tapping a first-level entry highlights it, remembers it in parentPosition and swaps in a
        // fresh adapter for that entry's children, with their first one selected.
        productcategory_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                proadapter.setSelectedPos(position);
                parentPosition = position;
                proadapter.notifyDataSetChanged();
                prosecadapter = new ProductsecAdapter(context, productlist.get(position).getChild());
                prosecadapter.setSelectedPos(0);
                pull_refresh_grid.setAdapter(prosecadapter);

            }
        });

        // Opens the store list with two extras: parid from the remembered first-level category and
        // chid from the tapped child in the current adapter.
        pull_refresh_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, StoreListOneAct.class);
                intent.putExtra("parid", productlist.get(parentPosition).getShopClassifyId());
                intent.putExtra("chid", ((ProModel) prosecadapter.getList().get(position)).getShopClassifyId());
                startActivity(intent);
            }
        });
    }

}
