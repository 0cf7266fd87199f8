/*
 * Passes the given context and the fixed string "论坛" to SideFragment's constructor, adding nothing
 * else.
 */
package com.garvavia.fragment;

import android.content.Context;

public class LuntanFragment extends SideFragment {
	public LuntanFragment(Context context) {
		super(context, "论坛");
	}
}
