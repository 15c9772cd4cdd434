/*
 * Shows a two-page contacts screen in which each page is the decor view of a child activity,
 * FriendsAct or GuanzuAct, started through a LocalActivityManager and placed in a ViewPager. Tab
 * label clicks and page swipes meet in one place: a click sets the pager's item, and the
 * page-change listener recolours the labels, slides the underline image and shows the search bar
 * only on the first page. Text typed in the search box is posted on EventBus as an EventFilter of
 * type 1000, and a received EventFilter of type 1100 clears the box. processLogic relies on the
 * views, listeners and manager that loadViewLayout sets up.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.act.contacts.ContactsAddAct;
import com.eltalin.act.contacts.FriendsAct;
import com.eltalin.act.contacts.GuanzuAct;
import com.eltalin.bean.EventFilter;
import com.eltalin.util.CommonUtil;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TabContactsAct extends BaseAct {

    TextView tv_1;
    TextView tv_2;
    Context context = null;
    /**
     * Runs the child activities whose windows become the pager pages.
     */
    LocalActivityManager manager = null;
    ViewPager vPager = null;
    private ImageView mLine;
    private MyPagerAdapter mAdapter;
    /**
     * Page the underline currently sits under; onPageSelected animates from it and then replaces
     * it.
     */
    private int currIndex = 0;
    /**
     * Number of tabs; the screen width is divided by it for both the underline width and the slide
     * offsets.
     */
    private int mTabCount = 2;
    /**
     * Opaque ARGB colours for an unselected and a selected tab label.
     */
    private int mNormalColor = 0xff474747;
    private int mSelectedColor = 0xff4376ec;

    /**
     * Starts the child activity under id with the given intent and returns its window's decor
     * view, so that activity's UI can be added to the pager as a page.
     */
    private View getView(String id, Intent intent) {
        return manager.startActivity(id, intent).getDecorView();
    }

    @Bind(R.id.search_friend)
    EditText search_friend;
    @Bind(R.id.search_ll)
    LinearLayout search_ll;

    @Override protected BaseAct getAct() {
        return this;
    }

    @Override protected void loadViewLayout(final Bundle savedInstanceState) {
        setContentView(R.layout.tab_contacts_act);
        // Binding comes before setListener, which adds a watcher to search_friend.
        ButterKnife.bind(this);
        context = this;
        // Subscribes onEvent to EventFilter posts; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        manager = new LocalActivityManager(this, true);
        // Hands the saved state to the manager before any child activity is started in
        // initPagerViewer.
        manager.dispatchCreate(savedInstanceState);
        findViewById();
        setListener();
    }

    @Override protected TopView getTopViews() {
        return new TopView(mTvTopTitle, mRlTopRight, mTvTopRight);
    }

    /**
     * Finds the underline and the three text views that setListener and processLogic use, so it
     * must run before both.
     */
    protected void findViewById() {
        mLine = (ImageView) findViewById(R.id.contacts_iv_select_line);
        tv_1 = (TextView) findViewById(R.id.contacts_tab_1);
        tv_2 = (TextView) findViewById(R.id.contacts_tab_2);
        mTvTopRight = (TextView) findViewById(R.id.top_right_tv);
    }

    protected void setListener() {
        // Each listener carries its page index: 0 for the first label, 1 for the second.
        tv_1.setOnClickListener(new MyOnClickListener(0));
        tv_2.setOnClickListener(new MyOnClickListener(1));
        mTvTopRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(TabContactsAct.this, ContactsAddAct.class);
                startActivity(intent);
            }
        });
        search_friend.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every change posts the whole current text, including the empty string produced when
            // onEvent clears the box.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                EventBus.getDefault().post(new EventFilter(1000, s.toString()));
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 收到关闭筛选事件时清空搜索框
     */
    public void onEvent(EventFilter event) {

        // Only type 1100 is acted on; any other type, including the 1000 posts this screen sends,
        // is ignored.
        if (event.type == 1100) {

            search_friend.setText("");
        }
    }

    @Override protected void processLogic() {
        setTopTitle("通讯录");
        mTvTopRight.setText("关注用户");
        int yu = CommonUtil.dip2px(context, 80);
        // Example: if MyApp.mWidth is 1080 and 80dp converts to 240px, width is 1080 / 2 - 240 =
        // 300 and each margin is 120, centring a 300px line in the first 540px tab.
        int width = MyApp.mWidth / mTabCount - yu;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, CommonUtil.dip2px(this, 3));
        lp.setMargins(yu / 2, 0, yu / 2, 0);
        mLine.setLayoutParams(lp);

        Matrix matrix = new Matrix();
        // A zero translation leaves the identity matrix, so the line starts under the first tab.
        matrix.postTranslate(0, 0);
        mLine.setImageMatrix(matrix);

        // Only the first label gets the selected colour here; tv_2 keeps its layout colour until a
        // click or page change recolours it.
        tv_1.setTextColor(mSelectedColor);

        initPagerViewer();
    }

    @Override public void onClick(View v) {
        super.onClick(v);
    }


    /**
     * Pages are added in order, FriendsAct under "A" and then GuanzuAct under "B", so positions 0
     * and 1 match the tab indexes used by the click and page listeners.
     */
    private void initPagerViewer() {
        vPager = (ViewPager) findViewById(R.id.contacts_vPager);
        ArrayList<View> list = new ArrayList<View>();
        Intent intent = new Intent(context, FriendsAct.class);
        list.add(getView("A", intent));
        intent = new Intent(context, GuanzuAct.class);
        list.add(getView("B", intent));
        mAdapter = new MyPagerAdapter(list);
        vPager.setAdapter(mAdapter);
        // The listener is attached only after item 0 is set, so no page-change callback runs for
        // the first page; processLogic colours the first label itself.
        vPager.setCurrentItem(0);
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Recolours the labels at once and moves the pager; when the page actually changes,
     * onPageSelected then moves the underline and toggles the search bar.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override public void onClick(View v) {
            if (index == 0) {
                tv_1.setTextColor(mSelectedColor);
                tv_2.setTextColor(mNormalColor);
            } else {
                tv_1.setTextColor(mNormalColor);
                tv_2.setTextColor(mSelectedColor);
            }
            vPager.setCurrentItem(index);
        }
    }

    /**
     * Serves a fixed list of prebuilt views: instantiateItem adds the view at position and returns
     * that same view as the key, which is why isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        List<View> list = new ArrayList<View>();

        public MyPagerAdapter(ArrayList<View> list) {
            this.list = list;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {

            ViewPager pViewPager = ((ViewPager) container);
            // The view is removed so a later instantiateItem can add it again, since a view can
            // have only one parent.
            pViewPager.removeView(list.get(position));
        }

        @Override public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override public int getCount() {
            return list.size();
        }

        @Override public Object instantiateItem(View container, int position) {
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.addView(list.get(position));
            return list.get(position);
        }

        @Override public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Returning null means the adapter keeps no state of its own across saves.
         */
        @Override public Parcelable saveState() {
            return null;
        }

        @Override public void startUpdate(View container) {
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override public void onPageSelected(int position) {
            tv_1.setTextColor(mNormalColor);
            tv_2.setTextColor(mNormalColor);

            if (position == 0) {
                tv_1.setTextColor(mSelectedColor);
            } else {
                tv_2.setTextColor(mSelectedColor);
            }

            // Example: with MyApp.mWidth 1080 and two tabs, width is 540, so moving from page 0 to
            // page 1 slides the line from offset 0 to 540.
            int width = MyApp.mWidth / (mTabCount);

            Animation animation = new TranslateAnimation(width * currIndex
                    , width * position, 0, 0);

            // currIndex changes only after the animation's start offset has been taken from the
            // old value.
            currIndex = position;
            // Fill-after keeps the line drawn at its end offset while its layout position stays
            // put, which is why every slide is computed from width * currIndex.
            animation.setFillAfter(true);
            animation.setDuration(300);
            mLine.startAnimation(animation);
            // The search bar is shown only on page 0, the FriendsAct page.
            search_ll.setVisibility(currIndex == 0 ? View.VISIBLE : View.GONE);
        }

        @Override public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Removes the EventBus subscription made in loadViewLayout before the superclass teardown.
     */
    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
