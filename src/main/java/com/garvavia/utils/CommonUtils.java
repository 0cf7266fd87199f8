package com.garvavia.utils;

public class CommonUtils {
	private static long lastClickTime;

	/** True for a second click within 800 ms of the last accepted one. */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
