/*
 * Shows a settings screen whose rows open the pay-password, password-change, about and feedback
 * screens, and whose update row runs a version check. The check compares the installed versionName
 * with the version the server returns. When they differ, a dialog offers the download, which runs
 * on a worker thread behind a horizontal progress dialog. The worker then checks that the
 * downloaded archive has this app's package name and signatures, hands it to the package installer
 * and finishes the activity. context is set in processLogic and read by the update steps.
 */
package com.eltalin.act.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.BaseAct;
import com.eltalin.bean.VersionBean;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.DownLoadService;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingAct extends BaseAct {

	private PackageManager packageManager;
	/**
	 * Holds the versionName read at the start of each check; the response callback compares it
	 * with the server's version.
	 */
	private String version;
	private Context context;
	/**
	 * Created fresh for each download and shared with the worker thread, which passes it to
	 * DownLoadService and dismisses it.
	 */
	private ProgressDialog pd;
	/**
	 * Filled from the response body and read again when the positive button starts the download.
	 */
	private VersionBean versionBean;
	@Bind(R.id.zhifupass)
	RelativeLayout zhifupasslayout;
	@Bind(R.id.guanyu)
	RelativeLayout guanyulayout;
	@Bind(R.id.yijian)
	RelativeLayout yijianlayout;
	@Bind(R.id.updatepass)
	RelativeLayout updatepasslayout;

	@Bind(R.id.update)
	RelativeLayout update;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.setting_act);
		ButterKnife.bind(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("设置");
		// checkUpdate and update both read context, so the update row relies on this assignment.
		context = this;
		mIvTopLeft.setVisibility(View.VISIBLE);
		mIvTopLeft.setImageResource(R.drawable.top_bar_back);
	}

	@OnClick(R.id.zhifupass)
	public void zhifupass() {
		startActivity(new Intent(this, SetPayPassAct.class));
	}

	@OnClick(R.id.updatepass)
	public void updatepass() {
		startActivity(new Intent(this, UpdatePayPassAct.class));
	}

	@OnClick(R.id.guanyu)
	public void guanyu() {
		startActivity(new Intent(this, AboutAct.class));
	}

	@OnClick(R.id.yijian)
	public void yijian() {
		startActivity(new Intent(this, YijianAct.class));
	}

	@OnClick(R.id.update)
	public void update() {
		checkUpdate();
	}

	private void checkUpdate() {
		version = getAppVersion();
		// The request is asynchronous; the parsing, the comparison and the dialog all happen in
		// success.
		RestClient.get(UrlUtils.update(context), context, new ResponseListener(context, pb) {
			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
			    try {
			     // The version record arrives as a JSON string under body and is parsed into
			     // VersionBean with fastjson.
			     versionBean = JSON.parseObject(result.getString("body"), VersionBean.class);
			    } catch (JSONException e) {
			        e.printStackTrace();
			    }
				if ("未知版本号".equalsIgnoreCase(version)) {
					ToastUtils.show(context, "已经是最新版本");
				} else {
					// Equality that ignores case and surrounding whitespace counts as up to date,
					// e.g. installed 1.2.0 against server 1.2.0 shows the toast. Any other
					// difference, even a lower server version, offers the download.
					if (version.trim()
                          .equalsIgnoreCase(versionBean.getVersion().trim())) {
						ToastUtils.show(context, "已经是最新版本");
					} else {
						new OarageAlertDialog(context)
								.builder()
								.setTitle("检测到新版本")
								.setMsg(versionBean.getVersionDesc())
								.setCancelable(true)
								.setNegativeButton("取消",
										new View.OnClickListener() {
											// The cancel handler does nothing itself.
											@Override
											public void onClick(View v) {
											}
										})
								.setPositiveButton("确定",
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												update(versionBean
														.getDownloadUrl());
											}
										}).show();
					}
				}
			}
		});

	}

	/**
	 * Returns this package's versionName, or a fixed fallback text when the package lookup throws.
	 */
	private String getAppVersion() {
		PackageInfo packinfo = null;
		packageManager = getPackageManager();
		try {
			packinfo = packageManager.getPackageInfo(getPackageName(), 0);
			return packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "版本号未知";
		}
	}

	private void update(final String url) {
		// Downloading needs mounted external storage; otherwise only a toast is shown and nothing
		// starts.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			pd = new ProgressDialog(context);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMessage("正在下载");
			pd.setCanceledOnTouchOutside(false);
			pd.show();

			// The network download and the signature check run off the main thread.
			new Thread() {
				public void run() {
					try {
						File file = DownLoadService
								.downfile(
								        UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
										+ url, pd);
						// The archive goes to the installer only if isSignedAsThisApp accepts it.
						// Otherwise the file is deleted and the thrown exception sends control to
						// the catch block, which reports the failure and dismisses the dialog.
						if (!isSignedAsThisApp(file)) {
							file.delete();
							throw new SecurityException("package signature mismatch");
						}
						pd.dismiss();
						// ACTION_VIEW with the package-archive MIME type hands the file to the
						// system installer, and this activity then finishes.
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file),
								"application/vnd.android.package-archive");
						context.startActivity(intent);
						((Activity) context).finish();
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.show(context, "下载文件失败");
						pd.dismiss();
					}
				}
			}.start();
		} else {
			ToastUtils.show(context, "sd卡不可用");
		}
	}

	/**
	 * Accepts the archive only when it parses, has at least one signature, declares this app's
	 * package name and has a signature set equal to the installed app's. Comparing HashSets
	 * ignores order and duplicates, so [A, B] matches [B, A]. A null file, a missing installed
	 * signature array or a failed lookup all return false.
	 */
	private boolean isSignedAsThisApp(File file) {
		if (file == null) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
