/*
 * Tests the login and registration screen reached from the right button of the home title bar.
 * open builds the home activity, clicks that button and builds MyInfoActivity from the intent it
 * started. submit fills a user and password field pair and clicks a button, so one helper serves
 * both forms. Configs.UserName is a static that outlives a test, so logOut clears it around each
 * test.
 */
package com.garvavia.hlbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavia.AppTestCase;
import com.garvavia.app.Configs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyInfoActivityTest extends AppTestCase {
	/**
	 * Set by open; every test must call open before submit.
	 */
	private MyInfoActivity activity;

	@Before
	@After
	public void logOut() {
		// Runs as both @Before and @After, so a login left by one test cannot reach the next
		// through the static.
		Configs.UserName = "";
	}

	/** Opens the screen as the home screen's title button does. */
	private void open() {
		RecommendActivity home = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		home.findViewById(R.id.ivTitleBtnRigh).performClick();
		activity = Robolectric.buildActivity(MyInfoActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
	}

	/**
	 * Takes view ids for the two fields and the button, so the register fields (et_reg_*) and the
	 * login fields (et_*) share it.
	 */
	private void submit(int user, int pwd, int button, String userText, String pwdText) {
		((EditText) activity.findViewById(user)).setText(userText);
		((EditText) activity.findViewById(pwd)).setText(pwdText);
		activity.findViewById(button).performClick();
	}

	private void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registersThenLogsInAndShowsTheName() throws Exception {
		open();
		// The name holds a space and "+" and the password holds "%"; the later checks require this
		// text to come back unchanged.
		submit(R.id.et_reg_username, R.id.et_reg_password, R.id.btn_register, "草原 牧人+1", "50%off");
		waitForToast("注册成功");
		submit(R.id.et_username, R.id.et_password, R.id.btn_login, "草原 牧人+1", "50%off");
		final TextView name = (TextView) activity.findViewById(R.id.tv_username);
		waitFor(() -> name.getVisibility() == View.VISIBLE);
		assertEquals("草原 牧人+1", name.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_login).getVisibility());
		assertEquals("草原 牧人+1", Configs.UserName);
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("JWZT_Configuration", 0);
		// A successful login writes status "1", the user id and the name to the
		// "JWZT_Configuration" preferences.
		assertEquals("1", sp.getString("status", ""));
		assertEquals("1", sp.getString("userid", ""));
		assertEquals("草原 牧人+1", sp.getString("username", ""));
	}

	@Test
	public void refusesEmptyFieldsTakenNamesAndAWrongPassword() throws Exception {
		open();
		// The empty-password check runs before any request, so its toast is read at once without
		// waiting.
		submit(R.id.et_username, R.id.et_password, R.id.btn_login, "牧人", "");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		submit(R.id.et_reg_username, R.id.et_reg_password, R.id.btn_register, "牧人", "123456");
		waitForToast("注册成功");
		// The fields still hold the same name, so tapping register again resubmits it and gets the
		// taken-name toast.
		activity.findViewById(R.id.btn_register).performClick();
		waitForToast("用户名已存在");
		submit(R.id.et_username, R.id.et_password, R.id.btn_login, "牧人", "654321");
		waitForToast("用户名或密码错误");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
		assertEquals("", Configs.UserName);
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("JWZT_Configuration", 0)
				.getString("username", "").isEmpty());
	}
}
