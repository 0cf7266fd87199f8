/*
 * Shows news channels as a row of radio-button tabs kept in step with a ViewPager of NewsFragment
 * pages. onCreate first fills the channel list from the locally stored file for the news program
 * URL. onCreateView builds the tabs from that list and, if a type id was given, requests fresh
 * channels over the network. The network result comes back through setNewsPrograms, which posts to
 * mHandler, and mHandler rebuilds the tabs and stores the list in the database on a background
 * thread. Editing channels in ChannelActivity returns CHANNELRESULT, after which the tabs are
 * rebuilt from the database.
 */
package com.garvavia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelItem;
import com.garvavia.dao.ChannelManage;
import com.garvavia.dbuntls.DBHelper;
import com.garvavia.hlbe.ChannelActivity;
import com.garvavia.hlbe.R;
import com.garvavia.intface.DateDealNewsProgram;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.view.SyncHorizontalScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 频道选中后的
 * 
 * 
 */
public final class NewsBaseFragment extends Fragment implements
		DateDealNewsProgram {

	private List<ChannelItem> newlist;
	private RadioGroup rg_nav_content;
	private ViewPager mViewPager;
	private SyncHorizontalScrollView mHsv;
	private Activity context;
	private RelativeLayout rl_nav;
	private ImageView imgChannel;

	// requestcode
	public static final int CHANNELREQUEST = 1;
	public static final int CHANNELRESULT = 10;

	private View view;
	private FrameLayout fl_news;
	private TabFragmentPagerAdapter mAdapter;
	private LayoutInflater mInflater;

	private String getUrl;
	private InteractHttpUntils_3 httpUntils;
	private FragmentManager manager;
	private String str;

	private ProgressBar bar;
	private LinearLayout ll_news;

	/**
	 * 指示器初始位置于左部的位移量
	 */
	private int currentIndicatorLeft = 0;

	/**
	 * 指示器的宽度
	 */
	private int indicatorWidth;

	/**
	 * Only the last type id, trimmed, is kept; a null or empty list leaves str null, so initData
	 * makes no network request.
	 */
	public NewsBaseFragment(Context context, List<String> typeids) {
		this.context = (Activity) context;
		if (typeids != null && typeids.size() > 0) {
			str = typeids.get(typeids.size() - 1).trim();
		}
	}

	public NewsBaseFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated through the no-argument constructor, the fragment works with its activity.
		if (context == null) {
			context = getActivity();
		}

		// The child fragment manager is used so the pager's pages are nested inside this fragment.
		newlist = new ArrayList<ChannelItem>();
		manager = getChildFragmentManager();
		initLocalData();
	}

	@Override
	public void onResume() {
		super.onResume();

		// 百度移动统计
		StatService.onResume(this);

		// 修改标题
		TitleManager.getInstance().changeTitle("新闻");
	}

	@Override
	public void onPause() {
		super.onPause();

		// 百度移动统计
		StatService.onPause(this);
	}

	/**
	 * Clears the support Fragment's private child manager field by reflection, so a later attach
	 * does not reuse the manager tied to the old activity. If the field is missing or access is
	 * denied, the error is rethrown as RuntimeException.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, but the lookups, tab building,
		// listeners and network request all run again on each call.
		if (view == null) {
			view = inflater.inflate(R.layout.main_center_layout_1, container,
					false);
		}
		findView();
		initView();
		setListener();
		initData();
		return view;
	}

	private void findView() {
		imgChannel = (ImageView) view.findViewById(R.id.imgChannel);
		imgChannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChannelActivity.class);
				startActivityForResult(intent, CHANNELREQUEST);
			}
		});

		bar = (ProgressBar) view.findViewById(R.id.bar);
		fl_news = (FrameLayout) view.findViewById(R.id.fl_news);
		ll_news = (LinearLayout) view.findViewById(R.id.ll_news);
		rl_nav = (RelativeLayout) view.findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) view.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager_1);
	}

	private void initLocalData() {
		newlist.clear();
		// The number 1000 is appended to the base URL, and the stored file for that URL is parsed
		// as the starting channel list before any network result arrives.
		getUrl = Configs.getNewsProgramUrl + 1000;
		System.out.println("getUrl==" + getUrl);
		newlist = Parse.getNewsProgram(Configs.getFilePath(getUrl));
	}

	private void initData() {
		if (str != null && !"".equals(str)) {
			httpUntils = new InteractHttpUntils_3(context, this, str,
					Configs.NewProgramCode, 1);
			httpUntils.execute("");
		} else {
			bar.setVisibility(View.GONE);
		}
	}

	/**
	 * The list must be reloaded before initView, because initView builds both tabs and pages from
	 * newlist.
	 */
	private void resetChangelView() {
		initColumnData();
		initView();
	}

	private void initColumnData() {
		newlist.clear();
		newlist = ChannelManage.getManage(DBHelper.getInstance(context))
				.getUserChannel();
	}

	/**
	 * This replaces the stored channels in three steps: it deletes all of them, saves newlist as
	 * the user channels, then saves null as the other channels. It reads newlist when the thread
	 * runs, not when it is started.
	 */
	private void saveChannel() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (newlist != null) {
					ChannelManage.getManage(DBHelper.getInstance(context))
							.deleteAllChannel();
					ChannelManage.getManage(DBHelper.getInstance(context))
							.saveUserChannel(newlist);

					ChannelManage.getManage(DBHelper.getInstance(context))
							.saveOtherChannel(null);
				}
			}
		}).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case CHANNELREQUEST:
			if (resultCode == CHANNELRESULT) {
				resetChangelView();
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The screen width is split by the channel count, capped at five. For example, 1080 px with 3
	 * channels gives 360, and with 8 channels gives 216. An empty list shows the progress bar
	 * instead.
	 */
	private void initView() {
		if (newlist != null && newlist.size() > 0) {
			// 获取屏幕的宽度
			DisplayMetrics dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			if (newlist.size() > 5) {
				indicatorWidth = dm.widthPixels / 5;
			} else {
				indicatorWidth = dm.widthPixels / newlist.size();
			}

			if (context != null) {
				mHsv.setSomeParam(rl_nav, null, null, context);
			}

			mInflater = LayoutInflater.from(context);
			initNavigationHSV();

			mAdapter = new TabFragmentPagerAdapter(manager);
			mViewPager.setAdapter(mAdapter);
			// Up to five pages on each side of the current one are kept alive.
			mViewPager.setOffscreenPageLimit(5);
			// Clicking the first button checks it, and the check listener then moves the pager to
			// page 0 and scrolls the tab row.
			rg_nav_content.getChildAt(0).performClick();

			ll_news.setVisibility(View.VISIBLE);
		} else {
			bar.setVisibility(View.VISIBLE);
		}
	}

	private void initNavigationHSV() {
		// the new buttons reuse the old ids: the group must not uncheck the new first one as the old
		rg_nav_content.clearCheck();
		rg_nav_content.removeAllViews();

		// Each button's id is its index, which lets the check listener use checkedId as both the
		// child index and the page index.
		for (int i = 0; i < newlist.size(); i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			rb.setId(i);
			rb.setText(newlist.get(i).getName());
			rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(rb);
		}
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// 页面正在滚动
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			// 页面正选中要跳转的页面
			@Override
			public void onPageSelected(int position) {
				// A swipe clicks the matching button, so the checked tab follows the page; the
				// count guard skips positions that have no button.
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position))
							.performClick();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The row scrolls so that the checked tab sits where the second tab starts. For
				// example, if tab 3 has its left edge at 600 and tab 1 at 200, the row scrolls to
				// 400. Tabs 0 and 1 use 0 minus the second tab's left edge.
				if (rg_nav_content.getChildAt(checkedId) != null) {
					TranslateAnimation animation = new TranslateAnimation(
							currentIndicatorLeft, ((RadioButton) rg_nav_content
									.getChildAt(checkedId)).getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(100);
					animation.setFillAfter(true);

					mViewPager.setCurrentItem(checkedId);

					currentIndicatorLeft = ((RadioButton) rg_nav_content
							.getChildAt(checkedId)).getLeft();
					// 只有一个频道时没有第二个按钮
					RadioButton second = (RadioButton) rg_nav_content
							.getChildAt(1);
					mHsv.smoothScrollTo(
							(checkedId > 1 ? ((RadioButton) rg_nav_content
									.getChildAt(checkedId)).getLeft() : 0)
									- (second != null ? second.getLeft() : 0), 0);

				}
			}
		});
	}

	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Called only when the pager has no fragment for that channel (see getItemId). The page
			// receives the channel id as "arg" and its name as "title".
			Fragment fragment = new NewsFragment();
			Bundle args = new Bundle();

			// nodeids and title are fields, so they are left holding the values of the last page
			// created.
			nodeids = String
					.valueOf(newlist.get(position).getId());

			title = newlist.get(position).getName();
			args.putString("arg", nodeids);
			args.putString("title", title);

			fragment.setArguments(args);

			return fragment;
		}

		@Override
		public int getCount() {
			return newlist.size();
		}

		/** A page is kept by its channel, so that reordered tabs find their own pages. */
		@Override
		public long getItemId(int position) {
			return newlist.get(position).getId();
		}
	}

	private String nodeids;
	private String title;

	/**
	 * Message 1 rebuilds the tabs from the new list and saves it. Message 2, sent when the network
	 * returned no channels, turns the news area grey.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initView();
				// 存数据库
				saveChannel();
				break;
			case 2:
				fl_news.setBackgroundColor(0xffe2e2e2);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void setNewsPrograms(List<ChannelItem> newprogram, int isSuccessCode,
			int code_biaoshi) {
		// Only the channel request made in initData, with NewProgramCode and flag 1, is handled;
		// other results are ignored.
		if (isSuccessCode == Configs.NewProgramCode && code_biaoshi == 1) {// 获取栏目，
			bar.setVisibility(View.GONE);
			if (newprogram != null && newprogram.size() > 0) {
				// The list is replaced before the message is posted, so the handler's initView
				// builds from the network result.
				newlist = newprogram;
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = 2;
				mHandler.sendMessage(message);
			}
		}
	}
}
