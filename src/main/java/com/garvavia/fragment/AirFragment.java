/*
 * Shows one day's live-stream list for a node whose id ("arg") and date come from the fragment
 * arguments. Each onCreateView sends an InteractHttpUntils_3 request with the node id,
 * Configs.LiveBillChildCode and the date. setDealLiveChildBill stores the reply and posts to a
 * Handler, which fills the ListView or shows a toast. Tapping a row toggles which row the adapter
 * marks.
 */
package com.garvavia.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvavia.adapter.AirListAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.hlbe.R;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import io.vov.vitamio.widget.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：显示视频直播流列表
 */
public final class AirFragment extends Fragment implements DateDealLiveBill,AdapterView.OnItemClickListener {

	/********* LISTVIEW ********/
	private ListView listView;
	private DateDealBillBean dateDealBillBean;
	private List<DateDealBillChild> listchild = new ArrayList<DateDealBillChild>();
	private View view;
	private AirListAdapter adapter;
	/** listview条目的点击 **/
	private int clickPosition;
	private String nodeid;
	Player player;
	private String date;
    private InteractHttpUntils_3 httpUntils;
    
	/************ INTERFACE *************/
	private RadioUrlToRadioPlay radioUrlToRadioPlay;

	public interface RadioUrlToRadioPlay {
		public void setRadioUrl(String URL);
	}

    private Context context;
    public AirFragment(){}
	public AirFragment(Context context){
    	this.context = context;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		// Arguments must be set, and "arg" must hold a decimal integer, because initData and the
		// handler parse it with Integer.valueOf.
		nodeid = mBundle.getString("arg");
		date=mBundle.getString("date");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept across onCreateView calls, and a reused one is first detached from its
		// old parent, since a view that already has a parent cannot be added again.
		if (view == null) {
			view = inflater.inflate(R.layout.air_fragment, null);
		}
		ViewGroup p = (ViewGroup) view.getParent();
		if (p != null) {
			p.removeView(view);
		}
		initView();
		initData();
		return view;
	}

	private void initView() {
		player=new Player();
		listView = (ListView) view.findViewById(R.id.air_lv);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
	}

	private void initData() {
		// context is set by this point, because onAttach fills it before onCreateView when no
		// constructor did.
		httpUntils = new InteractHttpUntils_3(context, this, Integer.valueOf(nodeid), Configs.LiveBillChildCode, date);
		httpUntils.execute(new String[]{""});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Recreated through the no-argument constructor, the fragment works with its activity.
		if (context == null) {
			context = activity;
		}
		// The host activity must implement RadioUrlToRadioPlay, or this cast throws
		// ClassCastException.
		radioUrlToRadioPlay = (RadioUrlToRadioPlay) activity;
	}

	@Override
	public void setDealLiveBill(List<DateDealBillBean> list, int code) {

	}

	@Override
	public void setDealLiveBillMaps(Map<String, List<DateDealBillChild>> maps,
			int code) {

	}

	/**
	 * Runs the list update on the looper of the thread that built the fragment. what 0 means
	 * dateDealBillBean holds a reply, and what 1 means the reply was null.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				listchild = dateDealBillBean.getChilds();
				if (listchild != null && listchild.size() > 0) {
					adapter = new AirListAdapter(context, listchild);
					listView.setAdapter(adapter);
					// For nodeid "3", clickPosition becomes 2 and the list scrolls to position 3.
					clickPosition = Integer.valueOf(nodeid) - 1;
					listView.setSelection(Integer.valueOf(nodeid));
					adapter.notifyDataSetChanged();
				}
				break;
			case 1:
		          ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void setDealLiveChildBill(DateDealBillBean bean, int code) {
		if (code == Configs.LiveBillChildCode) {
			if (bean!=null) {
				dateDealBillBean = bean;
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}else {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}

    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the marked row again clears the mark with -1. With clickPosition 2, tapping row
		// 2 gives -1 and tapping row 4 gives 4.
		if (position != clickPosition) {
			clickPosition = position;
		} else {
			clickPosition = -1;
		}
			adapter.setSelected(clickPosition);
			adapter.notifyDataSetChanged();
	}

}
