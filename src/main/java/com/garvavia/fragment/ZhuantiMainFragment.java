/*
 * Lists the special-topic columns and opens the program list of a tapped column. The first entry
 * of the given string list is sent with the GetIdCode request. setNewsPrograms keeps the returned
 * channel items and posts a code, and the Handler turns them into a name list. Tapped rows are
 * matched back to the same items by position.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelItem;
import com.garvavia.hlbe.DianBoListActivity;
import com.garvavia.hlbe.R;
import com.garvavia.intface.DateDealNewsProgram;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题：专题栏目列表，点击进入该栏目的节目列表
 */
public class ZhuantiMainFragment extends Fragment implements DateDealNewsProgram, AdapterView.OnItemClickListener {
	private Context context;
	/**
	 * Only element 0 is used; an empty list makes onCreateView throw IndexOutOfBoundsException.
	 */
	private List<String> strlist;
	/**
	 * Holds the last result. The rows and the click handler both read it by the same index.
	 */
	private List<ChannelItem> newlist;
	private ListView listView;

	public ZhuantiMainFragment(Context context, List<String> strlist) {
		this.context = context;
		this.strlist = strlist;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.text_list, container, false);
		listView = (ListView) view.findViewById(R.id.text_lv);
		listView.setOnItemClickListener(this);
		new InteractHttpUntils_3(context, this, strlist.get(0), Configs.GetIdCode).execute("");
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("专题");
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				List<String> names = new ArrayList<String>();
				for (ChannelItem item : newlist) {
					names.add(item.getName());
				}
				listView.setAdapter(new ArrayAdapter<String>(context,
						android.R.layout.simple_list_item_1, names));
				break;
			case 2:
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void setNewsPrograms(List<ChannelItem> list, int code, int biaozhi) {
		// Only GetIdCode results are handled; null shows the failure toast.
		if (code == Configs.GetIdCode) {
			if (list != null) {
				newlist = list;
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, DianBoListActivity.class);
		// The id is sent as a String under "newsid", and the name under "titlename"; these are the
		// two extras DianBoListActivity reads in initData.
		intent.putExtra("newsid", String.valueOf(newlist.get(position).getId()));
		intent.putExtra("titlename", newlist.get(position).getName());
		startActivity(intent);
	}
}
