package com.garvavia.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavia.bean.DemendAllBean;
import com.garvavia.hlbe.R;

/**
 * 点播栏目列表：名称
 */
public class DemendInfoAdapter extends BaseAdapter {

	private Context context;
	private List<DemendAllBean> list;

	public DemendInfoAdapter(Context context, List<DemendAllBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<DemendAllBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_name, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getName());
		return convertView;
	}
}
