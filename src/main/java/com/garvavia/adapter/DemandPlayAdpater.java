/*
 * Reuses TuijianAdpater unchanged: picture-and-title rows, with bindData appending further pages.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;

import com.garvavia.bean.MainJsonBean;

/**
 * 相关新闻列表，同 TuijianAdpater
 */
public class DemandPlayAdpater extends TuijianAdpater {

	public DemandPlayAdpater(Context context, List<MainJsonBean> list) {
		super(context, list);
	}
}
