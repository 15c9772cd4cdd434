/*
 * Runs the main tabbed screen. A TabHost hosts five child activities, and a row of radio buttons
 * switches tabs, swapping each button's icon and text color by hand. If restored state says the
 * account was removed or logged in elsewhere, onCreate sends the user straight to LoginingAct.
 * Otherwise it registers a logout receiver, saves a fixed "admin" system contact and builds the
 * tabs. Between onResume and onStop it listens for chat events and forwards new messages to the
 * notifier and to a broadcast. Conflict and account-removed intents arrive through onNewIntent and
 * show blocking dialogs that log out and return to login.
 */
package com.eltalin.act.base;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.eltalin.act.me.TabMyAct;
import com.eltalin.bean.EventFilter;
import com.eltalin.config.SysApplication;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

/**
 * 主界面,底部tab栏
 */
@SuppressWarnings("deprecation")
public class MainAct extends TabActivity implements RadioGroup.OnCheckedChangeListener,
		EMEventListener {

	private static RadioGroup mainTab;
	private RadioButton rb_1, rb_2, rb_3, rb_4, rb_5;
	/**
	 * drawable01 to drawable05 hold the unselected icons, loaded from main_N_1. drawable11 to
	 * drawable55 hold the selected icons, from main_N_2. updateSelectedDrawable swaps between the
	 * two sets.
	 */
	private Drawable drawable01;
	private Drawable drawable02;
	private Drawable drawable03;
	private Drawable drawable04;
	private Drawable drawable05;

	private Drawable drawable11;
	private Drawable drawable22;
	private Drawable drawable33;
	private Drawable drawable44;
	private Drawable drawable55;

	private static final String TAG_1 = "TAG_1";
	private static final String TAG_2 = "TAG_2";
	private static final String TAG_3 = "TAG_3";
	private static final String TAG_4 = "TAG_4";
	private static final String TAG_5 = "TAG_5";
	private int flag;

	/**
	 * 加载底部tab的普通和选中图片
	 */
	private void loadDrawable() {
		drawable01 = getResources().getDrawable(R.drawable.main_1_1);
		drawable02 = getResources().getDrawable(R.drawable.main_2_1);
		drawable03 = getResources().getDrawable(R.drawable.main_3_1);
		drawable04 = getResources().getDrawable(R.drawable.main_4_1);
		drawable05 = getResources().getDrawable(R.drawable.main_5_1);

		drawable11 = getResources().getDrawable(R.drawable.main_1_2);
		drawable22 = getResources().getDrawable(R.drawable.main_2_2);
		drawable33 = getResources().getDrawable(R.drawable.main_3_2);
		drawable44 = getResources().getDrawable(R.drawable.main_4_2);
		drawable55 = getResources().getDrawable(R.drawable.main_5_2);

		setBounds(drawable01, drawable11, drawable02, drawable22, drawable03,
				drawable33, drawable04, drawable44, drawable05, drawable55);
	}

	/**
	 * setCompoundDrawables draws with whatever bounds a drawable already has, so each icon is
	 * sized to its minimum width and height here first. Without this step the tab icons would not
	 * appear.
	 */
	private void setBounds(Drawable... drawables) {
		for (Drawable drawable : drawables) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
	}

	/**
	 * This stays null until onCreate reaches getTabHost. The click listener relies on that to spot
	 * a screen that was never fully built.
	 */
	private TabHost mTabHost = null;

	public View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mTabHost != null) {
				switch (v.getId()) {
				case R.id.radio_1:
					mTabHost.setCurrentTabByTag(TAG_1);
					updateSelectedDrawable(TAG_1);
					break;
				case R.id.radio_2:
					mTabHost.setCurrentTabByTag(TAG_2);
					updateSelectedDrawable(TAG_2);
					break;
				case R.id.radio_3:
					mTabHost.setCurrentTabByTag(TAG_3);
					updateSelectedDrawable(TAG_3);
					break;
				case R.id.radio_4:
					// Only a click on radio_4 posts EventFilter 1300. switchContacts moves to the
					// same tab without posting it.
					EventBus.getDefault().post(new EventFilter(1300));
					mTabHost.setCurrentTabByTag(TAG_4);
					updateSelectedDrawable(TAG_4);
					break;
				case R.id.radio_5:
					mTabHost.setCurrentTabByTag(TAG_5);
					updateSelectedDrawable(TAG_5);
					break;
				default:
					break;
				}
			} else {
				// With no TabHost, a "kill" broadcast with finisheAll=true is sent and this screen
				// finishes, so no tab switch is attempted.
				System.out.println("---------错误，要销毁service---------");
				Intent intent = new Intent("kill");
				intent.putExtra("finisheAll", true);
				sendBroadcast(intent);
				finish();
			}
		};
	};

	/**
	 * Both flags are set only after their dialog has been shown. onSaveInstanceState saves them,
	 * and onCreate reads them back to decide whether to go straight to login.
	 */
	public boolean isConflict = false;
	private boolean isCurrentAccountRemoved = false;
	
	public boolean getCurrentAccountRemoved(){
		return isCurrentAccountRemoved;
	}
	
	
	/**
	 * 当应用被移到后台，然后用户点击应用图标回到应用，如果登陆另外一台设备后切换到此应用，那此应用退到登录界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both early exits return before setContentView and before the receiver is registered.
		// That is why onDestroy checks broadCastReceiver for null.
		if(savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)){
			//防止被删除后，按home键回到主页面，再次点入app，这里再次重新登录
			DemoHelper.getInstance().logout(true,null);
			finish();
			startActivity(new Intent(this, LoginingAct.class));
			return;
		}else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
		    //重连登录失败后，退出app，然后按home键再进入app后的处理，跳转到登录页面
		    finish();
		    startActivity(new Intent(MainAct.this, LoginingAct.class));
		    return;
		}
		
		// requestWindowFeature must be called before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_act);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//注册广播，收到退出登录通知时跳转到登录页面
		IntentFilter cmdFilter = new IntentFilter("location");
		if (broadCastReceiver == null) {
			broadCastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// The receiver listens for the "location" action but acts only when the intent
					// carries loginout=true. It then finishes and opens the login screen.
					boolean loginout = intent.getBooleanExtra("loginout", false);
					if (loginout) {
						finish();
						startActivity(new Intent(MainAct.this, LoginingAct.class));
					}
				}
			};
		}
		registerReceiver(broadCastReceiver, cmdFilter);
		DemoHelper.getInstance().getContactList();
		//保存系统消息联系人
		String nick = "系统消息";
		String headImg = "";
		// The system-message contact uses "admin" as both its username and its id, with an empty
		// avatar.
		String username = "admin";

		EaseUser user = new EaseUser(username);
		user.setAvatar(headImg);
		user.setNick(nick);
		user.setId(username);
		DemoHelper.getInstance().saveContact(user);

		mainTab = (RadioGroup) findViewById(R.id.main_tab);
		mainTab.setOnCheckedChangeListener(this);

		rb_1 = (RadioButton) findViewById(R.id.radio_1);
		rb_2 = (RadioButton) findViewById(R.id.radio_2);
		rb_3 = (RadioButton) findViewById(R.id.radio_3);
		rb_4 = (RadioButton) findViewById(R.id.radio_4);
		rb_5 = (RadioButton) findViewById(R.id.radio_5);

		loadDrawable();

		rb_1.setOnClickListener(mListener);
		rb_2.setOnClickListener(mListener);
		rb_3.setOnClickListener(mListener);
		rb_4.setOnClickListener(mListener);
		rb_5.setOnClickListener(mListener);

		mTabHost = this.getTabHost();
		mTabHost.setup(getLocalActivityManager());

		// The bottom padding is reduced by 5 pixels from whatever the layout gave it.
		mTabHost.setPadding(mTabHost.getPaddingLeft(),
				mTabHost.getPaddingTop(), mTabHost.getPaddingRight(),
				mTabHost.getPaddingBottom() - 5);
		// Tabs are added in order TAG_1 to TAG_5, so TAG_1 is the first tab added.
		addTab1();
		addTab2();
		addTab3();
		addTab4();
		addTab5();

	}

	/**
	 * button1
	 */
	private void addTab1() {
		TabHost.TabSpec ts_round = mTabHost.newTabSpec(TAG_1);
		ts_round.setIndicator("附近",
				getResources().getDrawable(R.drawable.main_1_1));
		Intent intent = new Intent(this, TabRoundAct.class);
		ts_round.setContent(intent);
		mTabHost.addTab(ts_round);
	}

	private void addTab2() {
		TabHost.TabSpec ts_find = mTabHost.newTabSpec(TAG_2);
		ts_find.setIndicator("发现",
				getResources().getDrawable(R.drawable.main_2_1));
		Intent intent = new Intent(this, TabFindAct.class);
		ts_find.setContent(intent);
		mTabHost.addTab(ts_find);
	}

	private void addTab3() {
		TabHost.TabSpec ts_message = mTabHost.newTabSpec(TAG_3);
		ts_message.setIndicator("消息",
				getResources().getDrawable(R.drawable.main_3_1));
		Intent intent = new Intent(this, TabMessageAct.class);
		ts_message.setContent(intent);
		mTabHost.addTab(ts_message);
	}

	private void addTab4() {
		TabHost.TabSpec ts_contacts = mTabHost.newTabSpec(TAG_4);
		ts_contacts.setIndicator("通讯录",
				getResources().getDrawable(R.drawable.main_4_1));
		Intent intent = new Intent(this, TabContactsAct.class);
		ts_contacts.setContent(intent);
		mTabHost.addTab(ts_contacts);
	}

	private void addTab5() {
		TabHost.TabSpec ts_my = mTabHost.newTabSpec(TAG_5);
		ts_my.setIndicator("我的",
				getResources().getDrawable(R.drawable.main_5_1));
		Intent intent = new Intent(this, TabMyAct.class);
		ts_my.setContent(intent);
		mTabHost.addTab(ts_my);
	}
	
	/**
	 * Each switch method changes the tab and the button highlight together. Calling
	 * setCurrentTabByTag alone would leave the old button highlighted.
	 */
	public void switchContacts(){
		mTabHost.setCurrentTabByTag(TAG_4);
		updateSelectedDrawable(TAG_4);
	}
	
	public void switchMy(){
		mTabHost.setCurrentTabByTag(TAG_5);
		updateSelectedDrawable(TAG_5);
	}
	
	public void switchFind(){
		mTabHost.setCurrentTabByTag(TAG_2);
		updateSelectedDrawable(TAG_2);
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	/**
	 * All five buttons are first reset to the unselected icon and gray 0xff909090, then one is set
	 * to its selected icon and 0xffe53015. The tags are compared with equalsIgnoreCase on the
	 * constant, so a null tag cannot throw. Any tag other than TAG_1 to TAG_4, including null,
	 * highlights button 5.
	 */
	private void updateSelectedDrawable(String tag) {
		rb_1.setCompoundDrawables(null, drawable01, null, null);
		rb_2.setCompoundDrawables(null, drawable02, null, null);
		rb_3.setCompoundDrawables(null, drawable03, null, null);
		rb_4.setCompoundDrawables(null, drawable04, null, null);
		rb_5.setCompoundDrawables(null, drawable05, null, null);
		rb_1.setTextColor(0xff909090);
		rb_2.setTextColor(0xff909090);
		rb_3.setTextColor(0xff909090);
		rb_4.setTextColor(0xff909090);
		rb_5.setTextColor(0xff909090);

		if (TAG_1.equalsIgnoreCase(tag)) {
			rb_1.setCompoundDrawables(null, drawable11, null, null);
			rb_1.setTextColor(0xffe53015);
		} else if (TAG_2.equalsIgnoreCase(tag)) {
			rb_2.setCompoundDrawables(null, drawable22, null, null);
			rb_2.setTextColor(0xffe53015);
		} else if (TAG_3.equalsIgnoreCase(tag)) {
			rb_3.setCompoundDrawables(null, drawable33, null, null);
			rb_3.setTextColor(0xffe53015);
		} else if (TAG_4.equalsIgnoreCase(tag)) {
			rb_4.setCompoundDrawables(null, drawable44, null, null);
			rb_4.setTextColor(0xffe53015);
		} else {
			rb_5.setCompoundDrawables(null, drawable55, null, null);
			rb_5.setTextColor(0xffe53015);
		}
	}


	
	
	@Override
	protected void onResume() {
		// EventFilter 1999 is posted before super.onResume.
		EventBus.getDefault().post(new EventFilter(1999));
		super.onResume();
		// SysApplication.tab is not cleared here, so a value of 5 or 2 forces that tab on every
		// resume. Any other value keeps the current tab.
		if (SysApplication.tab == 5) {
			switchMy();
		}
		if (SysApplication.tab == 2) {
			switchFind();
		}

		DemoHelper sdkHelper = DemoHelper.getInstance();
		sdkHelper.pushActivity(this);
		
		// register the event listener when enter the foreground
		EMChatManager.getInstance().registerEventListener(
				this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged });
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed so it does not outlive the activity window.
		if(conflictDialog != null){
			conflictDialog.dismiss();
			conflictBuilder = null;
		}
		// 恢复时直接跳转登录页的情况下广播未注册
		if (broadCastReceiver != null) {
			unregisterReceiver(broadCastReceiver);
		}
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		DemoHelper sdkHelper = DemoHelper.getInstance();
		sdkHelper.popActivity(this);
		
		super.onStop();
	}

	BroadcastReceiver broadCastReceiver;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    // These are the two keys that onCreate checks when the activity is recreated.
	    outState.putBoolean("isConflict", isConflict);
	    outState.putBoolean("account_removed", isCurrentAccountRemoved);
	    super.onSaveInstanceState(outState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back moves the whole task to the background instead of finishing this screen, so the tab
	    // activities stay alive.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        moveTaskToBack(false);
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	private AlertDialog.Builder conflictBuilder;
	private AlertDialog conflictDialog;
	private AlertDialog.Builder accountRemovedBuilder;
	private boolean isConflictDialogShow;
	private boolean isAccountRemovedDialogShow;
	
	/**
	 * 显示帐号在别处登录dialog
	 */
	private void showConflictDialog() {
	    // The flag is set before anything else, so a second conflict intent in onNewIntent does
	    // not open another dialog, even if this one fails to show.
	    isConflictDialogShow = true;
	    DemoHelper.getInstance().logout(false,null);
	    String title = getResources().getString(R.string.Logoff_notification);
	    // The dialog is built only while the activity is not finishing. isConflict becomes true
	    // only after show returns.
	    if (!MainAct.this.isFinishing()) {
	        try {
	            if (conflictBuilder == null)
	                conflictBuilder = new AlertDialog.Builder(MainAct.this);
	                conflictBuilder.setTitle(title);
	                conflictBuilder.setMessage(R.string.connect_conflict);
	                conflictBuilder.setPositiveButton(R.string.ok,
	                    new DialogInterface.OnClickListener() {
	                        @Override
	                        public void onClick(DialogInterface dialog, int which) {
	                            // The button clears the builder, finishes this screen and opens
	                            // login. The dialog is not cancelable, so this is the only way
	                            // out.
	                            dialog.dismiss();
	                            conflictBuilder = null;
	                            finish();
	                            startActivity(new Intent(MainAct.this, LoginingAct.class));
	                        }
	                    });
	                conflictBuilder.setCancelable(false);
	                conflictDialog = conflictBuilder.create();
	                conflictDialog.show();
	                isConflict = true;
	        } catch (Exception e) {
	        }

	    }

	}
	
	/**
	 * 帐号被移除的dialog
	 */
	private void showAccountRemovedDialog() {
	    // This works the same way as showConflictDialog, but with logout(true, null), different
	    // texts, and isCurrentAccountRemoved as the saved flag.
	    isAccountRemovedDialogShow = true;
	    DemoHelper.getInstance().logout(true,null);
	    String title = getResources().getString(R.string.Remove_the_notification);
	    if (!MainAct.this.isFinishing()) {
	        try {
	            if (accountRemovedBuilder == null)
	                accountRemovedBuilder = new AlertDialog.Builder(MainAct.this);
	                accountRemovedBuilder.setTitle(title);
	                accountRemovedBuilder.setMessage(R.string.em_user_remove);
	                accountRemovedBuilder.setPositiveButton(R.string.ok,
	                    new DialogInterface.OnClickListener() {
	                        @Override
	                        public void onClick(DialogInterface dialog, int which) {
	                            dialog.dismiss();
	                            accountRemovedBuilder = null;
	                            finish();
	                            startActivity(new Intent(MainAct.this, LoginingAct.class));
	                        }
	                    });
	                accountRemovedBuilder.setCancelable(false);
	                accountRemovedBuilder.create().show();
	                isCurrentAccountRemoved = true;
	        } catch (Exception e) {
	        }

	    }

	}
	
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // The conflict extra is checked first. An intent carrying both extras shows only the
	    // conflict dialog.
	    if (intent.getBooleanExtra("conflict", false) && !isConflictDialogShow) {
	        showConflictDialog();
	    }else if(intent.getBooleanExtra("account_removed", false) && !isAccountRemovedDialogShow){
	        showAccountRemovedDialog();
	    }
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// Only EventNewMessage is handled. Offline-message and conversation-list events are
		// registered in onResume but fall through to default.
		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			EMMessage message = (EMMessage) event.getData();

			// 提示新消息
			DemoHelper.getInstance().getNotifier().onNewMsg(message);

			// After the notifier is told, an "action_new_message" broadcast with no extras is sent
			// for other receivers.
			Intent intent = new Intent("action_new_message");
			sendBroadcast(intent);

			break;
		}
		default:
			break;
		}
	}
}
