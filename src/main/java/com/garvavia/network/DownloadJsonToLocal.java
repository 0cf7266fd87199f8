package com.garvavia.network;

import com.garvavia.app.Configs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a URL's JSON to Configs.getFilePath(url). A failed download keeps the file saved before
 * (the offline cache).
 */
public class DownloadJsonToLocal {

	/**
	 * @return 1 when the whole body of an HTTP 200 answer is saved; 2 for another status, 3 when
	 *         the file cannot be moved in place, 4 on an error
	 */
	public static int downloadXml(String url) {
		File temp = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(encode(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(8000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return 2;
			}
			File file = new File(Configs.getFilePath(url));
			file.getParentFile().mkdirs();
			temp = File.createTempFile("jwzt", ".tmp", file.getParentFile());
			InputStream in = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(temp);
			byte[] buffer = new byte[1024 * 4];
			int len;
			try {
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
			} finally {
				fos.close();
				in.close();
			}
			if (temp.renameTo(file)) {
				return 1;
			}
			temp.delete();
			return 3;
		} catch (Exception e) {
			e.printStackTrace();
			if (temp != null) {
				temp.delete();
			}
			return 4;
		}
	}

	/** Percent-encodes (UTF-8) each space and each non-ASCII character, as a phone's HTTP stack does. */
	private static String encode(String url) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c == ' ' || c > 127) {
				String ch = new String(Character.toChars(url.codePointAt(i)));
				for (byte b : ch.getBytes("UTF-8")) {
					sb.append(String.format("%%%02X", b & 0xff));
				}
				i += ch.length() - 1;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
