/*
 * A SideFragment built with the given context and the fixed string 公交.
 */
package com.garvavia.bus;

import android.content.Context;

import com.garvavia.fragment.SideFragment;

public class BusFragment extends SideFragment {
	public BusFragment(Context context) {
		super(context, "公交");
	}
}
