/*
 * Passes a fixed label to SideFragment, which shows it as its title.
 */
package com.garvavia.fragment;

import android.content.Context;

public class DroksFragment extends SideFragment {
	public DroksFragment(Context context) {
		super(context, "Droks");
	}
}
