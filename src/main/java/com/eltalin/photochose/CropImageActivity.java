/*
 * Shows the image file named by the "path" extra, lets the user turn it clockwise in 90-degree
 * steps, and on save writes it JPEG-compressed and returns the new file's path to the caller.
 * onCreate runs its setup steps in a fixed order: the layout must be set before the views are
 * looked up, the views must exist before listeners are attached, and processLogic needs the
 * ImageView. The bitmap field is the shared state: processLogic decodes it, each rotate tap
 * replaces it, and save compresses whatever it holds at that moment.
 */
package com.eltalin.photochose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.eltalin.act.base.MyApp;
import com.eltalin.util.Constant;
import com.zswk.miaoxin.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class CropImageActivity extends Activity implements View.OnClickListener {
	private Context context = CropImageActivity.this;
	private ImageView rotaing_iv;
	private Button rotaing_cancel;
	private Button rotaing_save;
	private Button rotaing_rotate_right;
	private String path;
	private Bitmap bitmap;
	private Matrix matrix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadViewLayout();
		findViewById();
		setListener();
		processLogic();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApp.getInstance().removeActivity(this);
	}

	protected void loadViewLayout() {
		setContentView(R.layout.activity_rotaing);
		// Registers with MyApp's lists; onDestroy calls only removeActivity.
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
	}

	protected void findViewById() {
		rotaing_iv = (ImageView) this.findViewById(R.id.rotaing_iv);
		rotaing_cancel = (Button) this.findViewById(R.id.rotaing_cancel);
		rotaing_save = (Button) this.findViewById(R.id.rotaing_save);
		rotaing_rotate_right = (Button) this
				.findViewById(R.id.rotaing_rotate_right);

	}

	protected void setListener() {
		rotaing_cancel.setOnClickListener(this);
		rotaing_save.setOnClickListener(this);
		rotaing_rotate_right.setOnClickListener(this);
	}

	/**
	 * Expects a "path" extra that names a decodable image file; if decoding fails the bitmap is
	 * null and a rotate or save throws.
	 */
	protected void processLogic() {
		File filePath = new File(Constant.PIC_SCREENSHOT);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		path = getIntent().getStringExtra("path");
		File file = new File(path);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Larger files are decoded at lower resolution: a 1.5 MB file falls in the 2 MB band and
		// gets 3, which the decoder rounds down to 2, so width and height are halved.
		if (file.length() <= 400 * 1024) {
			opts.inSampleSize = 1;
		} else if (file.length() <= 1024 * 1024) {
			opts.inSampleSize = 2;
		} else if (file.length() <= 2 * 1024 * 1024) {
			opts.inSampleSize = 3;
		} else if (file.length() <= 4 * 1024 * 1024) {
			opts.inSampleSize = 4;
		} else {
			opts.inSampleSize = 8;
		}

		bitmap = BitmapFactory.decodeFile(path, opts);

		matrix = new Matrix();
		Drawable drawable = new BitmapDrawable(bitmap);
		rotaing_iv.setImageDrawable(drawable);
	}

	/**
	 * 按给定角度旋转图片并显示
	 */
	private Bitmap rotaingImageView(int angle) {

		// The shown bitmap is already turned, so each tap turns it by angle again.
		matrix.setRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		Drawable drawable = new BitmapDrawable(resizedBitmap);
		rotaing_iv.setImageDrawable(drawable);
		// Returned so onClick can replace the field; four 90-degree taps bring the image back to
		// its starting orientation.
		return resizedBitmap;
	}

	/**
	 * 保存bitmap到本地
	 * 
	 * @param bm
	 * @return 保存后的路径，失败时为 null
	 */
	public String saveToLocal(Bitmap bm) {
		String path = Constant.IMAGE_PATH + "/"
				+ String.valueOf(new Date().getTime()) + ".png";
		// The parent directory is everything up to and including the last slash.
		File fileParent = new File(path.substring(0, path.lastIndexOf("/") + 1));
		if (!fileParent.exists()) {
			fileParent.mkdirs();
		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(path);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int options = 100;
			// This trial compression at quality 75 only measures the size; nothing is written yet.
			bm.compress(Bitmap.CompressFormat.JPEG, 75, baos);
			// Under 50 KB, the bitmap is written straight to the file at quality 75.
			if (baos.toByteArray().length / 1024 < 50) {
				bm.compress(Bitmap.CompressFormat.JPEG, 75, fos);
			} else {
				// Tries quality 100, 90, 80, 70, then 60, stopping early once the output is 50 KB
				// or less; options always ends 10 below the last quality tried, so the loop never
				// goes below 60.
				while (baos.toByteArray().length / 1024 > 50 && options > 50) {
					baos.reset();
					bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
					options -= 10;
				}
				// 将压缩后的图片保存的本地上指定路径中.
				ByteArrayInputStream isBm = new ByteArrayInputStream(
						baos.toByteArray());
				BitmapFactory.Options opts = new BitmapFactory.Options();
				int size = baos.toByteArray().length;
				// The last compressed output is decoded again at reduced size; for example, 300 KB
				// gets 2, which halves each side, and the result is then written at quality 75.
				if (size <= 100 * 1024) {
					opts.inSampleSize = 1;
				} else if (size <= 400 * 1024) {
					opts.inSampleSize = 2;
				} else if (size <= 800 * 1024) {
					opts.inSampleSize = 3;
				} else if (size <= 1 * 1024 * 1024) {
					opts.inSampleSize = 4;
				} else {
					opts.inSampleSize = 8;
				}
				Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, opts);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
			}

			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A failed save returns null, which onClick still passes back with RESULT_OK.
			path = null;
		} catch (IOException e) {
			e.printStackTrace();
			path = null;
		}
		return path;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rotaing_cancel:
			this.finish();
			break;
		case R.id.rotaing_save:
			path = saveToLocal(bitmap);
			Intent intent = new Intent();
			intent.putExtra("path", path);
			setResult(RESULT_OK, intent);
			this.finish();
			break;
		case R.id.rotaing_rotate_right:
			// Keeping the rotated copy makes the next tap and the save work from it.
			bitmap = rotaingImageView(90);
			break;
		default:
			break;
		}

	}

}
