/*
 * Shows a pull-to-refresh list of recommended news items topped by an auto-scrolling picture
 * banner, filled first from cached files at creation and then from network requests. Network
 * callbacks and timer ticks only store results in fields and post numbered messages to the
 * handler, which rebuilds the adapter, shows errors, turns the banner or chains the next request.
 * Banner data takes two requests in sequence: the picture index fills titleList1, and its first id
 * fetches the items for titleList. Ids gathered in idlist from cached columns and from the
 * news-program request drive paged main requests, which replace the list on refresh or append to
 * it on load-more. Each onCreateView rebuilds the header, and each initTitleView run with a banner
 * list restarts the banner timer.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavia.adapter.TitleShouYeAdapter;
import com.garvavia.adapter.TuijianAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.BaseJsonBean;
import com.garvavia.bean.ChannelItem;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.hlbe.DemandPlayActivity;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.ShowDtailOfNewsTujiActivity;
import com.garvavia.hlbe.ShowDtailOfNewsVideoActiviy;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.intface.DateDealNewsProgram;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.utils.ShowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 推荐节目  列表 frame
 */
public final class RecommendFragment extends Fragment implements Runnable, View.OnClickListener, DateDealMainJsonInterFace, ViewPager.OnPageChangeListener {
	/**
	 * Passed as the last argument of base requests and checked as biaozhi in callbacks, so an
	 * answer is matched to its request; MAINJSON does the same for paged list requests.
	 */
	public static final int BASEJSON = 11;// baseJson标示
	public static final int MAINJSON = 12;// mainJson标示
	private InteractHttpUntils_3 untils;
	private XListView xlistview;
	private LinearLayout bar;
	/**
	 * Items shown in the list, replaced by each non-empty answer reaching setMainJsonBean and read
	 * by item clicks.
	 */
	private List<MainJsonBean> list;	
	private TuijianAdpater adpater;
	private Context context;
	private String getUrl;
	/**
	 * Collects the items parsed from cached files in initLocalData.
	 */
	private List<MainJsonBean> mainjsonlist = new ArrayList<MainJsonBean>();
    /**
     * Page sent with main requests; reset to 1 on pull-down refresh and raised by one before each
     * load-more request.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Ids sent with main requests: the first base id of each cached column, then the ids of
     * channels from the news-program request.
     */
    private List<String> idlist = new ArrayList<String>();
	/**
	 * Column keys without the constructor's first entry; null when built without them, which skips
	 * the local data and banner requests.
	 */
	private List<String> strlist;	
	int count = 1;
	private boolean adpatered = false;
	/**
	 * True once the pager has a TitleShouYeAdapter, so later banner data only swaps its list;
	 * reset when a new header replaces the old one.
	 */
	private boolean titled = false;
	
	//标题滚动图的实现
	private List<MainJsonBean> titleList,titleList1;			
	private View view;
	private ViewPager pager;
	private LinearLayout pointLayout;
	private ImageView last;
	private TitleShouYeAdapter titleAdapter;
	private TextView title;	
	private View header;
	private Timer timer;
	private TimerTask task;
	private final static int INTERVAL = 5000;// 轮播间隔时间
	private int picIndex;// 当前页标
	private int picSize;// 滚动图片总数
	
	private String str;
	/**
	 * Channels from the news-program request, stored before message 7 so the handler can read
	 * them.
	 */
	private List<ChannelItem> newlist;
	public RecommendFragment() {
		
	}
	
	public RecommendFragment(Context context) {
		this.context=context;
	}
	
