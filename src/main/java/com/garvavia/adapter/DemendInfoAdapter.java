/*
 * Lists column nodes by name only, one item_name row each, where the inflated root is itself the
 * TextView the name is written into.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavia.bean.DemendAllBean;
import com.garvavia.hlbe.R;

/**
 * 点播栏目列表：名称
 */
public class DemendInfoAdapter extends ListBeanAdapter<DemendAllBean> {


	public DemendInfoAdapter(Context context, List<DemendAllBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The later cast relies on item_name's root being a TextView; any other root would throw
		// ClassCastException.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_name, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getName());
		return convertView;
	}
}
