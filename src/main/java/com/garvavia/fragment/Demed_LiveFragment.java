/*
 * Shows recommended live columns in a ListView, first from a locally cached file and then from a
 * network request. onCreate parses the cached JSON for a URL built from the second entry of
 * strlist. onCreateView inflates the cached layout, sets an adapter over that list and starts
 * InteractHttpUntils_3. setDateOfDemend swaps in fresh data and posts message 1, which updates the
 * existing adapter or creates one; message 2 hides the bar and shows a toast. Tapping a row opens
 * Demend_RecommActivity for that column.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.garvavia.adapter.DemendInfoAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.hlbe.Demend_RecommActivity;
import com.garvavia.hlbe.R;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播  首页  直播展示
 *
 */
 public class Demed_LiveFragment extends Fragment implements DatedealDemenInface{
	private List<DemendAllBean> listbean_tuijian;
	private Context context;
	private ListView listView;
	private View view;
	private List<String> strlist;
	private InteractHttpUntils_3 untils;
	private DemendInfoAdapter adapter;
	private ProgressBar bar;
	private String getUrl;
	public Demed_LiveFragment() {
	}
	public Demed_LiveFragment(Context cons,List<String> list) {
		this.strlist=list;
		context=cons;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listbean_tuijian=new ArrayList<DemendAllBean>();
		// Runs before any view exists, so the cached list is shown as soon as onCreateView sets
		// the adapter.
		initLocalData();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view==null) {
			view=inflater.inflate(R.layout.demend_lfragment, null);
		}
		/*缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，
		要不然会发生这个rootview已经有parent的错误。*/	
		ViewGroup p1=(ViewGroup)view.getParent();
		if (p1!=null) {
			p1.removeView(view);
		}
		// initView shows the cached list first, then initData requests fresh data that later
		// replaces it through the handler.
		initView();
		initData();
		return view;
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// When initView already attached an adapter, the same adapter gets the new list
				// and is notified, instead of being replaced.
				if (adpatered) {
					adapter.setList(listbean_tuijian);
					adapter.notifyDataSetChanged();
				}else {
					adapter=new DemendInfoAdapter(context, listbean_tuijian);
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
					bar.setVisibility(View.GONE);
				}
				
				break;
			case 2:
				bar.setVisibility(View.GONE);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Set only by initView and never reset, so once an adapter exists, message 1 updates that
	 * adapter in place.
	 */
	private boolean adpatered=false;
	private void initView() {
		bar=(ProgressBar)view.findViewById(R.id.bar);
		listView=(ListView)view.findViewById(R.id.lv_directory_list);
		listView.setOnItemClickListener(listener);
		// When the cached list is null, the bar stays visible until message 1 or 2 hides it.
		if (listbean_tuijian!=null) {
			adapter=new DemendInfoAdapter(context,listbean_tuijian);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			adpatered=true;
		}else{
			bar.setVisibility(View.VISIBLE);
		}
	}
	
	private OnItemClickListener listener=new OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes listbean_tuijian directly; this ListView has no header row.
			String ids=listbean_tuijian.get(position).getId();
			String name=listbean_tuijian.get(position).getName();
			Intent intent=new Intent(context, Demend_RecommActivity.class);
			intent.putExtra("id", ids);
			intent.putExtra("title", "点播");
			intent.putExtra("name", name);
			context.startActivity(intent);
		}
	};
	public void initData() {
		if (strlist!=null&&strlist.size()>0) {
			untils=new InteractHttpUntils_3(context, this, strlist, Configs.Demend_Recomm_Code);
			untils.execute("");
		}
	}
	private void initLocalData() {
		if (strlist!=null&&strlist.size()>0) {
			// Reads the second entry of strlist, so strlist needs at least two entries; the file
			// path is derived from ICON_URL plus that entry.
			getUrl=Configs.ICON_URL+strlist.get(1);
			listbean_tuijian=Parse.getDemen(Configs.getFilePath(getUrl));
		}
	}
	@Override
	public void setDateOfDemend(List<DemendAllBean> list, int code) {
		// Other codes are ignored; an empty or null result posts 2 and leaves the cached list in
		// place.
		if(code==Configs.Demend_Recomm_Code){
			if (list!=null&&list.size()>0) {
				listbean_tuijian=list;
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}else{
				Message message = handler.obtainMessage();
				message.what = 2;
				handler.sendMessage(message);
			}
		}
	}
}
