/*
 * Full-screen pager for image URLs passed in the intent extra "entity", opening at the "position"
 * extra and keeping a 1-based "current/total" label in step with page changes. The image_type
 * extra selects the mode: image_others hides the delete button, while image_myself shows it after
 * dropping a trailing empty entry. If image_type matches neither value, the pager is left without
 * an adapter. Delete sends a request for the current URL and rebuilds the pager once the request
 * succeeds. Back returns result code 600 with a zoom exit animation, and the "kill" receiver lives
 * from onCreate to onDestroy.
 */
package com.eltalin.act.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eltalin.adapter.ImageBrowserAdapter;
import com.eltalin.img.PhotoTextView;
import com.eltalin.img.ScrollViewPager;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.receiver.KillReceiver;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ImageBrowserActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	
	public static final String TYPE_MYSELF = "image_myself";
	public static final String TYPE_OTHERS = "image_others";
	/**
	 * Intent extra key whose value, TYPE_MYSELF or TYPE_OTHERS, picks the browsing mode.
	 */
	public static final String IMAGE_TYPE = "image_type";
	/**
	 * Holds this activity, so the anonymous response listener below can use it as its context.
	 */
	private Context context = this ;
	private ImageBrowserAdapter mAdapter;
	private KillReceiver mKillReceiver;
	/**
	 * The list from the intent; deletions remove entries from it in place.
	 */
	private ArrayList<String> photoBeans;	

	private String mType;
	private int mPosition;
	private int mTotal;

	private ScrollViewPager mSvpPager;
	private PhotoTextView mPtvPage;
	private Button btn;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions options;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private MyLinearLayout imagebrowser_myProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mKillReceiver = new KillReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("kill");
		registerReceiver(mKillReceiver, intentFilter);
		// processLogic must come after findViewById and setListener, since it uses btn and the
		// pager.
		loadViewLayout();
		findViewById();
		setListener();
		processLogic();
	}

	protected void loadViewLayout() {
		setContentView(R.layout.activity_imagebrowser);
	}

	protected void findViewById() {
		mSvpPager = (ScrollViewPager) findViewById(R.id.imagebrowser_svp_pager);
		mPtvPage = (PhotoTextView) findViewById(R.id.imagebrowser_ptv_page);
		btn = (Button) findViewById(R.id.btn);
		imagebrowser_myProgressBar = (MyLinearLayout) findViewById(R.id.imagebrowser_myProgressBar);
	}

	protected void setListener() {
		mSvpPager.setOnPageChangeListener(this);
		btn.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mKillReceiver);
	}

	protected void processLogic() {
		mType = getIntent().getStringExtra(IMAGE_TYPE);
		mPosition = getIntent().getIntExtra("position", 0);
		// The extra must be present in both modes, because its size is read at once.
		photoBeans =(ArrayList<String>) getIntent().getSerializableExtra("entity");
		if (TYPE_OTHERS.equals(mType)) { // 其他
			btn.setVisibility(View.GONE);
			mTotal = photoBeans.size();
			// Clamps a position past the end, e.g. position 5 with 3 photos becomes 2 and shows
			// "3/3".
			if (mPosition > mTotal) {
				mPosition = mTotal - 1;
			}
			mPtvPage.setText((mPosition + 1) + "/" + mTotal);
			mAdapter = new ImageBrowserAdapter(photoBeans);
			mSvpPager.setAdapter(mAdapter);
			// Passing false jumps straight to the page without the smooth-scroll animation.
			mSvpPager.setCurrentItem(mPosition, false);
		} else if(TYPE_MYSELF.equals(mType)){
			// Drops an empty last entry, e.g. [a, b, ""] becomes [a, b] with total 2; the list
			// must not be empty here.
			if(TextUtils.isEmpty(photoBeans.get(photoBeans.size()-1))){
				photoBeans.remove(photoBeans.size()-1);
			}
			btn.setVisibility(View.VISIBLE);
			mTotal = photoBeans.size();
			if (mPosition > mTotal) {
				mPosition = mTotal - 1;
			}
			mPtvPage.setText((mPosition + 1) + "/" + mTotal);
			mAdapter = new ImageBrowserAdapter(photoBeans);
			mSvpPager.setAdapter(mAdapter);
			mSvpPager.setCurrentItem(mPosition, false);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Kept current because the delete button acts on this index.
		mPosition = position;
		mPtvPage.setText((mPosition + 1) + "/" + mTotal);
	}

	@Override
	public void onBackPressed() {
		// Every back press reports result code 600 to the activity that started this one for a
		// result.
		setResult(600);	
		finish();
		// Called after finish, it gives no enter animation and plays zoom_exit on this screen as
		// it leaves.
		overridePendingTransition(0, R.anim.zoom_exit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			// Deletes the URL on the current page on the server, and only removes that URL locally
			// after the request succeeds, whichever page is shown by then.
			final String url = photoBeans.get(mPosition);
			RestClient.get(UrlUtils.delShow(context, url), context, new ResponseListener(context, imagebrowser_myProgressBar) {

				@Override
				public void success(int arg0, Header[] arg1, JSONObject rlt) {
					// remove(Object) drops the first equal entry, so with duplicate URLs the
					// earlier copy goes.
					photoBeans.remove(url);
					mTotal=photoBeans.size();
					if(mPosition>mTotal){
						mPosition=mTotal-1;
						mPtvPage.setText((mPosition + 1) + "/" + mTotal);
					}
					// After the last photo is deleted, the page before it is shown. For example, a
					// third photo of 3 deleted gives "2/2"; with none left the delete button goes.
					if(mPosition==mTotal){
						mPtvPage.setText((mPosition) + "/" + mTotal);
						mPosition=mTotal-1;
						btn.setVisibility(mTotal>0?View.VISIBLE:View.GONE);
					}
					ToastUtils.show(context, "删除照片成功");
					// The adapter is replaced rather than notified, so the pager is rebuilt and
					// reopened at mPosition.
					mAdapter = new ImageBrowserAdapter(photoBeans);
					mSvpPager.setAdapter(mAdapter);
					mSvpPager.setCurrentItem(mPosition, false);
				}
			});
			break;

		default:
			break;
		}

	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so URIs seen in any instance skip the fade in every later one.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
