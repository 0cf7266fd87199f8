/*
 * Checks FragmentTabAdapter on a real activity, with three counting fragments behind three radio
 * buttons. Checking a button should hide the current fragment, add or show the checked one, and
 * report the checked id and index once per switch. Counted tallies onResume and onPause, so the
 * test can see that hiding pauses a fragment and showing it again resumes it.
 */
package com.garvavia.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentTabAdapterTest {

	public static class Counted extends Fragment {
		int resumes, pauses;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return new View(getActivity());
		}

		@Override
		public void onResume() {
			super.onResume();
			resumes++;
		}

		@Override
		public void onPause() {
			super.onPause();
			pauses++;
		}
	}

	@Test
	public void hidesTheCurrentShowsTheCheckedAndReportsItsIndex() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		FrameLayout box = new FrameLayout(activity);
		// The adapter is given 50 as the container for fragments. Buttons 100 to 102 sit at
		// positions 0 to 2, which is why the expected reports pair 102 with 2 and 100 with 0.
		box.setId(50);
		RadioGroup group = new RadioGroup(activity);
		for (int i = 0; i < 3; i++) {
			RadioButton button = new RadioButton(activity);
			button.setId(100 + i);
			group.addView(button);
		}
		root.addView(box);
		root.addView(group);
		activity.setContentView(root);
		Counted f0 = new Counted(), f1 = new Counted(), f2 = new Counted();
		FragmentTabAdapter adapter = new FragmentTabAdapter(activity, Arrays.<Fragment>asList(f0, f1, f2), 50, group);
		final List<String> reports = new ArrayList<String>();
		adapter.setOnRgsExtraCheckedChangedListener((g, checkedId, index) -> reports.add(checkedId + ":" + index));
		// Fragment transactions run on the main looper, so each group of assertions first lets it
		// idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(f0.isAdded() && f0.resumes == 1);

		group.check(102);// check() reports the button twice: one switch
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(f0.isHidden() && f0.pauses == 1 && f2.isAdded() && !f2.isHidden());
		assertFalse(f1.isAdded());

		group.check(100);// back to an added fragment: shown and resumed, not added again
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(f2.isHidden() && f2.pauses == 1 && !f0.isHidden() && f0.resumes == 2);
		// f0 and f2 were each added once and f1 never, and hidden fragments keep their views in
		// the box, so the box holds two children.
		assertEquals(2, box.getChildCount());
		assertEquals(Arrays.asList("102:2", "100:0"), reports);
	}
}
