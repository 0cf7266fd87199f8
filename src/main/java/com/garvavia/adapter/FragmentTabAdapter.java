/*
 * Switches the fragment shown in one container as the RadioGroup's checked button changes,
 * matching the button's child index to the fragment at that index. The constructor adds fragment 0
 * and registers itself as the group's listener. Each later switch hides the current fragment and
 * shows or adds the new one in a single transaction, calling onPause and onResume by hand because
 * hide and show do not change a fragment's lifecycle state. An optional extra listener hears about
 * each switch after it is committed.
 */
package com.garvavia.adapter;

import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

/**
 * 底部（和左侧菜单）的 RadioGroup 切换容器里显示的 Fragment：第 i 个按钮对应第 i 个 Fragment
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

	private FragmentActivity fragmentActivity;
	private List<Fragment> fragments;
	private int fragmentContentId;
	private RadioGroup rgs;
	/** 当前显示的 Fragment 下标 */
	private int currentTab;
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
		this.fragmentActivity = fragmentActivity;
		this.fragments = fragments;
		this.fragmentContentId = fragmentContentId;
		this.rgs = rgs;
		// Fragment 0 shows from the start, matching currentTab's initial 0; an empty list throws
		// IndexOutOfBoundsException here.
		fragmentActivity.getSupportFragmentManager().beginTransaction().add(fragmentContentId, fragments.get(0)).commit();
		rgs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// RadioGroup.check() reports the same button twice: the second report finds it current
		for (int i = 0; i < rgs.getChildCount(); i++) {
			// Only a different button acts; a repeat report for the current tab, or an id not
			// among the group's children, changes nothing. Example: with four tabs and currentTab
			// 1, checking child 3 hides fragment 1 and shows or adds fragment 3.
			if (rgs.getChildAt(i).getId() == checkedId && i != currentTab) {
				Fragment current = fragments.get(currentTab);
				Fragment fragment = fragments.get(i);
				FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
				current.onPause();
				ft.hide(current);
				// A fragment visited before is only shown again; the first visit adds it to the
				// container.
				if (fragment.isAdded()) {
					fragment.onResume();
					ft.show(fragment);
				} else {
					ft.add(fragmentContentId, fragment);
				}
				ft.commit();
				// Updated after the commit so the next switch hides this fragment.
				currentTab = i;
				if (onRgsExtraCheckedChangedListener != null) {
					// Told after the switch, with the child index as well as the button id.
					onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
				}
				break;
			}
		}
	}

	public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

	public interface OnRgsExtraCheckedChangedListener {
		void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
	}
}
