/*
 * Shows another user's profile, loaded by the user id passed in the launching intent, and offers
 * follow, chat, notes and a paid tipping flow. loadViewLayout inflates and binds the views, then
 * processLogic reads the extras, restores the locally saved note, registers click listeners and
 * starts getData. getData's response fills the views and sets the shared state that later clicks
 * depend on: userBean, taskBean, bean, pics and isguanzhu. Tipping runs in order: showdialog
 * records number, select and payWay; a password screen or checkBalance follows; onActivityResult
 * then hands the password to getPayInfo; its response may start a payment activity, whose result
 * returns to onActivityResult and ends in showMsg.
 */
package com.eltalin.act.round;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.easemob.easeui.domain.EaseUser;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.DemoHelper;
import com.eltalin.act.base.ImageBrowserActivity;
import com.eltalin.act.find.DongTaiAct;
import com.eltalin.act.me.CapitalpayAct;
import com.eltalin.act.me.RechargeAct;
import com.eltalin.act.me.SetPayPassAct;
import com.eltalin.adapter.MyAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.HomeDongtai;
import com.eltalin.bean.ShopItemBean;
import com.eltalin.bean.UserBean;
import com.eltalin.easeui.ChatActivity;
import com.eltalin.img.UserPhotosView;
import com.eltalin.libs.dialog.ActionMeiliDialog;
import com.eltalin.libs.dialog.ActionSheetDialog;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.NetworkUtil;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAct extends BaseAct implements UserPhotosView.onPagerPhotoItemClickListener{

	/**
	 * Set to this in processLogic. Every listener, toast and intent below uses it, so it must not
	 * be read before processLogic runs.
	 */
	private Context context;
	/**
	 * Optional intent extra. When present it becomes the top title until getData replaces the
	 * title with the nickname, and it is also passed as the chat nickname.
	 */
	private String title;
	/**
	 * userid
	 */
	private String userid;
	/**
	 * Passed to every ResponseListener in this class, which receives it with each request.
	 */
	@Bind(R.id.pb)
	MyLinearLayout pb;
	@Bind(R.id.touxiang_img)
	ImageView touxiang_img;
	private RelativeLayout sex_img;
	private TextView round_item_tv_age;

	@Bind(R.id.rel_xinrehao_tv)
	TextView rel_xinrehao_tv;
	@Bind(R.id.rel_meili_tv)
	TextView rel_meili_tv;
	private TextView chunv_tv;
	private TextView distance_tv;
	private ImageView rel_xinrenhuiyuan_tv;
	@Bind(R.id.rel_car_tv)
	TextView rel_car_tv;
	@Bind(R.id.rel_love_tv)
	TextView rel_love_tv;
	@Bind(R.id.rel_sign_tv)
	TextView rel_sign_tv;
	@Bind(R.id.person_upv_photos)
	UserPhotosView person_upv_photos;
	@Bind(R.id.guanzhu_rl)
	RelativeLayout guanzhu_rl;
	@Bind(R.id.publishtask)
	TextView publishtask;
	@Bind(R.id.rel_guanxi_tv)
	TextView rel_guanxi_tv;
	@Bind(R.id.action)
	LinearLayout action;
	@Bind(R.id.dianpu_rl)
	RelativeLayout dianpu_rl;
	@Bind(R.id.shop_spite)
	View shop_spite;
	@Bind(R.id.shop_icon)
	ImageView shop_icon;
	@Bind(R.id.shop_name)
	TextView shop_name;
	@Bind(R.id.shop_sign)
	TextView shop_sign;
	@Bind(R.id.shop_type)
	TextView shop_type;
	@Bind(R.id.duihua_rl)
	RelativeLayout duihua_rl;
	@Bind(R.id.pingjia_rl)
	RelativeLayout pingjia_rl;
	@Bind(R.id.beizhu_tv)
	TextView beizhu_tv;
	@Bind(R.id.beizhu_rl)
	RelativeLayout beizhu_rl;
	/**
	 * Parsed from the shop object in getData's response; stays null when the body has no shop. The
	 * dianpu_rl click reads it without a null check.
	 */
	private ShopItemBean bean;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.home_act);
		// Must follow setContentView so the generated binder finds the views in the inflated
		// layout.
		ButterKnife.bind(this);
		touxiang_img = (ImageView) findViewById(R.id.touxiang_img);
		// Manual lookups for views not covered by the binder; like the bind call, they depend on
		// the layout being set first.
		sex_img = (RelativeLayout) findViewById(R.id.sex_img);
		round_item_tv_age = (TextView) findViewById(R.id.round_item_tv_age);
		chunv_tv = (TextView) findViewById(R.id.chunv_tv);
		rel_xinrenhuiyuan_tv = (ImageView) findViewById(R.id.rel_xinrenhuiyuan_tv);
		distance_tv = (TextView) findViewById(R.id.distance_tv);
	}

	@Override
	protected TopView getTopViews() {
		// Built from the title-bar fields the base class provides.
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight, mTvTopRight);
	}

	@Override
	protected void processLogic() {
		context = this;
		title = getIntent().getStringExtra("title");
		// The target user's id; it keys the network requests, the tip payload and the stored note.
		userid = getIntent().getStringExtra("id");
		if (!TextUtils.isEmpty(title)) {
			setTopTitle(title);
		}
		// This top-right button is the same mRlTopRight view whose click opens the tipping dialog
		// in onClick.
		mTvTopRight.setText("捧她");
		setlistener();
		// The note is stored under the login user's stored id concatenated with the target id, so
		// each viewer keeps separate notes. For example, viewer "12" and target "34" use key
		// "1234".
		beizhu_tv.setText(PreferenceUtil.getString(PreferenceUtil.getString("userid") + userid));
		// Started last, after listeners are attached; until its response arrives, userBean and
		// taskBean are null and the null-guarded clicks do nothing or show a toast.
		getData();
	}

	private void setlistener() {
		pingjia_rl.setOnClickListener(this);
		dongtai_rl.setOnClickListener(this);
		dianpu_rl.setOnClickListener(this);
		beizhu_rl.setOnClickListener(this);
		guanzhu_rl.setOnClickListener(this);
		duihua_rl.setOnClickListener(this);
		meili_rl.setOnClickListener(this);
		person_upv_photos.setOnPagerPhotoItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// taskBean comes from getData, so this only opens the feed once a newest dynamic has been
		// loaded.
		if (v == dongtai_rl && taskBean != null) {
			Intent intent = new Intent(context, DongTaiAct.class);
			intent.putExtra("id", taskBean.getUserId());
			intent.putExtra("name", taskBean.getUserNickname());
			startActivity(intent);
		}
		if (v == mRlTopRight) {
			showdialog();
		}
		if (v == dianpu_rl) {
			Intent intent = new Intent(this, StoreDetailAct.class);
			intent.putExtra("id", bean.getShopId());
			intent.putExtra("title", bean.getShopName());
			intent.putExtra("isuser", "自己".equals(rel_guanxi_tv.getText().toString()));
			startActivity(intent);
		}
		if (v == meili_rl) {
			showdialog();
		}
		// isguanzhu starts from the server's value and is flipped only in the success callbacks of
		// Attend and Cancleattend, so a failed request leaves the toggle unchanged.
		if (v == guanzhu_rl) {
			if (!isguanzhu) {
				Attend();
			} else {
				Cancleattend();
			}
		}
		if (v == duihua_rl) {
			// userBean is null until getData parses a response, and is reset to null at the start
			// of each parse.
			if (userBean == null) {
				ToastUtils.show(context, "网络异常,稍后再试");
			} else {
				Intent intent = new Intent(this, ChatActivity.class).putExtra("userId", userBean.getUsername());
				intent.putExtra("nickname", title);
				intent.putExtra("chatType", 1);
				startActivity(intent);
				// This screen is closed after the chat screen is started.
				finish();
			}
		}
		if (v == beizhu_rl) {
			showbeizhudialog();
		}
		if (v == pingjia_rl) {
			if (userBean != null) {
				Intent inent = new Intent(context, HunterEvalutionAct.class);
				inent.putExtra("url", userBean.getUserHeadPic());
				inent.putExtra("name", userBean.getUsername());
				inent.putExtra("id", userBean.getUserId());
				startActivity(inent);
			}

		}
	}

	// 弹出备忘录对话框
	private void showbeizhudialog() {
		// Builds the note dialog; on confirm, the edited text is both shown and saved under the
		// same key that processLogic reads at startup.
		final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context, 40).builder().setTitle("备注");
		actionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(true)
				.setNegativeButton("确定", new OnClickListener() {

					@Override
					public void onClick(View v) {
						beizhu_tv.setText(actionSheetDialog.getedit());
						PreferenceUtil.putString(PreferenceUtil.getString("userid") + userid,
								actionSheetDialog.getedit());

					}
				}).show();
		// Pre-fills the editor with the note currently shown, which may be the stored value or one
		// just confirmed.
		actionSheetDialog.setedit(beizhu_tv.getText().toString());
	}

	/**
	 * number and payWay are captured by the dialog and read later by getPayInfo, so they must
	 * survive the trip through the password screen.
	 */
	private String number;
	private String payWay;
	private LinearLayout layout1;
	private LinearLayout layout2;;
	private LinearLayout layout3;
	/**
	 * Kept as a field so showMsg and getPayInfo can dismiss it once a tip succeeds.
	 */
	private ActionMeiliDialog actionMeiliDialog;
	private ImageView selectimg1;
	private ImageView selectimg2;
	private ImageView selectimg3;
	/**
	 * Payment choice: 1 for CHANNEL_ALIPAY, 2 for CHANNEL_WECHAT, 3 for CHANNEL_YUe, 0 for none.
	 * Each row's click sets it together with payWay and the check mark.
	 */
	private int select = 0;

	private void showdialog() {
		select = 0;
		actionMeiliDialog = new ActionMeiliDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
		actionMeiliDialog.setNegativeButton("支付", new OnClickListener() {

			@Override
			public void onClick(View v) {
				number = actionMeiliDialog.getNumber();
				// Rejects only empty input; any non-empty text is accepted here and parsed as a
				// number later.
				if (TextUtils.isEmpty(number)) {
					ToastUtils.show(context, "请输入魅力值");
				} else if (select == 0) {
					ToastUtils.show(context, "请选择支付方式");
				} else {
					// Channels 1 and 2 go straight to the password step. If the preference flag is
					// false, SetPayPassAct opens with type 1; otherwise CapitalpayAct opens with
					// tag 1. Both use request code 100.
					if (select == 1) {
						if (!PreferenceUtil.getBoolean("key", false)) {
							Intent intent = new Intent(context, SetPayPassAct.class);
							intent.putExtra("type", 1);
							startActivityForResult(intent, 100);
						} else {
							Intent intent = new Intent(context, CapitalpayAct.class);
							intent.putExtra("tag", 1);
							startActivityForResult(intent, 100);
						}
					}
					if (select == 2) {
						if (!PreferenceUtil.getBoolean("key", false)) {
							Intent intent = new Intent(context, SetPayPassAct.class);
							intent.putExtra("type", 1);
							startActivityForResult(intent, 100);
						} else {
							Intent intent = new Intent(context, CapitalpayAct.class);
							intent.putExtra("tag", 1);
							startActivityForResult(intent, 100);
						}
					}
					if (select == 3) {
						// The balance channel first asks the server for the current balance and
						// only then takes the same password step.
						checkBalance(number);
					}
				}
			}
		}).show();

		// The rows and check-mark images are taken from the dialog only after show(), and the row
		// listeners below write into these fields.
		layout1 = actionMeiliDialog.getll1();
		layout2 = actionMeiliDialog.getll2();
		layout3 = actionMeiliDialog.getll3();
		selectimg1 = actionMeiliDialog.getselect1img();
		selectimg2 = actionMeiliDialog.getselect2img();
		selectimg3 = actionMeiliDialog.getselect3img();

		select = 3;
		payWay = CHANNEL_YUe;
		selectimg3.setImageDrawable(getResources().getDrawable(R.drawable.ico_gou));
		layout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				payWay = CHANNEL_ALIPAY;
				select = 1;
				selectimg1.setImageDrawable(getResources().getDrawable(R.drawable.ico_gou));
				selectimg2.setImageDrawable(null);
				selectimg3.setImageDrawable(null);
			}
		});
		layout3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				payWay = CHANNEL_YUe;
				select = 3;
				selectimg1.setImageDrawable(null);
				selectimg2.setImageDrawable(null);
				selectimg3.setImageDrawable(getResources().getDrawable(R.drawable.ico_gou));
			}
		});
		layout2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				payWay = CHANNEL_WECHAT;
				select = 2;
				selectimg1.setImageDrawable(null);
				selectimg2.setImageDrawable(getResources().getDrawable(R.drawable.ico_gou));
				selectimg3.setImageDrawable(null);
			}
		});
	}

	/**
	 * Shown by checkBalance when the balance is below the requested amount. The positive button
	 * opens RechargeAct with request code 100; the negative handler does nothing.
	 */
	private void showyuedialog() {
		OarageAlertDialog alertDialog = new OarageAlertDialog(this).builder();
		alertDialog.setTitle("提醒");

		alertDialog.setMsg("您的余额不足，是否前去充值").setNegativeButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		alertDialog.setPositiveButton("充值", new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RechargeAct.class);
				intent.putExtra("tag", 1);
				startActivityForResult(intent, 100);
			}
		});
		alertDialog.show();
	}

	private void getData() {
		// Loads the profile for userid. Only the success path is handled here.
		RestClient.get(UrlUtils.getUserData(context, userid), context, new ResponseListener(context, pb) {

			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				// Cleared before parsing so that, if parsing throws, userBean stays null and the
				// chat and evaluation clicks treat the data as missing.
				userBean = null;
				try {
					userBean = com.alibaba.fastjson.JSONObject.parseObject(result.getString("body"), UserBean.class);
					taskBean = userBean.getNewestDynamic();
					if (taskBean != null) {
						dongtai_rl.setVisibility(View.VISIBLE);
						dongtai_spite.setVisibility(View.VISIBLE);
						// Picture count selects the layout. For 0 pictures, the dynamic section is
						// hidden. For 1 or 2 pictures, the unused slots are INVISIBLE, so they
						// keep their space. For 3 or more, only indices 0 to 2 are shown; with 5
						// pictures, indices 3 and 4 are ignored.
						if (taskBean.getPics() == null || taskBean.getPics().size() == 0) {
							dongtai_rl.setVisibility(View.GONE);
							dongtai_spite.setVisibility(View.GONE);
						} else if (taskBean.getPics().size() == 1) {
							pic_img1.setVisibility(View.VISIBLE);
							pic_img2.setVisibility(View.INVISIBLE);
							pic_img3.setVisibility(View.INVISIBLE);
							// Image URLs are the server base plus the download path plus the raw
							// picture value, appended without encoding.
							imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
									+ taskBean.getPics().get(0), pic_img1, options, animateFirstListener);
						} else if (taskBean.getPics().size() == 2) {
							pic_img1.setVisibility(View.VISIBLE);
							pic_img2.setVisibility(View.VISIBLE);
							pic_img3.setVisibility(View.INVISIBLE);
							imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
									+ taskBean.getPics().get(0), pic_img1, options, animateFirstListener);
							imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
									+ taskBean.getPics().get(1), pic_img2, options, animateFirstListener);
						} else {
							pic_img1.setVisibility(View.VISIBLE);
							pic_img2.setVisibility(View.VISIBLE);
							pic_img3.setVisibility(View.VISIBLE);
							imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
									+ taskBean.getPics().get(0), pic_img1, options, animateFirstListener);
							imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
									+ taskBean.getPics().get(1), pic_img2, options, animateFirstListener);
							imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
									+ taskBean.getPics().get(2), pic_img3, options, animateFirstListener);
						}
					} else {
						dongtai_rl.setVisibility(View.GONE);
						dongtai_spite.setVisibility(View.GONE);
					}
					// Saves the user as a chat contact through DemoHelper, with avatar, nickname
					// and id.
					EaseUser user = new EaseUser(userBean.getUsername());
					user.setAvatar(userBean.getUserHeadPic());
					user.setNick(userBean.getUserNickname());
					user.setId(userBean.getUserId());
					DemoHelper.getInstance().saveContact(user);
					setTopTitle(userBean.getUserNickname());
					xing_01.setRating(userBean.getStarCountForOwner());
					xing_02.setRating(userBean.getStarCountForHunter());
					isguanzhu = userBean.isUserIsConcern();
					if (isguanzhu) {
						publishtask.setText("取消关注");
					} else {
						publishtask.setText("关注");
					}
					// Kept for onItemClick, which passes this list to the image browser.
					pics = (ArrayList<String>) userBean.getPics();
					setTopTitle(userBean.getUserNickname());
					person_upv_photos.setPhotos(pics);
					imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
							+ userBean.getUserHeadPic(), touxiang_img, options, animateFirstListener);
					// Only the exact female literal, ignoring case, selects the female icon and
					// colour; any other value, including null, takes the else branch.
					if ("女".equalsIgnoreCase(userBean.getUserSex())) {
						sex_img.setBackgroundResource(R.drawable.icon_nv);
						round_item_tv_age.setTextColor(getResources().getColor(R.color.sex_nv_color));
					} else {
						sex_img.setBackgroundResource(R.drawable.icon_nan);
						round_item_tv_age.setTextColor(getResources().getColor(R.color.sex_nan_color));
					}
					rel_xinrehao_tv.setText(userBean.getUserEltalinNum());
					rel_meili_tv.setText(userBean.getUserCharmValue() + "");
					round_item_tv_age.setText(userBean.getUserAge() + "");
					chunv_tv.setText(userBean.getUserConstellation());
					rel_car_tv.setText(userBean.getUserCarport());
					if (userBean.isUserIsVip()) {
						rel_xinrenhuiyuan_tv.setVisibility(View.VISIBLE);
					} else {
						rel_xinrenhuiyuan_tv.setVisibility(View.INVISIBLE);
					}
					// Distance goes through StringUtil.getNum with 2 as its second argument, and
					// "km" is appended.
					distance_tv.setText(StringUtil.getNum(userBean.getDistance().floatValue(), 2) + "km");
					rel_love_tv.setText(userBean.getUserAffective());
					rel_sign_tv.setText(userBean.getUserSignature());
					rel_guanxi_tv.setText(userBean.getRelateLoginUser());
					// When the relation literal matches, the action row and the top-right tipping
					// button are hidden.
					if ("自己".equals(userBean.getRelateLoginUser())) {
						action.setVisibility(View.GONE);
						mTvTopRight.setVisibility(View.GONE);
					} else {
						action.setVisibility(View.VISIBLE);
					}
					// The shop is read from the raw JSON body. has plus isNull covers both a
					// missing key and an explicit JSON null, and either case hides the shop
					// section.
					JSONObject body = result.getJSONObject("body");
					if (body.has("shop") && !body.isNull("shop")) {
						bean = JSON.parseObject(body.getString("shop"), ShopItemBean.class);
						dianpu_rl.setVisibility(View.VISIBLE);
						shop_spite.setVisibility(View.VISIBLE);
						shop_name.setText(bean.getShopName());
						shop_sign.setText(bean.getShopNotice());
						shop_type.setText(bean.getShopClassifyStr());
						imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
								+ bean.getShopLogoUrl(), shop_icon, options, animateFirstListener);
					} else {
						dianpu_rl.setVisibility(View.GONE);
						shop_spite.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		});
	}

	@Bind(R.id.dongtai_rl)
	RelativeLayout dongtai_rl;
	@Bind(R.id.dongtai_spite)
	View dongtai_spite;
	@Bind(R.id.xing_01)
	RatingBar xing_01;
	@Bind(R.id.xing_02)
	RatingBar xing_02;
	@Bind(R.id.rel_tupian1_tv)
	ImageView pic_img1;
	@Bind(R.id.rel_tupian2_tv)
	ImageView pic_img2;
	@Bind(R.id.rel_tupian3_tv)
	ImageView pic_img3;
	@Bind(R.id.love_rl)
	RelativeLayout love_rl;
	@Bind(R.id.meili_rl)
	RelativeLayout meili_rl;
	/**
	 * Newest dynamic of the viewed user, set by getData and read by the dongtai_rl click.
	 */
	private HomeDongtai taskBean;
	@Bind(R.id.sign_rl)
	RelativeLayout sign_rl;
	private UserBean userBean;
	private boolean isguanzhu = false;
	/**
	 * These strings are sent as the channel parameter in getPayInfo.
	 */
	private static final String CHANNEL_YUe = "yue";
	private static final String CHANNEL_ALIPAY = "alipay";
	private static final String CHANNEL_WECHAT = "wx";
	/**
	 * Request code used when starting the payment activity; onActivityResult checks it to
	 * recognise that activity's result.
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;
	private static final int REQUEST_CODE_PAYMENT_NEW = 2;

	/**
	 * Follows the user. Only on success does it set the flag, post EventFilter(1300) on the
	 * default EventBus and switch the label.
	 */
	private void Attend() {
		RestClient.get(UrlUtils.getAttendUrl(context, userid), context, new ResponseListener(context, pb) {

			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				isguanzhu = true;
				EventBus.getDefault().post(new EventFilter(1300));
				publishtask.setText("取消关注");
			}
		});

	}

	/**
	 * Mirror of Attend. On success it clears the flag, posts the same event and restores the
	 * follow label.
	 */
	private void Cancleattend() {
		RestClient.get(UrlUtils.getCancleAttendUrl(context, userid), context, new ResponseListener(context, pb) {

			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				isguanzhu = false;
				EventBus.getDefault().post(new EventFilter(1300));
				publishtask.setText("关注");

			}
		});

	}

	private MyAdapter picadapter;
	private ArrayList<String> pics;

	/**
	 * Opens the image browser at the tapped position with the full pics list from getData, using
	 * request code 60.
	 */
	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent(context, ImageBrowserActivity.class);
		intent.putExtra(ImageBrowserActivity.IMAGE_TYPE, ImageBrowserActivity.TYPE_OTHERS);
		intent.putExtra("position", position);
		intent.putExtra("entity", pics);
		startActivityForResult(intent, 60);
		overridePendingTransition(R.anim.zoom_enter, 0);

	}

	/**
	 * Compares the server balance with the entered amount as doubles. For example, balance "5.00"
	 * and input "10" give 5 < 10, so the recharge prompt appears; balance "20" proceeds to the
	 * password step.
	 */
	private void checkBalance(final String number) {
		RestClient.get(UrlUtils.myMoney(context), context, new ResponseListener(context, pb) {

			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				try {
					String money = result.getString("body");
					if (Double.parseDouble(money) < Double.parseDouble(number)) {
						showyuedialog();
					} else {
						if (!PreferenceUtil.getBoolean("key", false)) {
							Intent intent = new Intent(context, SetPayPassAct.class);
							intent.putExtra("type", 1);
							startActivityForResult(intent, 100);
						} else {
							Intent intent = new Intent(context, CapitalpayAct.class);
							intent.putExtra("tag", 1);
							startActivityForResult(intent, 100);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 300 is checked before the request code, so any screen returning it with a
		// "word" extra triggers getPayInfo with that value as the password.
		if (resultCode == 300) {
			String password = data.getStringExtra("word");
			getPayInfo(password);
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PAYMENT) {
			String result = data.getExtras().getString("pay_result");
			String errorMsg = data.getExtras().getString("error_msg");
			String extraMsg = data.getExtras().getString("extra_msg");

			showMsg(result, errorMsg, extraMsg);

		}
	}

	/**
	 * Joins the result with each non-empty message on new lines. Only an exact "success" with both
	 * messages empty dismisses the dialog and shows the success toast. If error_msg is "x", the
	 * text "success\nx" is shown as it is.
	 */
	public void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (null != msg1 && msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (null != msg2 && msg2.length() != 0) {
			str += "\n" + msg2;
		}
		if (str.equals("success") && actionMeiliDialog!=null) {
			actionMeiliDialog.dismis();
		}
		ToastUtils.show(context, str.equals("success")?"捧他成功":str);
	}

	/**
	 * Sends the tip using number and payWay captured by the dialog and the password from the
	 * returned screen.
	 */
	private void getPayInfo(String payPassword) {
		RequestParams params = new RequestParams();
		params.put("targetUserId", userid);
		params.put("number", number);
		params.put("payPassword", payPassword);
		params.put("channel", payWay);
		params.put("clientIp", NetworkUtil.getLocAddress());

		RestClient.post(UrlUtils.getPengUrl(context), params, context, new ResponseListener(context, pb) {

			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				// A non-null body is treated as a charge to hand to the payment activity; no body
				// means the server completed the tip itself.
				if (result.has("body") && !result.isNull("body")) {
					String body = null;
					try {
						body = result.getString("body");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					String packageName = getPackageName();
					// The target activity is resolved from this app's package name plus
					// ".wxapi.WXPayEntryActivity", and the charge string goes in the extra named
					// below.
					ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
					intent.setComponent(componentName);
					intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", body);
					startActivityForResult(intent, REQUEST_CODE_PAYMENT);
				}else{
					if (actionMeiliDialog!=null) {
						actionMeiliDialog.dismis();
					}
					ToastUtils.show(context, "捧他成功");
				}
			}
		});

	}

}
