/*
 * Turns a list of pictures into pager pages. getItem builds a fresh PicFragment whose arguments
 * carry only the picture path, and the fragment loads that path into a plain ImageView when its
 * view is made. Since FragmentStatePagerAdapter may destroy and recreate pages, the path is kept
 * in arguments, which the framework restores, not in fields.
 */
package com.garvavia.adapter;

import java.util.List;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavia.bean.AtLastListBean;
import com.garvavia.utils.ImageLoader4BigImg;

/**
 * 图集：每页一张大图
 */
public class NewsPhonoFragmentAdapter extends FragmentStatePagerAdapter {

	private List<AtLastListBean> list;

	public NewsPhonoFragmentAdapter(FragmentManager fm, List<AtLastListBean> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		PicFragment fragment = new PicFragment();
		Bundle args = new Bundle();
		// The key that PicFragment.onCreateView reads back.
		args.putString("url", list.get(position).getPicPath());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/** 一张图片的页 */
	public static class PicFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ImageView imageView = new ImageView(getActivity());
			// A new loader per page view, loading into a bare ImageView with no layout file.
			new ImageLoader4BigImg(getActivity()).DisplayImage(getArguments().getString("url"), imageView);
			return imageView;
		}
	}
}
