package com.garvavia.utils;

import android.content.Context;
import android.os.Environment;

public class DataCleanManager {

	/** Clears /data/data/<package>/cache. */
	public static void cleanInternalCache(Context context) {
		ClearDirAndFile.deleteAllFiles(context.getCacheDir());
	}

	/** Clears the app's cache folder on external storage, when mounted. */
	public static void cleanExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				&& context.getExternalCacheDir() != null) {
			ClearDirAndFile.deleteAllFiles(context.getExternalCacheDir());
		}
	}
}
