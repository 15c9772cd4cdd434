/*
 * Runs the "my" tab: it loads the user's profile, shop details and unread count on every resume,
 * shows them, and routes row clicks to other screens. Avatar changes pass through three activity
 * results in order: a gallery pick or camera shot, then CropImageActivity, then an upload whose
 * returned URL is shown and stored as the current avatar. The camera path depends on the static
 * file name being set before the shot and restored from saved state after it. Clicks reach the
 * single onClick dispatcher both from the generated binder and from setlistener.
 */
package com.eltalin.act.me;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.DemoHelper;
import com.eltalin.bean.ShopDetailsBean;
import com.eltalin.bean.UserBean;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.photochose.CropImageActivity;
import com.eltalin.util.Constant;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.CircleImageView;
import com.eltalin.view.ModifyAvatarDialog;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.io.File;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我 tab mian
 *
 */
public class TabMyAct extends BaseAct {

	private TextView name;
	private TextView num;
	@Bind(R.id.logout_btn) TextView logout_btn;
	private Context context;
	/**
	 * Request codes that tell onActivityResult which stage finished: 5 is a gallery pick, 6 a
	 * camera shot, 7 a finished crop.
	 */
	private final static int FLAG_CHOOSE_IMG = 5;
	private final static int FLAG_CHOOSE_PHONE = 6;
	private final static int FLAG_MODIFY_FINISH = 7;
	/**
	 * The camera writes to a file with this name, and the result intent does not return the name,
	 * so it is kept here between launching the camera and handling its result.
	 */
	private static String localTempImageFileName = "";
	@Bind(R.id.touxiang_img) CircleImageView touxiang_img;
	@Bind(R.id.rela_mytask) RelativeLayout myask;
	@Bind(R.id.basic_info_rl) RelativeLayout basic_info_rl;
	@Bind(R.id.store_management_rl) RelativeLayout store_management_rl;
	@Bind(R.id.rela_setting) RelativeLayout setting;
	@Bind(R.id.vip_rl) RelativeLayout vip_rl;
	@Bind(R.id.rela_sale_order) RelativeLayout saleOrder;
	@Bind(R.id.rela_notice) RelativeLayout notice;
	@Bind(R.id.rela_shopps_order) RelativeLayout shoppsOrder;
	/**
	 * Stays null until the shop request succeeds; getData resets it on each resume, and null sends
	 * the store row to CreatStoreAct.
	 */
	private ShopDetailsBean shopDetailsBean;
	/**
	 * Given to each ResponseListener; while it is visible, the store management row ignores
	 * clicks.
	 */
	private MyLinearLayout pd;
	@Bind(R.id.red_icon) ImageView red_icon;
	/**
	 * Single dispatcher for all rows: seven ids arrive through the binder's debounced listeners
	 * and four more through setlistener, which passes the activity itself.
	 */
	@Override
	@OnClick({R.id.rela_sale_order, R.id.rela_setting, R.id.rela_shopps_order, R.id.touxiang_img, R.id.rela_mytask, R.id.rela_notice, R.id.capital_rl})
	public void onClick(View v) {
		// Shared by the branches that call setClass; the others build their own intent.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.touxiang_img:
			// Offers gallery or camera; each choice closes the dialog and then starts an activity
			// for a result.
			ModifyAvatarDialog modifyAvatarDialog = new ModifyAvatarDialog(
					context, R.style.mydialogstyle) {

				@Override
				public void doGoToImg() {
					dismiss();
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_PICK);
					intent.setType("image/*"); // 查看类型
					startActivityForResult(intent, FLAG_CHOOSE_IMG);
				}

				@Override
				public void doGoToPhone() {
					dismiss();
					String state = Environment.getExternalStorageState();
					// The camera is launched only when external storage is mounted; otherwise the
					// choice does nothing.
					if (state.equals(Environment.MEDIA_MOUNTED)) {
						try {
							localTempImageFileName = "";
							// The name is the current time in milliseconds followed by ".png", so
							// each shot gets a new file in Constant.PIC_SCREENSHOT.
							localTempImageFileName = String.valueOf((new Date())
									.getTime()) + ".png";
							File filePath = new File(Constant.PIC_SCREENSHOT);
							if (!filePath.exists()) {
								filePath.mkdirs();
							}
							System.out.println(filePath);
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							File f = new File(filePath, localTempImageFileName);
							Uri u = Uri.fromFile(f);
							intent.putExtra("orientation", 0);
							// EXTRA_OUTPUT makes the camera write the picture to this file, which
							// is why the camera result branch rebuilds the path instead of reading
							// the returned intent.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
							startActivityForResult(intent, FLAG_CHOOSE_PHONE);

						} catch (ActivityNotFoundException e) {

						}
					}
				}
			};
			modifyAvatarDialog.show();
			break;
		case R.id.basic_info_rl:
			intent.setClass(context, BcsicinfoActivity.class);
			startActivity(intent);
			break;
		case R.id.rela_notice:
			intent.setClass(context, TabNoticeAct.class);
			startActivity(intent);
			break;
		case R.id.capital_rl:
			startActivity(new Intent(this, CapitalAct.class));
			break;
		case R.id.rela_mytask:
			intent.setClass(context, TabMyTaskAct.class);
			startActivity(intent);
			break;
		case R.id.store_management_rl:
			// Routes by shop state: a missing bean or a null status opens store creation. Status
			// 10 opens CheckAct with the shop id, 30 opens StoreManagerAct with the whole bean,
			// and 40 or 90 open creation. Any other status does nothing.
			if (pd.getVisibility() != View.VISIBLE) {
				if (shopDetailsBean != null) {
					if (null == shopDetailsBean.getShopStatus()) {
						// 免费入住跳转
						intent.setClass(context, CreatStoreAct.class);
						startActivity(intent);
					} else {
						switch (shopDetailsBean.getShopStatus()) {
						case 10:
							intent.setClass(context, CheckAct.class);
							intent.putExtra("id", shopDetailsBean.getShopId());
							startActivity(intent);
							break;
						case 30:
							intent.setClass(context, StoreManagerAct.class);
							intent.putExtra("bean", shopDetailsBean);
							startActivity(intent);
							break;
						case 40:
							intent.setClass(context, CreatStoreAct.class);
							startActivity(intent);
							break;
						case 90:
							intent.setClass(context, CreatStoreAct.class);
							startActivity(intent);
							break;
						default:
							break;
						}
					}
				} else {
					intent.setClass(context, CreatStoreAct.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.vip_rl:
			intent.setClass(context, VipManagerAct.class);
			// Passes false while the profile has not loaded yet.
			intent.putExtra("vip", userBean == null ? false : userBean
					.isUserIsVip());
			startActivity(intent);
			break;
		case R.id.rela_shopps_order:
			// Shop orders need a non-empty shop id; without one the user only sees a toast.
			if (shopDetailsBean != null
					&& !TextUtils.isEmpty(shopDetailsBean.getShopId())) {
				intent.setClass(context, TabShoppsOrderAct.class);
				intent.putExtra("id", shopDetailsBean.getShopId());
				startActivity(intent);
			} else {
				ToastUtils.show(context, "您还未开通店铺，没有店铺订单");
			}
			break;
		case R.id.rela_sale_order:
			startActivity(new Intent(this, TabSaleOrdersAct.class));
			break;
		case R.id.rela_setting:
			startActivity(new Intent(this, SettingAct.class));
			break;
		case R.id.logout_btn:
			// The negative button does nothing. The positive one clears the stored phone and pwd,
			// then broadcasts the "location" action with loginout set to true. This method itself
			// neither finishes the activity nor navigates.
			new OarageAlertDialog(context)
					.builder()
					.setTitle("提示")
					.setMsg("你确定要退出登录吗？")
					.setCancelable(true)
					.setNegativeButton("取消", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					})
					.setPositiveButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							PreferenceUtil.putString("phone", "");
							PreferenceUtil.putString("pwd", "");
							Intent intent = new Intent("location");
							intent.putExtra("loginout", true);
							sendBroadcast(intent);

						}
					}).show();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A gallery result gives a URI. When it has an authority, it is resolved to a file path
		// through the DATA column; otherwise its path is used directly. Either way the path goes
		// to CropImageActivity.
		if (requestCode == FLAG_CHOOSE_IMG && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				String path = "";
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = context.getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					if (null == cursor) {
						Toast.makeText(context, "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// An empty cursor, one without the DATA column or a null path finds no picture.
					int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					path = cursor.moveToFirst() && index != -1 ? cursor.getString(index) : null;
					cursor.close();
					if (null == path) {
						Toast.makeText(context, "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					Intent intent = new Intent(context, CropImageActivity.class);
					intent.putExtra("path", path);
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				} else {
					path = uri.getPath();
					Intent intent = new Intent(context, CropImageActivity.class);
					intent.putExtra("path", path);
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				}

			}

		} else if (requestCode == FLAG_CHOOSE_PHONE
				&& resultCode == Activity.RESULT_OK) {
			String path = "";
			// Rebuilds the camera file path from the directory and the saved name, so the name
			// must still match the one set when the camera was launched.
			File f = new File(Constant.PIC_SCREENSHOT, localTempImageFileName);
			path = f.getAbsolutePath();
			Intent intent = new Intent(context, CropImageActivity.class);
			intent.putExtra("path", path);
			startActivityForResult(intent, FLAG_MODIFY_FINISH);
		} else if (requestCode == FLAG_MODIFY_FINISH
				&& resultCode == Activity.RESULT_OK && data != null) {
			String path = data.getStringExtra("path");
			RequestParams params = new RequestParams();
			// A blank path skips the upload.
			if (!"".equals(path.trim())) {
				File file = new File(path);
				try {
					// If adding the file fails, the error is only printed and the post below still
					// goes out.
					params.put("file", file);
				} catch (Exception e) {
					e.printStackTrace();
				}
				RestClient.post(UrlUtils.modifyPhoto(context), params,context,
						new ResponseListener(context,pd) {
							@Override
							public void success(int statusCode, Header[] headers,
									JSONObject result) {
								try {
									System.out.println(result
											.getString("body"));
									// The response body is the stored file's URL; it is loaded
									// through the download endpoint and also recorded as the
									// current user's avatar.
									imageLoader
											.displayImage(
													UrlUtils.SERVER + "app-api/rest/fs/download?url="
															+ result.getString("body"),
													touxiang_img, options,
													animateFirstListener);
									DemoHelper
											.getInstance()
											.getUserProfileManager()
											.setCurrentUserAvatar(
													result.getString("body"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								ToastUtils.show(context,"修改头像成功");
							}
						});
			}

		}
	}

	/** The camera's file name also goes in the saved state, since a new process starts the static field empty. */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("localTempImageFileName", localTempImageFileName);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		// The camera file name is restored before anything else, so a camera result arriving after
		// the process was recreated still finds its file.
		if (savedInstanceState != null) {
			localTempImageFileName = savedInstanceState.getString("localTempImageFileName");
		}
		setContentView(R.layout.tab_my_act);
		context = this;
		// Fills the @Bind fields and attaches the click listeners through the generated binder.
		ButterKnife.bind(this);
		pd = (MyLinearLayout) findViewById(R.id.pd);
		name = (TextView) findViewById(R.id.name);
		num = (TextView) findViewById(R.id.num);
		// Needed because logout, basic info, store management and vip are not in the @OnClick list
		// and would otherwise ignore taps.
		setlistener();
	}

	private void setlistener() {
		logout_btn.setOnClickListener(this);
		basic_info_rl.setOnClickListener(this);
		store_management_rl.setOnClickListener(this);
		vip_rl.setOnClickListener(this);
	}

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("我的");

	}

	// 网络获取的用户数据
	private UserBean userBean;

	@Override
	protected void onResume() {
		// Refreshes profile, shop and unread data each time the tab returns to the front, so
		// changes made on other screens show up here.
		super.onResume();
		getData();
	}

	private void getData() {
		RestClient.get(UrlUtils.myProfile(context),context, new ResponseListener(context,pd) {
			@Override
			public void success(int statusCode, Header[] headers,
					JSONObject result) {
				try {
					// If parsing or any view update throws, the exception is swallowed and the
					// views keep their previous values.
					userBean = com.alibaba.fastjson.JSONObject.parseObject(result
							.getString("body"), UserBean.class);
					// 设置头像
					imageLoader.displayImage(UrlUtils.SERVER + "app-api/rest/fs/download?url="
							+ userBean.getUserHeadPic(), touxiang_img, options,
							animateFirstListener);
					// 设置用户名
					if (TextUtils.isEmpty(userBean.getUserNickname())) {
						name.setText(userBean.getUsername());
					} else {
						name.setText(userBean.getUserNickname());
					}
					// 设置任性号
					num.setText("喵信号：" + userBean.getUserEltalinNum());

				} catch (Exception e) {
				}
			}
		});
		// Cleared before the request, so a store row tap made before the response arrives, while
		// pd is hidden, goes to CreatStoreAct.
		shopDetailsBean = null;
		RestClient.get(UrlUtils.shopDetail(context),context, new ResponseListener(context,pb) {
			@Override
			public void success(int statusCode, Header[] headers,
					JSONObject result) {
				try {
					shopDetailsBean = com.alibaba.fastjson.JSONObject.parseObject(result.getString("body"),
							ShopDetailsBean.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		getUnRead();
	}
	private void getUnRead(){
		RestClient.get(UrlUtils.getUnReadMsg(context),context, new ResponseListener(context,pb) {
			
			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				// The red dot shows only for a positive integer body: a body of 3 shows it, while
				// 0, a missing or null body, or a non-integer body hides it.
				if(result.has("body")&&!result.isNull("body")){
					try {
						int number=result.getInt("body");
						if(number>0){
							red_icon.setVisibility(View.VISIBLE);
						}else{
							red_icon.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						red_icon.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}else{
					red_icon.setVisibility(View.GONE);		
				}
				
			}
		});
	}
}
