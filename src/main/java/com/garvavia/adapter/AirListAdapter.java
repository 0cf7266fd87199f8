/*
 * Shows a day's programme list as rows of start time and name, with a play button only on the row
 * whose position equals selected. Tapping that button either broadcasts the live action, or, for
 * an item with a non-empty URL, first stores its URL and name in PlayBean's static fields and then
 * broadcasts the second action. A receiver of that second action should therefore read PlayBean
 * after the broadcast arrives.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavia.bean.DateDealBillChild;
import com.garvavia.bean.PlayBean;
import com.garvavia.hlbe.R;

/**
 * 节目单：开始时间和节目名称；选中的条目显示播放按钮，点击后发广播给 LiveAirChildActivity1
 */
public class AirListAdapter extends ListBeanAdapter<DateDealBillChild> {

	/**
	 * -1 matches no position, so no play button shows until setSelected is called.
	 */
	private int selected = -1;

	public AirListAdapter(Context context, List<DateDealBillChild> list) {
		super(context, list);
	}

	/**
	 * Takes effect only when rows are next bound; the list has to be redrawn for the button to
	 * move.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_programme, parent, false);
		}
		final DateDealBillChild child = list.get(position);
		((TextView) convertView.findViewById(R.id.item_time)).setText(child.getStartTime());
		((TextView) convertView.findViewById(R.id.item_name)).setText(child.getName());
		View play = convertView.findViewById(R.id.item_play);
		// Set on every bind, because a recycled row may still carry the button from another
		// position.
		play.setVisibility(position == selected ? View.VISIBLE : View.GONE);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 直播：回到直播流；回看：播放该节目的地址；预告（地址为空）不播放
				if ("live".equals(child.getType())) {
					context.sendBroadcast(new Intent("com.garvavia.live"));
				} else if (child.getUrl() != null && !"".equals(child.getUrl())) {
					// Written before the broadcast so whoever handles it finds this item's URL and
					// name.
					PlayBean.URL = child.getUrl();
					PlayBean.NAME = child.getName();
					context.sendBroadcast(new Intent("com.garvavia.voice"));
				}
			}
		});
		return convertView;
	}
}
