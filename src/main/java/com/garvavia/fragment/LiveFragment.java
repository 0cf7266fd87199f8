/*
 * Shows a live-channel screen with one tab per channel kind, TV and radio, and one pager page per
 * tab. onCreateView sends a request with the string list given to the constructor. The reply comes
 * back through setChannDate, which posts a message to the handler. The handler then calls
 * initGetData to sort the first group's channels and initView to build the tabs and pager. The
 * radio-button row and the ViewPager drive each other: checking a tab selects its page, and
 * swiping to a page clicks its tab. map is the shared state that sets how many tabs exist, their
 * labels and the page count.
 */
package com.garvavia.fragment;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.ChannelBean;
import com.garvavia.hlbe.R;
import com.garvavia.intface.DateDealChannelInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;
import com.garvavia.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 直播fragment
public final class LiveFragment extends Fragment implements DateDealChannelInface{
	/**
	 * Set only by the two-argument constructor and cast to Activity because initView reads its
	 * window metrics; the no-argument constructor leaves it null.
	 */
	private Activity context;
	private View view;
	private FrameLayout fl_news;
	private LinearLayout ll_news; 
	private RelativeLayout rl_nav;
	private SyncHorizontalScrollView mHsv;
	private RadioGroup rg_nav_content;
	/**
	 * Pixel width of each tab, the screen width divided by the tab count; for example, 1080 / 2 =
	 * 540, or 1080 for a single tab.
	 */
	private int indicatorWidth;
	private ViewPager mViewPager;
	private TabFragmentPagerAdapter mAdapter;
	private FragmentManager manager; 
	private LayoutInflater mInflater;

	/**
	 * Channel groups from the last non-empty reply; only element 0 is read.
	 */
	private List<ChannelAllDetaBean> listbean;
	private InteractHttpUntils_3 untils;
	/**
	 * Request arguments from the constructor; when null or empty, no request is sent and no tabs
	 * are ever built.
	 */
	private List<String> strlist;
	private List<ChannelBean> liveList;
	private List<ChannelBean> brodcastList;
	private String nodeids;
	/**
	 * Tab index to label. Keys run from 0 with no gaps, and initNavigationHSV (map.get(i)) and
	 * getItem depend on that.
	 */
	private Map<Integer, String> map;

	public static final int CHANNELREQUEST = 1;
	public static final int CHANNELRESULT = 10;
	private String title;
	
	
	
	public LiveFragment() {
		super();
	}

	public LiveFragment(Context context, List<String> strings) {
		super();
		this.context = (Activity) context;
		this.strlist = strings;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the child manager, so the tab pages belong to this fragment and not to the
		// activity.
		manager = getChildFragmentManager();
		listbean = new ArrayList<ChannelAllDetaBean>();
		liveList = new ArrayList<ChannelBean>();
		brodcastList = new ArrayList<ChannelBean>();
		map = new HashMap<Integer, String>();
	}
	/**
	 * Left edge of the tab checked last, which is where the next indicator translation starts.
	 */
	private int currentIndicatorLeft = 0;
	/**
	 * A Handler built with no looper argument runs on the looper of the thread that constructed
	 * the fragment, so setChannDate can pass results over from whatever thread calls it. arg1 0
	 * means data arrived; 1 means the reply was null or empty.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 0:
				initGetData();
				break;
			case 1:
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Only the first group in listbean is read, and it replaces the channels read before. Type 1
	 * channels go to the TV tab and type 0 channels to the radio tab. The map key is the tab index,
	 * and repeated puts overwrite the same label, so map holds at most two entries.
	 */
	private void initGetData() {
		liveList.clear();
		brodcastList.clear();
		map.clear();
		// For example, channel types [1, 0, 0] put one channel in liveList and two in
		// brodcastList, and map becomes {0: 电视, 1: 广播}. Types other than 0 and 1 are dropped. If
		// every channel has such a type, map stays empty and initView builds nothing.
		for (int i = 0; i < listbean.get(0).getChannels().size(); i++) {
			if (listbean.get(0).getChannels().get(i).getType() == 1) {
				liveList.add(listbean.get(0).getChannels().get(i));
				map.put(0, "电视");
			} else if (listbean.get(0).getChannels().get(i).getType() == 0) {
				brodcastList.add(listbean.get(0).getChannels().get(i));
				map.put(1, "广播");
			}
		}
		// Radio channels alone take the first tab.
		if (liveList.isEmpty() && map.containsKey(1)) {
			map.put(0, map.remove(1));
		}
		this.initView();
		System.out.println(brodcastList + "--" + liveList + "--" + map);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and reused, but views are looked up and listeners set again on
		// every call, and each call starts a new request.
		if (view == null) {
			view = inflater.inflate(R.layout.main_center_layout_3, container, false);
		}
		findView();
		initData();
		setListener();
		return view;
	}

