/*
 * Shows the signed-in user's profile and edits it one field at a time. getData runs on every
 * resume, fetches the profile and fills the header, the photo strip and the field rows. A click on
 * a row opens a dialog. Its confirm button writes the new value into the row, posts that single
 * field to the modify-info endpoint and calls getData again on success. Adding a photo is a chain
 * of activity results: gallery or camera, then cropping, then a multipart upload, then a GET that
 * registers the returned URL, then a refresh. loadViewLayout must bind the views before
 * setlistener runs, and processLogic fills the option lists that the sex and relationship dialogs
 * share.
 */
package com.eltalin.act.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.DemoHelper;
import com.eltalin.act.base.ImageBrowserActivity;
import com.eltalin.adapter.LoveAdapter;
import com.eltalin.adapter.SexAdapter;
import com.eltalin.bean.UserBean;
import com.eltalin.img.UserPhotosView;
import com.eltalin.libs.dialog.ActionListDialog;
import com.eltalin.libs.dialog.ActionSheetDialog;
import com.eltalin.libs.dialog.ChangeBirthDialog;
import com.eltalin.model.FileBean;
import com.eltalin.model.LoveModel;
import com.eltalin.model.SexModel;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.photochose.CropImageActivity;
import com.eltalin.pic.Bimp;
import com.eltalin.util.Constant;
import com.eltalin.util.DateUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.ModifyAvatarDialog;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人基本信息
 */
