/*
 * Reuses AirAdapter unchanged: each channel shown as its picture and name.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;

import com.garvavia.bean.ChannelBean;

/**
 * 频道列表，同 AirAdapter
 */
public class TvInfoAdapter1 extends AirAdapter {

	public TvInfoAdapter1(Context context, List<ChannelBean> list) {
		super(context, list);
	}
}
