/*
 * Passes the given context and the fixed string "列车" to SideFragment's constructor, adding nothing
 * else.
 */
package com.garvavia.fragment;

import android.content.Context;

public class LieCheFragment extends SideFragment {
	public LieCheFragment(Context context) {
		super(context, "列车");
	}
}
