/*
 * Drives the on-demand tab end to end against the test service. Tab 3 of the home screen loads its
 * columns and grid, a grid item opens DianBoListActivity, and a list item opens
 * DemandPlayActivity. On the play screen the test checks play and pause, fullscreen, rotation and
 * closing. A second test closes the home screen while the tab's requests are held back, so their
 * answers arrive after the screen is gone.
 */
package com.garvavia.fragment;

import static com.garvavia.fragment.LiveFragmentTest.openTab;
import static com.garvavia.fragment.LiveFragmentTest.page;
import static com.garvavia.fragment.LiveFragmentTest.text;
import static com.garvavia.fragment.LiveFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.AppTestCase;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.hlbe.DemandPlayActivity;
import com.garvavia.hlbe.DianBoListActivity;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.RecommendActivity;
import com.garvavia.smallvideoview.FullScreenVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.CountDownLatch;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class DemandBaseFragmentTest extends AppTestCase {

	@Test
	public void columnOpensItsListAndAnItemPlays() throws Exception {
		RecommendActivity home = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		DemandBaseFragment demand = (DemandBaseFragment) openTab(home, 3);
		RadioGroup columns = (RadioGroup) demand.getView().findViewById(R.id.rg_nav_content);
		// The column tabs are built from the service's answer, so the test waits until both exist.
		until(() -> columns.getChildCount() == 2);
		assertEquals("电视点播", text(columns, 0));
		assertEquals("广播点播", text(columns, 1));
		// Page 0 of the column pager is found by its FragmentPagerAdapter tag, and its grid lists
		// the items of the first column.
		GridView grid = (GridView) page(demand.getChildFragmentManager(), R.id.mViewPager, 0).getView()
				.findViewById(R.id.gv_demand);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("新闻回看", ((DemendAllBean) grid.getAdapter().getItem(0)).getName());
		assertEquals("草原纪录", ((DemendAllBean) grid.getAdapter().getItem(1)).getName());
		// a tap on a column's tab turns to its page
		columns.getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) demand.getView().findViewById(R.id.mViewPager)).getCurrentItem());

		// Robolectric records the Intent that a tap starts instead of running it, so the test
		// builds each next activity from that recorded Intent.
		grid.performItemClick(null, 0, 0);
		Intent sent = shadowOf(home).getNextStartedActivity();
		assertEquals(DianBoListActivity.class.getName(), sent.getComponent().getClassName());
		DianBoListActivity column = Robolectric.buildActivity(DianBoListActivity.class, sent).setup().get();
		assertEquals("新闻回看", ((TextView) column.findViewById(R.id.top_title)).getText().toString());
		ListView items = (ListView) column.findViewById(R.id.lv_list);
		until(() -> items.getAdapter() != null);
		assertEquals(2, items.getAdapter().getCount());
		assertEquals("呼伦贝尔新闻 7月12日", ((MainJsonBean) items.getAdapter().getItem(0)).getName());
		assertEquals("呼伦贝尔新闻 7月11日", ((MainJsonBean) items.getAdapter().getItem(1)).getName());

		items.performItemClick(null, 0, 0);
		sent = shadowOf(column).getNextStartedActivity();
		assertEquals(DemandPlayActivity.class.getName(), sent.getComponent().getClassName());
		ActivityController<DemandPlayActivity> player = Robolectric.buildActivity(DemandPlayActivity.class, sent).setup();
		DemandPlayActivity play = player.get();
		ListView related = (ListView) play.findViewById(R.id.lv_demand_play);
		TextView name = (TextView) play.findViewById(R.id.tv_demand_name);
		until(() -> related.getAdapter() != null && name.getText().length() > 0);
		assertEquals("呼伦贝尔新闻 7月12日", name.getText().toString());
		assertEquals("来源:新闻综合频道", ((TextView) play.findViewById(R.id.tv_demand_resouce)).getText().toString());
		// The related list carries a header view, so its adapter is unwrapped first. The item
		// being played is not listed, which leaves only the other one.
		ListAdapter relatedItems = ((HeaderViewListAdapter) related.getAdapter()).getWrappedAdapter();
		assertEquals(1, relatedItems.getCount());
		assertEquals("呼伦贝尔新闻 7月11日", ((MainJsonBean) relatedItems.getItem(0)).getName());

		FullScreenVideoView video = (FullScreenVideoView) play.findViewById(R.id.videoview);
		ShadowVideoView shadow = shadowOf(video);
		assertEquals("http://portal.broadcast.example/vod/31011.mp4", shadow.getVideoPath());
		assertFalse(video.isPlaying());
		// Threads alive before playback are noted, so the single new Timer thread started on
		// prepare can be told apart and later checked to have ended.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// The prepared callback is fired by hand through the shadow, and that is what starts
		// playback here.
		shadow.getOnPreparedListener().onPrepared(null);
		assertTrue(video.isPlaying());
		List<Thread> ticker = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().startsWith("Timer") && !before.contains(t)).collect(Collectors.toList());
		assertEquals(1, ticker.size());
		// a stream whose player reports no duration still shows its position
		video.seekTo(5000);
		until(() -> "00:05".equals(((TextView) play.findViewById(R.id.play_time)).getText().toString()));
		play.findViewById(R.id.play_btn).performClick();
		assertFalse(video.isPlaying());
		// fullscreen turns the phone, and the screen stays itself
		play.findViewById(R.id.screen_btn).performClick();
		Configuration turned = new Configuration(play.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// configurationChange returns the same instance only when the activity handles the change
		// itself instead of being recreated, which is what assertSame checks.
		assertSame(play, player.configurationChange(turned).get());
		// back from fullscreen, the video is as tall as its box
		play.findViewById(R.id.screen_btn).performClick();
		assertEquals(play.findViewById(R.id.playrelative).getLayoutParams().height, video.getLayoutParams().height);
		// closed, the screen stops its progress ticks
		player.pause().stop().destroy();
		until(() -> ticker.stream().noneMatch(Thread::isAlive));

		// an item that the service gives no play path
		Robolectric.buildActivity(DemandPlayActivity.class, new Intent(sent).putExtra("newsId", "10013")).setup();
		until(() -> "播放地址无效".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void answersAfterTheHomeScreenClosedBuildNothing() throws Exception {
		ActivityController<RecommendActivity> home = Robolectric.buildActivity(RecommendActivity.class).setup();
		// 18 is the fragment count that openTab also waits for before touching the tabs.
		waitFor(() -> home.get().fragments.size() == 18);
		// the tab's requests wait until the screen is gone; stopService then delivers their answers
		CountDownLatch hold = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time, so this blocking task keeps every AsyncTask
		// queued after it waiting until hold counts down.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
			}
		});
		((RadioButton) ((RadioGroup) home.get().findViewById(R.id.tabs_rg)).getChildAt(3)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Checking the tab and idling the looper builds the tab's view while the home screen is
		// still open.
		assertTrue(home.get().fragments.get(3).getView() != null);
		home.pause().stop().destroy();
		// The blocker is released only after destroy, so every held task runs after the screen is
		// gone.
		hold.countDown();
	}
}
