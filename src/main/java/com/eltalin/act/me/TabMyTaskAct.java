/*
 * Shows the user's tasks as two swipeable pages, each one the window of a child activity hosted by
 * a LocalActivityManager. loadViewLayout creates the manager, which getView needs before
 * initPagerViewer can start the children and wrap their decor views in MyPagerAdapter. Tab taps go
 * through onclick to MyOnClickListener, which colours the labels and moves the pager. Page changes
 * reach MyOnPageChangeListener, which recolours the labels and slides the underline using the
 * shared currIndex. The lifecycle overrides forward resume, pause and destroy to the children.
 */
package com.eltalin.act.me;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.bean.EventFilter;
import com.eltalin.util.CommonUtil;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TabMyTaskAct extends BaseAct {

    /**
     * 容纳子Activity的ViewPager
     */
    @Bind(R.id.mytask_vPager)
    ViewPager vPager;

    /**
     * 已参加
     */
    @Bind(R.id.contacts_tab_1)
    TextView tv_1;

    /**
     * 已发布
     */
    @Bind(R.id.contacts_tab_2)
    TextView tv_2;

    /**
     * 下滑线
     */
    @Bind(R.id.contacts_iv_select_line)
    ImageView mLine;


    Context context = null;

    LocalActivityManager manager	 = null;

    /**
     * 当前页的编号
     */
    private int currIndex = 0;
    /**
     * tab数目
     */
    private int mTabCount = 2;
    /**
     * ARGB ints: normal and selected tab text colours, used on click and by onPageSelected.
     */
    private int mNormalColor = 0xff474747;
    private int mSelectedColor = 0xff4376ec;

    /**
     * Starts the child activity under id and returns its window's root view, which becomes a pager
     * page; manager must already be set by loadViewLayout.
     */
    private View getView(String id, Intent intent) {
        return manager.startActivity(id, intent).getDecorView();
    }

    private MyPagerAdapter mAdapter;
    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.tab_mytask_act);

        ButterKnife.bind(this);

        context = this;
        // True selects single mode, in which the manager keeps at most one child activity resumed.
        manager = new LocalActivityManager(this, true);
        // Passes the saved state on so the child activities can restore theirs.
        manager.dispatchCreate(savedInstanceState);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft,mIvTopLeft,mTvTopTitle);
    }

    /**
     * Each tap builds a fresh MyOnClickListener for index 0 or 1 and calls it directly; any other
     * id is ignored.
     */
    @OnClick({R.id.contacts_tab_1,R.id.contacts_tab_2})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.contacts_tab_1:
                new MyOnClickListener(0).onClick(view);
                break;

            case R.id.contacts_tab_2:
                new MyOnClickListener(1).onClick(view);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Posts an EventFilter with code 7070 on the default bus on every resume, before the base
        // class and the children resume.
        EventBus.getDefault().post(new EventFilter(7070));
        super.onResume();
        manager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When this activity is finishing, its children are told to finish too.
        manager.dispatchPause(isFinishing());
    }

    @Override
    protected void processLogic() {
        setTopTitle("我的任务");
        mIvTopLeft.setVisibility(View.VISIBLE);
        mIvTopLeft.setImageResource(R.drawable.top_bar_back);

        // Example: with mWidth 1080 and dip2px(80) giving 240, the line is 1080/2 - 240 = 300 px
        // wide with 120 px margins on each side, which centres it under the first 540 px tab.
        int yu = CommonUtil.dip2px(context,80);
        int width = MyApp.mWidth / mTabCount - yu;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, CommonUtil.dip2px(this, 3));
        lp.setMargins(yu/2, 0, yu/2, 0);
        mLine.setLayoutParams(lp);
        Matrix matrix = new Matrix();
        matrix.postTranslate(0,0);
        mLine.setImageMatrix(matrix);
        tv_1.setTextColor(mSelectedColor);
        initPagerViewer();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    /**
     * 初始化ViewPager
     */
    private void initPagerViewer() {
        // List order is the page index: 0 is JoinedAct and 1 is PublishedAct, matching tv_1, tv_2
        // and the index checks in both listeners.
        ArrayList<View> list = new ArrayList<View>();
        list.add(getView("A", new Intent(context, JoinedAct.class)));
        list.add(getView("B", new Intent(context, PublishedAct.class)));
        mAdapter = new MyPagerAdapter(list);
        vPager.setAdapter(mAdapter);
        vPager.setCurrentItem(0);
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.dispatchDestroy(isFinishing());
    }

    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * The page this listener selects: 0 means tv_1. Any other value is treated as the second
         * tab.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        /**
         * Sets the colours onPageSelected uses at once, so a tap on the current tab, which changes
         * no page, shows them too; then switches page.
         */
        @Override
        public void onClick(View v) {
            if(index ==0){
                tv_1.setTextColor(mSelectedColor);
                tv_2.setTextColor(mNormalColor);
            }else{
                tv_1.setTextColor(mNormalColor);
                tv_2.setTextColor(mSelectedColor);
            }
            vPager.setCurrentItem(index);
        }
    };

    public class MyPagerAdapter extends PagerAdapter {
        List<View> list = new ArrayList<View>();
        public MyPagerAdapter(ArrayList<View> list2) {
            list = list2;
        }

        /**
         * Detaches the view but keeps it in the list, so instantiateItem can attach the same
         * instance again later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches each key to its view.
            return arg0 == arg1;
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
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            tv_1.setTextColor(mNormalColor);
            tv_2.setTextColor(mNormalColor);
            if (position == 0) {
                tv_1.setTextColor(mSelectedColor);
            } else {
                tv_2.setTextColor(mSelectedColor);
            }
            // one is the width of a tab in px. With mWidth 1080, moving from page 0 to page 1
            // slides the line from x 0 to 540, and moving back slides it from 540 to 0.
            int one = MyApp.mWidth / mTabCount;
            Animation animation = new TranslateAnimation(one * currIndex, one * position, 0, 0);
            // Updated only after the animation is built, so the animation's start uses the
            // previous page.
            currIndex = position;
            // The animation does not move the view's layout, so fill-after keeps the line drawn at
            // the end offset instead of jumping back under the first tab.
            animation.setFillAfter(true);
            animation.setDuration(300);
            mLine.startAnimation(animation);
        }
    }

}
