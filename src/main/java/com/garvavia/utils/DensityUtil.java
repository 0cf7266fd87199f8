/*
 * Converts a pixel length to dp using the display density, rounding to the nearest whole dp.
 */
package com.garvavia.utils;

import android.content.Context;

public class DensityUtil {

	/** Pixels to dp. */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// For example, 46 px at density 3.0 is about 15.33, plus 0.5 is 15.83, and the cast gives
		// 15.
		return (int) (pxValue / scale + 0.5f);
	}
}