	/**
	 * strlist2 must hold at least one entry: its first entry is removed from that same list and
	 * the rest is kept as strlist. str becomes the last id, trimmed, and later keys the
	 * news-program request.
	 */
	public RecommendFragment(Context context, List<String> strlist2,List<String> idlist) {
		this.context=context;		
		if(strlist2.remove(strlist2.get(0))){
			this.strlist = strlist2;					
		}
		if(idlist!=null && idlist.size()>0){
			this.str = idlist.get(idlist.size()-1).trim();
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Recreated through the no-argument constructor, the fragment works with its activity.
		if(context==null){
			context=getActivity();
		}
		// Logs, without failing, disk reads, disk writes and network calls made on this thread,
		// such as the cached-file parsing just below.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
			.detectDiskWrites().detectNetwork().penaltyLog().build());
		 list = new ArrayList<MainJsonBean>();
		 titleList = new ArrayList<MainJsonBean>();
		 titleList1 = new ArrayList<MainJsonBean>();
		 // Reads cached data synchronously before any view exists, so the first banner built in
		 // initView can already show it.
		 initLocalData();         
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {				
		// The inflated view is kept and reused when the view is recreated; a kept view may still
		// be attached to its old parent, which must drop it before it is returned again.
		if (view == null) {
			view = inflater.inflate(
					R.layout.activity_ptr_list_fragment, null);
		}
		ViewGroup p = (ViewGroup) view.getParent();
		if (p != null) {
			p.removeView(view);
		}
		// Widgets are set up first, since the handler messages these requests lead to touch bar,
		// xlistview and pager.
		initView();
		initData();
		initData_base();
		initData_title();
		return view;

	}
			
	private void initData() {
		if(str!=null && !"".equals(str)){
		 // The callback acts only on a non-empty result; message 7 then adds the channel ids to
		 // idlist and starts the first main request.
		 InteractHttpUntils_3 untils = new InteractHttpUntils_3(context, new DateDealNewsProgram(){
			@Override
			public void setNewsPrograms(List<ChannelItem> newslist, int code, int biaozhi) {
				if(newslist!=null && newslist.size()>0){
					newlist = newslist;					
					Message message = new Message();
					message.what = 7;
					handler.sendMessage(message);
				}
			}			 
		 }, str, Configs.NewProgramCode, 1);
		 untils.execute("");
		}		
	}

	/**
	 * 获取本地数据源
	 */
	private void initLocalData() {
		if(strlist!=null){
		for(int i=0; i<strlist.size(); i++){
			// Each column key is appended to Configs.IndexList and mapped to a cached file path;
			// per column only the first base entry's id is kept.
			getUrl = Configs.IndexList + this.strlist.get(i);
			List<BaseJsonBean> mainlist = Parse.getBase(Configs.getFilePath(getUrl));//获取栏目的所有信息
			if(mainlist!=null && mainlist.size()>0){
				idlist.add(mainlist.get(0).getId());
			}
		}
		if(idlist!=null && idlist.size()>0){
		for(int i=0; i<idlist.size(); i++){
			// Cached pages use the same currentPage and pageSize as the network requests, so at
			// creation this is page 1 of 20 items for each id.
			getUrl = Configs.getIndexList + this.idlist.get(i) + "&currpage=" + currentPage + "&pageSize=" + pageSize;
			List<MainJsonBean> mainlist = Parse.getMainJson(Configs.getFilePath(getUrl));//获取对应栏目下的新闻集合
			if(mainlist!=null){
				mainjsonlist.addAll(mainlist);
			}
		}
		}
	    // Also starts the network banner request; the cached banner list read next is what
	    // initView shows first.
	    initData_title();
 		getUrl=Configs.GundongImgData;
		titleList=Parse.getMainJson(Configs.getFilePath(getUrl));
	  }
    }
		
	private void initView() {
		bar = (LinearLayout) view.findViewById(R.id.linelayoutbar);
		// The loading bar stays visible until a main answer arrives through message 1 or 3.
		bar.setVisibility(View.VISIBLE);
		xlistview = (XListView) view.findViewById(R.id.frag_ptr_list);
		xlistview.setPullLoadEnable(true);
		xlistview.setDivider(null);
		xlistview.setXListViewListener(listViewListener);
		xlistview.setOnItemClickListener(itemClickListener);
				
		//初始化滚动图的控件
		// A recreated view drops the header added before; its new pager needs the adapter again.
		if(header!=null){
			xlistview.removeHeaderView(header);
			titled=false;
		}
		header = LayoutInflater.from(context).inflate(R.layout.wsubject_main_scroll, null);
		pager=(ViewPager) header.findViewById(R.id.pager);
		pager.setOnPageChangeListener(this);
		pointLayout=(LinearLayout) header.findViewById(R.id.points);
		title=(TextView) header.findViewById(R.id.title);	
		
		//设置滚动图片的高度为屏幕高度的1/3
		DisplayMetrics dm=new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);		
		// The banner takes a third of the screen height, e.g. a 1920-pixel-tall display gives a
		// 640-pixel header.
		int newHeight = dm.heightPixels/3;		
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, newHeight));
		
		
		initTitleView();		
		xlistview.addHeaderView(header);
	}

	/**
	 * 设置头布局
	 */
	private void initTitleView() {
		if(titleList!=null){
			// A pager that already has its adapter only gets the new list; otherwise an adapter is
			// created and titled records it.
			if(titled){
				titleAdapter.setList(titleList);
				titleAdapter.notifyDataSetChanged();
			}else{
				titleAdapter=new TitleShouYeAdapter(titleList,context);
				pager.setAdapter(titleAdapter);//设置适配器
				titled=true;
			}			
			picSize=titleList.size();//获得滚动图片总数
			picIndex=0;
			handlePoints();
			// Cancelling the old timer first keeps a single auto-scroll running for the banner.
			if(timer!=null && task!=null){
				timer.cancel();
				task.cancel();
			}
			timer=new Timer();
			task= new MTask();
			// The first auto-scroll comes after 1 s, then one every INTERVAL ms.
			timer.schedule(task,1000,INTERVAL);// 每隔5s显示下一张图片
		}		
	}
	
	/*
	 * 设置下面的点 
	 */
	private void handlePoints() {
		// Rebuilds one dot per banner item, all light, then marks the first dot and shows the
		// first name, matching picIndex reset to 0; an empty list changes nothing.
		if(titleList!=null && titleList.size()>0){
			title.setText(titleList.get(0).getName().trim());
			if(pointLayout.getChildCount()>0){
				pointLayout.removeAllViews();
			}
			for (int i = 0; i < titleList.size(); i++) {
				ImageView pointImg=new ImageView(context);
				LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				p.setMargins(10, 0, 10, 3);
				pointImg.setLayoutParams(p);
				pointImg.setImageResource(R.drawable.point_light);
				pointLayout.addView(pointImg, i);
			}			 
			last=(ImageView) pointLayout.getChildAt(0);
			last.setImageResource(R.drawable.point);
		}
	}

	/**
	 * 线程间通信
	 */
	private Handler handler = new Handler() {
		// Runs every message's work on the looper of the thread that built the fragment, so
		// callbacks and timer ticks change views only through these numbered messages.
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
				
			// A main answer has replaced list; a new adapter is built over it.
			case 1:
				bar.setVisibility(View.GONE);
				initAdapter();
				break;
				
			case 2:// 定时刷新
				refresh();
				break;
			
			case 3:// 请求数据失败
				bar.setVisibility(View.GONE);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
				
			// The picture index has arrived; fetch the banner items for its first id.
			case 4:
				initDate_titleData();
				break;
				
			case 5: // 滚动消息切换图片
				// Pre-increment shows the page after picIndex; onPageSelected then
				// resets picIndex to the page actually shown.
				pager.setCurrentItem(++picIndex, true);
				break;		
				
			// Banner data changed or could not be fetched; the banner is rebuilt from whatever
			// titleList holds.
			case 6:
				initTitleView();
				break;
				
			// Channel ids are appended after any ids from cached columns, and the main request
			// starts only when at least one id exists.
			case 7:
				for(int i=0; i<newlist.size(); i++){
					idlist.add(newlist.get(i).getId() + "");
				}
				if(null != idlist && idlist.size() > 0) {
					initData_main();
				}
				
				break;
			}					
		}
		
	};
		
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {

			// The list has two header rows above the data, so tapped position 2 maps to list item
			// 0; the headers and the footer open nothing. newsAttr must parse as an integer or
			// Integer.valueOf throws.
			if (position < 2 || position - 2 >= list.size()) {
				return;
			}
			int newsattr = Integer.valueOf(list.get(position - 2).getNewsAttr().trim());
			Intent intent = new Intent();

			switch (newsattr) {
			
			// newsAttr 0 opens the video detail with the whole bean, 1 opens on-demand playback
			// with only the news and node ids, 2 and 3 open the picture-set detail, and any other
			// value does nothing.
			case 0:
				intent.setClass(context, ShowDtailOfNewsVideoActiviy.class);
				intent.putExtra("newsbean", list.get(position - 2));
				context.startActivity(intent);
				break;
			case 1:
				intent.setClass(context, DemandPlayActivity.class);
				intent.putExtra("newsId", list.get(position - 2).getId());
				intent.putExtra("nodeId", list.get(position - 2).getNodeid());
				context.startActivity(intent);
				break;
			case 2:
			case 3:
				MainJsonBean bean = list.get(position - 2);
				if (bean == null)
					return;
				intent.setClass(context, ShowDtailOfNewsTujiActivity.class);// 此处来启动对应的图组节目		
				intent.putExtra("newsbean", bean);
				context.startActivity(intent);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * xListview的监听
	 */
	private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// A refresh restarts at page 1 and its answer replaces list through setMainJsonBean;
			// onLoad stops the indicators at once, not when the request ends.
			currentPage = 1;
			initData_main();
			onLoad();
		}
		
		@Override
		public void onLoadMore() {
             // The page is raised before the request, so the first load-more asks for page 2 of
             // 20; loadMore's own callback appends the results to the adapter.
             currentPage += 1;
             loadMore();
             onLoad();
		}
		
	};
	
	private void initAdapter() {		
		if(list!=null){
			// A fresh adapter over list each time, so after a refresh the list shows only the new
			// first page.
			adpater = new TuijianAdpater(context, list);
			xlistview.setAdapter(adpater);
			xlistview.setVisibility(View.VISIBLE);
		}
	}	
	
	 public void initData_base() {
		 // Sends the column keys, tagged with code RecommendBaseJson and flag BASEJSON, with this
		 // fragment as callback.
		 untils = new InteractHttpUntils_3(context, this, strlist, Configs.RecommendBaseJson, BASEJSON);
		 untils.execute();
	 }

	 public void initData_main() {		 
		 // Sends currentPage and pageSize as strings; the fragment's own setMainJsonBean takes the
		 // answer.
		 untils = new InteractHttpUntils_3(context, this, idlist, Configs.RecommendMainJson, MAINJSON);
		 untils.execute(currentPage+"", pageSize+"");
	 }
		 
	 private void loadMore() {
		 untils = new InteractHttpUntils_3(context, new DateDealMainJsonInterFace() {						
			@Override
			public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean,int code, int biaozhi) {
				// Only a main-list answer tagged MAINJSON is used; an empty page posts message 3,
				// which hides the bar and shows the server-busy toast.
				if(code==Configs.RecommendMainJson && biaozhi==MAINJSON){
					if(mainbean!=null && mainbean.size()>0){
						adpater.bindData(mainbean);
					}else{
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
				return null;
			}
			
			@Override
			public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
				return null;
			}
		 },idlist, Configs.RecommendMainJson, MAINJSON);
		 untils.execute(currentPage+"", pageSize+"");
	 }
	 	 
		/**
		 * 获取轮播图数据源
		 */
		private void initData_title() {
			if(strlist != null && !"".equals(strlist)){
				untils=new InteractHttpUntils_3(context, new DateDealMainJsonInterFace() {					
					@Override
					public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean,int code, int biaozhi) {
						// A non-empty picture index goes to titleList1 and message 4 chains the
						// item request; an empty one posts message 6 so the banner redraws from
						// the current titleList.
						if(code==Configs.TITLESHOUYECODE){
							if(mainbean!=null && mainbean.size()>0){
								titleList1=mainbean;
								Message msg=handler.obtainMessage();
				 				msg.what=4;								
								handler.sendMessage(msg);
							}else{
								Message msg=handler.obtainMessage();
								msg.what=6;
								msg.obj=code;
								handler.sendMessage(msg);
							}
						}
						return null;
					}

					@Override
					public MainJsonBean setBaseJsonBean(List<String> idlist,int biaozhi) {
						return null;
					}
				}, Configs.IndexPic,Configs.TITLESHOUYECODE,0);
				untils.execute();
			}
		}

		private void initDate_titleData() {
			untils=new InteractHttpUntils_3(context, new DateDealMainJsonInterFace() {
				
				@Override
				public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean,int code, int biaozhi) {
					// Message 6 follows either way: with new items titleList is replaced first,
					// otherwise the banner is rebuilt from the old list.
					if(code==Configs.titleDataCode){
						if(mainbean!=null && mainbean.size()>0){
							titleList=mainbean;
							Message msg=handler.obtainMessage();
			 				msg.what=6;								
			 				handler.sendMessage(msg);
						}else{
							Message msg=handler.obtainMessage();
							msg.what=6;
							msg.obj=code;
							handler.sendMessage(msg);
						}
					}
					return null;
				}
				
				@Override
				public MainJsonBean setBaseJsonBean(List<String> idlist,int biaozhi) {
					return null;
				}
			},titleList1.get(0).getId(), Configs.titleDataCode,0);
			untils.execute();
		}

	/**
	 * 下拉数据更新
	 */
	protected void onLoad() {
		// The refresh label shows the moment the indicators stop, as date and time in this
		// pattern.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		xlistview.stopRefresh();
		xlistview.stopLoadMore();
		xlistview.setRefreshTime(str);
	}

	private void refresh() {
		initData_base();		
	}

	/**
	 * Posts message 2 every 30 minutes (1000 × 30 × 60 = 1,800,000 ms) so the base request runs
	 * again; an interrupt is printed and the loop goes on.
	 */
	public void run() {

		while (true) {
			try {
				Thread.sleep(1000 * 30 * 60);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
		
	}

	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code,int biaozhi) {
	// Only answers of the main-list request are used: message 1 shows them, and message 3 reports
	// an empty or missing answer.
	if(code==Configs.RecommendMainJson && biaozhi==MAINJSON){
		if(mainbean!=null && mainbean.size()>0){
			list=mainbean;
			Message msg=new Message();
			msg.what=1;
			handler.sendMessage(msg);
		}else{
			Message msg=new Message();
			msg.what=3;
			handler.sendMessage(msg);
		}
	}
	return null;
		
	}

	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		return null;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {		
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The banner stops with its view; a new view starts it again in initTitleView.
		if(timer!=null){
			timer.cancel();
		}
	}
	
	@Override
	public void onPageSelected(int arg0) {
		// Positions can exceed the item count, so dots and names use arg0 % picSize: with 4 items,
		// page 5 lights dot 1. picIndex keeps the raw position so the next tick moves on from it.
		if(titleList!=null && titleList.size()>0){
			last.setImageResource(R.drawable.point_light);
			((ImageView) pointLayout.getChildAt(arg0 % picSize)).setImageResource(R.drawable.point);
			title.setText(titleList.get(arg0 % picSize).getName().trim());
			last =(ImageView)pointLayout.getChildAt(arg0 % picSize);
			picIndex=arg0;
		}	
	}
	
	/**
	 * Timer ticks run on the timer's own thread, so each one only posts message 5 for the handler
	 * to turn the page.
	 */
	private class MTask extends TimerTask {		
		@Override
		public void run() {
			Message m=handler.obtainMessage(5);
			handler.sendMessage(m);
		}
	}
			
}
