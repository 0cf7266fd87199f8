/*
 * Passes a fixed label to SideFragment, which shows it as its title.
 */
package com.garvavia.fragment;

import android.content.Context;

public class FangwuzushouFragment extends SideFragment {
	public FangwuzushouFragment(Context context) {
		super(context, "房屋租售");
	}
}
