/*
 * Fetches update information: the params map is form-encoded into a POST body and sent over
 * HttpURLConnection. A 200 answer is read whole into memory and parsed by Gson into UpdateInfo.
 * The same encoding is the charset for URL-encoding values, for the body bytes and for decoding
 * the answer.
 */
package com.garvavia.utils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class UpdateInfoService {

	/**
	 * POSTs params as a form and reads the answer {"version","description","url"}; null when the
	 * server does not answer 200.
	 */
	public static UpdateInfo getInputStreamByPost(String url, Map<String, String> params,
			String encoding) throws Exception {
		// Pairs are joined as key=value with '&' between them, and only values are URL-encoded.
		// For {a: "x y"} in UTF-8 the body is a=x+y, and an empty map sends an empty body.
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=')
					.append(URLEncoder.encode(entry.getValue(), encoding));
		}
		byte[] data = sb.toString().getBytes(encoding);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream os = conn.getOutputStream();
		os.write(data);
		os.close();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		InputStream is = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		is.close();
		return new Gson().fromJson(new String(bos.toByteArray(), encoding), UpdateInfo.class);
	}
}
