/*
 * Passes a fixed label to SideFragment, which shows it as its title.
 */
package com.garvavia.fragment;

import android.content.Context;

public class DianyingFragment extends SideFragment {
	public DianyingFragment(Context context) {
		super(context, "电影");
	}
}
