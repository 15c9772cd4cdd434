/*
 * Shows three order lists as ViewPager pages under three tab labels, each page being the window of
 * a child activity started through a LocalActivityManager. loadViewLayout creates the manager,
 * processLogic sizes the indicator line and builds the pages, and the lifecycle overrides forward
 * resume, pause and destroy to the children. Taps go through onclick to MyOnClickListener, which
 * recolours the labels and moves the pager. Page changes, by tap or swipe, reach
 * MyOnPageChangeListener, which recolours and slides the line, with currIndex holding the page the
 * line last moved to.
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
import com.eltalin.util.CommonUtil;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.List;

public class TabSaleOrdersAct extends BaseAct {
	@Bind(R.id.saleorder_tab_2) TextView tv_2;
	@Bind(R.id.saleorder_tab_3) TextView tv_3;
	@Bind(R.id.saleorder_tab_1) TextView tv_1;
	@Bind(R.id.saleorder_vPager) ViewPager vPager;
	// 当前滚动线的图片浮标
	@Bind(R.id.saleorder_iv_select_line) ImageView mLine;

	Context context = null;
	// LocalActivityManager用来把Activity转换成View
	LocalActivityManager manager = null;

	// 初始页为0
	private int currIndex = 0;
	private int mTabCount = 3;
	private int mNormalColor = 0xff474747;
	private int mSelectedColor = 0xff4376ec;
	private MyPagerAdapter mAdapter;

	/**
	 * Starts the child activity under the given id and returns its window's root view as one pager
	 * page; manager must already exist, so this only works after loadViewLayout.
	 */
	private View getView(String id, Intent intent) {
		return manager.startActivity(id, intent).getDecorView();
	}

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.tab_saleorders_act);
		ButterKnife.bind(this);
		context = this;
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}
	@OnClick({R.id.saleorder_tab_2, R.id.saleorder_tab_1, R.id.saleorder_tab_3})
	public void onclick(View view) {

		// Tab 2 maps to page 0, tab 1 to page 1 and tab 3 to page 2, matching the page order in
		// initPagerViewer and the colour branches of both listeners.
		switch (view.getId()) {
			// A tap switches to the tab's page at once, as TabMyTaskAct does.
			case R.id.saleorder_tab_2:
				new MyOnClickListener(0).onClick(view);
				break;
			case R.id.saleorder_tab_1:
				new MyOnClickListener(1).onClick(view);
				break;
			case R.id.saleorder_tab_3:
				new MyOnClickListener(2).onClick(view);
				break;
			default:
				break;
		}
	}
	@Override
	protected void processLogic() {
		setTopTitle("购买的订单");
		mIvTopLeft.setVisibility(View.VISIBLE);
		mIvTopLeft.setImageResource(R.drawable.top_bar_back);
		int padding=CommonUtil.dip2px(context, 20);
		// The line is one tab slot wide less the padding, with half the padding as margin on each
		// side, so it sits centred under the first slot; e.g. a 1080 px screen and 60 px of
		// padding give 1080 / 3 - 60 = 300 px with 30 px margins.
		int width = (MyApp.mWidth / mTabCount) - (padding);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				CommonUtil.dip2px(this,3));
		lp.setMargins(padding/2, 0, padding/2, 0);
		mLine.setLayoutParams(lp);
		Matrix matrix = new Matrix();
		matrix.postTranslate(0, 0);
		mLine.setImageMatrix(matrix);// 设置动画初始位置
		// Page 0 is shown first and its label is tab 2, so tab 2 starts in the selected colour.
		tv_2.setTextColor(mSelectedColor);
		initPagerViewer();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void initPagerViewer() {
		ArrayList<View> list = new ArrayList<View>();
		list.add(getView("B", new Intent(context, WaitOrdersAct.class)));
		list.add(getView("E", new Intent(context, WaitSendAct.class)));
		list.add(getView("D", new Intent(context, FinishOrdersAct.class)));
		mAdapter = new MyPagerAdapter(list);
		vPager.setAdapter(mAdapter);
		vPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so that first call never reaches
		// onPageSelected and currIndex stays 0.
		vPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	/**
	 * Serves the prebuilt page views in list order; each view is also its own key object, which is
	 * why isViewFromObject compares by identity.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		List<View> list = new ArrayList<View>();

		public MyPagerAdapter(ArrayList<View> list) {
			this.list = list;
		}

		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object obj) {
			ViewPager pViewPager = ((ViewPager) arg0);
			// The view leaves the pager but stays in list, so instantiateItem can add the same
			// view back when the page returns.
			pViewPager.removeView(list.get(arg1));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			ViewPager pViewPager = ((ViewPager) arg0);
			pViewPager.addView(list.get(arg1));
			return list.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * Returning null means the adapter saves no state of its own.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

	}

	/**
	 * 头标点击监听 3个按钮的监听
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			// The page listener's colours, set here too, as onPageSelected does not fire when the
			// page is already selected.
			if (index == 0) {
				tv_1.setTextColor(mNormalColor);
				tv_2.setTextColor(mSelectedColor);
				tv_3.setTextColor(mNormalColor);
			} else if (index == 1) {
				tv_3.setTextColor(mNormalColor);
				tv_2.setTextColor(mNormalColor);
				tv_1.setTextColor(mSelectedColor);
			} else if (index == 2) {
				tv_1.setTextColor(mNormalColor);
				tv_2.setTextColor(mNormalColor);
				tv_3.setTextColor(mSelectedColor);
			}
			vPager.setCurrentItem(index);
		}
	}

	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * 表示哪个页面处于活动页面 利用此属性更换活动页面滚动线的位置
		 */
		public void onPageSelected(int index) {
			// 重置颜色
			tv_1.setTextColor(mNormalColor);
			tv_2.setTextColor(mNormalColor);
			tv_3.setTextColor(mNormalColor);
			// 更改选中颜色
			if (index == 0) {
				tv_2.setTextColor(mSelectedColor);
			} else if (index == 1) {
				tv_1.setTextColor(mSelectedColor);
			} else if (index == 2) {
				tv_3.setTextColor(mSelectedColor);
			}
			// one is the width of a tab slot, and the line slides from the old slot's offset to
			// the new one; e.g. with 1080 px and 3 tabs one is 360, so going from page 0 to page 2
			// moves it from 0 to 720 px.
			int one = MyApp.mWidth / mTabCount;
			Animation animation = new TranslateAnimation(currIndex * one,
					index * one, 0, 0);
			currIndex = index;
			// Fill-after keeps the line drawn at the end offset while its layout position stays at
			// the left, which is why each animation starts from currIndex * one rather than 0.
			animation.setFillAfter(true);
			animation.setDuration(300);
			mLine.startAnimation(animation);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passes on whether the host is finishing, so the manager can pause or tear down its
		// children to match.
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

}
