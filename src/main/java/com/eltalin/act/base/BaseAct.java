/*
 * Base activity for the app's screens: onCreate hides the title bar, registers a KillReceiver for
 * the "kill" broadcast and builds image-loader options, then runs the subclass hooks in a fixed
 * order: getAct, loadViewLayout, progress and top-bar lookup, showTopView with getTopViews, and
 * processLogic. The static mSubAct holds the activity set by the latest create or resume, and
 * onClick and onKeyDown test its type rather than this instance. A tap on the top-left area
 * finishes that activity on most screens, while Back on the tab screens sends the task to the home
 * screen. onDestroy unregisters the receiver and removes the activity from MyApp's list.
 */
package com.eltalin.act.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eltalin.act.me.TabMyAct;
import com.eltalin.receiver.KillReceiver;
import com.eltalin.util.ToastUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public abstract class BaseAct extends FragmentActivity implements View.OnClickListener
{
    /**
     * The returned instance is stored in mSubAct and used as the context for toasts.
     */
    protected abstract BaseAct getAct();

    /**
     * Must call setContentView, because initView looks up pb and the top bar right after this
     * returns.
     */
    protected abstract void loadViewLayout(Bundle saveInstanceState);

    protected abstract void processLogic();

    /**
     * Each view listed here is made visible by showTopView; returning null leaves the left, title
     * and right parts all hidden.
     */
    protected abstract TopView getTopViews();
    /**
     * SimpleDateFormat keeps internal parsing state, so each formatter should stay on one thread.
     */
    public SimpleDateFormat sdfAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    protected ImageLoader imageLoader;
    protected DisplayImageOptions options;
    /**
     * Fades an image in only the first time its URI finishes loading in the process, because the
     * list of seen URIs is static.
     */
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private Toast toast;
    private long mExitTime;

	private KillReceiver mKillReceiver;
	/**
	 * Null when the layout has no R.id.pb; a view of another type there throws ClassCastException,
	 * which initView swallows, also leaving null.
	 */
	protected  MyLinearLayout pb;
	public RelativeLayout mTopBar;
	public RelativeLayout mRlTopLeft;
	public ImageView mIvTopLeft;
	public ImageView mIvTopLeftDown;
	public TextView mTvTopLeft, mTvTopTitle;
	public RelativeLayout mRlTopRight;
	public ImageView mIvTopRight;
	public TextView mTvTopRight;
	private SharedPreferences mSharedPreferences;
	/**
	 * Overwritten on every create and resume, so it points to the last foreground BaseAct, not
	 * necessarily this instance.
	 */
	public static BaseAct mSubAct;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, which happens later in loadViewLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        mKillReceiver = new KillReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kill");
        // Paired with unregisterReceiver in onDestroy; dropping either side leaks the receiver or
        // throws on unregister.
        registerReceiver(mKillReceiver, intentFilter);
        imageLoader = ImageLoader.getInstance();
        // Loading, empty-URI and failed images all show default_image; RGB_565 uses 2 bytes per
        // pixel instead of the 4 of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_image)          // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_image)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_image)       // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)                         // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
		// Runs last so imageLoader and options already exist when the subclass's processLogic uses
		// them.
		initView(savedInstanceState);
	}
	@SuppressWarnings("static-access")
	private void initView(Bundle bundle) {
		// Set before findTopView, which searches this activity's views.
		mSubAct = getAct();
		loadViewLayout(bundle);
		try{
			pb=(MyLinearLayout)findViewById(R.id.pb);
		}catch(Exception e) {
		}
		findTopView(mSubAct);
		showTopView(getTopViews());
		processLogic();
	}
	public void setTopTitle(String title)
	{
		// Null or empty titles are ignored and the previous text stays.
		if(mTvTopTitle!=null && !TextUtils.isEmpty(title))
			mTvTopTitle.setText(title+"");
	}
	/**
	 * 静态变量来保存子类中的上下文环境
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed here so onClick and onKeyDown see the activity now in front after returning
		// from another screen.
		mSubAct = getAct();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	unregisterReceiver(mKillReceiver);
    	MyApp.getInstance().removeActivity(this);
    }
	/**************************************
	 * View
	 **************************************/
	/**
	 * 查找并设置Top条中的View
	 */
	private void findTopView(BaseAct subAct) {
		// 查找Top条VIEW
		mTopBar = (RelativeLayout)subAct. findViewById(R.id.top_view);
		// 当Top条id不为null时，查找并设置Top条中的值
		if (mTopBar != null) {
			// A layout with top_view must also contain top_left_rl and top_right_rl, since both
			// get listeners below without a null check.
			mRlTopLeft = (RelativeLayout)subAct.findViewById(R.id.top_left_rl);
			mIvTopLeft = (ImageView)subAct.findViewById(R.id.top_left_iv);
			mIvTopLeftDown = (ImageView)subAct.findViewById(R.id.top_left_iv_down);
			mTvTopLeft = (TextView)subAct.findViewById(R.id.top_left_tv);
			mTvTopTitle = (TextView)subAct.findViewById(R.id.top_center_tv);
			mRlTopRight = (RelativeLayout) subAct.findViewById(R.id.top_right_rl);
			mIvTopRight = (ImageView)subAct.findViewById(R.id.top_right_iv);
			mTvTopRight = (TextView)subAct.findViewById(R.id.top_right_tv);
			// Clicks go to the subclass's onClick, which is expected to call super so the
			// left-area finish still runs.
			mRlTopLeft.setOnClickListener(subAct);
			mRlTopRight.setOnClickListener(subAct);
		}
	}
	/**
	 * 显示Top条中的View
	 */
	protected void showTopView(TopView topView) {
		// mRlTopLeft is null only when findTopView found no top bar, so there is nothing to show.
		if (mRlTopLeft == null) {
			return;
		}
		// 首先隐藏所有Top条中的View，然后在打开当前的需要的View，防止缓存的View，造成程序逻辑错误
		mRlTopLeft.setVisibility(View.GONE);
		mTvTopTitle.setVisibility(View.GONE);
		mRlTopRight.setVisibility(View.GONE);
		if (topView != null && topView.topViews != null && topView.topViews.size() > 0) {
			for (View view : topView.topViews) {
				if (view != null) {
					view.setVisibility(View.VISIBLE);
				}
			}
		}
		
	}

	/**
	 * 获取共通的SharedPreferences
	 */
	public SharedPreferences getSharedPreferences() {
		if (mSharedPreferences == null) {
			// Opened lazily in private mode and reused on later calls; this no-argument overload
			// is separate from Context's two-argument one.
			mSharedPreferences = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		}
		return mSharedPreferences;
	}

	/**
	 * 显示短时间Toast消息
	 * 
	 * @param msg 消息内容
	 */
	public void toast(String msg) {
		ToastUtils.show(getAct(), msg);
	}

	/**
	 * 显示短时间Toast消息
	 * 
	 * @param resId 消息内容ID
	 */
	public void toast(int resId) {
		ToastUtils.show(getAct(), resId);
	}

	@Override
	public void onClick(View v) {
		//在tab类中实现选项卡
		if(!(mSubAct instanceof TabRoundAct)){
			if (v == mRlTopLeft) {
				mSubAct.finish();
			}	
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 在Tab页面按返回键时回到桌面
		if((mSubAct instanceof TabRoundAct ||mSubAct instanceof TabFindAct ||
				mSubAct instanceof TabMessageAct||mSubAct instanceof TabContactsAct ||
				mSubAct instanceof TabMyAct) && keyCode == KeyEvent.KEYCODE_BACK){
			// Launching the home screen puts the task in the background instead of finishing the
			// tab, and returning true consumes the key.
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			return true;
		
		}else {
			// Other keys, and Back on non-tab screens, get the default handling.
			return super.onKeyDown(keyCode, event);
		}
	}
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Shared by every instance and never cleared, so it grows by one entry for each distinct
         * URI displayed.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // For example, the first completed load of a URI fades in over 500 ms; later loads
                // of the same URI appear without the fade.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
