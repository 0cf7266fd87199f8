/*
 * Exercises the recommend list on the home tab. It waits for the header, banner, three news rows
 * and footer, then checks the banner's pager, dot indicators and first automatic turn. Each news
 * row is clicked to check which detail activity it starts and the id it passes. It also checks
 * that a drag starting on a row and a click on the banner start nothing, and that the banner stops
 * turning once the activity is destroyed.
 */
package com.garvavia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvavia.AppTestCase;
import com.garvavia.adapter.TitleShouYeAdapter;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.hlbe.DemandPlayActivity;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.RecommendActivity;
import com.garvavia.hlbe.ShowDtailOfNewsTujiActivity;
import com.garvavia.hlbe.ShowDtailOfNewsVideoActiviy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class RecommendFragmentTest extends AppTestCase {

	@Test
	public void showsBannerAndNewsAndOpensEachKindOfItem() throws Exception {
		// touched, as a phone's screen is
		ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
		ActivityController<RecommendActivity> home = Robolectric.buildActivity(RecommendActivity.class).setup();
		final RecommendActivity activity = home.get();
		// The list is only looked up after all 18 fragments exist, so findViewById finds the home
		// tab's list.
		waitFor(() -> activity.fragments.size() == 18);
		final XListView list = (XListView) activity.findViewById(R.id.frag_ptr_list);
		// the list's own header, the banner, the fourth channel's (民生热线) three news, the "more" footer
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
		ListAdapter rows = list.getAdapter();
		final View banner = rows.getView(1, null, list);
		final ViewPager pager = (ViewPager) banner.findViewById(R.id.pager);
		waitFor(() -> ((LinearLayout) banner.findViewById(R.id.points)).getChildCount() == 3);
		assertTrue(pager.getAdapter() instanceof TitleShouYeAdapter);
		String[] focus = { "那达慕大会盛大开幕", "呼伦湖畔观鸟季", "根河森林消防演练" };
		// The title shown is the focus entry for the current item modulo 3, so the check holds on
		// whatever page the pager starts; item 4, for example, maps to focus[1].
		assertEquals(focus[pager.getCurrentItem() % 3],
				((TextView) banner.findViewById(R.id.title)).getText().toString());
		// the first turn comes 1 s after the banner loads, not a turn later
		long loaded = System.currentTimeMillis();
		waitFor(() -> pager.getCurrentItem() == 1);
		// The 4000 ms bound sits well above the expected 1 s, leaving room for the wait loop's own
		// polling.
		assertTrue(System.currentTimeMillis() - loaded < 4000);
		String[] names = { "市区新增三条公交线路", "夏季用电安全提示", "早市里的烟火气" };
		Class<?>[] screens = { ShowDtailOfNewsVideoActiviy.class, DemandPlayActivity.class,
				ShowDtailOfNewsTujiActivity.class };// newsAttr "0", "1", "3"
		for (int i = 0; i < 3; i++) {
			View row = rows.getView(i + 2, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.item_name)).getText().toString());
			// Rows start at adapter position 2, after the list header (0) and the banner (1).
			list.performItemClick(row, i + 2, i + 2);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// The video and picture screens get the whole bean under "newsbean", while the
			// on-demand screen gets only "newsId", so row 1 reads the string extra. The ids run
			// 10041, 10042, 10043.
			String id = i == 1 ? intent.getStringExtra("newsId")
					: ((MainJsonBean) intent.getSerializableExtra("newsbean")).getId();
			assertEquals(String.valueOf(10041 + i), id);
		}
		// a pull that starts on a row does not open it
		LiveFragmentTest.until(() -> list.getChildCount() > 2);
		// y lies 5 px inside the third visible child, so the down event lands on a row; the 300 px
		// move below makes the gesture a pull rather than a tap.
		float y = list.getChildAt(2).getTop() + 5;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + 300, 0));
		// Idling the main looper for 1 s lets any pending click or refresh callbacks run before
		// the test checks that no activity was started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// a tap on the banner's title is no row
		list.performItemClick(banner, 1, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// the banner stops with the screen
		home.pause().stop().destroy();
		// The item shown after destroy is recorded. The loop then idles the looper every 50 ms for
		// 5.5 s of real time, which would let a still-running timer advance the pager.
		int shown = pager.getCurrentItem();
		for (long end = System.currentTimeMillis() + 5500; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(shown, pager.getCurrentItem());
	}
}
