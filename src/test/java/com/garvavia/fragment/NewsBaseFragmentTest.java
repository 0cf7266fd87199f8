/*
 * Drives the home screen's news tab end to end under Robolectric. It selects tab 1 and waits for
 * the channel radio group to fill and for ChannelManage to hold the saved channels. It then checks
 * the first channel's page, its item click and its "more" footer. Last, it goes through
 * ChannelActivity's editor and feeds the editor's result back to the home activity so the tab
 * rebuilds its channels. The steps must run in this order, since each reads UI state that the step
 * before it left.
 */
package com.garvavia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.AppTestCase;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.dao.ChannelManage;
import com.garvavia.dbuntls.DBHelper;
import com.garvavia.hlbe.ChannelActivity;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.RecommendActivity;
import com.garvavia.hlbe.ShowDtailOfNewsVideoActiviy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class NewsBaseFragmentTest extends AppTestCase {

	/**
	 * Joins the text of each child with single spaces, so children A, B, C give "A B C" and an
	 * empty group gives "". Every child must be a TextView or the cast throws.
	 */
	private static String names(ViewGroup group) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			s.append(i > 0 ? " " : "").append(((TextView) group.getChildAt(i)).getText());
		}
		return s.toString();
	}

	@Test
	public void showsChannelsTheirNewsAndFollowsTheChannelEditor() throws Exception {
		final RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		// Eighteen fragments means the home activity has built all its tabs; fragments.get(1)
		// below depends on that.
		waitFor(() -> activity.fragments.size() == 18);
		((RadioButton) ((RadioGroup) activity.findViewById(R.id.tabs_rg)).getChildAt(1)).setChecked(true);
		final NewsBaseFragment news = (NewsBaseFragment) activity.fragments.get(1);
		waitFor(() -> news.getView() != null);
		final RadioGroup channels = (RadioGroup) news.getView().findViewById(R.id.rg_nav_content);
		// the tab's load shows the channels and saves them (a cached list may show first)
		final ChannelManage manage = ChannelManage.getManage(DBHelper.getInstance(activity));
		// Both conditions are needed: a four-button group alone could come from a cached list
		// before the load has saved the channels.
		waitFor(() -> channels.getChildCount() == 4 && manage.getUserChannel().size() == 4);
		assertEquals("本地新闻 国内新闻 国际新闻 民生热线", names(channels));

		// the first channel's page: the list's header, three news, the "more" footer
		final NewsFragment page = (NewsFragment) news.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.mViewPager_1 + ":1001");
		// The tag is "android:switcher:" + pager id + ":" + item id, here item 1001 for the first
		// channel. The page may exist before its view does, hence the wait; a count of 5 is header
		// + 3 news + footer.
		waitFor(() -> page.getView() != null
				&& ((XListView) page.getView().findViewById(R.id.frag_ptr_list)).getCount() == 5);
		final XListView list = (XListView) page.getView().findViewById(R.id.frag_ptr_list);
		assertEquals("呼伦贝尔召开春季农牧业生产会议", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.item_name)).getText().toString());
		// Position 1 is the first news row, because the list's own header takes position 0.
		list.performItemClick(null, 1, 1);
		assertEquals(ShowDtailOfNewsVideoActiviy.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// one page holds all of them: "more" finds an empty page
		((ViewGroup) list.getAdapter().getView(4, null, list)).getChildAt(0).performClick();
		// The tap on child 0 of the footer row (position 4) asks for the next page. The toast plus
		// the count staying at 5 show that nothing was appended.
		waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, list.getCount());

		// the editor moves 民生热线 to the other ones
		news.getView().findViewById(R.id.imgChannel).performClick();
		// The editor is started for a result, so the test takes that intent and builds
		// ChannelActivity itself.
		Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
		ChannelActivity editor = Robolectric.buildActivity(ChannelActivity.class, open).setup().get();
		ListView mine = (ListView) editor.findViewById(R.id.lv_user_channel);
		// Position 3 of the user list is 民生热线, the fourth channel; the tap moves it to position 0
		// of the other list.
		mine.performItemClick(null, 3, 3);
		ListView others = (ListView) editor.findViewById(R.id.lv_other_channel);
		assertEquals("民生热线", others.getAdapter().getItem(0));
		// and puts 国内新闻 after 国际新闻
		mine.performItemClick(null, 1, 1);
		// 国内新闻 was moved out by the tap on mine's position 1. Tapping it at others' position 1
		// returns it to the user list, where it lands after 国际新闻, as the last names check shows.
		others.performItemClick(null, 1, 1);
		editor.onBackPressed();
		ShadowActivity result = shadowOf(editor);
		assertEquals(NewsBaseFragment.CHANNELRESULT, result.getResultCode());
		// The editor ran as a separate activity, so its result code and intent are handed to the
		// home activity by hand, as the system would do after the editor finishes.
		shadowOf(activity).receiveResult(open, result.getResultCode(), result.getResultIntent());
		waitFor(() -> channels.getChildCount() == 3);
		assertEquals("本地新闻 国际新闻 国内新闻", names(channels));
		// the second tab shows 国际新闻's page
		channels.getChildAt(1).performClick();
		// The page is looked up by pager id and item id 1003. Its user-visible hint shows that the
		// tap moved the pager there, and its "arg" argument carries the same id.
		NewsFragment second = (NewsFragment) LiveFragmentTest.page(news.getChildFragmentManager(), R.id.mViewPager_1, 1003);
		assertTrue(second.getUserVisibleHint());
		assertEquals("1003", second.getArguments().getString("arg"));
	}
}
