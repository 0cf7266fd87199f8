/*
 * Adds nothing to DemendInfoAdapter: the same name-only rows for the same beans.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;

import com.garvavia.bean.DemendAllBean;

/**
 * 点播栏目列表，同 DemendInfoAdapter
 */
public class DemandAdpater1 extends DemendInfoAdapter {

	public DemandAdpater1(Context context, List<DemendAllBean> list) {
		super(context, list);
	}
}
