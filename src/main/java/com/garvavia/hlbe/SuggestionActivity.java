/*
 * Sends the typed feedback, with Configs.UserName, to Configs.CommitSuggest on a new thread.
 * DownloadJsonToLocal saves the answer to the url's cache file, and Parse.getCommit reads that
 * file back. The result reaches the handler through resultbean and message 0, or message 1 when
 * nothing could be parsed. Only the answer "success" closes the screen.
 */
package com.garvavia.hlbe;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;

import com.garvavia.app.Configs;
import com.garvavia.bean.ResultBean;
import com.garvavia.network.DownloadJsonToLocal;
import com.garvavia.network.Parse;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 意见反馈
 */
public class SuggestionActivity extends Activity {
	private EditText et_suggest;
	private ResultBean resultbean;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggestion);
		et_suggest = (EditText) findViewById(R.id.et_suggest);
		findViewById(R.id.btn_commit).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String content = et_suggest.getText().toString();
				if ("".equals(content)) {
					ShowToast.Showtoasts(SuggestionActivity.this, "意见内容不能为空");
				} else {
					commit(content);
				}
			}
		});
	}

	private void commit(String content) {
		String url = null;
		try {
			// Both query values are UTF-8 URL-encoded, so "a b" is sent as "a+b".
			url = Configs.CommitSuggest + "?content=" + URLEncoder.encode(content, "utf-8")
					+ "&username=" + URLEncoder.encode(Configs.UserName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String getUrl = url;
		new Thread(new Runnable() {
			public void run() {
				DownloadJsonToLocal.downloadXml(getUrl);
				// The file path is derived from the same url, so this reads what downloadXml just
				// saved. When the download fails, a copy saved earlier for the same url may be
				// read instead.
				resultbean = Parse.getCommit(Configs.getFilePath(getUrl));
				// Parse returns null for a missing or unreadable file, which becomes message 1.
				handler.sendEmptyMessage(resultbean != null ? 0 : 1);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(SuggestionActivity.this, "提交成功");
					finish();
				} else {
					ShowToast.Showtoasts(SuggestionActivity.this, "提交失败");
				}
				break;
			case 1:
				ShowToast.Showtoasts(SuggestionActivity.this, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		}
	};
}
