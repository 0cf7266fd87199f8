/*
 * Lists radio channels and opens a channel's programme screen when a row is tapped. Two requests
 * run in a chain. onCreate asks for channel groups with the constructor's string list.
 * setChannDate hands them to the handler, which gathers the radio channels with datadeal and then,
 * through initData, asks for today's programme bills for their ids. setDealLiveBill passes the
 * bills back, and the handler builds playlist, with one entry per channel row, and refreshes the
 * list. airlist, lists and playlist are shared between the handler and the click listener.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.garvavia.adapter.AirAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.LiveAirChildActivity1;
import com.garvavia.intface.DateDealChannelInface;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 直播页面---》广播---》fragment
public class Live_BroadcastFragment extends Fragment implements DateDealLiveBill, DateDealChannelInface {
	private View view;
	private Context context;
	private ListView listView;
	/**
	 * Radio channels shown in the list. datadeal replaces this object, so the adapter has to be
	 * handed the new list.
	 */
	private List<ChannelBean> airlist;
	private AirAdapter adapter;
	/**
	 * Programme bills; the click listener and getPlayingList treat bill i as belonging to list row
	 * i.
	 */
	private List<DateDealBillBean> lists;
	/**
	 * Channel ids of airlist, used as the bill request's arguments; null when there is no radio
	 * channel.
	 */
	private List<String> strings;
	private ProgressBar bar;
	private InteractHttpUntils_3 untils;
	private List<DateDealBillChild> playlist = new ArrayList<DateDealBillChild>();
	private List<String> strlist;
	private List<ChannelAllDetaBean> listbean;
	/**
	 * True once initView has attached an adapter, so the handler refreshes that adapter instead of
	 * creating another.
	 */
	private boolean adpatered = false;
	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("电台");
	}

	public Live_BroadcastFragment() {
		super();
	}

	public Live_BroadcastFragment(Context context, List<String> strings) {
		super();
		this.context = context;
		this.strlist = strings;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		airlist = new ArrayList<ChannelBean>();
		// Starts the channel request before any view exists; the first view work in the chain
		// comes with the bill reply.
		initBaseData();
		lists = new ArrayList<DateDealBillBean>();
		
	}

	/*
	 * 初始化控件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.live_lfragment, null);
		}
		// The reused view may still be attached to the previous container. Android refuses to add
		// a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		initView();
		return view;
	}

	private void initView() {
		bar = (ProgressBar) view.findViewById(R.id.bar);
		listView = (ListView) view.findViewById(R.id.lv_directory_list);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(listener);
		// On a first load airlist is still empty here, so the list starts empty and fills once the
		// bills arrive.
		if(airlist != null){
			adapter = new AirAdapter(context, airlist);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			adpatered = true;
		}
		
	}

	private void initBaseData() {
		if(strlist != null && strlist.size()>0){
			untils = new InteractHttpUntils_3(context, Live_BroadcastFragment.this,strlist,Configs.Channel_Code);
			untils.execute();
		}
		
	}

	private void initData() {
		if (strings != null) {
			untils = new InteractHttpUntils_3(context, Live_BroadcastFragment.this, strings,
					Configs.LiveBillCode, getNewDate(0).getDataday().trim());
			untils.execute("");
		}
	}

	/**
	 * arg1 0 means bills arrived; 1 means a reply was null or empty; 2 means channels arrived, so
	 * the radio channels are gathered and the bill request is sent.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 0:
				playlist = getPlayingList(lists);
				if(playlist != null){
					if(adpatered){
						// datadeal built a new airlist, so the adapter is pointed at it before the
						// refresh.
						adapter.setList(airlist);
						adapter.notifyDataSetChanged();
						bar.setVisibility(View.GONE);
					}else{
						adapter = new AirAdapter(context, airlist);
						listView.setAdapter(adapter);
						listView.setVisibility(View.VISIBLE);
						bar.setVisibility(View.GONE);
					}
				}
				break;
			case 1:
				bar.setVisibility(View.GONE);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			case 2:
				datadeal();
				initData();

				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A five-day window, from two days back to two days ahead, travels to the programme
			// screen with the channel id; each key names its day offset.
			Map<String, DataBean> maps = new HashMap<String, DataBean>();
			String nodeid = airlist.get(position).getId();
			DataBean jin = getNewDate(0);
			DataBean qian_one = getNewDate(-1);
			DataBean qian_two = getNewDate(-2);
			DataBean hou_one = getNewDate(1);
			DataBean hou_two = getNewDate(2);
			maps.put("qian_two", qian_two);
			maps.put("qian_one", qian_one);
			maps.put("jin", jin);
			maps.put("hou_one", hou_one);
			maps.put("hou_two", hou_two);
			LiveDateBean datebean = new LiveDateBean();
			datebean.setDate(maps);
			datebean.setNodeid(nodeid);
			// Nothing happens until bills have arrived. playlist holds one entry per
			// bill (see getPlayingList), so that positions line up. A bill without children adds
			// the 维护中 placeholder, which shows a toast instead of starting playback.
			if (lists != null && lists.size() > 0) {
				if (lists.get(position) != null) {
					String name = playlist.get(position).getName();
					if (name != null && "维护中".equals(name)) {
						ShowToast.Showtoasts(context, "维护中");
					} else {
						Intent in = new Intent(context, LiveAirChildActivity1.class);
						in.putExtra("bean", airlist.get(position));
						in.putExtra("datebean", datebean);
						in.putExtra("tag", "LIVE");
						context.startActivity(in);
					}
				} else {
					ShowToast.Showtoasts(context, "暂无播放节目");
				}
			}
		}

	};

	public DataBean getNewDate(int jindate) {
		DataBean datebean = new DataBean();
		Calendar calendar = Calendar.getInstance(); // 日历对象
		// Calendar.add rolls over months and years, so an offset of -1 on the first day of a month
		// gives the last day of the month before.
		calendar.add(Calendar.DATE, jindate);
		int mYear = calendar.get(Calendar.YEAR); // 获取当前年份
		// Calendar months count from 0, hence the +1. Nothing is zero-padded, so month 3, day 5
		// gives "3-5" after the year.
		int mMonth = calendar.get(Calendar.MONTH) + 1;// 获取当前月份
		int mDay = calendar.get(Calendar.DATE);// 获取当前月份的日期号码
		datebean.setDataday(mYear + "-" + mMonth + "-" + mDay);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each value sets the matching
		// weekday name.
		if (2 == calendar.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期一");
		}
		if (3 == calendar.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期二");
		}
		if (4 == calendar.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期三");
		}
		if (5 == calendar.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期四");
		}
		if (6 == calendar.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期五");
		}
		if (7 == calendar.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期六");
		}
		if (1 == calendar.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期日");
		}
		return datebean;
	}

	/**
	 * airlist gathers the type 0 channels of every group.
	 */
	private void datadeal() {
		if (listbean != null) {
			// A new list on each reply, so channels from an earlier reply are not kept. For
			// example, groups [[A type 0, B type 1], [C type 0]] give airlist [A, C] and strings
			// [A's id, C's id].
			airlist = new ArrayList<ChannelBean>();
			for (int i = 0; i < listbean.size(); i++) {
				ChannelAllDetaBean chanbean = listbean.get(i);
				List<ChannelBean> chanchidbean = chanbean.getChannels();
				if (chanchidbean != null && chanchidbean.size() > 0) {
					for (int k = 0; k < chanchidbean.size(); k++) {
						int type = chanchidbean.get(k).getType();
						if (type == 0) {
							airlist.add(chanchidbean.get(k));
						}
					}
				}
			}
			if (airlist != null) {
				strings = getIdList(airlist);
			}
		}

	}

	private List<String> getIdList(List<ChannelBean> airlist) {
		// Returns null rather than an empty list when there are no channels, which makes initData
		// skip the bill request.
		List<String> strings = null;
		if (airlist != null && airlist.size() > 0) {
			strings = new ArrayList<String>();
			for (int i = 0; i < airlist.size(); i++) {
				strings.add(airlist.get(i).getId());
			}
		}
		return strings;
	}

	@Override
	public void setDealLiveBillMaps(Map<String, List<DateDealBillChild>> map, int code) {

	}

	@Override
	public void setDealLiveBill(List<DateDealBillBean> lists, int code) {
		// Only replies to the bill request count. A non-empty list moves on to message 0; anything
		// else goes to the failure message.
		if (code == Configs.LiveBillCode) {
			if (lists != null && lists.size() > 0) {
				this.lists = lists;
				Message msg = handler.obtainMessage();
				msg.arg1 = 0;
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage();
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void setDealLiveChildBill(DateDealBillBean datebillbean, int code) {

	}

	private List<DateDealBillChild> getPlayingList(List<DateDealBillBean> lists) {
		List<DateDealBillChild> strs = new ArrayList<DateDealBillChild>();
		// Each bill adds one entry, so that entry i is channel row i's: its first child of type
		// "live", or one 维护中 placeholder starting at 00:00:00 when it has no children, or an
		// empty entry when it has no live child or is null.
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i) != null) {
				if (lists.get(i).getChilds() != null && lists.get(i).getChilds().size() > 0) {
					for (int j = 0; j < lists.get(i).getChilds().size(); j++) {
						String type = lists.get(i).getChilds().get(j).getType();
						if (type != null && !"".equals(type)) {
							// The check strs.size() == i holds only until this bill's slot is
							// filled, so only the first live child is taken.
							if ("live".equals(type) && strs.size() == i) {
								strs.add(lists.get(i).getChilds().get(j));
							}
						}
					}
				} else {
					DateDealBillChild billChild = new DateDealBillChild();
					billChild.setName("维护中");
					billChild.setStartTime("00:00:00");
					strs.add(billChild);
					// Skips the padding step below, since the placeholder already fills slot i.
					continue;
				}

			}
			// Pads for a null bill and for a bill whose children include no live one, so
			// strs.size() becomes i + 1. Example: bills [children of another type then live, null,
			// no children] give [that live child, empty entry, 维护中 placeholder].
			if (strs.size() == i) {
				strs.add(new DateDealBillChild());
			}
		}
		return strs;
	}

	@Override
	public void setChannDate(List<ChannelAllDetaBean> channe_bean, int code) {
		// Only replies to the channel request count. A non-empty list moves on to message 2;
		// anything else goes to the failure message.
		if (code == Configs.Channel_Code) {
			if (channe_bean != null && channe_bean.size() > 0) {
				listbean = channe_bean;
				Message msg = new Message();
				msg.arg1 = 2;
				handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		}

	}

}
