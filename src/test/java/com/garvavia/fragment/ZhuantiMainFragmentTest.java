/*
 * Holds openFromMenu and loaded, helpers that the other side-screen tests call, plus one test for
 * the topic screen at menu entry 5. openFromMenu starts a fresh RecommendActivity, clicks a
 * left-menu entry and waits until the matching fragment is visible; loaded then waits for a list
 * in that screen to get its adapter. The test checks that tapping the second topic starts
 * DianBoListActivity with that topic's id and title.
 */
package com.garvavia.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.AppTestCase;
import com.garvavia.hlbe.DianBoListActivity;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.RecommendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ZhuantiMainFragmentTest extends AppTestCase {

	/** Starts the app, taps entry i of the left menu and waits for screen i to show. */
	static Fragment openFromMenu(int i) throws Exception {
		// The menu list is searched inside fl_left because screens use text_lv for their own lists
		// too, as the calls to loaded with R.id.text_lv show.
		final RecommendActivity home = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		waitFor(() -> home.findViewById(R.id.fl_left).findViewById(R.id.text_lv) != null);
		((ListView) home.findViewById(R.id.fl_left).findViewById(R.id.text_lv)).performItemClick(null, i, i);
		final Fragment screen = home.fragments.get(i);
		waitFor(() -> screen.isVisible());
		// Titles are indexed by i - 5, so only entries 5, 6 and 7 pass; any other i throws
		// ArrayIndexOutOfBoundsException.
		assertEquals(new String[] { "专题", "美图", "天气" }[i - 5],
				((TextView) home.findViewById(R.id.ivTitleName)).getText().toString());
		return screen;
	}

	/** The list of a screen's view, once its rows have loaded. */
	static ListView loaded(Fragment screen, int id) throws Exception {
		final ListView list = (ListView) screen.getView().findViewById(id);
		// Only the adapter is awaited, not a row count, so callers check counts themselves.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void listsTheTopicsAndOpensOne() throws Exception {
		Fragment screen = openFromMenu(5);
		ListView list = loaded(screen, R.id.text_lv);
		assertEquals(2, list.getCount());
		assertEquals("那达慕大会", list.getItemAtPosition(0));
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(screen.getActivity()).getNextStartedActivity();
		assertEquals(DianBoListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2102", intent.getStringExtra("newsid"));
		assertEquals("冰雪节", intent.getStringExtra("titlename"));
	}
}
