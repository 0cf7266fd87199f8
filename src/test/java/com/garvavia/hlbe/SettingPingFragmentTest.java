/*
 * Tests the settings tab, which is fragment 4 of the home screen, and the screens its rows open.
 * settings builds the home activity into the home field, selects tab 4 and returns the fragment's
 * view. open clicks a row, checks that the started intent names the expected activity and builds
 * it, so it depends on settings having set home. The tests cover clearing cached files, toggling
 * push, the about list, sending feedback, and the logout row that opens the login screen with the
 * stored login cleared.
 */
package com.garvavia.hlbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvavia.AppTestCase;
import com.garvavia.app.Configs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SettingPingFragmentTest extends AppTestCase {

	/**
	 * Set by settings; open reads the started intent from it, so settings must run first.
	 */
	private RecommendActivity home;

	/** The settings tab (4) of the home screen, shown. */
	private View settings() throws Exception {
		home = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		waitFor(() -> home.fragments.size() == 18);
		((RadioButton) ((RadioGroup) home.findViewById(R.id.tabs_rg)).getChildAt(4)).setChecked(true);
		waitFor(() -> home.fragments.get(4).isVisible());
		assertTrue(home.fragments.get(4) instanceof SettingPingFragment);
		return home.fragments.get(4).getView();
	}

	/** Taps the row and opens the screen it starts, as started. */
	private <T extends android.app.Activity> T open(View row, Class<T> screen) {
		// The intent is read from home, since the settings fragment belongs to that activity.
		row.performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Creates dir/sub/cached along with its parent folders. createNewFile returns false when the
	 * file already exists, so a file left from an earlier run fails the test here.
	 */
	private static File file(String dir) throws Exception {
		File f = new File(dir, "sub/cached");
		f.getParentFile().mkdirs();
		assertTrue(f.createNewFile());
		return f;
	}

	@Test
	public void clearsTheCachesAndTogglesPush() throws Exception {
		View v = settings();
		// Puts one file in each place the clear should empty: the image folder, the big-image
		// folder, Configs.getDir and the app's cache folder.
		File[] cached = { file(Configs.getimgDir), file(Configs.getStorage + "/jwzt_xmt/bigimages/"),
				file(Configs.getDir), file(home.getCacheDir().getPath()) };
		v.findViewById(R.id.ll_clear).performClick();
		// a load still under way on the home tab may toast after it
		waitFor(() -> ShadowToast.showedToast("清理缓存成功！"));
		for (File f : cached) {
			// The check is on the sub folder, so the clear must remove folders, not only files;
			// the path serves as the failure message.
			assertFalse(f.getPath(), f.getParentFile().exists());
		}
		// The latest dialog must be closed by the time the clear reports success.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// nothing stored counts as on: the first tap stores "close"
		SharedPreferences sp = home.getSharedPreferences("setting", Context.MODE_PRIVATE);
		View push = v.findViewById(R.id.ib_tuisong);
		String[] stored = { "close", "open", "close" };
		int[] picture = { R.drawable.more_open, R.drawable.more_close, R.drawable.more_open };
		// Tap i stores stored[i] and shows picture[i]; the first tap, for example, stores "close"
		// and shows more_open.
		for (int i = 0; i < 3; i++) {
			push.performClick();
			assertEquals(stored[i], sp.getString("tuisong", null));
			assertEquals(picture[i], shadowOf(push.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void showsAboutRows() throws Exception {
		AboutActivity about = open(settings().findViewById(R.id.ll_about), AboutActivity.class);
		final ListView rows = (ListView) about.findViewById(R.id.lv_about);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals(2, rows.getAdapter().getCount());
		// Row 1 is compared whole, including its embedded newline.
		assertEquals("联系我们\n电话：0470-0000000", rows.getAdapter().getItem(1));
	}

	@Test
	public void sendsFeedback() throws Exception {
		final SuggestionActivity s = open(settings().findViewById(R.id.ll_yijian), SuggestionActivity.class);
		s.findViewById(R.id.btn_commit).performClick();
		// Empty text is refused before any request, so the toast is read without waiting.
		assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) s.findViewById(R.id.et_suggest)).setText("希望增加 天气 & 路况");
		s.findViewById(R.id.btn_commit).performClick();
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful submit finishes the feedback screen.
		assertTrue(s.isFinishing());
	}

	@Test
	public void logsOutToTheLoginForm() throws Exception {
		// A logged-in state is set up both in the static and in the "JWZT_Configuration"
		// preferences before the row is tapped.
		Configs.UserName = "tester";
		View v = settings();
		SharedPreferences login = home.getSharedPreferences("JWZT_Configuration", 0);
		login.edit().putString("userid", "1").putString("username", "tester").commit();
		MyInfoActivity info = open(v.findViewById(R.id.ll_history), MyInfoActivity.class);
		assertEquals("", Configs.UserName);
		// Joining both reads gives "" only when both are empty strings; a null would show up as
		// "null".
		assertEquals("", login.getString("username", null) + login.getString("userid", null));
		assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, info.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.tv_username).getVisibility());
	}
}
