package com.garvavia.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkState {

	/**
	 * @return 1 wifi, 2 another connection, 3 none. A null context (two InteractHttpUntils_3
	 *         constructors leave theirs null) cannot be asked, so it counts as connected (2) and the
	 *         request runs; a failed download then keeps the cached file.
	 */
	public static int getState(Context context) {
		if (context == null) {
			return 2;
		}
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 3;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
