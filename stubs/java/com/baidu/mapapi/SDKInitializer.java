// Stand-in for Baidu's map SDK initializer com.baidu.mapapi.SDKInitializer: no map is shown, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
