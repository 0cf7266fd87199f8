/*
 * Full-screen gallery for one picture news item, built from the MainJsonBean passed under the
 * "newsbean" extra, which supplies the pictures, title, text and id. A ViewPager shows the
 * pictures, and its page listener keeps current, the caption and the "n/total" counter in step.
 * The toolbar opens comments, shares through ShareSDK's OnekeyShare, toggles a favourite in
 * DBOperate, and saves the current picture to the gallery on a worker thread. The worker thread
 * and the comment-submit callback report back through mHandler, which turns message codes into
 * toasts on the main thread.
 */
package com.garvavia.hlbe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.whatsapp.WhatsApp;

import com.garvavia.adapter.NewsPhonoFragmentAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.AtLastListBean;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.dbuntls.DBOperate;
import com.garvavia.dbuntls.DBOperate1;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.BitmapUtils;
import com.garvavia.utils.CommonUtils;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ShowDtailOfNewsTujiActivity extends FragmentActivity implements
		All_CommentInterface {

	private SharedPreferences msp;
	private ImageButton ib_back;

	private String mTitle = "";

	private ImageButton ib_comment, ib_download, ib_share, ib_collect;

	private DBOperate dbOperate;

	/**
	 * Index of the picture on screen. It starts at 0, only onPageSelected changes it, and the
	 * download code reads it to choose the picture.
	 */
	private int current;

	private ViewPager mPager;
	private TextView img_content,img_mCount;

	private NewsPhonoFragmentAdapter mAdapter;

	/**
	 * Pictures in pager order. The counter and the adapter both read its size, so it must not be
	 * null.
	 */
	private List<AtLastListBean> piclist;

	private DBOperate1 dbOperate1;
	
	private EditText comEdit;
	private Context context;
	
	private String newsid,userId,content;
	private MainJsonBean mainJsonBean;
	
	private InteractHttpUntils_3 httpUntils;
	
	/**
	 * Set by CommitComment just before message 0 is sent, so the handler reads the latest server
	 * result.
	 */
	private ResultBean resultbean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.simple_underlines);
		// Order matters: init loads the bean that findView and initView both use, and findView
		// binds the widgets before initView fills them.
		init();
		findView();
		initView();
	}
	private void init(){
		context=getApplicationContext();
		dbOperate=new DBOperate(this);
		// If the "newsbean" extra is absent, mainJsonBean is null and the next line throws
		// NullPointerException.
		mainJsonBean=(MainJsonBean) getIntent().getSerializableExtra("newsbean");
		piclist=mainJsonBean.getAtbeanlist();
		newsid=mainJsonBean.getId(); 
		mTitle=mainJsonBean.getName();
		content=mainJsonBean.getCotent();
		
	}

	private void findView() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_comment = (ImageButton) findViewById(R.id.ib_comment);
		ib_download = (ImageButton) findViewById(R.id.ib_download);
		ib_share = (ImageButton) findViewById(R.id.ib_share);
		ib_collect = (ImageButton) findViewById(R.id.ib_collect);
		mPager = (ViewPager) findViewById(R.id.photo_pager);
		img_content=(TextView)findViewById(R.id.tv_content);
		img_mCount=(TextView)findViewById(R.id.tv_count);
		dbOperate1=new DBOperate1(this);
		// Records the bean through DBOperate1 every time the activity is created, separately from
		// the favourite toggle, which uses DBOperate.
		dbOperate1.addCollect(mainJsonBean);
	}

	private void initView() {
		// Until the first page change the caption is the news text. After that it shows each
		// picture's own description.
		img_content.setText(content);
		// The counter is 1-based: with five pictures it starts at "1/5".
		img_mCount.setText("1/"+piclist.size());
		// The icon shows whether DBOperate already holds this bean.
		if (dbOperate.collectifexits(mainJsonBean)) {
			ib_collect.setImageResource(R.drawable.collected_icon);
		} else {
			ib_collect.setImageResource(R.drawable.collect_icon1);
		}
		mAdapter = new NewsPhonoFragmentAdapter(getSupportFragmentManager(),
				piclist);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new PhotoChangeListener());

		ib_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, NoCommentActivity.class);
				intent.putExtra("newid", mainJsonBean.getId());				
				intent.putExtra("title", mainJsonBean.getPreTitle());			
				intent.putExtra("resouce", mainJsonBean.getNewsSource());
				intent.putExtra("time", mainJsonBean.getPubtime());
				intent.putExtra("comment_num", mainJsonBean.getCommnetNum());
				startActivity(intent);
			}
		});

		ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ib_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!CommonUtils.isFastDoubleClick()) {
					showShare(false, null, false);
				}
			}
		});

		ib_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this, "开始下载");
				 // The name is the decimal hashCode of the picture URL, the same name
				 // saveFileRunnable saves under. A tap on an already saved picture therefore only
				 // shows toasts, and the "start download" toast appears in both branches.
				 String filename = String.valueOf(piclist.get(current).getPicPath().hashCode());
				 	if (BitmapUtils.isPicExist(filename)) {
						ShowToast.Showtoasts(getApplicationContext(), "已经保存");
					} else {
						//子线程
						new Thread(saveFileRunnable).start();
					}

			}
		});

		ib_collect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The database is queried on every tap rather than kept in a field, so the icon
				// follows the stored state. Removal goes by newsid, while adding stores the whole
				// bean.
				if (dbOperate.collectifexits(mainJsonBean)) {
					ShowToast.Showtoasts(context, "取消收藏");
					ib_collect.setImageResource(R.drawable.collect_icon1);
					dbOperate.deleteCollect(newsid);
				} else {
					ShowToast.Showtoasts(context, "收藏成功");
					ib_collect.setImageResource(R.drawable.collected_icon);
					dbOperate.addCollect(mainJsonBean);
				}

			}
		});

	}

	private class PhotoChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Example: selecting position 2 of 5 sets current to 2 and the counter to "3/5".
			current=position;
			img_content.setText(piclist.get(position).getDesc());
			img_mCount.setText(position+ 1 + "/"
					+ piclist.size());
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}


	private void showShare(boolean silent, String platform, boolean captureView) {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(false);
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		String title = mainJsonBean.getName();
		oks.setTitle(title);
		oks.setText("视听呼伦贝尔");
		// The title link, the share URL and the message text all use Configs.ICON_URL1 followed by
		// the news path.
		String testopenurl = Configs.ICON_URL1 + mainJsonBean.getNewsurl();

		oks.setTitleUrl(testopenurl);
		String text = mainJsonBean.getName() + "查看原文，请点击"
				+ Configs.ICON_URL1 + mainJsonBean.getNewsurl();
		oks.setText(text);
		String picUrl = mainJsonBean.getNewsPic();
		// A null or zero-length picture URL is replaced by Configs.defultImg, so the share still
		// carries an image.
		picUrl = (picUrl == null || picUrl == "" || picUrl.length() <= 0) ? Configs.defultImg
				: picUrl;
		oks.setImageUrl(picUrl);

		String urlString = Configs.ICON_URL1 + mainJsonBean.getNewsurl();
		oks.setUrl(urlString);
		// addHiddenPlatform这行代码是不让某个应用在九宫格中显示出来。
		oks.addHiddenPlatform(WhatsApp.NAME);
		oks.show(this);
	}
	
	/**
	 * Created during construction on the activity's thread, so messages from worker threads are
	 * handled there. Code 0 reports the submit result from resultbean, 1 reports a failed submit,
	 * and 2 shows the text carried in msg.obj.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this, "提交成功");
				}else {
					ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this, "提交失败");
				}
				break;
			case 1:
				ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this, "网络出现异常，请检查网络");
				break;
			case 2:
				ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this, msg.obj.toString());
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
private Runnable saveFileRunnable = new Runnable(){
		
		@Override
		public void run() {
			try {
				// current is read when the thread runs, so the saved picture is the one on screen
				// at that moment, which may differ from the one shown at the tap.
				String path = piclist.get(current).getPicPath();
				Bitmap bitmap = BitmapUtils.returnBitMap(path);
				// This is the same hashCode-based name the download button checks, so the saved
				// file is found on the next tap.
				String filename = String.valueOf(path.hashCode());
				BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap,filename); //保存到相册
				
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				msg.obj="下载完成";
				mHandler.sendMessage(msg);
			
			} catch (Exception e) {
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				msg.obj="下载失败!";
				mHandler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	};
	
	private void CommitData(){
		String com=comEdit.getText().toString();
		String username=msp.getString("username", "");
		if (username.equals("")) {
			username="匿名用户";
		}
		try {
			userId=URLEncoder.encode(username, "utf-8");
			content=URLEncoder.encode(com, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		msp=getSharedPreferences(Configs.PREFERENCES_NAME, MODE_PRIVATE);
		String type="1";
		String commentId="100";
		String leavrId="100";
		httpUntils=new InteractHttpUntils_3(this, type, newsid, commentId, leavrId, userId, mTitle, content, Configs.Commit);
		httpUntils.execute();
	}


	@Override
	public void InComment(List<CommentsBean> list, int code) {
		
	}


	@Override
	public void CommitComment(ResultBean bean, int code) {
		// Only results tagged with Configs.Commit are handled. A non-null bean is reported as code
		// 0 after 2000 ms, and a null bean as code 1 after 1000 ms.
		if (code==Configs.Commit) {
			if (bean!=null) {
				resultbean=bean;
				Message message=mHandler.obtainMessage();
				message.what=0;
				mHandler.sendMessageDelayed(message, 2000);
			}else {
				Message message=mHandler.obtainMessage();
				message.what=1;
				mHandler.sendMessageDelayed(message, 1000);
			}
		}
	}
}
