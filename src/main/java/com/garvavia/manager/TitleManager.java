package com.garvavia.manager;

import android.app.Activity;
import android.widget.TextView;

import com.garvavia.hlbe.R;

import java.util.Observable;
import java.util.Observer;

/** Sets the home screen's title; also follows UiManager, whose String notifications become the title. */
public class TitleManager implements Observer {
	private static TitleManager titleManager;
	private TextView tvTitle;

	public static synchronized TitleManager getInstance() {
		if (titleManager == null) {
			titleManager = new TitleManager();
		}
		return titleManager;
	}

	public void init(Activity activity) {
		tvTitle = (TextView) activity.findViewById(R.id.ivTitleName);
	}

	/** Does nothing before init. */
	public void changeTitle(String title) {
		if (tvTitle != null) {
			tvTitle.setText(title);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof String) {
			changeTitle((String) data);
		}
	}
}
