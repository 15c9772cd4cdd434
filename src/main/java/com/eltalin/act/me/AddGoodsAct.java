/*
 * Collects a new goods item for a shop and posts it to the create-goods endpoint. A dialog lets
 * the user pick an image from the gallery or take one with the camera; postData uploads it and
 * writes the returned URL into the pics slot that was tapped. pics keeps a trailing empty
 * placeholder until it holds five entries. The description comes back from
 * GoodsDescriptionActivity under request 100 and result 101. On submit the fields are checked in
 * order, the discount is rescaled, the URLs are joined, and a successful create returns result 101
 * and closes the screen.
 */
package com.eltalin.act.me;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.img.UserPhotosView;
import com.eltalin.model.FileBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.Constant;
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
import org.json.JSONObject;

public class AddGoodsAct extends BaseAct implements UserPhotosView.onPagerPhotoItemClickListener{

	private Context context;
	private UserPhotosView upv_image;
	private EditText spname_edt;
	private EditText pay_edt;
	private TextView sp_tv;
	private LinearLayout spdis;
	private EditText discount_edt;
	private ImageView advertise_img;
	private ImageView groupon_img;
	private Button finish_btn;
	
	/**
	 * Checkbox states for the advertising and group-buy icons. The _02 drawable is shown for true
	 * and _01 for false, and grouponSelected is sent as isGroupBuy on submit.
	 */
	private boolean advertiseSelected = false;
	private boolean grouponSelected = false;
	private MyLinearLayout pd;
	private MyLinearLayout persion_mll;
	private ProgressBar persion_pb;
	
	/**
	 * Image slots shown by upv_image: uploaded file URLs plus a trailing empty string that the
	 * submit check treats as "no image here".
	 */
	private ArrayList<String> pics;//图片集合
	
