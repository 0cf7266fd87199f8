/*
 * Passes a fixed label to SideFragment, which shows it as its title.
 */
package com.garvavia.fragment;

import android.content.Context;

public class GouwuFragment extends SideFragment {
	public GouwuFragment(Context context) {
		super(context, "购物");
	}
}
