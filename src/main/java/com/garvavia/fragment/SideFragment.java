/*
 * Base screen for the small side-menu sections. It shows only the label given to the constructor,
 * and also uses it as the title bar text. The context argument is not kept.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavia.hlbe.R;
import com.garvavia.manager.TitleManager;

/**
 * 侧边菜单里的小栏目（公交、论坛、航班……）：只显示栏目名
 */
public class SideFragment extends Fragment {
	private String title;

	public SideFragment(Context context, String title) {
		this.title = title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.side_screen, container, false);
		((TextView) view.findViewById(R.id.side_title)).setText(title);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume rather than once, so the title is right again when the user comes
		// back from another section.
		TitleManager.getInstance().changeTitle(title);
	}
}
