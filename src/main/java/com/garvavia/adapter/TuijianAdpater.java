/*
 * Lists news items as picture-and-title rows, loading pictures through one ImageLoader shared by
 * every row. bindData grows the list already held and refreshes the view, which is how later pages
 * join the first.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.MainJsonBean;
import com.garvavia.hlbe.R;
import com.garvavia.utils.ImageLoader;

/**
 * 新闻列表：图片和标题
 */
public class TuijianAdpater extends ListBeanAdapter<MainJsonBean> {

	private ImageLoader imageLoader;

	public TuijianAdpater(Context context, List<MainJsonBean> list) {
		super(context, list);
		imageLoader = new ImageLoader(context);
	}

	/** 加载更多：追加到列表后面 */
	public void bindData(List<MainJsonBean> more) {
		// Appends into the list object passed in at construction or setList, so the caller's list
		// grows too; an empty page adds nothing but still refreshes.
		list.addAll(more);
		notifyDataSetChanged();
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
