package com.garvavia.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.MainJsonBean;
import com.garvavia.hlbe.R;
import com.garvavia.utils.ImageLoader;

/**
 * 新闻列表：图片和标题
 */
public class TuijianAdpater extends BaseAdapter {

	private Context context;
	private List<MainJsonBean> list;
	private ImageLoader imageLoader;

	public TuijianAdpater(Context context, List<MainJsonBean> list) {
		this.context = context;
		this.list = list;
		imageLoader = new ImageLoader(context);
	}

	/** 加载更多：追加到列表后面 */
	public void bindData(List<MainJsonBean> more) {
		list.addAll(more);
		notifyDataSetChanged();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_name, parent, false);
		}
		MainJsonBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.item_name)).setText(bean.getName());
		imageLoader.DisplayImage(bean.getNewsPic(), (ImageView) convertView.findViewById(R.id.item_pic));
		return convertView;
	}
}
