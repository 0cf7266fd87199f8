/*
 * Loads the about-us entries with an AboutUs_Type request and lists them. aboutasComplete stores
 * the result and posts 1 for data or 2 for failure. The Handler then fills the list on the
 * activity's thread.
 */
package com.garvavia.hlbe;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvavia.app.Configs;
import com.garvavia.bean.AboutAsBean;
import com.garvavia.intface.OnAboutUsInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们
 */
public class AboutActivity extends Activity implements OnAboutUsInface {
	private ListView listView;
	private List<AboutAsBean> aboutlist;
	private InteractHttpUntils_3 untils;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		listView = (ListView) findViewById(R.id.lv_about);
		// The activity is both the context and the callback that receives the result.
		untils = new InteractHttpUntils_3(this, this, "", Configs.AboutUs_Type, 0);
		untils.execute();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				List<String> rows = new ArrayList<String>();
				for (AboutAsBean bean : aboutlist) {
					// Title and content are joined with a line break, so each entry takes two
					// lines in one row.
					rows.add(bean.getTitle() + "\n" + bean.getContent());
				}
				listView.setAdapter(new ArrayAdapter<String>(AboutActivity.this,
						android.R.layout.simple_list_item_1, rows));
				break;
			case 2:
				ShowToast.Showtoasts(AboutActivity.this, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void aboutasComplete(List<AboutAsBean> list, int code) {
		aboutlist = list;
		// The code argument is not checked, so any result given to this callback is shown; null
		// shows the failure toast.
		handler.sendEmptyMessage(list != null ? 1 : 2);
	}
}
