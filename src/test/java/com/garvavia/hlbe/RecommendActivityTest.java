/*
 * Tests the home activity: tab switching through the bottom radio group, the left menu opening and
 * closing a side screen, and the back key's confirm dialog. It also covers the dialog shown when
 * there is no network, and rebuilding on a configuration change. start builds the activity and
 * waits until its fragments list holds 18 entries, after which tests index it by tab or menu
 * position. The no-network test clears the active network before building, so it calls Robolectric
 * directly instead of start.
 */
package com.garvavia.hlbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.AppTestCase;
import com.garvavia.fragment.NewsBaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class RecommendActivityTest extends AppTestCase {

	private static ActivityController<RecommendActivity> start() throws Exception {
		final ActivityController<RecommendActivity> home = Robolectric.buildActivity(RecommendActivity.class).setup();
		waitFor(() -> home.get().fragments.size() == 18);
		return home;
	}

	private static String text(RecommendActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startsWithTheMenuAndSwitchesTabs() throws Exception {
		final RecommendActivity activity = start().get();
		RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.tabs_rg);
		((RadioButton) tabs.getChildAt(1)).setChecked(true);
		// Checking a radio button shows the chosen fragment and hides tab 0's fragment rather than
		// removing it.
		waitFor(() -> activity.fragments.get(1).isVisible());
		assertTrue(activity.fragments.get(1) instanceof NewsBaseFragment);
		assertTrue(activity.fragments.get(0).isHidden());
		assertEquals("新闻", text(activity, R.id.ivTitleName));
	}

	@Test
	public void leftMenuOpensASideScreen() throws Exception {
		ActivityController<RecommendActivity> home = start();
		final RecommendActivity activity = home.get();
		final ListView entries = (ListView) activity.findViewById(R.id.text_lv);
		waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 18);
		// menu is fl_left's parent and content is main's grandparent; their visibility and
		// horizontal offset show whether the menu is open.
		View menu = (View) activity.findViewById(R.id.fl_left).getParent();
		View content = (View) activity.findViewById(R.id.main).getParent().getParent();
		activity.findViewById(R.id.ivTitleBtnLeft).performClick();
		// Idling 1 s lets the menu's opening motion finish before visibility and translation are
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertTrue(content.getTranslationX() > 0);
		assertEquals("公交", entries.getAdapter().getItem(8));
		// Menu entry 8 matches radio child 8 and fragment 8, so menu position, tab index and
		// fragment index must stay aligned.
		entries.performItemClick(null, 8, 8);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(((RadioButton) ((RadioGroup) activity.findViewById(R.id.tabs_rg)).getChildAt(8)).isChecked());
		assertTrue(activity.fragments.get(8).isVisible() && activity.fragments.get(0).isHidden());
		assertEquals("公交", text(activity, R.id.side_title));
		assertEquals("公交", text(activity, R.id.ivTitleName));
		// After the choice the menu becomes INVISIBLE and the content's translation returns to 0,
		// meaning the menu has closed.
		assertEquals(View.INVISIBLE, menu.getVisibility());
		assertEquals(0f, content.getTranslationX(), 0f);
		// back from another screen, every added fragment resumes; the shown one's title stays
		entries.performItemClick(null, 9, 9);
		entries.performItemClick(null, 8, 8);
		// Switching to 9 and back to 8 leaves more than one side fragment added before the resume.
		home.pause().resume();
		assertEquals("公交", text(activity, R.id.ivTitleName));
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		RecommendActivity activity = start().get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A full press, down then up, is sent; afterwards the activity must still be open and only
		// asking.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();// 确定
		// Idling runs the finish queued by the positive button.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutNetworkAsksWhatToDo() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes the activity find no connection during setup.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("亲，网络无法连接，怎么办？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();// 忽略
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button stores "guan" under "pickaiguan" in the "setting" preferences and
		// leaves the activity open with no fragments built.
		assertEquals("guan", app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("pickaiguan", null));
		assertTrue(activity.fragments.isEmpty() && !activity.isFinishing());
	}

	@Test
	public void aTurnBuildsTheHomeScreenAnew() throws Exception {
		ActivityController<RecommendActivity> home = start();
		Configuration turned = new Configuration(home.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Unless the manifest lets the activity handle the change itself, Robolectric recreates
		// it; home.get() is read again in each check so the checks apply to the current instance.
		home.configurationChange(turned);
		waitFor(() -> home.get().fragments.size() == 18);
		// After the rebuild the title is back to the first tab's "首页".
		assertEquals("首页", text(home.get(), R.id.ivTitleName));
	}
}