	/**
	 * Index of the slot last tapped. The upload callback writes the returned URL here, so a tap on
	 * another slot before the upload returns sends the URL to that slot.
	 */
	private int pos;//图片位置
	/**
	 * Shop id and goods classification id from the launching intent, sent as shopId and
	 * goodsClassifyId.
	 */
	private String id;
	private String classfiyId;
	
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The camera file name is kept in the saved state because the activity can be recreated
		// while the camera app is in front. loadViewLayout restores it so onActivityResult can
		// rebuild the photo path.
		outState.putString("localTempImageFileName", localTempImageFileName);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			localTempImageFileName = savedInstanceState.getString("localTempImageFileName");
		}
		setContentView(R.layout.addgoods_act);
		context = this;
		upv_image = (UserPhotosView) findViewById(R.id.upv_image);
		spname_edt = (EditText) findViewById(R.id.spname_edt);
		pay_edt = (EditText) findViewById(R.id.pay_edt);
		sp_tv = (TextView) findViewById(R.id.sp_tv);
		spdis = (LinearLayout) findViewById(R.id.spdis);
		discount_edt = (EditText) findViewById(R.id.discount_edt);
		advertise_img = (ImageView) findViewById(R.id.advertise_img);
		groupon_img = (ImageView) findViewById(R.id.groupon_img);
		finish_btn = (Button) findViewById(R.id.finish_btn);
		pd = (MyLinearLayout) findViewById(R.id.pd);
		persion_mll = (MyLinearLayout) findViewById(R.id.persion_mll);
		persion_pb = (ProgressBar) findViewById(R.id.persion_pb);
		upv_image.setOnPagerPhotoItemClickListener(this);
		spdis.setOnClickListener(this);
		advertise_img.setOnClickListener(this);
		groupon_img.setOnClickListener(this);
		finish_btn.setOnClickListener(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(this.mRlTopLeft, this.mIvTopLeft,
 this.mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("添加商品");
		id = getIntent().getStringExtra("id");
		classfiyId = getIntent().getStringExtra("classfiyId");
		
		//初始化图片
		pics =	new ArrayList<>();
		// Start with a single empty entry. On submit this exact state, one empty slot, means no
		// image was uploaded.
		pics.add("");
		upv_image.setPhotos(pics);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each icon flips its own flag and swaps its drawable to match the new value.
		if(v == advertise_img){
			//点击广告服务
			if(advertiseSelected){
				advertiseSelected = !advertiseSelected;
				advertise_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			}else{
				advertiseSelected = !advertiseSelected;
				advertise_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_02));
			} 	
		}
		if(v == groupon_img){
			//点击团购服务
			if(grouponSelected){
				grouponSelected = !grouponSelected;
				groupon_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			}else{
				grouponSelected = !grouponSelected;
				groupon_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_02));
			}
		}
		if(v == spdis){
			//跳转商品描述
			Intent intent = new Intent();
            intent.setClass(context,GoodsDescriptionActivity.class);
            // Request code 100 pairs with result code 101 in onActivityResult, which reads the
            // "desc" extra into sp_tv.
            startActivityForResult(intent, 100);
		}
		if(v == finish_btn){
			//点击提交
			//图片数量控制
			if(pics.size()==1&&TextUtils.isEmpty(pics.get(0))){
				ToastUtils.show(context, "请上传商品图片，最少一张，最多5张");
				return;
			}
			//验证商品名
			String name =	spname_edt.getText().toString().trim();
			if(TextUtils.isEmpty(name)){
				ToastUtils.show(context, "请填写商品名称");
				return;
			}
			String price =	pay_edt.getText().toString().trim();
			if(TextUtils.isEmpty(price)){
				ToastUtils.show(context, "请填写商品原价");
				return;
			}
			String spc = sp_tv.getText().toString().trim();
			if(TextUtils.isEmpty(spc)){
				ToastUtils.show(context, "请填写商品描述");
				return;
			}
			// The discount is typed on a ten-point scale and sent as a fraction: "8" gives 8.0 /
			// 10 = 0.8 before StringUtil.parseNumber formats it. An empty or non-numeric entry
			// sends "1".
			String discount = discount_edt.getText().toString();
			if(TextUtils.isEmpty(discount)||!StringUtil.isNum(discount)){
				discount ="1";		
			}else{
				discount = StringUtil.parseNumber(Double.valueOf(discount)/10);
			}
			String pic ="";
			//拼接图片地址
			for (String picUrl : pics) {
				if(TextUtils.isEmpty(pic)){
					pic = picUrl;
				}else{
					if(!TextUtils.isEmpty(picUrl)){
						pic = pic+"|"+picUrl;
					}		
				}
			}
			RequestParams params = new RequestParams();
			params.put("shopId", id);
			params.put("goodsClassifyId", classfiyId);
			params.put("goodsName", name);
			params.put("originalPrice", price);
			params.put("disCount", discount);
			params.put("description", spc);
			params.put("isGroupBuy", grouponSelected);
			params.put("pics", pic);
			System.out.println(params);
			RestClient.post(UrlUtils.createGoods(context), params,context, new ResponseListener(context, pd) {
				@Override
				public void success(int statusCode, Header[] headers, JSONObject result) {
					ToastUtils.show(context, "添加商品成功");
					// Result 101 tells the calling screen that the goods were created.
					setResult(101);
					finish();
				}
			});
		}
		// The title-bar back area closes the screen without submitting.
		if(v == mRlTopLeft){
			finish();
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// Remember the tapped slot for the upload callback, then offer the gallery or the camera.
		pos = position;
		ModifyAvatarDialog	modifyAvatarDialog = new ModifyAvatarDialog(context,
				R.style.mydialogstyle) {
			@Override
			public void doGoToImg() {
				dismiss();
				Intent intent = new Intent();
				// The picked image comes back under flag_choose_img, and onActivityResult resolves
				// it to a file path.
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, flag_choose_img);
			}

			@Override
			public void doGoToPhone() {
				dismiss();
				// The camera only starts when external storage is mounted; otherwise the choice
				// does nothing after the dialog closes.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					try {
						// 定义本地图片保存的名称
						localTempImageFileName = "";
						// The name is the current time in milliseconds plus ".png", so 1000 ms
						// gives "1000.png". It is stored in the static field so that
						// onActivityResult can rebuild the path later.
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
						intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
						// EXTRA_OUTPUT makes the camera write its image to this file, which the
						// flag_choose_phone branch later reads back by name.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
						startActivityForResult(intent,
								flag_choose_phone);
					} catch (ActivityNotFoundException e) {
					}

				}

			}

		};
		modifyAvatarDialog.show();
	}
	private static final int flag_choose_img = 5;// 从相册中选择
	private static final int flag_choose_phone = 6;// 拍照
	private static final int modify_finish = 7;
	/**
	 * Static, and also written to the saved-state bundle, so the camera file name outlives this
	 * instance.
	 */
	private static String localTempImageFileName = "";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 相册选择图片
		if (requestCode == flag_choose_img && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				// A URI with an authority is queried for its DATA column to get a file path. A URI
				// without one is used as a file path directly through getPath.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = context.getContentResolver()
							.query(
									uri,
									new String[] { MediaStore.Images.Media.DATA },
									null, null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						Toast.makeText(context, "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// 光标移动至开头 获取图片路径
					int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// The path is read only when the cursor has a first row and the DATA column
					// exists. Otherwise path stays null and the user is told the image was not
					// found.
					String path = cursor.moveToFirst() && index != -1 ? cursor.getString(index) : null;
					cursor.close();
					if (null == path) {
						Toast.makeText(context, "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}

					postData(path);

				} else {
					postData(uri.getPath());
				}
			}
			// 相机拍照
		} else if (requestCode == flag_choose_phone && resultCode == RESULT_OK) {
			// The camera wrote to the file named before it was launched, so the path is rebuilt
			// from the same directory and stored name.
			File f = new File(Constant.PIC_SCREENSHOT, localTempImageFileName);

			String path = f.getAbsolutePath();
			postData(path);
			// 截图后

		} else if (requestCode == modify_finish && resultCode == RESULT_OK) {
			
		}else if (requestCode == 100 && resultCode == 101) {
            if (data != null)
            {
            	sp_tv.setText(data.getStringExtra("desc"));
            }

        }
	}

	private void postData(String path) {
		final RequestParams params = new RequestParams();
		// A blank path skips the upload entirely.
		if (!"".equals(path.trim())) {
			File file = new File(path);
			try {
				// If attaching the file throws, the stack trace is printed and the request is
				// still sent.
				params.put("file", file);
			} catch (Exception e) {
				e.printStackTrace();
			}
			RestClient.post(UrlUtils.upload(context), params,context, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					persion_mll.setVisibility(View.VISIBLE);
					persion_pb.setMax(100);
					persion_pb.setProgress(0);

				}

				@Override
				public void onProgress(long bytesWritten, long totalSize) {
					// Progress as a percentage, multiplied before dividing so long arithmetic
					// keeps it: 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
					persion_pb.setProgress((int) (100 * bytesWritten / totalSize));
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
					ToastUtils.show(context, "上传图片失败");
					persion_mll.setVisibility(View.GONE);
				}

				
				@Override
				public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
					try {

						String result = new String(responseBody, "utf-8");
						JSONObject json = new JSONObject(result);
						String code = json.getString("code").trim();
						result = json.getString("body");
						// A code of "00000" takes the success branch. Any other code shows the
						// server's msg through StringUtil.ToastError.
						if ("00000".equalsIgnoreCase(code)) {
							// Only the first returned file's URL goes into the tapped slot.
							List<FileBean> fileBeans = com.alibaba.fastjson.JSONObject.parseArray(result, FileBean.class);
							if(fileBeans!=null&&fileBeans.size()>0){
								//设置图片
								pics.set(pos, fileBeans.get(0).getFileUrl());
								//如果照片不够，就添加
								if(pics.size()<5&&pos==pics.size()-1){
									//pos只能为最后一个位置，否则添加空白费
									pics.add("");
								}
								// Redraw the slots so that the new image and any new placeholder
								// appear.
								upv_image.setPhotos(pics);
							}
							
						} else {
							String msg = json.getString("msg").trim();
							StringUtil.ToastError(code, msg, context);
						}

					} catch (Exception e) {
						ToastUtils.show(context, "数据异常，上传失败");
					}
					// The progress overlay is hidden after a success and after a parse failure
					// alike.
					persion_mll.setVisibility(View.GONE);
				}
			});
		}
	}
	
	
}
