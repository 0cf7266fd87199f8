package com.garvavia.utils;

import android.content.Context;

import com.garvavia.app.Configs;

/** ImageLoader for big pictures, cached in a folder of their own and decoded larger. */
public class ImageLoader4BigImg extends ImageLoader {

	public ImageLoader4BigImg(Context context) {
		super(Configs.getStorage + "/jwzt_xmt/bigimages/", 1000);
	}
}
