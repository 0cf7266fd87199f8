/*
 * Passes a fixed label to SideFragment, which shows it as its title.
 */
package com.garvavia.fragment;

import android.content.Context;

public class HangbanFragment extends SideFragment {
	public HangbanFragment(Context context) {
		super(context, "航班");
	}
}
