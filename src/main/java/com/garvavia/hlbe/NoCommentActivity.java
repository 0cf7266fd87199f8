/*
 * Shows a news item's title, source, time and comment count taken from the launching intent, loads
 * its comments and lets the user post a new one. Both requests go through InteractHttpUntils_3.
 * The All_CommentInterface callbacks keep each result in a field and post a message, so every view
 * change happens in handleMessage: 0 for a commit result, 1 for a loaded list, 2 for a failed
 * request. A successful commit clears the input and reloads the list, and the count shown then
 * becomes the number of loaded rows.
 */
package com.garvavia.hlbe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.app.Configs;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表：新闻标题、来源、时间，评论，及发表评论
 */
public class NoCommentActivity extends Activity implements All_CommentInterface {
	private TextView tv_title, tv_source, tv_time, tv_comment_num;
	private ListView listView;
	private EditText tv_content;
	private Button btn_commit;
	/**
	 * newsid comes from the extra "newid" and is sent with both requests; title is sent only with
	 * a commit.
	 */
	private String newsid, title;
	/**
	 * Set by InComment just before message 1, and read only in handleMessage.
	 */
	private List<CommentsBean> commentlist;
	private ResultBean resultbean;
	private InteractHttpUntils_3 untils;
	private SharedPreferences msp;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_comment);
		msp = getSharedPreferences(Configs.PREFERENCES_NAME, MODE_PRIVATE);
		newsid = getIntent().getStringExtra("newid");
		title = getIntent().getStringExtra("title");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_source = (TextView) findViewById(R.id.tv_source);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
		listView = (ListView) findViewById(R.id.lv_comment);
		tv_content = (EditText) findViewById(R.id.et_content);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		tv_title.setText(title);
		tv_source.setText(getIntent().getStringExtra("resouce"));
		tv_time.setText(getIntent().getStringExtra("time"));
		// "comment_num" 有的界面给 int，有的给 String；直播界面不给
		Object num = getIntent().getExtras().get("comment_num");
		// String.valueOf shows an int or a String extra the same way. When the extra is absent,
		// the label keeps its layout text until the list loads.
		if (num != null) {
			tv_comment_num.setText("评论：" + String.valueOf(num));
		}
		btn_commit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only an empty field is refused, so text made only of spaces is still posted.
				if ("".equals(tv_content.getText().toString())) {
					ShowToast.Showtoasts(NoCommentActivity.this, "评论内容不能为空");
				} else {
					CommitData();
				}
			}
		});
		initData();
	}

	private void initData() {
		// A new InteractHttpUntils_3 is built for each request; Configs.Comment picks the
		// comment-list request for newsid.
		untils = new InteractHttpUntils_3(this, newsid, Configs.Comment);
		untils.execute();
	}

	private void CommitData() {
		String username = msp.getString("username", "");
		// With no saved username (the default is ""), the comment is posted under the fixed
		// anonymous name.
		if (username.equals("")) {
			username = "匿名用户";
		}
		String userId = null, content = null;
		try {
			// Both values are URL-encoded as UTF-8 so they can travel in a query; for example, a
			// space becomes "+". Java always supports UTF-8, so the catch does not run.
			userId = URLEncoder.encode(username, "utf-8");
			content = URLEncoder.encode(tv_content.getText().toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The arguments "1", "100" and "100" are passed exactly as written, and Configs.Commit
		// picks the submit request.
		untils = new InteractHttpUntils_3(this, "1", newsid, "100", "100", userId,
				title, content, Configs.Commit);
		untils.execute();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// resultbean was set by CommitComment before message 0, and only the message
				// "success" counts as accepted.
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(NoCommentActivity.this, "提交成功");
					tv_content.setText("");
					// Reloading makes the new comment appear and refreshes the count.
					initData();
				} else {
					ShowToast.Showtoasts(NoCommentActivity.this, "提交失败");
				}
				break;
			case 1:
				// Each row reads "user：content" with the time on a second line, for example
				// "Li：Good\n10:05".
				List<String> rows = new ArrayList<String>();
				for (CommentsBean bean : commentlist) {
					rows.add(bean.getUserId() + "：" + bean.getContent() + "\n" + bean.getTime());
				}
				listView.setAdapter(new ArrayAdapter<String>(NoCommentActivity.this,
						android.R.layout.simple_list_item_1, rows));
				// Replaces the count from the intent with the number of rows actually loaded.
				tv_comment_num.setText("评论：" + rows.size());
				break;
			case 2:
				ShowToast.Showtoasts(NoCommentActivity.this, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void InComment(List<CommentsBean> list, int code) {
		// A null list means the request failed, so message 2 shows the server toast; code is not
		// used.
		if (list != null) {
			commentlist = list;
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void CommitComment(ResultBean bean, int code) {
		// As with the list, a null bean sends message 2 instead of a result.
		if (bean != null) {
			resultbean = bean;
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(2);
		}
	}
}
