/*
 * Streams an apk from a url into update.apk in the external storage root, updating the
 * ProgressDialog after each chunk of up to 4 KB. Any failure is thrown to the caller, and an
 * existing update.apk is overwritten.
 */
package com.garvavia.utils;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

	/** Downloads the apk to external storage, showing the progress in pd. */
	public static File downloadApk(String url, ProgressDialog pd) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		// The bar's maximum is the byte count the server reports, which HttpURLConnection gives as
		// -1 when unknown.
		pd.setMax(conn.getContentLength());
		InputStream is = conn.getInputStream();
		File file = new File(Environment.getExternalStorageDirectory(), "update.apk");
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buffer = new byte[1024 * 4];
		int len;
		int total = 0;
		try {
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				// total counts bytes, the same unit as the maximum, so the bar fills as the body
				// reaches the reported length.
				total += len;
				pd.setProgress(total);
			}
		} finally {
			// Both streams are closed even when a read or write throws.
			fos.close();
			is.close();
		}
		return file;
	}
}
