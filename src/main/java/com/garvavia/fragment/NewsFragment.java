/*
 * Shows a paged news list for the column id passed in the "arg" argument, with 20 items per page.
 * Pull-to-refresh loads page 1 and load-more loads the next page, both through
 * InteractHttpUntils_3. The task reports back through setMainJsonBean, which only posts a message
 * code; the Handler then changes the list and adapter and stops the spinners. Tapping an item
 * opens a detail or play screen chosen by its newsAttr.
 */
package com.garvavia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.garvavia.adapter.TuijianAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.hlbe.DemandPlayActivity;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.ShowDtailOfNewsTujiActivity;
import com.garvavia.hlbe.ShowDtailOfNewsVideoActiviy;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新闻频道（参数 "arg" 为栏目 id）的新闻列表，每页 20 条
 */
public class NewsFragment extends Fragment implements DateDealMainJsonInterFace {
	/**
	 * Sent to the task as biaozhi and handed back in setMainJsonBean, so the code can tell a
	 * first-page load from an appended page.
	 */
	private static final int REFRESH = 1;// 第一页
	private static final int MORE = 2;// 下一页
	private XListView xlistview;
	private LinearLayout bar;
	private TuijianAdpater adpater;
	private List<MainJsonBean> list;
	private String nodeid;
	/**
	 * Page number of the last request; raised before a load-more and lowered again when that page
	 * comes back empty.
	 */
	private int currentPage = 1;
	private int pageSize = 20;

	public NewsFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with an arguments Bundle; without one getArguments returns
		// null and this line fails.
		nodeid = getArguments().getString("arg");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_ptr_list_fragment, container, false);
		bar = (LinearLayout) view.findViewById(R.id.linelayoutbar);
		xlistview = (XListView) view.findViewById(R.id.frag_ptr_list);
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setXListViewListener(listViewListener);
		xlistview.setOnItemClickListener(itemClickListener);
		// This list is the same object given to the adapter and is read again by the item click
		// handler.
		list = new ArrayList<MainJsonBean>();
		adpater = new TuijianAdpater(getActivity(), list);
		xlistview.setAdapter(adpater);
		// Reset so a re-created view always starts from the first page.
		currentPage = 1;
		loadPage(REFRESH);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("新闻");
	}

	private void loadPage(int biaozhi) {
		new InteractHttpUntils_3(getActivity(), this, Configs.NewsStory, nodeid,
				currentPage, pageSize, biaozhi).execute("");
	}

	private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			currentPage = 1;
			loadPage(REFRESH);
		}

		@Override
		public void onLoadMore() {
			// Raised before the request. If the page comes back empty, message 3 lowers it again;
			// for example, asking for page 3 and getting nothing sets it back to 2, so the next
			// pull asks for page 3 again.
			currentPage += 1;
			loadPage(MORE);
		}
	};

	/**
	 * Built without a Looper, so it runs on the thread that created the fragment; every view
	 * change from a result happens here, not in the task callback.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 第一页
				// Clearing the list shared with the adapter drops the old rows, so a refresh
				// replaces the list instead of adding to it.
				list.clear();
				adpater.bindData((List<MainJsonBean>) msg.obj);
				break;
			case 2:// 追加下一页
				adpater.bindData((List<MainJsonBean>) msg.obj);
				break;
			case 3:// 没有下一页了
				currentPage -= 1;
				ShowToast.Showtoasts(getActivity(), "没有更多了");
				break;
			case 4:
				ShowToast.Showtoasts(getActivity(), "服务器有点懒，请稍后试试吧");
				break;
			}
			// Done for every code, including failures, so the header and footer spinners never
			// stay on.
			bar.setVisibility(View.GONE);
			xlistview.stopRefresh();
			xlistview.stopLoadMore();
			xlistview.setRefreshTime(new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss").format(new Date()));
			super.handleMessage(msg);
		}
	};

	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code, int biaozhi) {
		// Results from other request codes are ignored. A null list is reported as a failure
		// whatever page was asked for. A first page is shown even when empty, and only an empty
		// later page counts as "no more".
		if (code == Configs.NewsStory) {
			if (mainbean == null) {
				handler.sendEmptyMessage(4);
			} else if (biaozhi == REFRESH) {
				handler.obtainMessage(1, mainbean).sendToTarget();
			} else if (mainbean.size() > 0) {
				handler.obtainMessage(2, mainbean).sendToTarget();
			} else {
				handler.sendEmptyMessage(3);
			}
		}
		return null;
	}

	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		return null;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// XListView 自带一个头部，所以减 1
			MainJsonBean bean = list.get(position - 1);
			Intent intent = new Intent();
			// The attribute is trimmed and parsed. 0 opens the video detail screen with the bean,
			// 1 opens playback with the news and node ids, 2 and 3 open the picture-set screen,
			// and any other number does nothing. A non-numeric value throws here.
			switch (Integer.valueOf(bean.getNewsAttr().trim())) {
			case 0:
				intent.setClass(getActivity(), ShowDtailOfNewsVideoActiviy.class);
				intent.putExtra("newsbean", bean);
				startActivity(intent);
				break;
			case 1:
				intent.setClass(getActivity(), DemandPlayActivity.class);
				intent.putExtra("newsId", bean.getId());
				intent.putExtra("nodeId", bean.getNodeid());
				startActivity(intent);
				break;
			case 2:
			case 3:
				intent.setClass(getActivity(), ShowDtailOfNewsTujiActivity.class);
				intent.putExtra("newsbean", bean);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
}
