/*
 * Passes a fixed label to SideFragment, which shows it as its title.
 */
package com.garvavia.fragment;

import android.content.Context;

public class DacheFragment extends SideFragment {
	public DacheFragment(Context context) {
		super(context, "打车");
	}
}
