/*
 * Shows a shop's orders as two ViewPager pages, each the window of a child activity hosted by a
 * LocalActivityManager and started with the shop id taken from the launching intent.
 * loadViewLayout creates the manager, and processLogic reads the id, sizes the indicator line and
 * builds the pages. Tab taps go through onclick to MyOnClickListener, and page changes go to
 * MyOnPageChangeListener. Both recolour the labels, but only the page listener slides the line and
 * updates currIndex.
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

public class TabShoppsOrderAct extends BaseAct {
	@Bind(R.id.saleorder_tab_2) TextView tv_2;
	@Bind(R.id.saleorder_tab_1) TextView tv_1;
	@Bind(R.id.saleorder_vPager) ViewPager vPager;
	// 当前滚动线的图片浮标
	@Bind(R.id.saleorder_iv_select_line) ImageView mLine;
	Context context = null;
	// LocalActivityManager用来把Activity转换成View
	LocalActivityManager manager = null;
	/**
	 * Taken from the launching intent's "id" extra, so it is null when that extra is missing, and
	 * it is handed unchanged to both child activities.
	 */
	private String id;
	// 初始页为0
	private int currIndex = 0;
	private int mTabCount = 2;
	private int mNormalColor = 0xff474747;
	private int mSelectedColor = 0xff4376ec;
	private MyPagerAdapter mAdapter;

	private View getView(String id, Intent intent) {
		return manager.startActivity(id, intent).getDecorView();
	}

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.tab_shoporders_act);
		ButterKnife.bind(this);
		context = this;
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}
	@OnClick({R.id.saleorder_tab_2, R.id.saleorder_tab_1})
	public void onclick(View view) {

		// Here the numbering is direct: tab 1 is page 0 and tab 2 is page 1.
		switch (view.getId()) {
			// A tap switches to the tab's page at once, as TabMyTaskAct does.
			case R.id.saleorder_tab_1:
				new MyOnClickListener(0).onClick(view);
				break;
			case R.id.saleorder_tab_2:
				new MyOnClickListener(1).onClick(view);
				break;
			default:
				break;
		}
	}
	@Override
	protected void processLogic() {
		setTopTitle("店铺的订单");
		// The id must be read before initPagerViewer copies it into both child intents; read
		// later, the children would get null.
		id=getIntent().getStringExtra("id");
		mIvTopLeft.setVisibility(View.VISIBLE);
		mIvTopLeft.setImageResource(R.drawable.top_bar_back);
		// With two slots each is half the screen; e.g. a 1080 px screen and 240 px of padding give
		// 540 - 240 = 300 px with 120 px margins.
		int padding=CommonUtil.dip2px(context, 80);
		int width = (MyApp.mWidth / mTabCount)-(padding);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				CommonUtil.dip2px(this,3));
		lp.setMargins(padding/2, 0, padding/2, 0);
		mLine.setLayoutParams(lp);
		Matrix matrix = new Matrix();
		matrix.postTranslate(0, 0);
		mLine.setImageMatrix(matrix);// 设置动画初始位置
		tv_1.setTextColor(mSelectedColor);
		initPagerViewer();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void initPagerViewer() {
		ArrayList<View> list = new ArrayList<View>();
		Intent alloder=new Intent(context, AllShopOrdersAct.class);
		alloder.putExtra("id",id);
		// Page 0 comes from AllShopOrdersAct and page 1 from ShopFinishOrdersAct, and both receive
		// the same id extra.
		list.add(getView("A",alloder));
		Intent orders=new Intent(context, ShopFinishOrdersAct.class);
		orders.putExtra("id",id);
		list.add(getView("B", orders));
		mAdapter = new MyPagerAdapter(list);
		vPager.setAdapter(mAdapter);
		vPager.setCurrentItem(0);
		vPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	public class MyPagerAdapter extends PagerAdapter {

		List<View> list = new ArrayList<View>();

		public MyPagerAdapter(ArrayList<View> list) {
			this.list = list;
		}

		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object obj) {
			ViewPager pViewPager = ((ViewPager) arg0);
			// Detached views stay in list and are added back by instantiateItem, so no page is
			// rebuilt.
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

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

	}

	/**
	 * 头标点击监听 2个按钮的监听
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
				tv_1.setTextColor(mSelectedColor);
				tv_2.setTextColor(mNormalColor);
			} else if (index == 1) {
				tv_1.setTextColor(mNormalColor);
				tv_2.setTextColor(mSelectedColor);
			}
			// A real page change goes on to onPageSelected, which also moves the line; a tap on
			// the current page changes only the colours.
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
			// 更改选中颜色
			if (index == 0) {
				tv_1.setTextColor(mSelectedColor);
			} else if (index == 1) {
				tv_2.setTextColor(mSelectedColor);
			}
			// With two slots one is half the width; e.g. 1080 px gives 540, so page 0 to page 1
			// slides the line from 0 to 540 px.
			int one = MyApp.mWidth / mTabCount;
			Animation animation = new TranslateAnimation(currIndex * one,
					index * one, 0, 0);
			// Updating after the animation is built makes the next slide start where this one
			// ends, and fill-after leaves the line drawn there.
			currIndex = index;
			animation.setFillAfter(true);
			animation.setDuration(300);
			mLine.startAnimation(animation);
		}
	}
	@Override
	protected void onResume() {
		// An EventFilter is posted to the default EventBus before the resume calls, each time this
		// screen resumes.
		EventBus.getDefault().post(new EventFilter(8080));
		super.onResume();
		super.onResume();
		manager.dispatchResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Passes on whether the host is finishing, so the hosted pages are paused or torn down
		// along with it.
		manager.dispatchPause(isFinishing());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

}