public class BcsicinfoActivity extends BaseAct implements
		UserPhotosView.onPagerPhotoItemClickListener {

	/**
	 * Set to this in loadViewLayout and used by every dialog, intent and request in the class.
	 */
	private Context context;
	/**
	 * Handed to every ResponseListener that posts a field change or fetches the profile.
	 */
	private MyLinearLayout pd;
	/**
	 * Container made visible when an image upload starts and hidden again on every upload outcome.
	 */
	private MyLinearLayout persion_mll;
	/**
	 * Upload progress bar, kept in the range 0 to 100.
	 */
	private ProgressBar persion_pb;
	private int args;

	@Bind(R.id.age_rl)
	RelativeLayout age_rl;
	@Bind(R.id.carport_rl)
	RelativeLayout carport_rl;
	@Bind(R.id.love_rl)
	RelativeLayout love_rl;
	@Bind(R.id.sex_rl)
	RelativeLayout sex_rl;
	@Bind(R.id.name_rl)
	RelativeLayout name_rl;
	@Bind(R.id.sign_rl)
	RelativeLayout sign_rl;
	@Bind(R.id.address_rl)
	LinearLayout address_rl;

	@Bind(R.id.rel_age_tv)
	TextView rel_age_tv;
	@Bind(R.id.rel_love_tv)
	TextView rel_love_tv;
	@Bind(R.id.rel_carport_tv)
	TextView rel_carport_tv;
	@Bind(R.id.rel_sign_tv)
	TextView rel_sign_tv;
	/**
	 * Bound to the rel_sex_tv id under a different field name.
	 */
	@Bind(R.id.rel_sex_tv)
	TextView sexView;
	@Bind(R.id.rel_name_tv)
	TextView rel_name_tv;

	private UserPhotosView person_upv_photos;
	private TextView nike_name_tv;
	private RelativeLayout nikename_rl;

	private ImageView touxiang_img;

	private RelativeLayout sex_img;
	private TextView round_item_tv_age;
	private TextView chunv_tv;
	private ImageView rel_xinrenhuiyuan_tv;
	private TextView distance_tv;

	/**
	 * Photo URLs from the last getData, plus a trailing empty string that serves as the add-photo
	 * slot when there are fewer than 8; indexes match the positions reported by UserPhotosView.
	 */
	private ArrayList<String> pics;

	private ListView pop_lv;
	/**
	 * Filled once in processLogic; the isselect flags persist between dialog openings, so the last
	 * tapped option stays checked.
	 */
	private List<SexModel> sexlist = new ArrayList<SexModel>();
	private List<LoveModel> lovelist = new ArrayList<LoveModel>();
	private SexAdapter sexAdapter;
	private LoveAdapter loveadapter;
	/**
	 * Stays null until a row in the sex dialog is tapped; confirming without a tap sends nothing.
	 */
	private SexModel selectsex;

	private LoveModel selectlove;

	private TextView rel_address_tv;

	private UserBean userBean;

	/**
	 * Start date of the birthday picker; the listener in showpopage has parameters with the same
	 * names, so these fields keep their initial values.
	 */
	private String year = "2015";
	private String month = "5";
	private String day = "12";

	/**
	 * Two options, with the first one preselected.
	 */
	private void initsexdata() {
		SexModel m = new SexModel();
		m.setId(0);
		m.setIsselect(true);
		m.setSex_name("男");
		sexlist.add(m);
		SexModel m2 = new SexModel();
		m2.setId(1);
		m2.setIsselect(false);
		m2.setSex_name("女");
		sexlist.add(m2);
	}

	/**
	 * Five options, the first one preselected; every id is 0, so the selection is tracked by list
	 * position.
	 */
	private void initlovedata() {
		LoveModel m = new LoveModel();
		m.setId(0);
		m.setLove_name("保密");
		m.setIsselect(true);
		lovelist.add(m);

		LoveModel m1 = new LoveModel();
		m1.setId(0);
		m1.setLove_name("单身");
		m1.setIsselect(false);
		lovelist.add(m1);

		LoveModel m2 = new LoveModel();
		m2.setId(0);
		m2.setLove_name("恋爱中");
		m2.setIsselect(false);
		lovelist.add(m2);

		LoveModel m3 = new LoveModel();
		m3.setId(0);
		m3.setLove_name("已婚");
		m3.setIsselect(false);
		lovelist.add(m3);

		LoveModel m4 = new LoveModel();
		m4.setId(0);
		m4.setLove_name("同性");
		m4.setIsselect(false);
		lovelist.add(m4);

	}

	/**
	 * The options list is attached to the dialog; a row tap only records the choice, and the
	 * negative button commits it.
	 */
	private void showpopsex() {
		ActionListDialog la = new ActionListDialog(context).builder()
				.setTitle("性别选择");
		la.setCancelable(true).setCanceledOnTouchOutside(true)
				.setNegativeButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The label changes before the server answers; the getData call after
						// success then shows the stored value.
						if (selectsex != null) {
							sexView.setText(selectsex.getSex_name());
							RequestParams params = new RequestParams();
							params.put("userSex", selectsex.getSex_name());
							RestClient.post(UrlUtils.modifyInfo(context),
									params, context,
									new ResponseListener(context, pd) {
										@Override
										public void success(int statusCode,
												Header[] headers,
												JSONObject response) {
											ToastUtils.show(context, "修改性别成功");
											getData();
										}
									});
						}
					}
				});

		// The list comes from the dialog, so adapter and listener are attached on each opening
		// using the same shared sexlist.
		pop_lv = la.getListview();
		sexAdapter = new SexAdapter(context, sexlist);
		pop_lv.setAdapter(sexAdapter);
		la.show();
		pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Radio behaviour: the tapped row becomes the only one flagged, e.g. tapping
				// position 1 clears position 0.
				selectsex = sexlist.get(position);
				for (int i = 0; i < sexlist.size(); i++) {
					if (i == position) {
						sexlist.get(i).setIsselect(true);
					} else {
						sexlist.get(i).setIsselect(false);
					}
				}
				sexAdapter.notifyDataSetChanged();
			}
		});

	}

	/** 修改姓名 */
	private void showpopname() {
		// The typed text is read with getedit when the confirm button is clicked.
		final ActionSheetDialog la = new ActionSheetDialog(context, 40)
				.builder().setTitle("修改姓名").setEditLeng(5);
		la.setCancelable(true).setCanceledOnTouchOutside(true)
				.setNegativeButton("确定", new View.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						// Shown at once and also sent as userRealName; a successful post refreshes
						// the whole screen.
						rel_name_tv.setText(la.getedit());
						RequestParams params = new RequestParams();
						params.put("userRealName", la.getedit());
						RestClient.post(UrlUtils.modifyInfo(context), params,
								context, new ResponseListener(context, pd) {
									@Override
									public void success(int statusCode,
											Header[] headers,
											JSONObject response) {
										ToastUtils.show(context, "修改姓名成功");
										getData();
									}
								});
					}
				}).show();
	}

	/** 修改昵称 */
	private void showpopnikename() {
		// Same flow as the name dialog, but it writes the nickname field.
		final ActionSheetDialog la = new ActionSheetDialog(context, 40)
				.builder().setTitle("修改昵称").setEditLeng(5);
		la.setCancelable(true).setCanceledOnTouchOutside(true)
				.setNegativeButton("确定", new View.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						nike_name_tv.setText(la.getedit());
						RequestParams params = new RequestParams();
						params.put("userNickname", la.getedit());
						RestClient.post(UrlUtils.modifyInfo(context), params,
								context, new ResponseListener(context, pd) {
									@Override
									public void success(int statusCode,
											Header[] headers,
											JSONObject response) {
										ToastUtils.show(context, "修改昵称成功");
										getData();
									}
								});
					}
				}).show();
	}

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The camera file name is static; saving it here lets the camera result rebuild the path
		// if the process is recreated.
		outState.putString("localTempImageFileName", localTempImageFileName);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		// Restores the camera file name saved in onSaveInstanceState.
		if (savedInstanceState != null) {
			localTempImageFileName = savedInstanceState.getString("localTempImageFileName");
		}
		setContentView(R.layout.activity_basicinfo);
		// Must run before setlistener, because the @Bind fields stay null until this call.
		ButterKnife.bind(this);
		context = this;
		person_upv_photos = (UserPhotosView) findViewById(R.id.person_upv_photos);
		nikename_rl = (RelativeLayout) findViewById(R.id.nikename_rl);
		nike_name_tv = (TextView) findViewById(R.id.nike_name_tv);
		touxiang_img = (ImageView) findViewById(R.id.touxiang_img);

		sex_img = (RelativeLayout) findViewById(R.id.sex_img);
		round_item_tv_age = (TextView) findViewById(R.id.round_item_tv_age);
		chunv_tv = (TextView) findViewById(R.id.chunv_tv);
		rel_xinrenhuiyuan_tv = (ImageView) findViewById(R.id.rel_xinrenhuiyuan_tv);
		distance_tv = (TextView) findViewById(R.id.distance_tv);
		rel_address_tv = (TextView) findViewById(R.id.rel_address_tv);

		pd = (MyLinearLayout) findViewById(R.id.pd);

		persion_mll = (MyLinearLayout) findViewById(R.id.persion_mll);
		persion_pb = (ProgressBar) findViewById(R.id.persion_pb);
		setlistener();
	}

	/**
	 * Row clicks arrive in onClick, and photo-strip clicks arrive in onItemClick.
	 */
	private void setlistener() {
		person_upv_photos.setOnPagerPhotoItemClickListener(this);
		nikename_rl.setOnClickListener(this);
		name_rl.setOnClickListener(this);
		sex_rl.setOnClickListener(this);
		age_rl.setOnClickListener(this);
		love_rl.setOnClickListener(this);
		sign_rl.setOnClickListener(this);
		carport_rl.setOnClickListener(this);
		address_rl.setOnClickListener(this);

	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	/**
	 * Builds the option lists used by showpopsex and showpoplove.
	 */
	@Override
	protected void processLogic() {

		initsexdata();
		initlovedata();

	}

	@Override
	public void onClick(View v) {
		// Base handling runs first; each branch then compares the view by identity.
		super.onClick(v);
		if (v == nikename_rl) {
			showpopnikename();
		}

		if (v == name_rl) {
			showpopname();
		}

		if (v == sex_rl) {
			showpopsex();

		}
		if (v == age_rl) {
			showpopage();
		}
		if (v == love_rl) {
			showpoplove();
		}

		if (v == sign_rl) {
			showpopsign();
		}
		if (v == carport_rl) {
			showpopcarport();
		}
		if (v == address_rl) {
			Intent intent = new Intent(context, AddressActivity.class);
			startActivity(intent);
		}
		if (v == mRlTopLeft) {
			/* 清空Bimp中的数据 */
			Bimp.drr.clear();
			Bimp.bmp.clear();
			Bimp.max = 0;
		}

	}

	/** 我的车库 */
	private void showpopcarport() {
		// Free-text dialog; the entered text is sent as userCarport.
		final ActionSheetDialog la = new ActionSheetDialog(context, 40)
				.builder().setTitle("车库描述");
		la.setCancelable(true).setCanceledOnTouchOutside(true)
				.setNegativeButton("确定", new View.OnClickListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						rel_carport_tv.setText(la.getedit());
						RequestParams params = new RequestParams();
						params.put("userCarport", la.getedit());
						RestClient.post(UrlUtils.modifyInfo(context), params,
								context, new ResponseListener(context, pd) {
									@Override
									public void success(int statusCode,
											Header[] headers,
											JSONObject response) {
										ToastUtils.show(context, "修改我的车库成功");
										getData();
									}
								});
					}
				}).show();

	}

	/** 个性签名 */
	private void showpopsign() {
		// Same flow as the carport dialog, with 80 passed to the constructor and the text sent as
		// userSignature.
		final ActionSheetDialog la = new ActionSheetDialog(context, 80)
				.builder().setTitle("个性签名");
		la.setCancelable(true).setCanceledOnTouchOutside(true)
				.setNegativeButton("确定", new View.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						rel_sign_tv.setText(la.getedit());
						RequestParams params = new RequestParams();
						params.put("userSignature", la.getedit());
						RestClient.post(UrlUtils.modifyInfo(context), params,
								context, new ResponseListener(context, pd) {
									@Override
									public void success(int statusCode,
											Header[] headers,
											JSONObject response) {
										ToastUtils.show(context, "修改个性签名成功");
										getData();
									}
								});

					}
				}).show();

	}

	/**
	 * Mirrors showpopsex for lovelist, but it shows the dialog before attaching the adapter.
	 */
	private void showpoplove() {
		ActionListDialog la = new ActionListDialog(context).builder()
				.setTitle("情感状况");
		la.setCancelable(true).setCanceledOnTouchOutside(true)
				.setNegativeButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (selectlove != null) {
							rel_love_tv.setText(selectlove.getLove_name());
							RequestParams params = new RequestParams();
							params.put("userAffective",
									selectlove.getLove_name());
							RestClient.post(UrlUtils.modifyInfo(context),
									params, context,
									new ResponseListener(context, pd) {
										@Override
										public void success(int statusCode,
												Header[] headers,
												JSONObject response) {
											ToastUtils
													.show(context, "修改情感状况成功");
											getData();
										}
									});
						}
					}
				});

		la.show();
		pop_lv = la.getListview();
		loveadapter = new LoveAdapter(context, lovelist);
		pop_lv.setAdapter(loveadapter);
		pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same single-selection update as in the sex dialog.
				selectlove = lovelist.get(position);
				for (int i = 0; i < lovelist.size(); i++) {
					if (i == position) {
						lovelist.get(i).setIsselect(true);
					} else {
						lovelist.get(i).setIsselect(false);
					}
				}
				loveadapter.notifyDataSetChanged();
			}
		});

	}

	/**
	 * The picker opens on year/month/day, and the chosen date is shown as year-month-day, e.g.
	 * "1990-3-7".
	 */
	private void showpopage() {
		ChangeBirthDialog cb = new ChangeBirthDialog(context);
		cb.setDate(Integer.parseInt(year), Integer.parseInt(month),
				Integer.parseInt(day));
		cb.show();
		cb.setTitle("请选择出生日期");
		cb.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
			@Override
			public void onClick(String year, String month, String day) {
				rel_age_tv.setText(new StringBuilder().append(year).append("-")
						.append(month).append("-").append(day)
						.toString());
				RequestParams params = new RequestParams();
				// The label text is converted with DateUtil.shortStrToLong, so the value sent
				// matches what is displayed.
				params.put(
						"userBirthday",
						DateUtil.shortStrToLong(rel_age_tv.getText().toString()
								.trim()));
				RestClient.post(UrlUtils.modifyInfo(context), params, context,
						new ResponseListener(context, pd) {
							@Override
							public void success(int statusCode,
									Header[] headers, JSONObject response) {
								ToastUtils.show(context, "修改生日成功");
								getData();
							}
						});
			}
		});
	}

	/**
	 * Request codes that route onActivityResult: 5 for the gallery pick, 6 for the camera shot, 7
	 * for the finished crop.
	 */
	private final static int FLAG_CHOOSE_IMG = 5;
	private final static int FLAG_CHOOSE_PHONE = 6;
	private final static int FLAG_MODIFY_FINISH = 7;
	/**
	 * Name of the camera output file, set in doGoToPhone just before the camera starts.
	 */
	private static String localTempImageFileName = "";

	EditText xiugai_name_et;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery result: a URI with an authority is resolved to a file path through the DATA
		// column; otherwise its path is passed to the crop screen as is.
		if (requestCode == FLAG_CHOOSE_IMG && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = context.getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
						return;
					}
					// 光标移动至开头 获取图片路径
					int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// pathImg is null when the cursor is empty or has no DATA column; the cursor
					// is closed before that check.
					String pathImg = cursor.moveToFirst() && index != -1 ? cursor.getString(index) : null;
					cursor.close();
					if (null == pathImg) {
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
						return;
					}
					Intent intent = new Intent(context, CropImageActivity.class);
					intent.putExtra("path", pathImg);
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				} else {
					Intent intent = new Intent(context, CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				}

			}

		} else if (requestCode == FLAG_CHOOSE_PHONE && resultCode == RESULT_OK) {
			// Rebuilds the camera output path from the static name set in doGoToPhone; it must
			// match the EXTRA_OUTPUT file given to the camera. Being static it still holds a value
			// if this activity is recreated while the camera runs, and the saved state brings it
			// back when the process was killed meanwhile.
			File temp = new File(Constant.PIC_SCREENSHOT, localTempImageFileName);
			Intent intent = new Intent(context, CropImageActivity.class);
			intent.putExtra("path", temp.getAbsolutePath());
			startActivityForResult(intent, FLAG_MODIFY_FINISH);
		} else if (requestCode == FLAG_MODIFY_FINISH && resultCode == RESULT_OK
				&& data != null) {
			String path = data.getStringExtra("path");
			RequestParams p = new RequestParams();
			if (!"".equals(path.trim())) {
				File file = new File(path);
				try {
					// If attaching the file fails, the exception is only printed and the post
					// still goes out.
					p.put("file", file);
				} catch (Exception e) {
					e.printStackTrace();
				}
				RestClient.post(
						UrlUtils.upload(context),
						p,
						context,
						new AsyncHttpResponseHandler() {
							@Override
							public void onStart() {
								// Resets the progress bar to 0 of 100 and shows the upload panel.
								persion_mll.setVisibility(View.VISIBLE);
								persion_pb.setMax(100);
								persion_pb.setProgress(0);
							}

							@Override
							public void onProgress(long bytesWritten,
									long totalSize) {
								// Percentage of bytes sent, e.g. 512 of 2048 gives 512*100/2048 =
								// 25; multiplying first keeps the long arithmetic exact.
								persion_pb.setProgress((int) (bytesWritten * 100 / totalSize));
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								ToastUtils.show(context, "上传图片失败");
								persion_mll.setVisibility(View.GONE);
							}

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								try {
									String result = new String(responseBody,
											"utf-8");
									JSONObject json = new JSONObject(result);
									String code = json.getString("code").trim();
									result = json.getString("body");
									// "00000" marks success; the body is a JSON array of FileBean,
									// and only the first URL is passed on to upload().
									if ("00000".equalsIgnoreCase(code)) {
										List<FileBean> fileBeans = com.alibaba.fastjson.JSONObject
												.parseArray(result,
														FileBean.class);
										// 上传图片接口
										if (fileBeans != null
												&& fileBeans.size() > 0) {
											upload(fileBeans.get(0).getFileUrl());
										}
									} else {
										// Any other code shows the server message and hides the
										// progress panel.
										String msg = json.getString("msg")
												.trim();
										StringUtil.ToastError(code, msg, context);
										persion_mll.setVisibility(View.GONE);
									}
								} catch (Exception e) {
									ToastUtils.show(context, "数据异常，上传失败");
									persion_mll.setVisibility(View.GONE);
								}

							}
						});
			}
		}
	}

	/**
	 * Second step of adding a photo: a GET with the uploaded file URL. On success getData
	 * refreshes the strip; every outcome hides the progress panel.
	 */
	private void upload(String pics) {
		RestClient.get(UrlUtils.uploadShow(context, pics), context,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							persion_mll.setVisibility(View.GONE);
							String result = new String(responseBody);
							JSONObject json = new JSONObject(result);
							String code = json.getString("code").trim();
							result = json.getString("body");
							if ("00000".equalsIgnoreCase(code)) {
								ToastUtils.show(context, "上传图片成功");
								getData();
								persion_mll.setVisibility(View.GONE);
							} else {
								String msg = json.getString("msg").trim();
								StringUtil.ToastError(code, msg, context);
								persion_mll.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							ToastUtils.show(context, "数据异常，上传失败");
							persion_mll.setVisibility(View.GONE);
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						ToastUtils.show(context, "上传图片失败");
						persion_mll.setVisibility(View.GONE);
					}
				});

	}

	@Override
	protected void onResume() {
		// Refetches on every resume, so changes made in AddressActivity or ImageBrowserActivity
		// appear on return.
		getData();
		super.onResume();
	}

	@Override
	public void onItemClick(View view, int position) {
		// An empty entry is the add-photo slot appended by getData; any other entry opens the
		// browser at that position.
		if (TextUtils.isEmpty(pics.get(position))) {
			showUpload();
		} else {
			Intent intent = new Intent(context, ImageBrowserActivity.class);
			intent.putExtra(ImageBrowserActivity.IMAGE_TYPE, ImageBrowserActivity.TYPE_MYSELF);
			intent.putExtra("position", position);
			intent.putExtra("entity", pics);
			// Request code 60 matches no branch in onActivityResult; the refresh in onResume picks
			// up changes.
			startActivityForResult(intent, 60);
			overridePendingTransition(R.anim.zoom_enter, 0);
		}
	}

	private void showUpload() {
		ModifyAvatarDialog modifyAvatarDialog = new ModifyAvatarDialog(context,
				R.style.mydialogstyle) {

			@Override
			public void doGoToImg() {
				dismiss();
				Intent intent = new Intent();
				/* 开启Pictures画面Type设定为image */
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, FLAG_CHOOSE_IMG);
			}

			@Override
			public void doGoToPhone() {
				dismiss();
				// 执行拍照前，应该先判断SD卡是否存在
				String SDState = Environment.getExternalStorageState();
				// The camera starts only when external storage is mounted; otherwise the click
				// does nothing.
				if (SDState.equals(Environment.MEDIA_MOUNTED)) {
					try {
						// 用于保存调用相机拍照后所生成的文件
						localTempImageFileName = "";
						// Milliseconds since the epoch plus ".png", e.g. "1234567890123.png", so
						// each shot gets a new file name.
						localTempImageFileName = String.valueOf((new Date())
								.getTime())
								+ ".png";
						File filePath = new File(Constant.PIC_SCREENSHOT);
						if (!filePath.exists()) {
							filePath.mkdirs();
						}
						System.out.println(filePath);
						Intent ime = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						File f = new File(filePath, localTempImageFileName);
						// The file URI is given as EXTRA_OUTPUT, so the camera writes to the same
						// file that the FLAG_CHOOSE_PHONE branch rebuilds.
						Uri u = Uri.fromFile(f);
						ime.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
						ime.putExtra(MediaStore.EXTRA_OUTPUT, u);
						startActivityForResult(ime, FLAG_CHOOSE_PHONE);
					} catch (ActivityNotFoundException e) {

					}
				}
			}
		};
		modifyAvatarDialog.show();
	}

	private void getData() {
		RestClient.get(UrlUtils.myProfile(context), context,
				new ResponseListener(context, pd) {
					@SuppressWarnings("deprecation")
					@Override
					public void success(int statusCode, Header[] headers,
							JSONObject response) {
						// Any exception in the block below stops the remaining fields from being
						// filled, and nothing is reported.
						userBean = null;
						try {
							userBean = com.alibaba.fastjson.JSONObject
									.parseObject(response.getString("body"),
											UserBean.class);
							imageLoader
									.displayImage(
											UrlUtils.SERVER + "api/rest/fs/download?url="
													+ userBean.getUserHeadPic(),
											touxiang_img, options,
											animateFirstListener);
							// pics is replaced by the list from the profile, so the previous
							// placeholder slot is dropped.
							pics = (ArrayList<String>) userBean.getPics();
							setTopTitle(userBean.getUserNickname());
							Resources res = getResources();
							if (pics == null) {
								pics = new ArrayList<String>();
							}
							// A placeholder is appended only when there are fewer than 8 photos;
							// e.g. 3 URLs give 4 entries, the last one "", while 8 URLs give no
							// add slot.
							if (pics.size() < 8) {
								pics.add("");
							}
							// Keeps the nickname held by DemoHelper's profile manager in step with
							// the server.
							DemoHelper.getInstance().getUserProfileManager()
									.setCurrentUserNick(userBean.getUserNickname());
							person_upv_photos.setPhotos(pics);
							imageLoader
									.displayImage(
											UrlUtils.SERVER + "api/rest/fs/download?url="
													+ userBean.getUserHeadPic(),
											touxiang_img, options,
											animateFirstListener);

							// Only "女" chooses the female icon and colour; any other value gets
							// the male styling.
							if ("女".equalsIgnoreCase(userBean
									.getUserSex().trim())) {
								sex_img.setBackgroundResource(R.drawable.icon_nv);
								round_item_tv_age.setTextColor(res
										.getColor(R.color.sex_nv_color));
							} else {
								sex_img.setBackgroundResource(R.drawable.icon_nan);
								round_item_tv_age.setTextColor(res
										.getColor(R.color.sex_nan_color));
							}
							// Formatted birthday when one is set, otherwise an empty label.
							String bithday = "";
							if (userBean.getUserBirthday() != null) {
								bithday = DateUtil.getStringDateShort(userBean
										.getUserBirthday());
							}
							round_item_tv_age.setText(userBean.getUserAge()
									+ "");

							if (TextUtils.isEmpty(userBean
									.getUserConstellation())) {
								chunv_tv.setVisibility(View.GONE);
							} else {
								chunv_tv.setVisibility(View.VISIBLE);
								chunv_tv.setText(userBean
										.getUserConstellation());
							}
							// INVISIBLE rather than GONE keeps the badge's space in the layout.
							if (userBean.isUserIsVip()) {
								rel_xinrenhuiyuan_tv.setVisibility(View.VISIBLE);
							} else {
								rel_xinrenhuiyuan_tv
										.setVisibility(View.INVISIBLE);
							}
							// Distance formatted with StringUtil.getNum at 2 and suffixed with
							// "km".
							distance_tv.setText(StringUtil.getNum(
									userBean.getDistance().floatValue(), 2)
									+ "km");

							nike_name_tv.setText(userBean.getUserNickname());
							rel_name_tv.setText(userBean.getUserRealName());
							sexView.setText(userBean.getUserSex());
							rel_age_tv.setText(bithday);
							rel_love_tv.setText(userBean.getUserAffective());
							rel_sign_tv.setText(userBean.getUserSignature());
							rel_address_tv.setText(userBean
									.getDefaultAddress());
							rel_carport_tv.setText(userBean.getUserCarport());
						} catch (Exception e) {
						}
					}
				});
	}
}
