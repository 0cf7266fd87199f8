/*
 * Shows the channel list and, when a row is tapped, opens LiveAirChildActivity1 for that channel.
 * It passes the channel's id, the channel bean itself, and a LiveDateBean. That bean holds the
 * channel id and seven dated entries built by getNewDate, with one entry per day offset from -3 to
 * +3. The list's context and channels come only from the two-argument constructor.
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

import com.garvavia.adapter.TvInfoAdapter1;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.hlbe.LiveAirChildActivity1;
import com.garvavia.hlbe.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the channels; tapping a row opens LiveAirChildActivity1 with that channel and a seven-day
 * window of dates, from three days back to three days ahead.
 */
public class Live_liveFragment1 extends Fragment {
	private ListView listView;
	private TvInfoAdapter1 adapter;
	private Context mContext;
	private List<ChannelBean> broadCastList;
	private View view;

	public Live_liveFragment1() {
	}

	/**
	 * The caller's context is used both to build the adapter and to start the activity, so it must
	 * be able to start activities.
	 */
	public Live_liveFragment1(Context context, List<ChannelBean> broadCastList) {
		this.mContext = context;
		this.broadCastList = broadCastList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.live_lfragment, container, false);

		listView = (ListView) view.findViewById(R.id.lv_directory_list);
		adapter = new TvInfoAdapter1(mContext, broadCastList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// 列表点击监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				LiveDateBean datebean;
				Map<String, DataBean> maps = new HashMap<String, DataBean>();
				String nodeid = null;

				// The position indexes broadCastList directly, so the adapter rows must line up
				// one-to-one with this list.
				nodeid = broadCastList.get(position).getId();

				// Each offset is applied to a fresh Calendar, so every entry is counted from the
				// moment of the click, not from when the view was created.
				DataBean jin = getNewDate(0);
				DataBean qian_one = getNewDate(-1);
				DataBean qian_two = getNewDate(-2);
				DataBean qian_three = getNewDate(-3);

				DataBean hou_one = getNewDate(+1);
				DataBean hou_two = getNewDate(+2);
				DataBean hou_three = getNewDate(+3);

				// The keys name the day: qian is before, hou is after and jin is today, and the
				// suffix is the count of days. The receiving activity looks entries up by these
				// exact strings.
				maps.put("qian_three", qian_three);
				maps.put("qian_two", qian_two);
				maps.put("qian_one", qian_one);
				maps.put("jin", jin);
				maps.put("hou_one", hou_one);
				maps.put("hou_two", hou_two);
				maps.put("hou_three", hou_three);
				datebean = new LiveDateBean();
				datebean.setDate(maps);
				datebean.setNodeid(nodeid);

				Intent i = new Intent(mContext, LiveAirChildActivity1.class);
				i.putExtra("channelId", broadCastList.get(position).getId());
				i.putExtra("name", "直播");
				i.putExtra("bean", broadCastList.get(position));
				i.putExtra("datebean", datebean);

				mContext.startActivity(i);

			}
		});
		return view;
	}

	/**
	 * 
	 * @param biao
	 *            传进来的biao 为-1代表前一天 为0代表今天 为+1代表明天
	 */
	public DataBean getNewDate(int biao) {
		// The result has an unpadded year-month-day string and a weekday name for the day that is
		// biao days from now.
		DataBean datebean = new DataBean();
		Calendar c = Calendar.getInstance();
		// Calendar.add carries over month and year boundaries, so an offset of -3 from the 2nd of
		// a month lands on a day of the previous month.
		c.add(Calendar.DATE, biao);
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH counts from 0, hence the +1, and no zero padding is added, so March 5
		// gives "-3-5" after the year.
		int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		datebean.setDataday(mYear + "-" + mMonth + "-" + mDay);

		// DAY_OF_WEEK counts from Sunday = 1 to Saturday = 7, and exactly one branch matches.
		if (2 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期一");
		}
		if (3 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期二");
		}
		if (4 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期三");
		}
		if (5 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期四");
		}
		if (6 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期五");
		}
		if (7 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期六");
		}
		if (1 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期日");
		}

		return datebean;
	}

}
