/*
 * Feeds a ViewPager from a fixed list of fragments, page i being list.get(i); FragmentPagerAdapter
 * keeps made pages in the FragmentManager, so getItem serves pages not yet created.
 */
package com.garvavia.adapter;

import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager 的页：给定的 Fragment 列表
 */
public class FragmentMainAdapter extends FragmentPagerAdapter {

	private List<Fragment> list;

	public FragmentMainAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
