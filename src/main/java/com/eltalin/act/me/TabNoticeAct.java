/*
 * Shows notices as two swipeable pages, each one the window of a child activity hosted by a
 * LocalActivityManager. loadViewLayout creates the manager, then looks up the views and attaches
 * the tab listeners by hand. processLogic sizes the underline and builds the pager from
 * NoticeTaskAct and NoticeShopAct. Tab taps colour the labels and move the pager.
 * MyOnPageChangeListener recolours the labels and slides the underline, tracking the last page in
 * currIndex. The lifecycle overrides forward resume, pause and destroy to the children.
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

import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.util.CommonUtil;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.List;

public class TabNoticeAct extends BaseAct {

	TextView tv_1;
	TextView tv_2;
	Context context = null;
	private ImageView mLine; 
	/**
	 * The page the underline was last moved to; onPageSelected reads it for the animation start
	 * and then updates it.
	 */
	private int currIndex = 0; 
	private int mTabCount = 2;
	
	LocalActivityManager manager	 = null;
	/**
	 * Returns the root view of the child activity started under id; manager must already be set,
	 * which loadViewLayout does.
	 */
	private View getView(String id, Intent intent) {
		return manager.startActivity(id, intent).getDecorView();
	}

	private MyPagerAdapter mAdapter;
	ViewPager vPager = null;
	
	private int mNormalColor = 0xff474747;
	private int mSelectedColor = 0xff4376ec;
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.notice_act);
		context = this;

		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		
		// The views must be found before setListener attaches listeners to tv_1 and tv_2.
		findViewById();
		setListener();
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft,mIvTopLeft,mTvTopTitle);
	}
	
	/**
	 * Takes no arguments, so the calls inside resolve to the inherited findViewById(int) and not
	 * to this method.
	 */
	protected void findViewById() {
		mLine = (ImageView) findViewById(R.id.notice_iv_select_line);
		tv_1 = (TextView) findViewById(R.id.notice_tab_1);
		tv_2 = (TextView) findViewById(R.id.notice_tab_2);
	}

	protected void setListener() {
		tv_1.setOnClickListener(new MyOnClickListener(0));
		tv_2.setOnClickListener(new MyOnClickListener(1));
	}

	@Override
	protected void processLogic() {
		setTopTitle("通知");
		mTvTopTitle.setText("通知");

		// The line is half the screen minus 80 dp, with 40 dp margins on each side. Example: with
		// mWidth 720 and 80 dp as 160 px, the line is 360 - 160 = 200 px wide with 80 px margins.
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

	private void initPagerViewer() {
		// vPager is assigned here, not in findViewById; the tab listeners read it only when a tab
		// is tapped.
		vPager = (ViewPager) findViewById(R.id.notice_vPager);
		
		ArrayList<View> list = new ArrayList<View>();
		// List order is the page index: page 0 pairs with tv_1 and page 1 with tv_2.
		list.add(getView("A", new Intent(context, NoticeTaskAct.class)));
		list.add(getView("B", new Intent(context, NoticeShopAct.class)));
		mAdapter = new MyPagerAdapter(list);
		vPager.setAdapter(mAdapter);
		vPager.setCurrentItem(0);
		vPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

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

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ViewPager pViewPager = ((ViewPager) container);
			pViewPager.removeView(list.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The keys are the page views themselves, as returned by instantiateItem.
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
			// With mWidth 720, one is 360, so going from page 0 to page 1 slides the line from x 0
			// to 360.
			int one = MyApp.mWidth / mTabCount;
			Animation animation = new TranslateAnimation(one * currIndex, one * position, 0, 0);
			// Set after the animation is built, so its start x uses the old page.
			currIndex = position;
			// Keeps the line at its end offset, because the animation does not move the view's
			// layout.
			animation.setFillAfter(true);
			animation.setDuration(300);
			mLine.startAnimation(animation);
		}
	}

}
