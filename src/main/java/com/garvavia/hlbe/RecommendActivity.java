/*
 * Main screen: a sliding left menu, a set of tab fragments, and an optional self-update flow.
 * onCreate sets up the title bar, the carousel header and the sliding menu, then starts an
 * asynchronous icon request. Its result comes back through InIcon, which posts message 2 or 1 to
 * the handler. Message 2 builds the tab fragments and the tab adapter and commits the left menu
 * fragment. In the update path, worker threads fetch UpdateInfo and download the APK, storing them
 * in updateInfo and apkFile before messaging the handler, which compares versions, shows dialogs
 * and installs on the main thread.
 */
package com.garvavia.hlbe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.adapter.FragmentTabAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.SubjectBean;
import com.garvavia.core.opensorce.sligingmenu.BaseSlidingFragmentActivity;
import com.garvavia.core.opensorce.sligingmenu.SlidingMenu;
import com.garvavia.fragment.DacheFragment;
import com.garvavia.fragment.DemandBaseFragment;
import com.garvavia.fragment.DianyingFragment;
import com.garvavia.fragment.DroksFragment;
import com.garvavia.fragment.FangwuzushouFragment;
import com.garvavia.fragment.GouwuFragment;
import com.garvavia.fragment.HangbanFragment;
import com.garvavia.fragment.JiudianFragment;
import com.garvavia.fragment.LeftFragment;
import com.garvavia.fragment.LieCheFragment;
import com.garvavia.fragment.LiveFragment;
import com.garvavia.fragment.LuntanFragment;
import com.garvavia.fragment.NewsBaseFragment;
import com.garvavia.fragment.PhotoBaseActivity;
import com.garvavia.fragment.RecommendFragment;
import com.garvavia.fragment.ZhuantiMainFragment;
import com.garvavia.intface.LeftAllIconInterface;
import com.garvavia.manager.TitleManager;
import com.garvavia.manager.UiManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.NetWorkState;
import com.garvavia.utils.DownloadManager;
import com.garvavia.utils.ShowToast;
import com.garvavia.utils.StringUtil;
import com.garvavia.utils.UpdateInfo;
import com.garvavia.utils.UpdateInfoService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 * */
public class RecommendActivity extends BaseSlidingFragmentActivity implements
		View.OnClickListener, LeftAllIconInterface, ViewPager.OnPageChangeListener {

	private Intent intent;
	/**
	 * Loader for the menu icon list; its result is delivered asynchronously to InIcon with load
	 * code Configs.Icon.
	 */
	private InteractHttpUntils_3 untils;

	private ViewPager pager;// 顶部轮播条

	private LinearLayout pointLayout;
	private TextView title;
	private List<SubjectBean> titleList;
	private PackageManager pm;
	private String version;
	private Dialog dialog;
	private File apkFile;
	private UpdateInfo updateInfo;
	/**
	 * Message codes for the handler, next to the literal codes 1 (icon load failed) and 2 (icons
	 * loaded) sent from InIcon.
	 */
	public static final int SUCCESS_GET_UPDATEINFO = 9;
	public static final int SUCCESS_DOWNLOAD_APK = 7;
	/**
	 * These URL lists start empty and are replaced in initFragment by parsing the menuUrl of fixed
	 * positions in iconList.
	 */
	private List<String> tuijianList = new ArrayList<String>();
	private List<String> liveList = new ArrayList<String>();
	private List<String> newsList = new ArrayList<String>();
	private List<String> demandList = new ArrayList<String>();
	private List<String> subjectList = new ArrayList<String>();
	/**
	 * Menu entries from the server; InIcon replaces this only with a non-empty list, and
	 * initFragment reads positions 0, 1, 3, 4 and 5, so a usable list has at least six entries.
	 */
	private List<IconBean> iconList = new ArrayList<IconBean>();
	private ProgressDialog mPb;
	/**
	 * The carousel dot currently highlighted; onPageSelected dims it before lighting the dot for
	 * the new page.
	 */
	private ImageView last;
	/**
	 * Number of carousel pictures; onPageSelected wraps page positions modulo this, so it must be
	 * nonzero whenever titleList has items.
	 */
	private int picSize;
	private LeftFragment left;
	/**
	 * Begun in initSlidingMenu and committed in initView; a transaction can be committed once, so
	 * initView relies on running once per begun transaction.
	 */
	private FragmentTransaction transaction;
	private SharedPreferences preferences;
	protected SlidingMenu mSlidingMenu;
	private Context context;
	private FragmentTabAdapter tabAdapter;
	/**
	 * List order fixes each tab index: 0 home, 1 news, 2 live, 3 demand, 4 settings, then the side
	 * screens opened from the left menu.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private RadioGroup rgs;
	/**
	 * Index of the fragment last selected through the tab adapter; onPostResume uses it to restore
	 * the title.
	 */
	private int indexs;
	private SharedPreferences sp;
	
	
	private int picIndex;
	/**
	 * A Handler built without a looper binds to the thread constructing the activity, so messages
	 * posted by the worker tasks run on the main thread, where views and dialogs may be touched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// With no menu loaded yet the screen has nothing to show, so the user is offered an
			// exit; if a list is already present, only a toast is shown.
			case 1:
				// 下载中断
				if (iconList.isEmpty())
					showDialog("服务器已休眠，要退出吗？");
				else
					ShowToast.Showtoasts(RecommendActivity.this, "服务器有点懒，请稍后试试吧");
				break;
		
			case 2:
				// iconList starts as an empty list and InIcon never stores null, so this check
				// always passes; the list contents are the real precondition of initFragment.
				if (iconList != null) {
					initFragment();
					initView();
				}
				break;
			// mPb was created and shown in showUpdateDialog before the download thread started, so
			// it is set here.
			case SUCCESS_DOWNLOAD_APK:
				// 下载完成,处理下载后的录入
				mPb.dismiss();
				installApk();
				break;
			case SUCCESS_GET_UPDATEINFO:
				// Only the first two dot-separated parts are compared: new "2.3" against installed
				// "2.1" has equal majors and 3 > 1, so the dialog opens. "1.9" against "2.0" shows
				// the toast. Both strings need at least two numeric parts, or the split index or
				// parseInt throws.
				String newversion = updateInfo.getVersion();
				String[] newParts = newversion.split("\\.");
				int newv = Integer.parseInt(newParts[0].trim());
				int newvv = Integer.parseInt(newParts[1].trim());
				String[] oldParts = version.split("\\.");
				int nv = Integer.parseInt(oldParts[0].trim());
				int nvv = Integer.parseInt(oldParts[1].trim());
				// A larger new major part, or the same major part and a larger new minor part,
				// opens the update dialog; otherwise the user is told this is the latest version.
				if (newv > nv) {
					showUpdateDialog();
				} else if (newv == nv && newvv > nvv) {
					showUpdateDialog();
				} else {
					ShowToast.Showtoasts(context, "您目前已是最新版本");
				}
				break;
			}

			super.handleMessage(msg);
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tabs' fragments are built below from the menu, so saved ones are not restored.
		super.onCreate(null);
		// A window feature request must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity4fragment);
		context = this;
		// Order matters: views and the sliding menu must exist before data arrives, because the
		// icon callback later uses rgs, mSlidingMenu and transaction.
		init();
		findView();
		initSlidingMenu();
		initData();
		initNet();

	}

	/**
	 * State 3 is treated as offline and 1 as wifi. Any other online state gets a toast, and every
	 * online state also seeds the picture setting and calls init again.
	 */
	private void initNet() {
		int netstate = NetWorkState.getState(this);
		if (netstate == 3) {
			// 未联网
			showDialog();
		} else {
			initNoPic();
			init();
			if (netstate == 1) {
				// wifi用户
			} else {
				ShowToast.Showtoasts(this, "您目前采用的是非wifi连接");
			}
		}
	}

	private void initNoPic() {
		// Writes "guan" only when the key is absent, so a value the user already chose is kept;
		// commit writes synchronously.
		sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		String pickaiguan = sp.getString("pickaiguan", null);
		if (pickaiguan == null) {
			edit.putString("pickaiguan", "guan");
			edit.commit();
		}

	}

	/**
	 * Exit finishes and ends the process; Ignore only repeats the preference and title setup and
	 * does not start a new icon request.
	 */
	private void showDialog() {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon_jn)
				.setMessage("亲，网络无法连接，怎么办？")
				.setTitle("提示")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
						System.exit(0);
					}
				})
				.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						initNoPic();
						init();

					}
				}).create().show();

	}

	protected void installApk() {
		// The downloaded file is handed to the installer only if it is the same package signed
		// with the same certificates as the running app; otherwise the activity closes.
		if (!hasSameSignature(apkFile)) {
			goAdvert();
			ShowToast.Showtoasts(context, "获取最新apk失败");
			return;
		}
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");// 编者按：此处Android应为android，否则造成安装不了
		startActivity(intent);
		finish();
	}

	/**
	 * Returns false for a missing or non-regular file, an archive that cannot be parsed, a
	 * different package name, an archive without signatures, or any exception.
	 */
	private boolean hasSameSignature(File file) {
		if (file == null || !file.isFile()) {
			return false;
		}
		try {
			PackageManager manager = getPackageManager();
			PackageInfo archive = manager.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = manager.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || installed == null
					|| !getPackageName().equals(archive.packageName)
					|| archive.signatures == null
					|| archive.signatures.length == 0) {
				return false;
			}
			// Arrays.equals compares the two signature arrays element by element in order, so the
			// count and order of certificates must match.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Runs on a worker thread and posts the device's wifi MAC with type "phone". updateInfo is
	 * assigned before the message is sent so the handler can read it; a null result closes the
	 * activity.
	 */
	private final class CheckVersionTask implements Runnable {

		@Override
		public void run() {
			try {
				String urlpath = "";
				Map<String, String> hashMap = new HashMap<String, String>();
				String localmac = getLocalMacAddress();
				hashMap.put("mac", localmac);
				hashMap.put("type", "phone");
				updateInfo = UpdateInfoService.getInputStreamByPost(urlpath,
						hashMap, "UTF-8");

				if (updateInfo != null) {
					Message msg = new Message();
					msg.what = SUCCESS_GET_UPDATEINFO;
					handler.sendMessage(msg);
				} else {
					// 获取失败
					goAdvert();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The installed version is read before the check thread starts, so it is ready when
	 * SUCCESS_GET_UPDATEINFO is handled.
	 */
	private void getVersion() {
		version = getVer();
		new Thread(new CheckVersionTask()).start();
	}

	/**
	 * Returns the installed versionName, or null if the lookup throws.
	 */
	private String getVer() {
		String version = null;
		try {
			pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	protected void showUpdateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("检测到新版本，是否升级？");
		builder.setMessage(updateInfo.getDescription());
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The non-cancelable horizontal progress dialog is passed to DownloadManager along
				// with the URL, and it stays up until the handler dismisses it after the download.
				mPb = new ProgressDialog(RecommendActivity.this);
				mPb.setCancelable(false);
				mPb.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mPb.setMessage("正在下载最新的apk");
				mPb.show();
				new Thread(new DownloadApkTask()).start();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining the update closes the activity via goAdvert, which is called from a
				// new thread.
				new Thread(new Thread() {
					public void run() {
						goAdvert();
					};
				}).start();

			}
		});
		dialog = builder.create();
		dialog.show();
	}

	private final class DownloadApkTask implements Runnable {

		public void run() {
			// Downloads only when external storage is mounted. It waits two seconds first and
			// assigns apkFile before posting SUCCESS_DOWNLOAD_APK, so installApk sees the file.
			// Any failure closes the activity.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					SystemClock.sleep(2000);
					// APK下载的路径
					apkFile = DownloadManager.downloadApk(
							updateInfo.getUrl(), mPb);
					Message msg = new Message();
					msg.what = SUCCESS_DOWNLOAD_APK;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					goAdvert();
					ShowToast.Showtoasts(context, "获取最新apk失败");
				}

			} else {
				goAdvert();
				ShowToast.Showtoasts(context, "获取最新apk失败");
			}
		}
	}

	/**
	 * Shared exit for the update failure and cancel paths: sets the appear animation as the
	 * transition and finishes this activity.
	 */
	private void goAdvert() {
		overridePendingTransition(R.anim.appear, 0);
		finish();
	}

	/**
	 * MAC address from the current wifi connection info, sent as the "mac" field of the version
	 * check.
	 */
	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPostResume runs after this and replaces the title with that of the tab in indexs.
		TitleManager.getInstance().changeTitle("首页");
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		switch (indexs) {
		case 0:
			TitleManager.getInstance().changeTitle("首页");
			break;
		case 1:
			TitleManager.getInstance().changeTitle("新闻");
			break;
		case 2:
			TitleManager.getInstance().changeTitle("转播");
			break;
		case 3:
			TitleManager.getInstance().changeTitle("点播");
			break;
		case 4:
			TitleManager.getInstance().changeTitle("设置");
			break;
		default:
			// a side screen: its title is its menu entry's name
			TitleManager.getInstance().changeTitle(iconList.get(indexs).getName());
			break;
		}

	}

	private void init() {
		// Binds TitleManager to this activity and registers it as an observer of UiManager; both
		// onCreate and initNet call this.
		TitleManager.getInstance().init(this);
		UiManager.getInstance().addObserver(TitleManager.getInstance());

	}

	/***
	 * 找到标题栏按钮和轮播条控件并设置监听
	 * */
	private void findView() {
		((ImageButton) findViewById(R.id.ivTitleBtnLeft))
				.setOnClickListener(this);
		((ImageButton) findViewById(R.id.ivTitleBtnRigh))
				.setOnClickListener(this);
		// titleList starts empty, so onPageSelected skips its dot and title update until carousel
		// items are added.
		titleList = new ArrayList<SubjectBean>();
		View header = LayoutInflater.from(context).inflate(
				R.layout.wsubject_main_scroll, null);

		pager = (ViewPager) header.findViewById(R.id.pager);
		pager.setOnPageChangeListener(this);
		pointLayout = (LinearLayout) header.findViewById(R.id.points);
		title = (TextView) header.findViewById(R.id.title);
		// The header is given a fixed height of 350 pixels with list-view layout params.
		header.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 350));
	}

	/*** 初始化fragment */
	private void initFragment() {
		// Menu positions map to content lists: 0 recommend, 1 news, 3 live, 4 demand, 5 subject;
		// position 2 is not read here.
		String tuijian = iconList.get(0).getMenuUrl();
		String live = iconList.get(3).getMenuUrl();
		String news = iconList.get(1).getMenuUrl();
		String demand = iconList.get(4).getMenuUrl();
		String subject = iconList.get(5).getMenuUrl();
		tuijianList = StringUtil.getStrArray(tuijian);
		liveList = StringUtil.getStrArray(live);
		newsList = StringUtil.getStrArray(news);
		demandList = StringUtil.getStrArray(demand);
		subjectList = StringUtil.getStrArray(subject);
		// The home fragment receives both the recommend and the news URL lists.
		fragments.add(new RecommendFragment(context, tuijianList, newsList));
		fragments.add(new NewsBaseFragment(context, newsList));
		fragments.add(new LiveFragment(context, liveList));
		fragments.add(new DemandBaseFragment(context, demandList));
		fragments.add(new SettingPingFragment(context));
		fragments.add(new ZhuantiMainFragment(context, subjectList));
		fragments.add(new PhotoBaseActivity(context));
		fragments.add(new com.garvavia.fragment.WeatherActivity(context));
		fragments.add(new com.garvavia.bus.BusFragment(context));
		fragments.add(new LuntanFragment(context));
		fragments.add(new HangbanFragment(context));
		fragments.add(new LieCheFragment(context));
		fragments.add(new JiudianFragment(context));
		fragments.add(new DianyingFragment(context));
		fragments.add(new DacheFragment(context));
		fragments.add(new GouwuFragment(context));
		fragments.add(new FangwuzushouFragment(context));
		fragments.add(new DroksFragment(context));
		// The radio group from the activity layout drives switching; the adapter shows the
		// selected fragment in the R.id.main container.
		rgs = (RadioGroup) this.findViewById(R.id.tabs_rg);
		tabAdapter = new FragmentTabAdapter(this, fragments, R.id.main, rgs);
		tabAdapter
				.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
					public void OnRgsExtraCheckedChanged(RadioGroup radioGroup,
							int checkedId, int index) {
						indexs = index;
						switch (index) {
						case 0:
							TitleManager.getInstance().changeTitle("首页");
							break;
						case 1:
							TitleManager.getInstance().changeTitle("新闻");
							break;
						case 2:
							TitleManager.getInstance().changeTitle("转播");
							break;
						case 3:
							TitleManager.getInstance().changeTitle("点播");
							break;
						case 4:
							TitleManager.getInstance().changeTitle("设置");
							break;
						// Side screens leave the title unchanged here; onPostResume sets it from
						// the menu entry name.
						default:
							break;
						}

					}
				});

	}

	private void initData() {
		int netstate = NetWorkState.getState(this);
		// Starts the asynchronous icon request when online; the result comes back through InIcon.
		// When offline, the exit prompt is shown instead.
		if (netstate != 3) {
			untils = new InteractHttpUntils_3(this, Configs.Icon);
			untils.execute();
		} else {
			showDialog("亲，玩命也无法连接网络，退出吗？");
		}

	}

	private void initSlidingMenu() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		// 使用左右的layout
		setBehindContentView(R.layout.main_left_layout);
		// 设置fragmentTransaction。
		transaction = getSupportFragmentManager().beginTransaction();
		// 实例化滑动菜单对象
		mSlidingMenu = getSlidingMenu();
		// 设置滑动的模式
		mSlidingMenu.setMode(0);
		// 设置阴影宽度
		mSlidingMenu.setShadowWidth(mScreenWidth / 40);

		// The behind offset is a quarter of the screen width on screens at least 720 px wide, and
		// a sixth otherwise: 1080 gives 270 and 480 gives 80. The shadow width is width/40, so 27
		// at 1080.
		if (mScreenWidth >= 720)
			mSlidingMenu.setBehindOffset(mScreenWidth / 4);
		else
			mSlidingMenu.setBehindOffset(mScreenWidth / 6);
		// 设置淡入淡出的比例
		mSlidingMenu.setFadeDegree(0.35f);
		// 设置菜单划出的方式
		mSlidingMenu.setTouchModeAbove(0);
		// 设置阴影图片
		mSlidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
		// 开启淡入淡出效果
		mSlidingMenu.setFadeEnabled(true);
		// 设置滑动页面缩放动画的缩放比例
		mSlidingMenu.setBehindScrollScale(0.33f);
	}

	/*
	 * 加载左侧菜单
	 */
	private void initView() {
		// iconList is never null here, so the menu fragment is always created and committed into
		// fl_left using the transaction begun in initSlidingMenu.
		if (iconList != null) {
			left = new LeftFragment(mSlidingMenu, rgs, iconList);
			transaction.replace(R.id.fl_left, left);
			transaction.commit();
		}
	}

	/**
	 * The left title button toggles the sliding menu; the right one opens MyInfoActivity.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivTitleBtnLeft:
			mSlidingMenu.toggle();
			break;
		case R.id.ivTitleBtnRigh:
			Intent intent = new Intent();
			intent.setClass(this, MyInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and replaced by an exit confirmation, so it never finishes the
		// activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog("确定退出吗？");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirming clears the stored login fields and then finishes; cancelling only dismisses the
	 * dialog.
	 */
	private void showDialog(String string) { // 退出提示
		new AlertDialog.Builder(this).setIcon(R.drawable.icon_jn)
				.setMessage(string).setTitle("提示")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						reset();
						finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				}).create().show();

	}

	private void reset() {
		preferences = getSharedPreferences(Configs.PREFERENCES_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The keys are overwritten with empty strings rather than removed, so readers see "" and
		// not a missing value.
		editor.putString("status", "");
		editor.putString("userid", "");
		editor.putString("username", "");
		editor.putString("sessionid", "");
		editor.putString("auth", "");
		editor.putString("userimg", "");
		editor.commit();
	}

	@Override
	public void InIcon(Context context, List<IconBean> list, int loadcode) {
		// Responses with other load codes are ignored. A non-empty list is stored and message 2
		// builds the screen; an empty or null list sends message 1. Both go through the handler so
		// the view work runs on the main thread.
		if (loadcode == Configs.Icon) {
			if (list != null && list.size() > 0) {
				iconList = list;
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}

		}
	}

	// //////////////以下是ViewPage的实现方法////////////////////

	@Override
	public void onPageSelected(int position) {
		if (titleList != null && titleList.size() > 0) {
			last.setImageResource(R.drawable.point_light);
			// Page positions are wrapped onto the pictures: with 3 pictures, position 7 selects
			// dot 1 and title 1.
			ImageView pointView = (ImageView) pointLayout.getChildAt(position
					% picSize);
			pointView.setImageResource(R.drawable.point);
			title.setText(titleList.get(position % picSize).getTitle().trim());
			last = (ImageView) pointLayout.getChildAt(position % picSize);
			picIndex = position;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	// ////////////以上是ViewPage的实现方法////////////////////

}