	private void initData() {
		if (strlist != null && strlist.size() > 0) {
			// The reply returns through setChannDate tagged with Configs.liveCode, which is how
			// this fragment picks out its own replies.
			untils = new InteractHttpUntils_3(context, LiveFragment.this, strlist, Configs.liveCode);
			untils.execute();
		}
	}

	private void findView() {
		fl_news = (FrameLayout) view.findViewById(R.id.fl_news);
		ll_news = (LinearLayout) view.findViewById(R.id.ll_news);
		rl_nav = (RelativeLayout) view.findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) view.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager_1);
	}

	private void initView() {
		// Runs only when at least one tab exists; only then is ll_news made visible.
		if (map != null && map.size() > 0) {
			DisplayMetrics dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			indicatorWidth = dm.widthPixels / map.size();
			if (context != null) {
				mHsv.setSomeParam(rl_nav, null, null, context);
			}
			mInflater = LayoutInflater.from(context);
			initNavigationHSV();
			mAdapter = new TabFragmentPagerAdapter(manager);
			mViewPager.setAdapter(mAdapter);
			// There are at most two pages, so a limit of 5 keeps every page alive once it has been
			// created.
			mViewPager.setOffscreenPageLimit(5);
			// Clicking the first button checks it, which fires onCheckedChanged with id 0, selects
			// page 0 and moves the indicator.
			rg_nav_content.getChildAt(0).performClick();
			ll_news.setVisibility(View.VISIBLE);
		}
	}

	private void initNavigationHSV() {
		// Removes the old buttons first so that a repeated reply rebuilds the row instead of
		// adding more buttons to it.
		rg_nav_content.removeAllViews();
		for (int i = 0; i < map.size(); i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
			// The id equals the tab index, so onCheckedChanged can use checkedId both as a child
			// index and as a pager position.
			rb.setId(i);
			rb.setText(map.get(i));
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(rb);
		}
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Guards against a page index with no matching tab. A RadioButton that is already
				// checked stays checked when clicked, so the click that follows a tab-driven page
				// change does not fire the checked listener again.
				if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position)).performClick();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (rg_nav_content.getChildAt(checkedId) != null) {
					TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft,
							((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(100);
					animation.setFillAfter(true);
					// 切换tab项
					mViewPager.setCurrentItem(checkedId);
					// Saved after the animation is built, so the next tab change starts from this
					// tab's edge.
					currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
					// The scroll target is the checked tab's left minus the second tab's left,
					// which keeps one tab visible before it. For example, with 540 px tabs, tab 3
					// gives 1620 - 540 = 1080. Tabs 0 and 1 scroll to the start, so a single tab
					// needs no second one.
					mHsv.smoothScrollTo(
							checkedId > 1 ? ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft()
									- ((RadioButton) rg_nav_content.getChildAt(1)).getLeft() : 0,
							0);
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
			Fragment fragment = null;
			// Position 0 is the TV page, or the radio page when there is no TV channel, and 1 is the
			// radio page, matching the map keys; any other position yields null.
			switch (position) {
			case 0:
				fragment = liveList.isEmpty() ? new BroadCastFragment(context, brodcastList)
						: new Live_liveFragment1(context, liveList);
				break;
			case 1:
				fragment = new BroadCastFragment(context, brodcastList);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// One or two pages, the same as the number of tab buttons.
			return map.size();
		}

	}

	@Override
	public void setChannDate(List<ChannelAllDetaBean> channe_bean, int code) {
		// Replies with any other code are ignored; a null or empty list goes to the failure
		// message.
		if (code == Configs.liveCode) {
			if (channe_bean != null && channe_bean.size() > 0) {
				listbean = channe_bean;
				Message msg = new Message();
				msg.arg1 = 0;
				handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		}

	}
}
