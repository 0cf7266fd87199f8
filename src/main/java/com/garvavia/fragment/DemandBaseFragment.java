/*
 * Builds the on-demand screen: a horizontally scrolling strip of tab buttons kept in step with a
 * ViewPager of DemandFragment pages. onCreateView first loads the tab list from a local file, then
 * sends two InteractHttpUntils_3 requests built from strlist: one for tabs (Demend_Code) and one
 * for child items (DianboChileCode). setDateOfDemend records each successful reply in a flag and a
 * list and posts to a Handler, which builds the tabs and pager only once both flags are true. A
 * failed reply greys the background and shows a toast. Selecting a page clicks its tab button, and
 * checking a tab selects its page and scrolls the strip.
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
import com.garvavia.bean.DemendAllBean;
import com.garvavia.hlbe.R;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.utils.ShowToast;
import com.garvavia.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：点播主界面
 */
public final class DemandBaseFragment extends Fragment implements
		DatedealDemenInface {

	/************* ALL LAYOUT ***********/
	private View view;
	/**
	 * Shown instead of the tabs when list_1 is null or empty at build time.
	 */
	private LinearLayout bar;
	private FrameLayout fl_news;
	private LinearLayout ll_news;
	/***** NAVIGATION *************/
	/** 装radioButton的栏目，水平滚动 **/
	private RelativeLayout rl_nav;
	/** 水平滚动view **/
	private SyncHorizontalScrollView mHsv;
	/** 放radioGroup **/
	private RadioGroup rg_nav_content;
	/** 容纳fragment的viewpager **/
	private ViewPager mViewPager;
	/** TABAdapter **/
	private TabFragmentPagerAdapter mAdapter;
	/** LayoutInflater **/
	private LayoutInflater mInflater;

	/************** DATE ****************/
	private List<DemendAllBean> list_1;
	private List<DemendAllBean> list_Child;

	/************* OTHERS *****************/
	private String getUrl;
	private InteractHttpUntils_3 httpUntils;
	/** 指示器移动的焦点位置 **/
	private int currentIndicatorLeft = 0;
	/** 指示器的宽度 **/
	private int indicatorWidth;
	/**
	 * Each flag turns true on the first non-empty reply for its code and is never reset, so tab
	 * building waits for both replies.
	 */
	private boolean isProgram = false;
	private boolean isChild = false;

	/**************** HANDLER *********************/
	private Handler mHandler = new Handler() {
		// Messages 0 and 3 both try to build, and whichever of the two replies arrives second
		// finds both flags true and runs initView. Message 2 follows any empty reply.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (isProgram && isChild) {
					initView();
				}
				break;
			case 3:
				if (isProgram && isChild) {
					initView();
				}
				break;
			case 2:
				fl_news.setBackgroundColor(0xffe2e2e2);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		};
	};
	private List<String> strlist;

	public DemandBaseFragment() {
	}

	/**
	 * 类描述：TabFragmentPagerAdapter
	 */
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// A page fragment is made only when list_Child has items. Each page receives the id of
			// the tab at its position, the bar and the whole list_Child.
			if (list_Child.size() > 0) {
				fragment = new DemandFragment(context,
						list_1.get(position).getId(), bar, list_Child);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// There is one page per entry in list_1, matching the number of tab buttons.
			return list_1.size();
		}
	}

	private Context context;

	public DemandBaseFragment(Context context) {
		this.context = context;
	}
	/**
	 * strlist feeds both requests. When it is null or empty, the Demend_Code request is skipped,
	 * isProgram stays false and the handler never builds the tabs.
	 */
	public DemandBaseFragment(Context context,List<String> strlist) {
		this.context = context;
		this.strlist=strlist;
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list_1 = new ArrayList<DemendAllBean>();
		list_Child = new ArrayList<DemendAllBean>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.main_demand, null);
		findView();
		initLocalData();
		initData_base();
		getChildData();
		setListener();
		return view;
	}
	private void initLocalData() {
		getUrl = Configs.DianboList;
		// This local list is replaced by the server list when a Demend_Code reply arrives.
		list_1=Parse.getDemen(Configs.getFilePath(getUrl));
	}

	private void getChildData() {
		httpUntils = new InteractHttpUntils_3(context, this,strlist,
				Configs.DianboChileCode);
		httpUntils.execute(new String[] { "" });
	}

	public void initData_base() {
			if (strlist!=null&&strlist.size()>0) {
				httpUntils = new InteractHttpUntils_3(context, this,strlist,
						Configs.Demend_Code);
				httpUntils.execute(new String[] { "" });
			}
	}

	private void findView() {
		bar = (LinearLayout) view.findViewById(R.id.linelayoutbar);
		fl_news = (FrameLayout) view.findViewById(R.id.fl_news);
		ll_news = (LinearLayout) view.findViewById(R.id.ll_news);
		rl_nav = (RelativeLayout) view.findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) view.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
	}

	/** 初始化布局 **/
	private void initView() {
		// A reply that comes after the fragment left its activity builds nothing.
		if (getActivity() == null) {
			return;
		}
		if (list_1 != null && list_1.size() > 0) {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			// At most four tabs share the screen width: on a 1080-pixel screen, six tabs get 270
			// pixels each and three get 360. The size check above rules out division by zero.
			if (list_1.size() > 4) {
				indicatorWidth = dm.widthPixels / 4;
			} else {
				indicatorWidth = dm.widthPixels / list_1.size();
			}
			// context must be an Activity for this cast.
			mHsv.setSomeParam(rl_nav, null, null, (Activity) context);
			mInflater = LayoutInflater.from(context);
			// 初始化头部 tab
			initNavigationHSV();
			mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
			mViewPager.setAdapter(mAdapter);
			// Clicking the first tab fires the checked-change listener, which selects page 0 and
			// moves the strip.
			rg_nav_content.getChildAt(0).performClick();
			ll_news.setVisibility(View.VISIBLE);
		} else {
			bar.setVisibility(View.VISIBLE);
		}
	}

	/** 动态添加顶部导航 **/
	private void initNavigationHSV() {
		// Cleared first so that a repeated build doesn't add a second set of tabs.
		rg_nav_content.removeAllViews();
		for (int i = 0; i < list_1.size(); i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// Button ids equal their indices 0 to n-1, because the checked-change listener uses
			// checkedId both as the child index and as the pager position.
			rb.setId(i);
			rb.setText(list_1.get(i).getName());
			rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			rg_nav_content.addView(rb);
		}
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Guards against a page with no matching tab button.
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position))
							.performClick();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// The scroll offset below reads the child at index 2 only for a tab past it.
		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						// No child exists for an id outside the tab range, such as -1 when the
						// group is cleared, so nothing moves.
						if (rg_nav_content.getChildAt(checkedId) != null) {
							TranslateAnimation animation = new TranslateAnimation(
									currentIndicatorLeft,
									((RadioButton) rg_nav_content
											.getChildAt(checkedId))
											.getLeft(), 0f, 0f);
							animation
									.setInterpolator(new LinearInterpolator());
							animation.setDuration(100);
							animation.setFillAfter(true);
							mViewPager.setCurrentItem(checkedId);
							// Remembers this tab's left edge as the start of the next indicator
							// animation.
							currentIndicatorLeft = ((RadioButton) rg_nav_content
									.getChildAt(checkedId)).getLeft();
							// Scrolls so the checked tab lands where the third tab sits. If
							// tab 2's left edge is 300 and tab 5's is 750, the strip scrolls
							// to 450. Tabs 0 and 1 scroll to the start.
							mHsv.smoothScrollTo(
									checkedId > 1 ? ((RadioButton) rg_nav_content
											.getChildAt(checkedId))
											.getLeft()
											- ((RadioButton) rg_nav_content
													.getChildAt(2))
													.getLeft() : 0, 0);
						}
					}
				});
	}

	@Override
	public void setDateOfDemend(List<DemendAllBean> list, int code) {
		// Replies are told apart by code. Each success stores its list before posting, so the
		// handler reads the new list.
		if (code == Configs.Demend_Code) {
			if (list != null && list.size() > 0) {
				isProgram = true;
				list_1 = list;
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				mHandler.sendMessage(msg);
			} else {
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
		} else if (code == Configs.DianboChileCode) {
			if (list != null && list.size() > 0) {
				isChild = true;
				list_Child = list;
				Message msg = mHandler.obtainMessage();
				msg.what = 3;
				mHandler.sendMessage(msg);
			} else {
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
		}
	}
}
