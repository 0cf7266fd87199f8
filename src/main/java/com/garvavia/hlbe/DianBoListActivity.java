/*
 * Shows the program list of an on-demand column and opens playback for a tapped program. onCreate
 * builds the views and then calls initData, which subclasses override to choose the request.
 * Results from any callback go to setList, which posts 1 or 2 to a Handler that sets the adapter
 * or shows a toast.
 */
package com.garvavia.hlbe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.adapter.DemandPlayAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.util.List;

/**
 * 点播栏目的节目列表（extras "newsid"、"titlename"）；Demend_RecommActivity 沿用此界面
 */
public class DianBoListActivity extends Activity implements DateDealMainJsonInterFace {
	/**
	 * Protected so subclasses can set the title in their own initData.
	 */
	protected TextView top_title;
	private ListView listView;
	private List<MainJsonBean> listmans;
	protected InteractHttpUntils_3 httpUntils;
	/**
	 * Sent with each request. Nothing here changes them, so only the first 20 items of page 1 are
	 * asked for.
	 */
	protected int currpage = 1;
	protected int pageSize = 20;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_screen);
		top_title = (TextView) findViewById(R.id.top_title);
		listView = (ListView) findViewById(R.id.lv_list);
		// The list has no header, so position indexes listmans directly. The news id and node id
		// extras match what NewsFragment sends for playback.
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DianBoListActivity.this, DemandPlayActivity.class);
				intent.putExtra("newsId", listmans.get(position).getId());
				intent.putExtra("nodeId", listmans.get(position).getNodeid());
				startActivity(intent);
			}
		});
		// Called last, so an override can use top_title and the list view.
		initData();
	}

	/** 读取 extras 并请求列表 */
	protected void initData() {
		top_title.setText(getIntent().getStringExtra("titlename"));
		httpUntils = new InteractHttpUntils_3(this, this, Configs.DianBoChildListCode,
				getIntent().getStringExtra("newsid"), currpage, pageSize, 0);
		httpUntils.execute();
	}

	/** 请求结果交给 handler：1 显示列表，2 加载失败 */
	protected void setList(List<MainJsonBean> list) {
		if (list != null) {
			listmans = list;
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listView.setAdapter(new DemandPlayAdpater(DianBoListActivity.this, listmans));
				break;
			case 2:
				ShowToast.Showtoasts(DianBoListActivity.this, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> list, int code, int biaozhi) {
		// Only DianBoChildListCode results are shown here; the recommend subclass uses its own
		// callback.
		if (code == Configs.DianBoChildListCode) {
			setList(list);
		}
		return null;
	}

	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		return null;
	}
}
