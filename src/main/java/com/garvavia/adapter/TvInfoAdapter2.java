/*
 * Reuses TvInfoAdapter1, and so AirAdapter, unchanged in every respect.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;

import com.garvavia.bean.ChannelBean;

/**
 * 频道列表，同 TvInfoAdapter1
 */
public class TvInfoAdapter2 extends TvInfoAdapter1 {

	public TvInfoAdapter2(Context context, List<ChannelBean> list) {
		super(context, list);
	}
}
