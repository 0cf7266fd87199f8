/*
 * Tests the live tab and the channel screen LiveAirChildActivity1 against the test service, and
 * provides static helpers that DemandBaseFragmentTest reuses. One test follows a TV channel from
 * its tab through live play, a past programme's recording and a comment. Another checks the
 * seven-day window both channel lists send, and the day tabs built from it with each weekday as
 * today. The rest check a rotated channel screen and a service that offers only TV or only radio.
 * Private state is reached by reflection: the screen's player field and StationServer's data.
 */
package com.garvavia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.garvavia.AppTestCase;
import com.garvavia.adapter.AirListAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.bean.PlayBean;
import com.garvavia.hlbe.LiveAirChildActivity1;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.RecommendActivity;
import com.garvavia.network.DownloadJsonToLocal;
import com.garvavia.network.Parse;
import com.google.gson.JsonObject;

import io.vov.vitamio.widget.Player;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import station.StationServer;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class LiveFragmentTest extends AppTestCase {

	/**
	 * The keys of the seven-day map, from three days back to three days ahead, with jin as today
	 * at index 3. An offset k in -3..3 maps to KEYS[k + 3].
	 */
	private static final String[] KEYS = { "qian_three", "qian_two", "qian_one", "jin", "hou_one", "hou_two", "hou_three" };

	/** Like waitFor, but lets the clock run too (layout frames, delayed messages). */
	static void until(Callable<Boolean> condition) throws Exception {
		waitFor(() -> {
			// Each round moves the clock 50 ms on top of waitFor's idle, so delayed messages such
			// as once-a-second progress ticks come due. Over waitFor's 400 rounds this allows up
			// to 20 s of looper time.
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			return condition.call();
		});
	}

	/** Opens tab i of the home screen and returns its fragment once shown. */
	static Fragment openTab(RecommendActivity home, int i) throws Exception {
		// The home screen fills its list of 18 fragments only after loading, and tab i cannot be
		// used before its fragment exists.
		waitFor(() -> home.fragments.size() == 18);
		((RadioButton) ((RadioGroup) home.findViewById(R.id.tabs_rg)).getChildAt(i)).setChecked(true);
		Fragment f = home.fragments.get(i);
		until(() -> f.isVisible() && f.getView() != null);
		return f;
	}

	/** Page i of a FragmentPagerAdapter in pager pagerId, once it has a view. */
	static Fragment page(android.support.v4.app.FragmentManager fm, int pagerId, int i) throws Exception {
		// FragmentPagerAdapter tags each page it adds as android:switcher:<pager id>:<position>,
		// so a page can be found without reaching into the adapter.
		String tag = "android:switcher:" + pagerId + ":" + i;
		until(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
		return fm.findFragmentByTag(tag);
	}

	/** Taps the first channel of page i of the live tab; returns the Intent the page sent. */
	static Intent tapChannel(RecommendActivity home, LiveFragment live, int i) throws Exception {
		ListView channels = (ListView) page(live.getChildFragmentManager(), R.id.mViewPager_1, i).getView()
				.findViewById(R.id.lv_directory_list);
		// Waiting for a count of 2, not just for any adapter, makes sure the list holds the loaded
		// channels before the tap.
		until(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
		// A null view at position 0 still fires the list's item-click listener for the first row.
		// The Intent is read from the home activity's shadow because the page lives in that
		// activity.
		channels.performItemClick(null, 0, 0);
		return shadowOf(home).getNextStartedActivity();
	}

	static Player player(LiveAirChildActivity1 air) throws Exception {
		// The screen keeps its Player in a private field. Each call reads the field again because
		// playing a recording replaces the object.
		Field f = LiveAirChildActivity1.class.getDeclaredField("player");
		f.setAccessible(true);
		return (Player) f.get(air);
	}

	static AirListAdapter programmes(Fragment airFragment) throws Exception {
		ListView lv = (ListView) airFragment.getView().findViewById(R.id.air_lv);
		until(() -> lv.getAdapter() != null);
		return (AirListAdapter) lv.getAdapter();
	}

	static String text(RadioGroup g, int i) {
		return ((RadioButton) g.getChildAt(i)).getText().toString();
	}

	@Test
	public void channelPlaysLiveAndBackProgrammesAndTakesComments() throws Exception {
		RecommendActivity home = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		LiveFragment live = (LiveFragment) openTab(home, 2);
		RadioGroup kinds = (RadioGroup) live.getView().findViewById(R.id.rg_nav_content);
		until(() -> kinds.getChildCount() == 2);
		assertEquals("电视", text(kinds, 0));
		assertEquals("广播", text(kinds, 1));

		Intent sent = tapChannel(home, live, 0);
		assertEquals(LiveAirChildActivity1.class.getName(), sent.getComponent().getClassName());
		assertEquals("11", ((ChannelBean) sent.getSerializableExtra("bean")).getId());

		ActivityController<LiveAirChildActivity1> screen = Robolectric.buildActivity(LiveAirChildActivity1.class, sent).setup();
		LiveAirChildActivity1 air = screen.get();
		RadioGroup days = (RadioGroup) air.findViewById(R.id.rg_nav_content);
		ViewPager pager = (ViewPager) air.findViewById(R.id.mViewPager);
		assertEquals(7, days.getChildCount());
		// The checked id is 3, the same as the pager's page for today, the middle of seven.
		assertEquals(3, days.getCheckedRadioButtonId());
		assertEquals("今天", text(days, 3));
		assertEquals(3, pager.getCurrentItem());
		AirListAdapter today = programmes(page(air.getSupportFragmentManager(), R.id.mViewPager, 3));
		assertEquals(10, today.getCount());
		assertEquals("早间新闻", ((DateDealBillChild) today.getItem(1)).getName());

		Player livePlayer = player(air);
		// Live play starts only once the MediaPlayer is prepared. AppTestCase's media info
		// provider gives every source a 60 s length, so preparing succeeds.
		until(() -> livePlayer.mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource("http://live.broadcast.example/tv1.m3u8"),
				shadowOf(livePlayer.mediaPlayer).getDataSource());

		// yesterday's programmes have all ended: select one, its play button plays the recording
		days.getChildAt(2).performClick();
		until(() -> pager.getCurrentItem() == 2);
		Fragment yesterdayPage = page(air.getSupportFragmentManager(), R.id.mViewPager, 2);
		AirListAdapter yesterday = programmes(yesterdayPage);
		ListView lv = (ListView) yesterdayPage.getView().findViewById(R.id.air_lv);
		DateDealBillChild back = (DateDealBillChild) yesterday.getItem(1);
		assertEquals("back", back.getType());
		// A row's play button stays hidden until the row is selected. The row is drawn again
		// through getView after the click, so its visibility comes from the adapter's state.
		assertEquals(View.GONE, yesterday.getView(1, null, lv).findViewById(R.id.item_play).getVisibility());
		lv.performItemClick(null, 1, 1);
		View play = yesterday.getView(1, null, lv).findViewById(R.id.item_play);
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		// A new Player replaces the live one for the recording, and the old MediaPlayer must reach
		// state END, meaning it was released.
		until(() -> player(air) != livePlayer && player(air).mediaPlayer.isPlaying());
		assertEquals(back.getUrl(), PlayBean.URL);
		// The recording's address is the channel's live URL with a time query added, and
		// PlayBean.URL holds it as the current address.
		assertTrue(back.getUrl().startsWith("http://live.broadcast.example/tv1.m3u8?time="));
		assertEquals(DataSource.toDataSource(back.getUrl()), shadowOf(player(air).mediaPlayer).getDataSource());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(livePlayer.mediaPlayer).getState());

		// a comment: an empty one is refused, a written one is posted
		air.findViewById(R.id.air_pinglun).performClick();
		// The comment box opens as a PopupWindow, and Robolectric's application shadow keeps the
		// latest one shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View box = popup.getContentView();
		box.findViewById(R.id.pinglun_tijiao).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		((EditText) box.findViewById(R.id.et_content)).setText("节目 & 很精彩");
		box.findViewById(R.id.pinglun_tijiao).performClick();
		assertFalse(popup.isShowing());
		until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// The posted comment is checked by downloading channel 11's comment list into the local
		// cache and parsing the saved file, whose first entry must be the new text.
		String comments = Configs.GetComment_url + "11";
		DownloadJsonToLocal.downloadXml(comments);
		assertEquals("节目 & 很精彩", Parse.getComment(Configs.getFilePath(comments)).get(0).getContent());

		// a call after back finds no player; the closed screen stops listening for calls
		TelephonyManager phone = (TelephonyManager) air.getSystemService(Context.TELEPHONY_SERVICE);
		air.onBackPressed();
		// The ringing state is set between back and destroy, while the screen still listens for
		// call state.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		screen.pause().stop().destroy();
		// LISTEN_NONE as the recorded flags means the screen removed its PhoneStateListener when
		// it closed.
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
	}

	/**
	 * The seven-day window both channel lists send (keys, yyyy-M-d, weekday names) and the day tabs
	 * LiveAirChildActivity1 builds from it, for each of the seven weekdays as today.
	 */
	@Test
	public void weekWindowAndDayTabs() throws Exception {
		String[] weekday = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
		DateTimeFormatter ymd = DateTimeFormatter.ofPattern("yyyy-M-d");
		RecommendActivity home = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		LiveFragment live = (LiveFragment) openTab(home, 2);
		for (int kind = 0; kind < 2; kind++) {
			// Today is read before each tap and again after it, so a run that crosses midnight
			// passes with either date.
			LocalDate before = LocalDate.now();
			Map<String, DataBean> week = ((LiveDateBean) tapChannel(home, live, kind).getSerializableExtra("datebean"))
					.getDate();
			// jin's date, parsed as yyyy-M-d, anchors the other six: key k+3 must be today plus k
			// days.
			LocalDate today = LocalDate.parse(week.get("jin").getDataday(), ymd);
			assertTrue(today.equals(before) || today.equals(LocalDate.now()));
			for (int k = -3; k <= 3; k++) {
				DataBean day = week.get(KEYS[k + 3]);
				assertEquals(KEYS[k + 3], ymd.format(today.plusDays(k)), day.getDataday());
				// getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so subtracting
				// 1 indexes weekday. A Wednesday gives 3 - 1 = 2, which is 星期三.
				assertEquals(KEYS[k + 3], weekday[today.plusDays(k).getDayOfWeek().getValue() - 1], day.getXingqi());
			}
		}

		Live_liveFragment1 tv = (Live_liveFragment1) page(live.getChildFragmentManager(), R.id.mViewPager_1, 0);
		Intent sent = tapChannel(home, live, 0);
		// Each round builds the week from tv.getNewDate with offsets shift-3 to shift+3. Across
		// shifts 0 to 6, the middle day treated as today falls on seven different weekdays.
		for (int shift = 0; shift < 7; shift++) {
			Map<String, DataBean> week = new HashMap<String, DataBean>();
			for (int k = -3; k <= 3; k++) {
				week.put(KEYS[k + 3], tv.getNewDate(shift + k));
			}
			LiveDateBean datebean = new LiveDateBean();
			datebean.setDate(week);
			datebean.setNodeid("11");
			// create() alone builds the tabs and the pager, and the screen is destroyed at the end
			// of each round before the next one is built.
			ActivityController<LiveAirChildActivity1> c = Robolectric.buildActivity(LiveAirChildActivity1.class,
					new Intent(sent).putExtra("datebean", datebean)).create();
			RadioGroup days = (RadioGroup) c.get().findViewById(R.id.rg_nav_content);
			FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) c.get().findViewById(R.id.mViewPager))
					.getAdapter();
			// Only yesterday, today and tomorrow get words. The other four tabs show 周 plus the
			// weekday name after its first two characters, so 星期五 becomes 周五.
			String[] expected = { "周" + week.get("qian_three").getXingqi().substring(2),
					"周" + week.get("qian_two").getXingqi().substring(2), "昨天", "今天", "明天",
					"周" + week.get("hou_two").getXingqi().substring(2),
					"周" + week.get("hou_three").getXingqi().substring(2) };
			String today = week.get("jin").getXingqi();
			assertEquals(today, 7, days.getChildCount());
			for (int i = 0; i < 7; i++) {
				assertEquals(today + " tab " + i, expected[i], text(days, i));
				// Each page's date argument must equal the dataday under the same key, so tab i
				// and page i name the same day.
				assertEquals(today + " page " + i, week.get(KEYS[i]).getDataday(),
						pages.getItem(i).getArguments().getString("date"));
			}
			assertEquals(today, 3, days.getCheckedRadioButtonId());
			until(() -> player(c.get()).mediaPlayer.isPlaying());
			c.destroy();
		}
	}

	@Test
	public void aTurnedChannelScreenShowsItsProgrammes() throws Exception {
		RecommendActivity home = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		ActivityController<LiveAirChildActivity1> c = Robolectric.buildActivity(LiveAirChildActivity1.class,
				tapChannel(home, (LiveFragment) openTab(home, 2), 0)).setup();
		Configuration turned = new Configuration(c.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Whether or not the screen is recreated, today's page at position 3 must still show its
		// programmes after the turn.
		c.configurationChange(turned);
		Fragment today = page(c.get().getSupportFragmentManager(), R.id.mViewPager, 3);
		View row = programmes(today).getView(1, null, (ListView) today.getView().findViewById(R.id.air_lv));
		assertEquals("早间新闻", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
		c.destroy();
	}

	/** The live tab when the service has channels of one kind (type 1 TV, 0 radio) alone. */
	private static void oneKindGivesOneTab(int kind, String tab, String firstChannel) throws Exception {
		// StationServer's static data is edited in place before the home screen loads, so the
		// service answers with channels of one type only.
		Field data = StationServer.class.getDeclaredField("data");
		data.setAccessible(true);
		JsonObject group = ((JsonObject) data.get(null)).getAsJsonArray("groups").get(0).getAsJsonObject();
		// Gson's asList is a view backed by the JSON array, so removeIf drops every channel whose
		// type differs from kind out of the served data.
		group.getAsJsonArray("channels").asList().removeIf(c -> c.getAsJsonObject().get("type").getAsInt() != kind);
		RecommendActivity home = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		LiveFragment live = (LiveFragment) openTab(home, 2);
		RadioGroup kinds = (RadioGroup) live.getView().findViewById(R.id.rg_nav_content);
		// With a single kind there must be exactly one tab, and page 0 of the pager then lists
		// that kind's channels.
		until(() -> kinds.getChildCount() == 1);
		assertEquals(tab, text(kinds, 0));
		assertEquals(firstChannel, ((ChannelBean) tapChannel(home, live, 0).getSerializableExtra("bean")).getId());
	}

	@Test
	public void tvChannelsAloneGiveOneTab() throws Exception {
		oneKindGivesOneTab(1, "电视", "11");
	}

	@Test
	public void radioChannelsAloneGiveOneTab() throws Exception {
		oneKindGivesOneTab(0, "广播", "21");
	}
}
