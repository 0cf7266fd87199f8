/*
 * Binds each channel to one item_pic_name row: its name goes into the text view and its picture,
 * fetched by the adapter's ImageLoader, goes into the image view.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.ChannelBean;
import com.garvavia.hlbe.R;
import com.garvavia.utils.ImageLoader;

/**
 * 频道列表：频道图片和名称
 */
public class AirAdapter extends ListBeanAdapter<ChannelBean> {

	/**
	 * One loader is made per adapter and shared by every row it binds.
	 */
	private ImageLoader imageLoader;

	public AirAdapter(Context context, List<ChannelBean> list) {
		super(context, list);
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has this layout, so only a brand-new row is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_name, parent, false);
		}
		ChannelBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.item_name)).setText(bean.getName());
		imageLoader.DisplayImage(bean.getChannelPic(), (ImageView) convertView.findViewById(R.id.item_pic));
		return convertView;
	}
}
