/*
 * Collects a real name, a phone number and one or two cropped photos, uploads the photos, then
 * forwards the returned file URLs with the entered data to StoreAddressAct. Tapping idcard_ll or
 * yingye_ll records the target slot in position and opens a dialog offering the gallery or the
 * camera. onActivityResult sends either result through CropImageActivity and shows the cropped
 * image in that slot. next_btn validates the form and calls upload, whose success callback starts
 * the next screen. position, path1, path2, hascheck and the static temporary file name carry state
 * across these asynchronous steps.
 */
package com.eltalin.act.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.model.FileBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.photochose.CropImageActivity;
import com.eltalin.util.CheckUtil;
import com.eltalin.util.Constant;
import com.eltalin.util.Log;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.ModifyAvatarDialog;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CompleteInfoAct extends BaseAct{
	private Context context;
	@Bind(R.id.phonenum_et)EditText phonenum_et;
	@Bind(R.id.yingyepic_img)ImageView yingyepic_img;
	@Bind(R.id.check)ImageView check;
	@Bind(R.id.takepic1_img)ImageView takepic1_img;
	@Bind(R.id.iccard_tv)TextView iccard_tv;
	@Bind(R.id.yingyepic_tv)TextView yingyepic_tv;
	@Bind(R.id.name_et)EditText name_et;
	@Bind(R.id.check_ll)LinearLayout check_ll;
	@Bind(R.id.takepic2_img)ImageView takepic2_img;
	@Bind(R.id.idcard_ll)LinearLayout idcard_ll;
	@Bind(R.id.yingye_ll)LinearLayout yingye_ll;
	@Bind(R.id.cardpic_img)ImageView cardpic_img;
	@Bind(R.id.next_btn)Button next_btn;
	/**
	 * Read in loadViewLayout and used by processLogic to size the two photo boxes, so processLogic
	 * relies on loadViewLayout having run first.
	 */
	private Display display;
	/**
	 * Read from the launching intent in processLogic; id and shopName are passed on unchanged to
	 * StoreAddressAct after a successful upload.
	 */
	private String txt,id,shopName;
	private MyLinearLayout pd;
	/**
	 * Local paths of the cropped images for slot 0 and slot 1; an empty path1 blocks the next
	 * step, and path2 is sent only when hascheck is true.
	 */
	private String path1="",path2="";
	/**
	 * Slot for the next cropped image: 0 for the idcard_ll box, 1 for yingye_ll. It is set on tap,
	 * before any picker starts, and read only when the crop result arrives.
	 */
	private int position=0;
	/**
	 * Becomes true only when a crop result lands in slot 1; it decides whether upload adds pic2
	 * and whether the second returned URL is forwarded.
	 */
	private boolean hascheck=false;
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The camera writes to a file named by localTempImageFileName and the result handler
		// rebuilds the path from that name, so it is saved here to survive the activity being
		// recreated while the camera app is in front.
		outState.putString("localTempImageFileName", localTempImageFileName);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		// Restoring the name before anything else lets a camera result delivered to a recreated
		// activity still find the photo file.
		if (savedInstanceState != null) {
			localTempImageFileName = savedInstanceState.getString("localTempImageFileName");
		}
		setContentView(R.layout.completeinfo_act);
		context=this;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		// Runs the generated view binder, which fills every @Bind field; all code below that
		// touches these views depends on this call.
		ButterKnife.bind(this);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
		pd = (MyLinearLayout) this.findViewById(R.id.pd);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("完善个人资料");
		id=getIntent().getStringExtra("id");
		shopName=getIntent().getStringExtra("name");
		txt=getIntent().getStringExtra("txt");
		float scale = context.getResources().getDisplayMetrics().density;
		// Converts 150 dp to pixels with rounding: at density 2.0, 150 * 2.0 + 0.5 = 300.5,
		// truncated to 300 px.
		int height = (int) (150 * scale + 0.5f);
		// Each photo box is 85% of the display width, e.g. 918 px on a 1080 px screen, centred
		// with a 15 px top margin; both boxes below share this one LayoutParams object.
		LayoutParams lp = new LayoutParams((int) (display.getWidth() * 0.85),
				height);
		lp.setMargins(0, 15, 0, 0);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		LayoutParams lm = new LayoutParams((int) (display.getWidth() * 0.85),
				LayoutParams.WRAP_CONTENT);
		lm.setMargins(0, 15, 0, 0);
		lm.gravity = Gravity.CENTER_HORIZONTAL;
		idcard_ll.setLayoutParams(lp);
		yingye_ll.setLayoutParams(lp);
		setListener();
	}
	
	
	private void setListener(){
		idcard_ll.setOnClickListener(this);
		yingye_ll.setOnClickListener(this);
		next_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.idcard_ll:
			// position must be set before the dialog opens, because onActivityResult reads it much
			// later to choose the slot.
			position=0;
			ModifyAvatarDialog modifyAvatarDialog = new ModifyAvatarDialog(
					context, R.style.mydialogstyle) {

				@Override
				public void doGoToImg() {
					this.dismiss();
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_PICK);
					intent.setType("image/*");
					// The gallery result comes back to onActivityResult under FLAG_CHOOSE_IMG and
					// is then passed on to the crop screen.
					startActivityForResult(intent, FLAG_CHOOSE_IMG);
				}

				@Override
				public void doGoToPhone() {
					this.dismiss();
                    // The camera is offered only when external storage is mounted; otherwise the
                    // dialog just closes and nothing is started.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        try {
                        	CompleteInfoAct.localTempImageFileName = "";
                        	// The current time in milliseconds plus .png gives each capture its
                        	// own file name.
                        	CompleteInfoAct.localTempImageFileName = String
                                    .valueOf((new Date()).getTime()) + ".png";
                        	
                        	 File filePath = new  File (Constant.PIC_SCREENSHOT);
                             // The target folder is created on demand so the camera app has
                             // somewhere to write the EXTRA_OUTPUT file.
                             if (!filePath.exists())
                            	 filePath.mkdirs();
                             System. out .println(filePath);
                            Intent i = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            File f = new File(filePath,
                            		CompleteInfoAct.localTempImageFileName);
                            Uri u = Uri.fromFile(f);
                            i.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                            // With EXTRA_OUTPUT set, the camera saves the image to this file
                            // instead of returning it in the result intent, which is why the
                            // FLAG_CHOOSE_PHONE branch rebuilds the path from the saved name.
                            i.putExtra(MediaStore.EXTRA_OUTPUT, u);
                            startActivityForResult(i, FLAG_CHOOSE_PHONE);
                        } catch (ActivityNotFoundException e) {
                        
                        }
                    }
				}
			};
			modifyAvatarDialog.show();
			break;
		case R.id.yingye_ll:
			// Same flow as the idcard_ll case, differing only in routing the result to slot 1.
			position=1;
			ModifyAvatarDialog modifyYingyeAvatarDialog = new ModifyAvatarDialog(
					context, R.style.mydialogstyle) {

				@Override
				public void doGoToImg() {
					this.dismiss();
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, FLAG_CHOOSE_IMG);
				}

				@Override
				public void doGoToPhone() {
					this.dismiss();
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        try {
                        	CompleteInfoAct.localTempImageFileName = "";
                        	CompleteInfoAct.localTempImageFileName = String
                                    .valueOf((new Date()).getTime()) + ".png";
                        	
                        	 File filePath = new  File (Constant.PIC_SCREENSHOT);
                             if (!filePath.exists())
                            	 filePath.mkdirs();
                             System. out .println(filePath);
                            Intent i = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            File f = new File(filePath,
                            		CompleteInfoAct.localTempImageFileName);
                            Uri u = Uri.fromFile(f);
                            i.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                            i.putExtra(MediaStore.EXTRA_OUTPUT, u);
                            startActivityForResult(i, FLAG_CHOOSE_PHONE);
                        } catch (ActivityNotFoundException e) {
                        
                        }
                    }
				}
			};
			modifyYingyeAvatarDialog.show();
			break;
		case R.id.next_btn:
			// Checks run in order and stop at the first failure with a toast: a non-empty name, a
			// phone number accepted by CheckUtil.checkMDN, then an image in slot 0; slot 1 is
			// optional.
			String nameStr=name_et.getText().toString().trim();
			if (TextUtils.isEmpty(nameStr)) {
				ToastUtils.show(context, "请填写真实姓名");
				return;
			}
			String phoneStr=phonenum_et.getText().toString().trim();
			if (!CheckUtil.checkMDN(phoneStr)) {
				ToastUtils.show(context, "请填写手机号码");
				return;
			}
			if (TextUtils.isEmpty(path1)) {
				ToastUtils.show(context, "请上传身份证证明照");
				return;
			}
			upload();
			break;
		
		default:
			break;
		}
	}
	
	
	/**
	 * Request codes that tell the three result kinds apart in onActivityResult: gallery pick,
	 * camera capture and finished crop.
	 */
	private static final int FLAG_CHOOSE_IMG = 5;
	private static final int FLAG_CHOOSE_PHONE = 6;
	private static final int FLAG_MODIFY_FINISH = 7;
	/**
	 * Static so both anonymous dialogs and the result handler share one name; it is also saved to
	 * and restored from the instance state bundle.
	 */
	private static String localTempImageFileName = "";
	public static final int TAKE_PICTURE1 = 1;
	public static final int TAKE_PICTURE2 = 2;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with any code other than RESULT_OK, such as a cancelled picker, matches no
		// branch and changes nothing.
		if (requestCode == FLAG_CHOOSE_IMG && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				// A URI with an authority points at a content provider, so the file path is looked
				// up in its DATA column; a URI without one is treated as a plain file path.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = context
							.getContentResolver()
							.query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
									null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						ToastUtils.show(context, "图片没找到");
						return;
					}
					// 光标移动至开头 获取图片路径
					int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// A null path covers both an empty cursor and a provider lacking the DATA
					// column, where index is -1.
					String path = cursor.moveToFirst() && index != -1 ? cursor.getString(index) : null;
					cursor.close();
					if (null == path) {
						ToastUtils.show(context, "图片没找到");
						return;
					}
					Intent intent = new Intent(context,
							CropImageActivity.class);
					intent.putExtra("path", path);
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				} else {
					Log.i("path", "path=" + uri.getPath());
					Intent intent = new Intent(context,
							CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				}
			}
		
		} else if (requestCode == FLAG_CHOOSE_PHONE && resultCode == RESULT_OK) {
			// The path is rebuilt from the saved name rather than read from data, since the camera
			// was told to write to exactly that file.
			File fp = new File (Constant.PIC_SCREENSHOT);
            if (!fp.exists())
            	fp.mkdirs();
            File f = new File(Constant.PIC_SCREENSHOT,
            		CompleteInfoAct.localTempImageFileName);
			Intent intent = new Intent(context,
					CropImageActivity.class);
			intent.putExtra("path", f.getAbsolutePath());
			startActivityForResult(intent, FLAG_MODIFY_FINISH);
		} else if (requestCode == FLAG_MODIFY_FINISH && resultCode == RESULT_OK) {
			if (data != null) {
				final String path = data.getStringExtra("path");
				Bitmap b = BitmapFactory.decodeFile(path);
				// 显示裁剪后的图片
				if (position == 0) {
					cardpic_img.setVisibility(View.VISIBLE);
					cardpic_img.setImageBitmap(b);
					takepic1_img.setVisibility(View.GONE);
					iccard_tv.setVisibility(View.GONE);
					path1 = path;
								
				} else if(position==1) {
					// hascheck is set only here, so an unused slot 1 never adds pic2 to the
					// upload.
					hascheck=true;
					yingyepic_img.setVisibility(View.VISIBLE);
					yingyepic_img.setImageBitmap(b);
					takepic2_img.setVisibility(View.GONE);
					yingyepic_tv.setVisibility(View.GONE);
					path2 = path;
				}
			}
		}
	}
	
	
	private void upload() {
		try {
			RequestParams params = new RequestParams();
			File file1 = new File(path1);
			// pic1 is always present because onClick refuses to call upload while path1 is empty.
			params.put("pic1", file1);
			if(hascheck){
				File file2 = new File(path2);
				params.put("pic2", file2);
			}
			// ResponseListener is handed pd, the layout found in loadViewLayout; only success is
			// overridden here.
			RestClient.post(UrlUtils.upload(context), params, context, new ResponseListener(context,pd) {

				@Override
				public void success(int statusCode, Header[] headers,
						JSONObject result) {
					try {
						String body = result.getString("body");
						// The body field holds a JSON array of file records parsed with fastjson;
						// the loop maps index 0 to idCardPic and, only when hascheck is true,
						// index 1 to businessLicencePic, ignoring any further entries.
						List<FileBean> fileBeans = com.alibaba.fastjson.JSONObject.parseArray(body, FileBean.class);
						Intent intent =new Intent(context,StoreAddressAct.class);
						if(fileBeans!=null){
							for(int i=0;i<fileBeans.size();i++){
								if(i==0){
									intent.putExtra("idCardPic",fileBeans.get(0).getFileUrl());
								}else if (i==1&&hascheck) {
									intent.putExtra("businessLicencePic", fileBeans.get(1).getFileUrl());
								}
							}
						}
						intent.putExtra("id", id);
						intent.putExtra("shopName", shopName);
						// Name and phone are read again from the fields at response time, not kept
						// from the values checked before upload.
						intent.putExtra("name", name_et.getText().toString().trim());
						intent.putExtra("phone", phonenum_et.getText().toString().trim());
						startActivity(intent);
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
		}
	}

}
