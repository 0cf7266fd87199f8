/*
 * Lists the names of the given icon beans in the sliding menu. A tap on row i checks the i-th
 * child of the bottom RadioGroup and then toggles the menu shut. The list order and the radio
 * button order must therefore match.
 */
package com.garvavia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvavia.bean.IconBean;
import com.garvavia.core.opensorce.sligingmenu.SlidingMenu;
import com.garvavia.hlbe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧菜单：第 i 项选中底部第 i 个标签
 */
public class LeftFragment extends Fragment implements AdapterView.OnItemClickListener {
	private SlidingMenu slidingMenu;
	private RadioGroup rgs;
	private List<IconBean> iconList;

	/**
	 * All three are kept as given and used later; iconList sets the rows and rgs must have at
	 * least as many children as iconList has entries.
	 */
	public LeftFragment(SlidingMenu slidingMenu, RadioGroup rgs, List<IconBean> iconList) {
		this.slidingMenu = slidingMenu;
		this.rgs = rgs;
		this.iconList = iconList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.text_list, container, false);
		List<String> names = new ArrayList<String>();
		// Rows follow iconList order, so row position equals the icon's index.
		for (IconBean bean : iconList) {
			names.add(bean.getName());
		}
		ListView listView = (ListView) view.findViewById(R.id.text_lv);
		listView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
		return view;
	}

	/**
	 * This ListView has no header, so position is used as the child index directly; for example,
	 * tapping the third row checks rgs child 2. A position past the last child gives null and the
	 * cast call fails.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((RadioButton) rgs.getChildAt(position)).setChecked(true);
		slidingMenu.toggle();
	}
}
