/*
 * Shows a list of recommended demand columns fetched over the network. onCreate reads the "arg"
 * argument and fills placeholder entries. onCreateView inflates the cached layout, configures the
 * XListView, and starts InteractHttpUntils_3 with strlist and Demend_Recomm_Code. Results come
 * back through setDateOfDemend, which stores them in listbean_tuijian and posts message 2 so that
 * initView sets the adapter through mHandler; a null or empty result posts 0, shown as a failure
 * toast. Tapping a row opens Demend_RecommActivity for that column.
 */
package com.garvavia.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;

import com.garvavia.adapter.DemandFirstAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.hlbe.Demend_RecommActivity;
import com.garvavia.hlbe.R;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.network.DownloadJsonToLocal;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.utils.ShowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 点播   首页片段加载
 *
 */
public final  class DemandFragment_First extends Fragment implements DateDealMainJsonInterFace, DatedealDemenInface{
	private Context context;
	private XListView mListView;
	private List<MainJsonBean> list;
	private String newid;
	private View view;
	private DemandFirstAdpater mAdapter;
	private  ProgressBar bar;
	private List<DemendAllBean> listbean_tuijian;
	private InteractHttpUntils_3 untils;
	private List<String> strlist;
	public DemandFragment_First() {
	}
	/**
	 * strlist is the request list handed to InteractHttpUntils_3; the context stored here is
	 * replaced in onCreateView.
	 */
	public DemandFragment_First(Context con,List<String> strlist) {
		context=con;
		this.strlist=strlist;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		init();
	
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater's context replaces the constructor's, so a fragment made with the
		// no-argument constructor still has one for the adapter, toasts and the request.
		context = inflater.getContext();
		if (view==null) {
			view=inflater.inflate(R.layout.fragmentnews_item, null);
		}
		/*缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，
		要不然会发生这个rootview已经有parent的错误。*/	
		ViewGroup p=(ViewGroup)view.getParent();
		if (p!=null) {
			p.removeView(view);
		}
		// Runs before initData so mListView exists by the time a result reaches initView.
		findView();
		initData();
		return view;
	}
	private void init() {
		// getArguments() must carry a Bundle with "arg"; without one it returns null and this line
		// throws. newid is later parsed as an integer in the paging URLs.
		newid=getArguments().getString("arg");
		list=new ArrayList<MainJsonBean>();
		listbean_tuijian=new ArrayList<DemendAllBean>();
		// Fills list with 12 fixed entries (3 × 4), with newsAttr cycling "0" to "3".
		initmoniData();
	}
	/**
	 * 初始化条目数据
	 */
	@SuppressWarnings("null")
	private void initmoniData() {
		list.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				MainJsonBean bean=new MainJsonBean();
				bean.setName("全球最大的国家的是什么");
				bean.setPubtime("2014/12/05 11:30");
				bean.setClickCount(30);
				bean.setCommnetNum(20);
				bean.setNewsAttr(j+"");
				bean.setId("12837");
				bean.setNewsSource("人民日报");
				bean.setCotent("\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48");
				list.add(bean);
			}
		}		
	}	
	public void initData() {
		// Each onCreateView call starts a new request; with a null or empty strlist nothing is
		// fetched and the list stays empty.
		if (strlist!=null&&strlist.size()>0) {
			untils=new InteractHttpUntils_3(context, this, strlist, Configs.Demend_Recomm_Code);
			untils.execute("");
		}
	}
	private void findView(){
		mListView=(XListView)view.findViewById(R.id.xListView);	
		// Both pull gestures start disabled on the list.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setFooterDividersEnabled(false);
		mListView.setVerticalScrollBarEnabled(false);
		// A null divider plus zero height removes the row separators.
		mListView.setDivider(null);
		mListView.setDividerHeight(0);
		mListView.setOnItemClickListener(itemClickListener);
	}
	/**
	 * 得到点播资讯列表
	 */
	private void initView() {
		if (list!=null) {
			// The adapter is built from listbean_tuijian, the list set by setDateOfDemend, and is
			// replaced wholesale on every call.
			mAdapter=new DemandFirstAdpater(context, listbean_tuijian);
			mListView.setAdapter(mAdapter);
			mListView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 处理  控件中需要显示的数据   通用处理
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Message 2 rebuilds the adapter; 4, 5 and 0 only show toasts; 1 has no action here.
			switch (msg.what) {
			case 1:

				break;
			case 2:
				initView();
				break;
			case 4:
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			case 5:
				ShowToast.Showtoasts(context, "没有更多了");
				break;
			case 0:
				ShowToast.Showtoasts(context, "更新失败");
				break;
			}
			super.handleMessage(msg);
		}		
	};
	private OnItemClickListener itemClickListener=new OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {	
			Intent intent=new Intent();
			intent.setClass(context, Demend_RecommActivity.class);
			// Indexes are shifted by one: a click at position 1 opens the column of row 0.
			intent.putExtra("id", listbean_tuijian.get(position-1).getId());
			// title is fixed to 点播 while name carries the row's own name.
			intent.putExtra("title", "点播");
			intent.putExtra("name", listbean_tuijian.get(position-1).getName());
			startActivity(intent);
		}
	};
	/**
	 * Starts at 1 and is only ever incremented, by onLoadMore before it builds its URL, so the
	 * first load-more asks for page 2; onRefresh always asks for page 1 and does not reset it.
	 */
	private int currentPage=1;
	/**
	 * 列表的监听事件：上拉加载和下拉刷新
	 */
	private com.garvavia.core.opensorce.mylistview.XListView.IXListViewListener listener=new com.garvavia.core.opensorce.mylistview.XListView.IXListViewListener(){

		@Override
		public void onRefresh() {
			new Thread(new Runnable() {		
				@Override
				public void run() {
					// Integer.valueOf throws NumberFormatException on this worker thread if newid
					// is not numeric.
					String getNewsPrograms=Configs.getNewsContentUrl+Integer.valueOf(newid)+"&currpage="+1+"&pageSize="+10;
					int result_code=DownloadJsonToLocal.downloadXml(getNewsPrograms);
					/**
					 * 下载成功后发送消息
					 */
					if (result_code==1) {
						// The downloaded JSON is read from a file named by the URL's hashCode
						// under the external storage directory, so one URL always maps to the same
						// file.
						String filepath = Environment.getExternalStorageDirectory()+Configs.jsonpath+String.valueOf(getNewsPrograms.hashCode())+".txt";	
						try {			
							list=Parse.getMainJson(filepath);
							Message msg=new Message();
							msg.what=3;
							mHandler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}else{
						Message msg=new Message();
						msg.what=4;
						mHandler.sendMessage(msg);
					}		
				}
			}).start();
			// Called right after start(), not when the thread finishes, so the header and footer
			// stop before the download completes.
			onLoad();
		}
		@Override
		public void onLoadMore() {	
			new Thread(new Runnable() {					
				@Override
				public void run() {
					++currentPage;					
					// A null or empty list posts 5, the "no more" toast, instead of downloading;
					// currentPage has already been incremented.
					if (list==null||list.size()==0) {
						Message msg=new Message();
						msg.what=5;
						mHandler.sendMessage(msg);
					}else{						
						String getNewsPrograms=Configs.getNewsContentUrl+Integer.valueOf(newid)+"&currpage="+currentPage+"&pageSize="+10;
						String filepath = Environment.getExternalStorageDirectory()+Configs.jsonpath+String.valueOf(getNewsPrograms.hashCode())+".txt";
						int result_code=DownloadJsonToLocal.downloadXml(getNewsPrograms);
						if (result_code==1) {
							// The parsed page replaces list rather than being appended to it.
							list=Parse.getMainJson(filepath);
							Message msg=new Message();
							msg.what=2;
							mHandler.sendMessage(msg);
						}					
					}					
				}
			}).start();
			onLoad();	
		}
	};
	protected void onLoad() {
		// The refresh time is stamped in the pattern 年/月/日 followed by hours, minutes and seconds.
		SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");       
		Date curDate =  new Date(System.currentTimeMillis());
		String str     =     formatter.format(curDate);  
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(str);
	}
	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code,
			int biaozhi) {
		// Only NewsStory results with biaozhi 0 are taken; a null list posts 0, the failure toast.
		if (code==Configs.NewsStory&&biaozhi==0) {
			if (mainbean!=null) {
				list=mainbean;
				Message msg=new Message();
				msg.what=1;
				mHandler.sendMessage(msg);
			}else{
				Message msg=new Message();
				msg.what=0;
				mHandler.sendMessage(msg);
			}		
		}
		return null;
	}
	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		return null;
	}
	@Override
	public void setDateOfDemend(List<DemendAllBean> list, int code) {
		// Results for other codes are ignored. The list is assigned before the message is sent, so
		// initView sees the new data when message 2 is handled.
		if(code==Configs.Demend_Recomm_Code){
			if (list!=null&&list.size()>0) {
				listbean_tuijian=list;
				Message msg=new Message();
				msg.what=2;
				mHandler.sendMessage(msg);
				
			}else{
				Message msg=new Message();
				msg.what=0;
				mHandler.sendMessage(msg);
			}
		}
	}

	
}
