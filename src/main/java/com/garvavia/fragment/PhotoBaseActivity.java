/*
 * Shows picture sets in a grid and opens a set when it is tapped. The view starts a Photo request
 * through InteractHttpUntils_3. setPhoto keeps the result and posts a code, and the Handler then
 * sets the adapter or shows a failure toast. The grid has no adapter until a non-null result
 * arrives.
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
import android.widget.GridView;

import com.garvavia.adapter.TuijianAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.ShowDtailOfNewsTujiActivity;
import com.garvavia.intface.PhotoInterFace;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.util.List;

/**
 * 美图：图集网格，点击打开图集（一个 Fragment）
 */
public class PhotoBaseActivity extends Fragment implements PhotoInterFace, AdapterView.OnItemClickListener {
	/**
	 * Supplied by the constructor and used for the request, the adapter, toasts and intents,
	 * instead of getActivity().
	 */
	private Context context;
	/**
	 * Stays null until setPhoto gets data. Clicks cannot reach it earlier, because the grid is
	 * empty until code 1 sets the adapter.
	 */
	private List<MainJsonBean> list;
	private GridView gridView;

	public PhotoBaseActivity(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_grid, container, false);
		gridView = (GridView) view.findViewById(R.id.photo_gv);
		gridView.setOnItemClickListener(this);
		// Starts once per view creation, so returning to this screen loads the grid again.
		new InteractHttpUntils_3(context, this, "", Configs.Photo).execute("");
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("美图");
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				gridView.setAdapter(new TuijianAdpater(context, list));
				break;
			case 2:
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void setPhoto(List<MainJsonBean> mainbean, int code) {
		// Only Photo results are handled. Null means the request failed (code 2); an empty list
		// still sets an empty adapter.
		if (code == Configs.Photo) {
			if (mainbean != null) {
				list = mainbean;
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, ShowDtailOfNewsTujiActivity.class);
		// GridView has no header rows, so position indexes the list directly.
		intent.putExtra("newsbean", list.get(position));
		startActivity(intent);
	}
}
