package com.garvavia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.garvavia.app.Configs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a picture from its url: from memory, else from its file under the cache folder, else
 * downloaded off the main thread (and kept in both caches).
 */
public class ImageLoader {
	/** Shared by all loaders, keyed by the cache file's path. */
	private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(30);
	private static ExecutorService executorService = Executors.newFixedThreadPool(5);

	private File cacheDir;
	/** Pictures are decoded at about this size (in pixels) or larger. */
	private int requiredSize;
	private Handler handler = new Handler(Looper.getMainLooper());
	/** The url each ImageView waits for, so a recycled row does not get an old picture. */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
		this(Configs.getimgDir, 300);
	}

	protected ImageLoader(String dir, int requiredSize) {
		this.cacheDir = new File(dir);
		this.requiredSize = requiredSize;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		final File file = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap bitmap = memoryCache.get(file.getPath());
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = getBitmap(url, file);
				if (bmp == null) {
					return;
				}
				memoryCache.put(file.getPath(), bmp);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url, File file) {
		try {
			if (!file.exists()) {
				download(url, file);
			}
			return decodeFile(file);
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return null;
		}
	}

	private void download(String url, File file) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		InputStream is = conn.getInputStream();
		file.getParentFile().mkdirs();
		FileOutputStream os = new FileOutputStream(file);
		byte[] buffer = new byte[1024 * 4];
		int len;
		try {
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
		} finally {
			os.close();
			is.close();
			conn.disconnect();
		}
	}

	/** Decodes with the largest power-of-two reduction that keeps both sides >= requiredSize. */
	private Bitmap decodeFile(File file) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), o);
		int scale = 1;
		while (o.outWidth / scale / 2 >= requiredSize && o.outHeight / scale / 2 >= requiredSize) {
			scale *= 2;
		}
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), o2);
	}

	/** Empties the memory cache and deletes this loader's files. */
	public void clearCache() {
		memoryCache.evictAll();
		ClearDirAndFile.deleteAllFiles(cacheDir);
	}
}
