/*
 * Shows a weather forecast as one text row per day. The view starts a Weather request with a fixed
 * place name. setWeather keeps the list and posts a code, and the Handler then builds the rows or
 * shows a failure toast. Each new view sends a new request.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvavia.app.Configs;
import com.garvavia.bean.WeatherBean;
import com.garvavia.hlbe.R;
import com.garvavia.intface.WeatherInterFace;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气：呼伦贝尔的天气预报，一天一行（一个 Fragment）
 */
public class WeatherActivity extends Fragment implements WeatherInterFace {
	private Context context;
	private List<WeatherBean> weatherlist;
	private ListView listView;

	public WeatherActivity(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.text_list, container, false);
		listView = (ListView) view.findViewById(R.id.text_lv);
		// The place name string is sent as the request argument; the Weather code tells the task
		// which query to run and which callback to use.
		new InteractHttpUntils_3(context, this, "呼伦贝尔", Configs.Weather).execute("");
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("天气");
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Each row joins date, weather, temperature and wind with single spaces, in that
				// order; for example, four fields a, b, c, d become "a b c d".
				List<String> rows = new ArrayList<String>();
				for (WeatherBean bean : weatherlist) {
					rows.add(bean.getDate() + " " + bean.getWeather() + " "
							+ bean.getTemperature() + " " + bean.getWind());
				}
				listView.setAdapter(new ArrayAdapter<String>(context,
						android.R.layout.simple_list_item_1, rows));
				break;
			case 2:
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void setWeather(List<WeatherBean> list, int code) {
		// Results with other codes are dropped. Null counts as a failure; an empty list shows an
		// empty list view.
		if (code == Configs.Weather) {
			if (list != null) {
				weatherlist = list;
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
		}
	}
}
