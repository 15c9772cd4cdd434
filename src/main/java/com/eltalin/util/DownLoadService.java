package com.eltalin.util;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * Downloads the update APK to external storage. Call it from a worker thread; the progress
 * dialog follows the bytes read.
 */
public class DownLoadService {

	public static File downfile(String path, ProgressDialog pd) throws Exception {
		URLConnection conn = new URL(path).openConnection();
		conn.setConnectTimeout(5000);
		InputStream is = conn.getInputStream();
		// getContentLength is -1 when the server sends no length.
		pd.setMax(conn.getContentLength());
		// Fixed file name, so each download overwrites the previous one.
		File file = new File(Environment.getExternalStorageDirectory(), "miaoxin.apk");
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		int len;
		int total = 0;
		while ((len = is.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
			total += len;
			// total is the running byte count, on the same scale as the max set above.
			pd.setProgress(total);
		}
		fos.close();
		is.close();
		return file;
	}
}
