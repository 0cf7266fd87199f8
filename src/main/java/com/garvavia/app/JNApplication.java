/*
 * Keeps process-wide static state: onCreate stores the application instance and initializes the
 * Baidu map SDK, and static accessors hold a URL and a ShareSDK Platform for other code.
 */
package com.garvavia.app;

import android.app.Application;

import cn.sharesdk.framework.Platform;

import com.baidu.mapapi.SDKInitializer;

public class JNApplication extends Application {
	private static JNApplication instance;
	private static String url;
	private static Platform pluserinfo;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = (JNApplication) getApplicationContext();

		/***
		 * 初始化百度地图SDK，建议在Application中创建
		 */
		SDKInitializer.initialize(getApplicationContext());
	
	}

	public static String getUrl() {
		return url;
	}

	public static void setUrl(String url) {
		JNApplication.url = url;
	}

	public static Platform getPluserinfo() {
		return pluserinfo;
	}

	public static void setPluserinfo(Platform pluserinfo) {
		JNApplication.pluserinfo = pluserinfo;
		// Also mirrors the user name into Configs.UserName; a null argument throws
		// NullPointerException here, after the field has been set.
		Configs.UserName = pluserinfo.getDb().getUserName();
	}

	public static JNApplication getContext() {
		return instance;
	}
}
