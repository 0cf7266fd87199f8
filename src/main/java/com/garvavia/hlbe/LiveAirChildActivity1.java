/*
 * Plays a live broadcast channel's audio stream and shows a seven-day programme pager for it, with
 * a tab strip, sharing and a comment popup. onCreate reads the channel and schedule beans from the
 * launching intent, starts the live stream, builds the tab titles relative to today's weekday,
 * then wires the tabs and ViewPager so that each follows the other. Two broadcast actions and the
 * AirFragment callback switch playback between a replay URL held in PlayBean.URL and the channel's
 * live HLS URL, and islive decides what a seek-bar drag does. Posted comments go out through
 * InteractHttpUntils_3, and CommitComment reports the outcome through a delayed handler message.
 */
package com.garvavia.hlbe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.baidu.mobstat.StatService;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.bean.PlayBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.fragment.AirFragment;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;
import com.garvavia.view.SyncHorizontalScrollView;

import io.vov.vitamio.widget.Player;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the back and comment_deta views, as the receiver of comment
 * results, and as the callback that lets each AirFragment ask for a URL to be played.
 */
public class LiveAirChildActivity1 extends FragmentActivity implements
		View.OnClickListener, All_CommentInterface, AirFragment.RadioUrlToRadioPlay {
	private RelativeLayout rl_nav;
	private ImageView iv_nav_left;
	private ImageView iv_nav_right;
	private SyncHorizontalScrollView mHsv;
	private RadioGroup rg_nav_content;
	private ViewPager mViewPager;
	/**
	 * Holds seven entries in a fixed order: three days before, today, then three days after, so
	 * index 3 is today. ViewPager page indexes map straight into this list.
	 */
	private List<DataBean> beanlist = new ArrayList<DataBean>();
	/**
	 * Set only by getDate, and its length fixes both the tab count and the page count, so getDate
	 * must run before initView.
	 */
	private String[] TITLE;// 标题
	private TextView tv_back, top_title;
	private LayoutInflater mInflater;
	/**
	 * A quarter of the screen width, so four tabs fit across the screen at once.
	 */
	private int indicatorWidth;// 单个指示器的宽度(这里表示单个按钮的宽度)
	private TabFragmentPagerAdapter mAdapter;
	private DataBean qian_three, qian_two, qian_one, jin, hou_one, hou_two,
			hou_three;
	private LiveDateBean datebean;
	private ImageButton img_btn_comment;
	private ImageView air_share, air_pinglun;
	private SharedPreferences msp;
	private String name, nodeid;
	private RelativeLayout back;
	// 评论
	private PopupWindow popupWindow_pinglun;
	private EditText tv_content;
	private InteractHttpUntils_3 httpUntils;
	private ResultBean resultbean;
	private Context context;
	private String newsid, userId, picUrl, title, url;
	private ChannelBean channelBean;

	// 直播部分代码-------------------------------------------
	public static int position = 0;
	/** 进度条 */
	private SeekBar seekBar;
	/** 存储当前voice_led图片是播放还是停止 true:没播放， false:播放 */
	private boolean flag = true;
	/** 直播还是其他 true.直播 false其他 */
	private boolean islive = true;
	/** 今日电驴的图片 */
	private ImageView iv_voice;
	/**
	 * A new Player is created on each play() or liveplay() call and cleared on back press or
	 * destroy, which is why the phone listener checks it for null.
	 */
	private Player player;
	private MyPhoneListener phoneListener;
	/** 文本对象 */
	private TextView tv_time;

	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, or Android rejects the window
		// feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.airframes1);

		// ================直播信息===============
		init();
		// initPlay starts the live stream with url, so init must run first. getDate must run
		// before findView and initView because those read TITLE and beanlist.
		initPlay();
		getDate();
		findView();
		initView();
		setListener();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause so that Baidu statistics can measure the time spent on
		// this screen.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	private void init() {
		// The application context is kept for the empty-comment toast, so it is not tied to this
		// activity's lifetime.
		context = getApplicationContext();

		registerBoradcastReceiver(); // 注册广播接收
		name = getIntent().getStringExtra("name");
		// The launching intent must carry a ChannelBean under "bean" and a LiveDateBean under
		// "datebean", because both are dereferenced without null checks.
		channelBean = (ChannelBean) getIntent().getSerializableExtra("bean");
		newsid = channelBean.getId();
		title = channelBean.getName();
		picUrl = channelBean.getChannelPic();
		// The live HLS address, used by liveplay and appended to the share text.
		url = channelBean.getAddressHLSURL();

		datebean = (LiveDateBean) getIntent().getSerializableExtra("datebean");

	}

	/**
	 * 注册广播接收器
	 */
	public void registerBoradcastReceiver() {
		// The receiver registered here is unregistered in onDestroy.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.garvavia.voice");
		myIntentFilter.addAction("com.garvavia.live");

		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * 广播接收器
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 判断广播是否是点击今日电驴发过来的
			if (player != null) {
				// The current player is stopped before either action is handled. "voice" then
				// plays the replay URL in PlayBean.URL, and "live" returns to the channel's live
				// URL.
				player.stop();
			}
			String action = intent.getAction();
			if (action.equals("com.garvavia.voice")) {
				System.out.println("voice===");

				play();

			} else if (action.equals("com.garvavia.live")) {
				System.out.println("live===");
				liveplay();
			}
		}
	};

	/******************************************************************** 直播代码部分 ********************************************************************/

	/**
	 * 虚拟播放器
	 */
	private void initPlay() {
		// The same seek bar is handed to every new Player, and SeekBarChangeEvent reads islive to
		// decide how a drag is applied.
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		iv_voice = (ImageView) findViewById(R.id.iv_voice);
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());

		iv_voice.setImageResource(R.drawable.voice_pause_normal);
		iv_voice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playing();
			}
		});

		// The live stream starts as soon as the screen opens, which matches the pause icon set
		// just above and flag's initial true.
		liveplay();
		// 来了电话时候:停止播放音乐
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The listener is kept in a field so onDestroy can detach it with LISTEN_NONE.
		telephonyManager.listen(phoneListener = new MyPhoneListener(),
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * 播放暂停
	 */
	private void playing() {
		// Only the icon depends on flag, since player.pause() is called in both branches.
		if (flag) {
			flag = false;
			// 停止播放
			iv_voice.setImageResource(R.drawable.voice_play_normal);
		} else {
			flag = true;
			// 开始播放
			iv_voice.setImageResource(R.drawable.voice_pause_normal);
		}
		player.pause();
	}

	/** 点击了今日电驴发过来的 */
	private void play() {
		// Clearing islive puts the seek bar into seek mode for the replay.
		islive = false;
		flag = true;

		// The thread captures this final copy, so a later reassignment of player does not change
		// which instance it starts.
		player = new Player(seekBar);
		final Player starting = player;
		// 为避免网络卡的问题，今日电驴播放比较耗时建议用线程来做
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 开始播放
				starting.playUrl(PlayBean.URL);
			}
		}).start();

		System.out.println("URL==========" + PlayBean.URL);

		// tv_time is assigned in findView, and play() is reached only through the receiver or
		// setRadioUrl, after onCreate has finished.
		player.getTime(tv_time);
	}

	@Override
	public void setRadioUrl(String URL) {
		// The URL is stored in the static PlayBean.URL because play() reads it from there.
		PlayBean.URL = URL;
		play();
	}

	/**
	 * 直播部分
	 */
	private void liveplay() {
		// Unlike play(), this path does not bind tv_time, and it resets flag on the worker thread.
		islive = true;

		player = new Player(seekBar);
		final Player starting = player;
		new Thread(new Runnable() {
			@Override
			public void run() {
				flag = true;
				starting.playUrl(url);
			}
		}).start();
	}

	// 来了电话时候,停止播放音乐
	private final class MyPhoneListener extends PhoneStateListener {
		public void onCallStateChanged(int state, String incomingNumber) {
			// Call-state changes that arrive before any player exists, or after back press or
			// destroy has cleared it, are ignored.
			if (player == null) {
				return;
			}
			switch (state) {
			// 空闲状态(没有任何活动)
			case TelephonyManager.CALL_STATE_IDLE:
				// pause() is called on ringing and again when the state returns to idle, while
				// off-hook does nothing.
				player.pause();
				break;
			// 摘机(拨打或通话)状态
			case TelephonyManager.CALL_STATE_OFFHOOK:
				break;
			// 来电话(等待接听)铃声
			case TelephonyManager.CALL_STATE_RINGING:
				player.pause();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * seekBar进度对象
	 */
	private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		/**
		 * The seek target, in the same units as player.getDuration(), is worked out while dragging
		 * and applied on release.
		 */
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (!islive) {
				int time = player.getDuration();
				Log.i("", "============getDuration==========>>" + time);
				// Example: with a max of 100, a duration of 200000 and a progress of 25, the
				// result is 25 * 200000 / 100 = 50000. The product is an int, so progress times
				// duration must stay within Integer.MAX_VALUE.
				this.progress = (progress * time) / seekBar.getMax();
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// A live stream has no position to seek to, so the bar snaps back to 0. A replay seeks
			// to the value computed in onProgressChanged.
			if (islive) {
				// 点击直播回归为0
				seekBar.setProgress(0);
			} else {
				player.mediaPlayer.seekTo(progress);
			}
		}
	}

	public void findView() {
		tv_time = (TextView) findViewById(R.id.tv_time);

		tv_back = (TextView) findViewById(R.id.tv_back);
		// name comes from the "name" intent extra read in init.
		tv_back.setText(name);
		rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		iv_nav_left = (ImageView) findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) findViewById(R.id.iv_nav_right);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		top_title = (TextView) findViewById(R.id.top_title);
		img_btn_comment = (ImageButton) findViewById(R.id.comment_deta);
		back = (RelativeLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		img_btn_comment.setOnClickListener(this);
		air_share = (ImageView) findViewById(R.id.air_share);
		air_pinglun = (ImageView) findViewById(R.id.air_pinglun);

		// title is the channel name taken from the ChannelBean.
		top_title.setText(title);

		air_pinglun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getPopupWindow_pinglun();

			}
		});

		air_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the share UI silently, with no preset platform.
				showShare(true, null, true);

			}
		});

	}

	private void initView() {
		// 获取
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a screen 1080 px wide gives tabs 270 px wide.
		indicatorWidth = dm.widthPixels / 4;

		// 设置mHsv的一些参数 带有渐变的动画
		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 初始化mHsv数据
		initNavigationHSV();

		// 初始化ViewPager
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		// Page 3 and tab 3 are today's entries. setListener runs after initView, so this click
		// only checks tab 3, without the check listener scrolling the strip.
		mViewPager.setAdapter(mAdapter);
		// 跳转到今天
		mViewPager.setCurrentItem(3);

		// 设置当前按钮位今天
		rg_nav_content.getChildAt(3).performClick();
	}

	/**
	 * 初始化mHsv数据
	 */
	private void initNavigationHSV() {
		// 首先清除RadioGroup所有内容
		rg_nav_content.removeAllViews();

		// Each button's id is set to its index, so the RadioGroup's checkedId is also the child
		// index and the page number. The button is inflated with a null parent, so explicit layout
		// params give it the indicatorWidth.
		for (int i = 0; i < TITLE.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// 设置ID，在RadioGroup监听器中获取选中的页面
			rb.setId(i);
			rb.setText(TITLE[i]);
			// 设置RadioButton大小跟随手机屏幕宽度
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			rb.setLayoutParams(layoutParams);
			rg_nav_content.addView(rb);
		}
	}

	private void setListener() {
		// ViewPger界面切换监听器
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Clicking the matching button checks it, which fires the RadioGroup listener
				// below, and that listener then sets the pager to this same page.
				if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
					// 选中对应页面的RadioButton
					((RadioButton) rg_nav_content.getChildAt(position)).performClick();
				}
			}
		});

		// 这个RadioGroup监听器也可以监听我们点击了
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (rg_nav_content.getChildAt(checkedId) != null) {
					mViewPager.setCurrentItem(checkedId);
					int x = 0;
					// Tabs 0 and 1 use x = 0, and otherwise the strip scrolls to the tab's left
					// edge minus tab 2's left edge, keeping the chosen tab two slots from the
					// start. Example: with 270 px tabs, tab 4 gives 1080 - 540 = 540, while tab 0
					// gives -540, which leaves the strip at its start.
					if (checkedId > 1) {
						x = ((RadioButton) rg_nav_content
								.getChildAt(checkedId)).getLeft();
					}

					mHsv.smoothScrollTo(x
							- ((RadioButton) rg_nav_content.getChildAt(2))
									.getLeft(), 0);
				}
			}
		});

	}

	public void getDate() {
		// nodeid is passed to every AirFragment as "arg".
		nodeid = datebean.getNodeid();
		Map<String, DataBean> maps = datebean.getDate();

		// A missing key stores null in beanlist, and getItem later dereferences that entry.
		qian_three = maps.get("qian_three");
		qian_two = maps.get("qian_two");
		qian_one = maps.get("qian_one");
		jin = maps.get("jin");
		hou_one = maps.get("hou_one");
		hou_two = maps.get("hou_two");
		hou_three = maps.get("hou_three");

		beanlist.add(qian_three);
		beanlist.add(qian_two);
		beanlist.add(qian_one);
		beanlist.add(jin);
		beanlist.add(hou_one);
		beanlist.add(hou_two);
		beanlist.add(hou_three);

		// Slots 2 to 4 are always yesterday, today and tomorrow, and the outer slots are weekday
		// names counted from today. Example: on Monday, three days back is Friday and three ahead
		// is Thursday. If the weekday matches none of the seven strings, TITLE stays null and
		// initNavigationHSV fails on TITLE.length.
		if (jin.getXingqi().equals("星期一")) {
			TITLE = new String[] { "周五", "周六", "昨天", "今天", "明天", "周三", "周四", };
		} else if (jin.getXingqi().equals("星期二")) {
			TITLE = new String[] { "周六", "周日", "昨天", "今天", "明天", "周四", "周五", };
		} else if (jin.getXingqi().equals("星期三")) {
			TITLE = new String[] { "周日", "周一", "昨天", "今天", "明天", "周五", "周六", };
		} else if (jin.getXingqi().equals("星期四")) {
			TITLE = new String[] { "周一", "周二", "昨天", "今天", "明天", "周六", "周日", };
		} else if (jin.getXingqi().equals("星期五")) {
			TITLE = new String[] { "周二", "周三", "昨天", "今天", "明天", "周日", "周一", };
		} else if (jin.getXingqi().equals("星期六")) {
			TITLE = new String[] { "周三", "周四", "昨天", "今天", "明天", "周一", "周二", };
		} else if (jin.getXingqi().equals("星期日")) {
			TITLE = new String[] { "周四", "周五", "昨天", "今天", "明天", "周二", "周三", };
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.comment_deta:
			//点击更多评论 打开非人工评论
			Intent intent = new Intent(LiveAirChildActivity1.this,
					NoCommentActivity.class);
			// The comment list screen receives the schedule's nodeid as "newid", whereas
			// CommitData posts against the channel id in newsid.
			intent.putExtra("title", title);
			intent.putExtra("newid", datebean.getNodeid());
			startActivity(intent);
			
			break;

		}

	}

	/******
	 * 评论
	 **/
	public void getPopupWindow_pinglun() {
		// The popup is built on the first tap, and later taps toggle it between shown and
		// dismissed.
		if (null != popupWindow_pinglun) {
			if (popupWindow_pinglun.isShowing()) {
				popupWindow_pinglun.dismiss();
			} else {
				popupWindow_pinglun.showAsDropDown(air_pinglun, 0, 0);
			}
		} else {
			showWindow();
		}
	}

	private void showWindow() {
		// 自动获取宽高
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The popup spans the full screen width and a quarter of the screen height.
		int h = wm.getDefaultDisplay().getHeight() / 4;
		int w = wm.getDefaultDisplay().getWidth();

		View view = LinearLayout.inflate(this, R.layout.live_comment, null);
		tv_content = (EditText) view.findViewById(R.id.et_content);
		ImageButton imageButton_quxiao = (ImageButton) view
				.findViewById(R.id.pinglun_quxiao);
		imageButton_quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow_pinglun.dismiss();

			}
		});
		ImageButton imageButton_queding = (ImageButton) view
				.findViewById(R.id.pinglun_tijiao);
		imageButton_queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only an empty string is rejected, so whitespace-only text is still posted.
				if ("".equals(tv_content.getText().toString())) {
					ShowToast.Showtoasts(context, "评论内容不能为空");
				} else {
					// CommitData reads tv_content before the next line clears it, so this order
					// matters.
					CommitData();
					tv_content.setText("");
					popupWindow_pinglun.dismiss();
				}
			}
		});
		// The popup is focusable so the EditText can take keyboard input.
		popupWindow_pinglun = new PopupWindow(view, w, h, true);
		// 点击PopupWindow之外的区域，PopupWindow消失
		popupWindow_pinglun.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_pinglun.showAsDropDown(air_pinglun, 0, 0);
	}

	/**
	 * 提交评论
	 */
	private void CommitData() {
		String Content = tv_content.getText().toString();
		msp = getSharedPreferences(Configs.PREFERENCES_NAME, Context.MODE_PRIVATE);
		String type = "1";
		String commentId = "100";
		String leavrId = "100";
		// An empty stored username falls back to an anonymous label.
		userId = msp.getString("username", "");
		if (userId.equals("")) {
			userId = "匿名发表";
		}
		try {
			// Both values are URL-encoded as UTF-8. Every Java platform supports UTF-8, so the
			// catch is not expected to run.
			userId = URLEncoder.encode(userId, "utf-8");
			Content = URLEncoder.encode(Content, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// type, commentId and leavrId are fixed values here, and Configs.Commit is the same code
		// that CommitComment checks for.
		httpUntils = new InteractHttpUntils_3(this, type, newsid, commentId,
				leavrId, userId, title, Content, Configs.Commit);
		httpUntils.execute();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Stopping and clearing the player here means onDestroy finds it null and skips its own
		// stop.
		if (player != null) {
			player.stop();
			player = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the receiver registered in init and the phone listener set up in initPlay.
		unregisterReceiver(mBroadcastReceiver);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_NONE);
		// 虚拟播放器
		if (player != null) {
			player.stop();
			player = null;
		}

	}

	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Each page gets a new AirFragment with this activity as its play callback, plus
			// nodeid and that day's date taken from beanlist at the page's index.
			Fragment ft = new AirFragment(LiveAirChildActivity1.this);
			Bundle args = new Bundle();
			args.putString("arg", nodeid);
			args.putString("date", beanlist.get(position).getDataday());
			ft.setArguments(args);

			return ft;
		}

		@Override
		public int getCount() {
			// The page count follows TITLE, which has seven entries for every recognised weekday.
			return TITLE.length;
		}
	}

	/**
	 * 显示分享界面
	 */
	private void showShare(boolean silent, String platform,
			boolean captureView) {
		// The share text is the channel name followed by the live URL, and the channel picture is
		// used as the image.
		OnekeyShare oks = new OnekeyShare();

		// text是分享文本，所有平台都需要这个字段
		oks.setText(title + url);

		oks.setImageUrl(picUrl);
		// 实际分享图片为 url

		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();

		// These four platforms are hidden from the share list.
		oks.addHiddenPlatform(QZone.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform(Email.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		// 在自动授权时可以禁用SSO方式
		oks.disableSSOWhenAuthorize();

		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Comment lists are not shown on this screen, so this callback does nothing.
	 */
	@Override
	public void InComment(List<CommentsBean> list, int code) {

	}

	@Override
	public void CommitComment(ResultBean bean, int code) {
		// Only Commit responses are handled. A bean posts message 0 after 2 s, and a null bean
		// posts message 1 after 1 s.
		if (code == Configs.Commit) {
			if (bean != null) {
				System.out.println("ResultBean有数据");
				resultbean = bean;
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessageDelayed(message, 2000);
			} else {
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessageDelayed(message, 1000);
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// resultbean is set before message 0 is sent. A message of "success" shows the
				// success toast, and any other value shows the failure toast.
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(LiveAirChildActivity1.this, "提交成功");
				} else {
					ShowToast.Showtoasts(LiveAirChildActivity1.this, "提交失败");
				}
				break;
			case 1:
				ShowToast.Showtoasts(LiveAirChildActivity1.this, "网络出现异常，请检查网络");
				break;
			}
			super.handleMessage(msg);
		}
	};

}
