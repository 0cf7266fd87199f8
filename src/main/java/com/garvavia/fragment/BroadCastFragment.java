/*
 * Lists the broadcast channels handed to the constructor and, on a tap, opens
 * LiveAirChildActivity1 for that channel. The click handler builds a LiveDateBean holding the
 * channel id and seven DataBean entries, which getNewDate makes for offsets of -3 to 3 days from
 * today. It passes that bean, the channel bean and a fixed name as intent extras.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvavia.adapter.TvInfoAdapter2;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.hlbe.LiveAirChildActivity1;
import com.garvavia.hlbe.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadCastFragment extends Fragment
{
	private Context mContext;
	// ListView
	private ListView listView;
	// listview的直播条目的封装数据
	private List<ChannelBean> broadCastList;
	// 电视的Adapter
	private TvInfoAdapter2 adapter;
	private View view;

	public BroadCastFragment()
	{
	}

	/**
	 * Only this constructor supplies the context and channel list that onCreateView and the click
	 * handler read.
	 */
	public BroadCastFragment(Context context, List<ChannelBean> broadCastList)
	{
		this.mContext = context;
		this.broadCastList = broadCastList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		view = inflater.inflate(R.layout.live_lfragment, container, false);
		listView = (ListView) view.findViewById(R.id.lv_directory_list);
		adapter = new TvInfoAdapter2(mContext, broadCastList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{

				Map<String, DataBean> maps = new HashMap<String, DataBean>();
				// position indexes broadCastList directly, so adapter rows must match list entries
				// one to one.
				String nodeid = broadCastList.get(position).getId();
				DataBean jin = getNewDate(0);
				DataBean qian_one = getNewDate(-1);
				DataBean qian_two = getNewDate(-2);
				DataBean qian_three = getNewDate(-3);
				DataBean hou_one = getNewDate(1);
				DataBean hou_two = getNewDate(2);
				DataBean hou_three = getNewDate(3);
				// Keys run from "qian_three" (offset -3) through "jin" (offset 0) to "hou_three"
				// (offset +3).
				maps.put("qian_three", qian_three);
				maps.put("qian_two", qian_two);
				maps.put("qian_one", qian_one);
				maps.put("jin", jin);
				maps.put("hou_one", hou_one);
				maps.put("hou_two", hou_two);
				maps.put("hou_three", hou_three);
				LiveDateBean datebean = new LiveDateBean();
				datebean.setDate(maps);
				datebean.setNodeid(nodeid);
				Intent intent = new Intent(mContext,
						LiveAirChildActivity1.class);
				intent.putExtra("name", "广播");
				intent.putExtra("bean", broadCastList.get(position));
				intent.putExtra("datebean", datebean);
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Returns today's date shifted by biao days. Calendar.add carries across month and year ends,
	 * so an offset of 1 on a month's last day gives day 1 of the next month.
	 */
	public DataBean getNewDate(int biao)
	{
		DataBean datebean = new DataBean();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, biao);
		int mYear = c.get(Calendar.YEAR); // 年份
		// Calendar.MONTH counts from 0, so month field 2 becomes 3. Month and day are not
		// zero-padded, so month field 2 with day 5 gives a string ending in "-3-5".
		int mMonth = c.get(Calendar.MONTH) + 1;// 月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 月份中的日期号码
		datebean.setDataday(mYear + "-" + mMonth + "-" + mDay);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so exactly one branch sets the weekday
		// name.
		if (2 == c.get(Calendar.DAY_OF_WEEK))
		{
			datebean.setXingqi("星期一");
		}
		if (3 == c.get(Calendar.DAY_OF_WEEK))
		{
			datebean.setXingqi("星期二");
		}
		if (4 == c.get(Calendar.DAY_OF_WEEK))
		{
			datebean.setXingqi("星期三");
		}
		if (5 == c.get(Calendar.DAY_OF_WEEK))
		{
			datebean.setXingqi("星期四");
		}
		if (6 == c.get(Calendar.DAY_OF_WEEK))
		{
			datebean.setXingqi("星期五");
		}
		if (7 == c.get(Calendar.DAY_OF_WEEK))
		{
			datebean.setXingqi("星期六");
		}
		if (1 == c.get(Calendar.DAY_OF_WEEK))
		{
			datebean.setXingqi("星期日");
		}
		return datebean;

	}

}
