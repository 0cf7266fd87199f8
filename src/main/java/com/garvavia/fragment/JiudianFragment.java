/*
 * Passes a fixed label to SideFragment, which shows it as its title.
 */
package com.garvavia.fragment;

import android.content.Context;

public class JiudianFragment extends SideFragment {
	public JiudianFragment(Context context) {
		super(context, "酒店");
	}
}
