/*
 * Screen for writing a dynamic with photos. The photo grid is driven by the pics list:
 * processLogic seeds one empty slot, onItemClick remembers the tapped index in pos and opens the
 * picker, the picked image is uploaded and the returned URL replaces that slot, and setPhotos
 * redraws the grid. The top-right button checks the text, drops the empty slot from a copy and
 * posts the content with the paths joined by "|".
 */
package com.eltalin.act.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.img.UserPhotosView;
import com.eltalin.model.FileBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Publishes a dynamic: a text and up to 5 photos. Each photo picked from the album is uploaded at
 * once into its slot, as in AddGoodsAct; "发布" sends the text with the uploaded paths.
 */
public class FaBuAct extends BaseAct implements UserPhotosView.onPagerPhotoItemClickListener {
	private Context context = this;
	private EditText content_et;
	private UserPhotosView upv_image;
	/** Uploaded paths; an empty entry is the "add" slot. */
	private ArrayList<String> pics = new ArrayList<String>();
	/**
	 * Index of the slot tapped last; the upload callback writes into it, so it must still name
	 * that slot when the response arrives.
	 */
	private int pos;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.fabu_act);
		content_et = (EditText) findViewById(R.id.content_et);
		upv_image = (UserPhotosView) findViewById(R.id.upv_image);
		upv_image.setOnPagerPhotoItemClickListener(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight, mTvTopRight);
	}

	@Override
	protected void processLogic() {
		setTopTitle("发布动态");
		mTvTopRight.setText("发布");
		// The single empty entry is the add slot, so the grid starts with one tappable cell.
		pics.add("");
		upv_image.setPhotos(pics);
	}

	@Override
	public void onItemClick(View view, int position) {
		pos = position;
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 5 is the one onActivityResult accepts; any other code is ignored there.
		startActivityForResult(intent, 5);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 5 || resultCode != RESULT_OK || data == null) {
			return;
		}
		RequestParams params = new RequestParams();
		try {
			// The picked image's content URI is opened as a stream and sent as the multipart part
			// "file" under the name pic.jpg.
			params.put("file", getContentResolver().openInputStream(data.getData()), "pic.jpg");
		} catch (FileNotFoundException e) {
			ToastUtils.show(context, "图片没找到");
			return;
		}
		RestClient.post(UrlUtils.upload(context), params, context, new ResponseListener(context, pb) {
			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				try {
					List<FileBean> fileBeans = com.alibaba.fastjson.JSONObject.parseArray(result.getString("body"), FileBean.class);
					// Only the first returned file is used; tapping the add slot of [""] turns
					// pics into [url], and the check below then appends a new "" to give [url,
					// ""].
					pics.set(pos, fileBeans.get(0).getFileUrl());
					// The last slot was the "add" one: add another while there is room.
					if (pics.size() < 5 && pos == pics.size() - 1) {
						// With [a, b, c, d, ""] and slot 4 filled the size is already 5, so no new
						// slot is added; re-picking slot 0 of [a, ""] replaces a and adds nothing,
						// since pos is not the last index.
						pics.add("");
					}
					upv_image.setPhotos(pics);
				} catch (Exception e) {
					ToastUtils.show(context, "数据异常，上传失败");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mRlTopRight) {
			String content = content_et.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(context, "请输入动态内容");
				return;
			}
			// A copy is filtered so that pics, which the grid still shows, keeps its add slot.
			ArrayList<String> done = new ArrayList<String>(pics);
			done.remove("");
			RequestParams params = new RequestParams();
			params.put("content", content);
			// Two uploaded paths a and b are sent as "a|b".
			params.put("pics", TextUtils.join("|", done));
			RestClient.post(UrlUtils.dynamicPublish(context), params, context, new ResponseListener(context, pb) {
				@Override
				public void success(int statusCode, Header[] headers, JSONObject result) {
					ToastUtils.show(context, "发布成功");
					finish();
				}
			});
		}
	}
}
