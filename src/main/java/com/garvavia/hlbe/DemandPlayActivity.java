/*
 * Plays one on-demand news video with its title, source and time, and lists related news below it.
 * Creation first reads the content and related list from the paths Configs.getFilePath gives, then
 * asks InteractHttpUntils_3 for fresh content and a fresh related list; both callbacks report back
 * through mHandler by message code, so view work runs on the main thread. Message 10 (content
 * arrived) wires the comment and share buttons, starts playback, fills the text and fetches the
 * related list again for the new title, and message 11 shows the list. Once the player is
 * prepared, a one-second Timer drives message 1, which updates the time label and seek bar, while
 * hideRunnable and showOrHide slide the control bars in and out.
 */
package com.garvavia.hlbe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.whatsapp.WhatsApp;

import com.garvavia.adapter.DemandPlayAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.NewContentInface;
import com.garvavia.intface.PhotoInterFace;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.NetWorkState;
import com.garvavia.network.Parse;
import com.garvavia.smallvideoview.DensityUtil;
import com.garvavia.smallvideoview.FullScreenVideoView;
import com.garvavia.smallvideoview.VolumnController;
import com.garvavia.utils.CommonUtils;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class DemandPlayActivity extends Activity implements OnClickListener {

	private LinearLayout playrelative,linelivelist,progline;
	private RelativeLayout relativelist;
	private String newsid, nodeid, userId;
	private String playUrl, getUrl;
	private NewContentJsonBean bean;
	private TextView tv_title, tv_resouce, tv_time, mPlayTime, mDurationTime;
	private ImageView mPlay, screen_btn;
	private ImageButton ib_back, ib_download, ib_comment, ib_share;
	private InteractHttpUntils_3 httpUntils;
	private PopupWindow popupWindow_pinglun;
	private EditText tv_content;
	private View mTopView, mBottomView;
	private DemandPlayAdpater adpater;

	// 推荐列表
	private XListView listView;
	private List<MainJsonBean> listmans;

	private int currpage = 1;
	/**
	 * Sent to nothing in the shown code; the related list size is fixed by the relatedNum=20 query
	 * parameter instead.
	 */
	private int pageSize = 20;
	/**
	 * UTF-8 URL-encoded title of the current content, used as the key for the related-list
	 * request; stays null while bean is null.
	 */
	private String name;

	private ResultBean resultbean;
	private boolean flag = false; // 判断视频是否全屏的一个flag

	/** ** 屏幕高度 */
	int screenHeight;
	/** ** 屏幕宽度 */
	private int s_width;
	/** ** 屏幕高度 */
	private int s_height;
	private float mLastMotionX;
	private float mLastMotionY;
	private int startX;
	private int startY;
	/**
	 * Touch slop in pixels, set from 18 dp in livePlay; moves at or under it count as a tap.
	 */
	private int threshold;

	/**
	 * Four bar layouts sized from screenHeight in findView and swapped in by the screen button;
	 * portrait bars sit at the top and on the video's bottom edge, landscape bars at the top and
	 * bottom of the parent.
	 */
	private LayoutParams params_landscape_BottomView;
	private LayoutParams params_landscape_TopView;
	private LayoutParams params_portrait_BottomView;
	private LayoutParams params_portrait_TopView;

	private FullScreenVideoView mVideo;
	private SeekBar mSeekBar;
	private AudioManager mAudioManager;
	private VolumnController volumnController;
	/**
	 * Milliseconds the control bars stay visible before hideRunnable hides them.
	 */
	private static final int HIDE_TIME = 5000;
	private float width;
	private float height;
	private int playTime;
	public static int position = 0;
	private SharedPreferences msp;
	private Context context;
	private String ids_ting, mTitle;
	private Timer timer;

	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demand_play);
		newsid = getIntent().getStringExtra("newsId");
		nodeid = getIntent().getStringExtra("nodeId");
		// Views and the empty listmans must exist before the load steps, which assign fields those
		// views later read.
		findView();
		initLocalData();
		initData();
	}


	public void findView() {
		context = this.getApplicationContext();
		listmans = new ArrayList<MainJsonBean>();

		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		// Bar heights are fractions of the height at creation, e.g. 1920 px gives top 112 and
		// bottom 128 in portrait, top 147 and bottom 192 in landscape.
		params_portrait_TopView = new LayoutParams(LayoutParams.FILL_PARENT,
				screenHeight / 17);
		params_portrait_BottomView = new LayoutParams(
				LayoutParams.FILL_PARENT, screenHeight / 15);
		params_landscape_TopView = new LayoutParams(LayoutParams.FILL_PARENT,
				screenHeight / 13);
		params_landscape_BottomView = new LayoutParams(
				LayoutParams.FILL_PARENT, screenHeight / 10);
		progline=(LinearLayout)findViewById(R.id.progline);
		playrelative = (LinearLayout) findViewById(R.id.playrelative);
		linelivelist = (LinearLayout) findViewById(R.id.linelivelist);
		relativelist = (RelativeLayout) findViewById(R.id.bottomrelative);
		tv_title = (TextView) findViewById(R.id.tv_demand_name);
		tv_resouce = (TextView) findViewById(R.id.tv_demand_resouce);
		tv_time = (TextView) findViewById(R.id.tv_demand_time);
		listView = (XListView) findViewById(R.id.lv_demand_play);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setFooterDividersEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_back.setOnClickListener(this);
		ib_download = (ImageButton) findViewById(R.id.ib_download);
		ib_download.setOnClickListener(this);
		ib_comment = (ImageButton) findViewById(R.id.ib_comment);
		ib_share = (ImageButton) findViewById(R.id.ib_share);

	}

	private void initLocalData() {
		// The same URL string serves as the key for the stored copy; bean is null when nothing is
		// there, and initLocalData1 then leaves listmans empty.
		getUrl = Configs.NewContenturl + "newsId=" + newsid + "&nodeId="
				+ nodeid;
		bean = Parse.getNewsContent(Configs.getFilePath(getUrl));
		initLocalData1();
		// Starts the related-list request already, using whatever title the stored content
		// supplied.
		initData1();
	}

	private void initLocalData1() {
		if (bean != null) {
			try {
				// UTF-8 is always supported, so the catch only guards the checked exception; a
				// null name from bean would fail inside encode instead.
				name = URLEncoder.encode(bean.getName(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Related list for the title, limited to 20 entries by the query, read from its stored
			// path and replacing listmans.
			getUrl = Configs.IndexList + Configs.DianboChildList + name
					+ "&relatedNum=" + 20;
			listmans = Parse.getMainJson(Configs.getFilePath(getUrl));
		}
	}

	private void initData() {
		// The content request runs off the main thread, so the callback only stores the bean and
		// posts a code; 10 builds the whole screen, while 11 on failure just shows listmans as
		// already loaded.
		httpUntils = new InteractHttpUntils_3(new NewContentInface() {

			public void setNewsContents(NewContentJsonBean contentbean, int code) {
				if (contentbean != null) {
					bean = contentbean;
					Message message = mHandler.obtainMessage();
					message.what = 10;
					mHandler.sendMessage(message);
				} else {
					Message message = mHandler.obtainMessage();
					message.what = 11;
					mHandler.sendMessage(message);
				}
			}
		}, Configs.DianboContentCode, Integer.valueOf(nodeid),
				Integer.valueOf(newsid));
		httpUntils.execute("");
	}

	private void initData1() {
		if (bean != null) {
			try {
				name = URLEncoder.encode(bean.getName(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// This request replaces httpUntils, so the field always holds the latest request started;
		// name may still be null here when no content has been loaded.
		httpUntils = new InteractHttpUntils_3(this.getApplicationContext(),
				new PhotoInterFace() {

					public void setPhoto(List<MainJsonBean> mainJsonBeans,
							int code) {

						// Only answers tagged with DianboChildCode are handled; a non-empty list
						// goes to message 11, an empty one to 12, which the handler ignores, so
						// the old list stays.
						if (code == Configs.DianboChildCode) {
							if (mainJsonBeans != null && mainJsonBeans.size() > 0) {
								listmans = mainJsonBeans;
								Message msg = new Message();
								msg.what = 11;
								mHandler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = 12;
								mHandler.sendMessage(msg);
							}
						}
					}
				}, name, Configs.DianboChildCode);
		httpUntils.execute("");
	}

	/*
	 * 评论分享界面
	 */
	private void initView() {
		// Wired only after content arrived, so bean is set when the comment screen is opened with
		// its fields.
		ib_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(DemandPlayActivity.this,
						NoCommentActivity.class);
				intent.putExtra("newid", bean.getId());
				intent.putExtra("title", bean.getName());
				intent.putExtra("resouce", bean.getNewsSource());
				intent.putExtra("time", bean.getPubtime());
				intent.putExtra("comment_num", bean.getCommnetnum());
				startActivity(intent);
			}
		});
		ib_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// isFastDoubleClick drops a repeated tap so the share dialog opens once.
				if (!CommonUtils.isFastDoubleClick()) {
					showShare(false, null, false);
				}
			}
		});

		livePlay();
	}

	/**
	 * 新闻内容的直播和点播
	 */
	private void livePlay() {
		// Any network state other than 3 goes ahead; 3 only shows a toast, and the player views
		// are then never bound.
		if (NetWorkState.getState(this) != 3) {
			if (bean != null) {
				// Takes the first play path, trimmed, or an empty string when the list is empty or
				// its first entry is null, so the check below rejects it.
				playUrl = bean.getPlaypath().isEmpty() || bean.getPlaypath().get(0) == null ? "" : bean.getPlaypath().get(0).trim();
				System.out.println("playUrl" + playUrl);
				if (playUrl == null || "".equals(playUrl)
						|| !playUrl.startsWith("http")) {
					ShowToast.Showtoasts(context, "播放地址无效");
				} else {
					// The player views are bound only on this branch, so mVideo and the controls
					// stay null whenever no valid URL was found.
					mVideo = (FullScreenVideoView) findViewById(R.id.videoview);
					volumnController = new VolumnController(this);
					mVideo.setVideoHeight(screenHeight);
					mPlayTime = (TextView) findViewById(R.id.play_time);
					mDurationTime = (TextView) findViewById(R.id.total_time);
					mPlay = (ImageView) findViewById(R.id.play_btn);
					mSeekBar = (SeekBar) findViewById(R.id.seekbar);
					mTopView = findViewById(R.id.top_layout);
					mBottomView = findViewById(R.id.bottom_layout);
					screen_btn = (ImageView) findViewById(R.id.screen_btn);
					// 音频
					mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

					width = DensityUtil.getWidthInPx(this);
					height = DensityUtil.getHeightInPx(this);

					threshold = DensityUtil.dip2px(this, 18);
					mPlay.setOnClickListener(this);
					screen_btn.setOnClickListener(this);
					mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
					// Playback starts in portrait with the top bar at the parent's top and the
					// bottom bar on the video's lower edge.
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					params_portrait_TopView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					mTopView.setLayoutParams(params_portrait_TopView);
					params_portrait_BottomView
							.addRule(RelativeLayout.ALIGN_BOTTOM,
									R.id.videoview);
					mBottomView.setLayoutParams(params_portrait_BottomView);
					playVideo();
				}
			}
		} else {
			ShowToast.Showtoasts(context, "网络异常，暂时不能播放");
		}
	}

	private void initView1() {
		tv_title.setText(bean.getName());
		tv_time.setText(bean.getPubtime());
		tv_resouce.setText("来源:" + bean.getNewsSource());
	}

	private void initView2() {
		// A new adapter is built on every message 11, so the list always shows the current
		// listmans.
		adpater = new DemandPlayAdpater(context, listmans);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(adpater);
		adpater.notifyDataSetChanged();
		listView.setOnItemClickListener(itemClickListener);
	}

	// 回调
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				// A position of 0 means nothing has played yet, so time and bar are reset instead
				// of computed.
				if (mVideo.getCurrentPosition() > 0) {
					mPlayTime.setText(formatTime(mVideo.getCurrentPosition()));
					// Progress is a percentage of the duration, e.g. 30000 ms of 120000 ms gives
					// 25, and 0 while the duration is 0 (a live stream). The int product
					// position * 100 only fits while the position stays under about 21,474,836 ms.
					int progress = mVideo.getDuration() == 0 ? 0 : mVideo.getCurrentPosition() * 100
							/ mVideo.getDuration();
					mSeekBar.setProgress(progress);

					// Within the last 100 ms of a non-zero duration the display is reset to the
					// start, matching what onCompletion shows.
					if (mVideo.getDuration() != 0 && mVideo.getCurrentPosition() > mVideo.getDuration() - 100) {
						mPlayTime.setText("00:00");
						mSeekBar.setProgress(0);
					}
					mSeekBar.setSecondaryProgress(mVideo
							.getBufferPercentage());
				} else {
					mPlayTime.setText("00:00");
					mSeekBar.setProgress(0);
				}
				break;
			case 2:
				showOrHide();
				break;
			// Runs only when fresh content arrived: starts the player and buttons, fills the text,
			// then reloads the related list for the new title from storage and from the network.
			case 10:
				initView();
				initView1();
				initLocalData1();
				initData1();
				break;
			case 11:
				initView2();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	// 跳到相关新闻内容界面
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Rows are offset by one, so row 1 maps to listmans index 0; a non-numeric newsAttr
			// throws NumberFormatException.
			int newsattr = Integer.valueOf(listmans.get(position - 1)
					.getNewsAttr().trim());

			Intent intent = new Intent();
			// 0 opens the video detail screen, 1 opens another instance of this screen and
			// finishes this one so they do not pile up, 2 and 3 open the photo-set screen, other
			// values do nothing.
			switch (newsattr) {
			case 0:
				intent.setClass(context, ShowDtailOfNewsVideoActiviy.class);
				intent.putExtra("newsbean", listmans
						.get(position - 1));
				DemandPlayActivity.this.startActivity(intent);
				break;
			case 1:
				intent.setClass(context, DemandPlayActivity.class);
				intent.putExtra("newsId", listmans.get(position - 1).getId());
				intent.putExtra("nodeId", listmans.get(position - 1)
						.getNodeid());
				DemandPlayActivity.this.startActivity(intent);
				finish();
				break;
			case 2:
			case 3:
				MainJsonBean mainJsonBean = listmans.get(position - 1);
				if (mainJsonBean != null) {
					intent.setClass(context, ShowDtailOfNewsTujiActivity.class);
					intent.putExtra("newsbean", mainJsonBean);
					DemandPlayActivity.this.startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	};

	private boolean isClick = true;
	// SeekBar拖动监听
	private OnSeekBarChangeListener mSeekBarChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			mHandler.postDelayed(hideRunnable, HIDE_TIME);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			mHandler.removeCallbacks(hideRunnable);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (fromUser) {
				// Maps a percentage back to milliseconds, e.g. progress 25 of a 120000 ms video
				// seeks to 30000 ms; only user drags seek, so the timer's own setProgress calls do
				// not.
				int time = mVideo.getDuration() * progress / 100;

				mVideo.seekTo(time);
			}

		}
	};
	// SurfaceView触屏监听
	private OnTouchListener mTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			float dis_x = 0;
			float dis_y = 0;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionX = x;
				mLastMotionY = y;
				startX = (int) x;
				startY = (int) y;
				break;
			case MotionEvent.ACTION_MOVE:
				dis_x = x - mLastMotionX;
				dis_y = y - mLastMotionY;
				float distanceX = Math.abs(dis_x);
				float distanceY = Math.abs(dis_y);
				// The flags only decide whether the last point advances; while neither axis passes
				// the threshold the method returns early, so small moves add up until one does.
				boolean canChangeBrightness = true;
				boolean canChangeVolumn = true;
				// 按滑动方向区分手势，滑动距离不足时不记录位置
				if (distanceX > threshold && distanceY > threshold) {
					// When both axes pass the threshold the larger one wins, e.g. with threshold
					// 36, a move of 40 right and 60 down counts as vertical.
					if (distanceX < distanceY) {
						canChangeBrightness = false;
					} else {
						canChangeVolumn = false;
					}
				} else if (distanceX < threshold && distanceY > threshold) {
					canChangeBrightness = false;
				} else if (distanceX > threshold && distanceY < threshold) {
					canChangeVolumn = false;
				}
				if (canChangeBrightness && canChangeVolumn) {
					return true;
				}
				mLastMotionX = x;
				mLastMotionY = y;
				break;
			case MotionEvent.ACTION_UP:
				// A finger that ends more than the threshold from where it went down is a drag,
				// not a tap, so the bars are left as they are.
				if (Math.abs(x - startX) > threshold || Math.abs(y - startY) > threshold) {
					isClick = false;
				}
				mLastMotionX = 0;
				mLastMotionY = 0;
				startX = 0;
				if (isClick) {
					showOrHide();
				}
				// Reset here so the next gesture starts as a tap again.
				isClick = true;
				break;
			}
			return true;
		}

	};
	// 开始隐藏控制器的Runnable
	private Runnable hideRunnable = new Runnable() {
		public void run() {
			showOrHide();
		}
	};

	// 按钮监听
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.play_btn:
			// Toggles playback and swaps the icon to match the new state.
			if (mVideo.isPlaying()) {
				mVideo.pause();
				mPlay.setImageResource(R.drawable.video_btn_on01);
			} else {
				mVideo.start();
				mPlay.setImageResource(R.drawable.video_btn_on02);
			}
			break;
		case R.id.screen_btn:
			// The metrics still describe the orientation being left, because the rotation
			// requested below has not happened yet, which is why width and height are used
			// crossed.
			DisplayMetrics metric = new DisplayMetrics();
			Display display = this.getWindowManager().getDefaultDisplay();
			display.getMetrics(metric);
			s_width = metric.widthPixels;
			s_height = metric.heightPixels;
			if (flag) {
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				linelivelist.setVisibility(View.VISIBLE);
				relativelist.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams linearpars=playrelative.getLayoutParams();
				// Leaving landscape, e.g. 1920 x 1080, the player gets width 1080 and height 1920
				// / 3 - 20 = 620.
				linearpars.height=s_width/3-20;
				linearpars.width=s_height;
				playrelative.setLayoutParams(linearpars);
				mVideo.setLayoutParams(new LayoutParams(s_height, s_width/3-20));
				params_portrait_TopView
						.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				mTopView.setLayoutParams(params_portrait_TopView);
				params_portrait_BottomView.addRule(
						RelativeLayout.ALIGN_BOTTOM, R.id.videoview);
				mBottomView.setLayoutParams(params_portrait_BottomView);
				flag = false;
			} else {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				
			// Entering from portrait 1080 x 1920, the player becomes 1920 x 1080, the full
			// landscape screen, and the lists and progress strip are hidden.
			ViewGroup.LayoutParams linearpars=playrelative.getLayoutParams();
			linearpars.height=s_width;
			linearpars.width=s_height;
			playrelative.setLayoutParams(linearpars);
				mVideo.setLayoutParams(new LayoutParams(s_height, s_width));
				linelivelist.setVisibility(View.GONE);
				relativelist.setVisibility(View.GONE);
				progline.setVisibility(View.GONE);
				params_landscape_TopView
						.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				mTopView.setLayoutParams(params_landscape_TopView);
				params_landscape_BottomView
						.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				mBottomView.setLayoutParams(params_landscape_BottomView);
				flag = true;
			}
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_download:
			ShowToast.Showtoasts(context, "下载");
			break;
		default:
			break;

		}

	}

	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops message 1, which would otherwise keep reaching views after
		// destruction; the timer exists only after the player was prepared.
		if (timer != null) {
			timer.cancel();
		}
		mHandler.removeMessages(0);
		// A null token removes every pending message and callback, including a scheduled
		// hideRunnable.
		mHandler.removeCallbacksAndMessages(null);
	}

	protected void onPause() {
		super.onPause();
		// mVideo stays null when no valid play URL was found, hence the check.
		if (mVideo != null) {
			mVideo.pause();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// 检测屏幕的方向：纵向或横向
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			height = DensityUtil.getWidthInPx(this);
			width = DensityUtil.getHeightInPx(this);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			width = DensityUtil.getWidthInPx(this);
			height = DensityUtil.getHeightInPx(this);
		}
		super.onConfigurationChanged(newConfig);

	}

	private void playVideo() {
		System.out.println("playUrl" + playUrl);
		mVideo.setVideoPath(playUrl);
		mVideo.requestFocus();

		// Everything that reads the video's duration or position waits for this callback, because
		// those values are only known once the player is prepared.
		mVideo.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mVideo.setVideoWidth(s_width);
				mVideo.setVideoHeight(s_height);
				progline.setVisibility(View.GONE);
				mVideo.start();
				if (playTime != 0) {
					mVideo.seekTo(playTime);
				}
				mHandler.removeCallbacks(hideRunnable);
				// Any earlier pending hide is removed first so only one is queued.
				mHandler.postDelayed(hideRunnable, HIDE_TIME);
				mDurationTime.setText(formatTime(mVideo.getDuration()));

				// The TimerTask runs on the timer's own thread, so it only posts message 1 and the
				// handler updates the views on the main thread.
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						mHandler.sendEmptyMessage(1);
					}
				}, 0, 1000);
			}

		});
		mVideo.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mPlay.setImageResource(R.drawable.video_btn_on01);
				mPlayTime.setText("00:00");
				mSeekBar.setProgress(0);
			}
		});
		mVideo.setOnTouchListener(mTouchListener);
	}

	@SuppressLint("SimpleDateFormat")
	private String formatTime(long time) {
		// Times are milliseconds read as a date at the UTC epoch, so no zone offset shifts them;
		// 125000 gives "02:05", and hours are not shown, so 3725000 also gives "02:05".
		DateFormat formatter = new SimpleDateFormat("mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return formatter.format(new Date(time));
	}

	/**
	 * 上移，下移隐藏布局的控制
	 */
	private void showOrHide() {
		// The top bar's visibility stands for both bars; the bars become GONE only when the leave
		// animation ends, so a second call during that animation starts it again.
		if (mTopView.getVisibility() == View.VISIBLE) {
			mTopView.clearAnimation();
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.option_leave_from_top);
			animation.setAnimationListener(new AnimationImp() {
				@Override
				public void onAnimationEnd(Animation animation) {
					super.onAnimationEnd(animation);
					mTopView.setVisibility(View.GONE);
				}

			});
			mTopView.startAnimation(animation);

			mBottomView.clearAnimation();
			Animation animation1 = AnimationUtils.loadAnimation(this,
					R.anim.option_leave_from_bottom);
			animation1.setAnimationListener(new AnimationImp() {
				@Override
				public void onAnimationEnd(Animation animation) {
					super.onAnimationEnd(animation);
					mBottomView.setVisibility(View.GONE);
				}

			});
			mBottomView.startAnimation(animation1);
		} else {
			mTopView.setVisibility(View.VISIBLE);
			mTopView.clearAnimation();
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.option_entry_from_top);
			mTopView.startAnimation(animation);

			mBottomView.setVisibility(View.VISIBLE);
			mBottomView.clearAnimation();
			Animation animation1 = AnimationUtils.loadAnimation(this,
					R.anim.option_entry_from_bottom);
			mBottomView.startAnimation(animation1);
			// Showing the bars always restarts the HIDE_TIME countdown so they hide again on their
			// own.
			mHandler.removeCallbacks(hideRunnable);
			mHandler.postDelayed(hideRunnable, HIDE_TIME);
		}
	}

	/**
	 * Empty listener so the anonymous subclasses in showOrHide override only onAnimationEnd.
	 */
	private class AnimationImp implements AnimationListener {

		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}
	}


	private void showShare(boolean silent, String platform,
			boolean captureView) {
		// ShareSDK is initialised here before the share dialog is built, each time sharing starts.
		ShareSDK.initSDK(this);
		final OnekeyShare oks = new OnekeyShare();
		oks.setSilent(false);
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		oks.setTitle(bean.getName());
		oks.setText("视听呼伦贝尔");
		oks.setTitleUrl(Configs.ICON_URL + bean.getNewsurl());

		// This second setText replaces "视听呼伦贝尔", so the shared text is the title, a prompt and the
		// link to the news page.
		oks.setText(bean.getName() + "查看原文，请点击" + Configs.ICON_URL
				+ bean.getNewsurl());
		oks.setImageUrl(bean.getNewsPic());
		oks.setUrl(Configs.ICON_URL + bean.getNewsurl());
		// 隐藏WhatsApp
		oks.addHiddenPlatform(WhatsApp.NAME);
		// 启动分享GUI
		oks.show(this);

	}
}
