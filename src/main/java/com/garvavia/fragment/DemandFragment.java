/*
 * Shows, in a grid, the child entries of one demand column. The constructor keeps only those items
 * of the given list whose parent id matches the column id. onCreateView inflates the cached layout
 * once, reattaches it, and binds the grid. Tapping a cell opens DianBoListActivity with that
 * entry's id and name. The progress bar passed in is hidden once the grid gets an adapter.
 */
package com.garvavia.fragment;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garvavia.adapter.DemandAdpater1;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.hlbe.DianBoListActivity;
import com.garvavia.hlbe.R;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播  栏目子标题  划分的片段加载
 *
 */
public final class DemandFragment extends Fragment implements DateDealMainJsonInterFace{
	private String id;
	private Context context;
	private DemandAdpater1 mAdapter;
	private View view;
	private GridView gridView;
	private List<DemendAllBean> listChildData;
	private LinearLayout bar;
	private InteractHttpUntils_3 httpUntils;
	private String getUrl;
	public DemandFragment() {
	}
	/**
	 * The list is filtered right away, so listChildData holds the column's children before any
	 * view exists; the no-argument constructor sets none of these fields.
	 */
	public DemandFragment(Context con,String  s,LinearLayout bar1,List<DemendAllBean> list) {
		context=con;
		id=s;
		bar=bar1;
		listChildData=getData(s,list);
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
	
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept across onCreateView calls, so the layout is inflated once per
		// instance while findView and initView still rerun each time.
		if (view==null) {
			view=inflater.inflate(R.layout.demand_grid, null);
		}
		/*缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，
		要不然会发生这个rootview已经有parent的错误。*/	
		ViewGroup p=(ViewGroup)view.getParent();
		if (p!=null) {
			p.removeView(view);
		}
		// findView must run first because initView sets the adapter on the gridView it looks up.
		findView();
		initView();
		return view;
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 1 rebuilds the grid and hides the bar; 4, 5 and 0 only show toasts.
			switch (msg.what) {
			case 1:
				initView();
				bar.setVisibility(View.GONE);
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
	//对大标题的筛选，获得子内容
	private List<DemendAllBean> getData(String id,List<DemendAllBean> list) {
		List<DemendAllBean> listData=new ArrayList<DemendAllBean>();
		// Keeps matching items in their original order: for id "7" and parent ids "7", "3", "7"
		// the result holds the first and third items. id must be non-null, and an empty list gives
		// an empty result.
		for (int i = 0; i < list.size(); i++) {
			if (id.equals(list.get(i).getParentId())) {
				listData.add(list.get(i));
			}
		}
		return listData;
	}
	private void findView() {
		gridView = (GridView) view.findViewById(R.id.gv_demand);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(itemClickListener);
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(context, DianBoListActivity.class);
			// position indexes listChildData directly, the same list the adapter was built over.
			intent.putExtra("newsid", listChildData.get(position).getId());
			intent.putExtra("titlename", listChildData.get(position).getName());
			context.startActivity(intent);

		}
	};

	private void initView() {
		// With no children no adapter is set and the bar keeps whatever visibility it had.
		if(listChildData.size()>0){
			bar.setVisibility(View.GONE);
			mAdapter = new DemandAdpater1(context, listChildData);
			gridView.setAdapter(mAdapter);
		}
	}
	
	/**
	 * Both DateDealMainJsonInterFace callbacks do nothing here and return null.
	 */
	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code,
			int biaozhi) {
		return null;
	}
	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		return null;
	}
	
}
