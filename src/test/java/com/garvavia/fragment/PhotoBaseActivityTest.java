/*
 * Checks the picture-set screen reached from left-menu entry 6. The grid loads three sets, and
 * tapping the second one starts ShowDtailOfNewsTujiActivity with a serialized MainJsonBean under
 * "newsbean". That bean carries the set's name and one description per picture.
 */
package com.garvavia.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.garvavia.AppTestCase;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.hlbe.R;
import com.garvavia.hlbe.ShowDtailOfNewsTujiActivity;

import org.junit.Test;

public class PhotoBaseActivityTest extends AppTestCase {

	@Test
	public void showsThePictureSetsAndOpensOne() throws Exception {
		Fragment screen = ZhuantiMainFragmentTest.openFromMenu(6);
		final AbsListView grid = (AbsListView) screen.getView().findViewById(R.id.photo_gv);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getCount());
		// The grid's count of 3 has no header row, unlike the news lists, so position 1 is the
		// second set.
		grid.performItemClick(null, 1, 1);
		Intent intent = shadowOf(screen.getActivity()).getNextStartedActivity();
		assertEquals(ShowDtailOfNewsTujiActivity.class.getName(), intent.getComponent().getClassName());
		MainJsonBean bean = (MainJsonBean) intent.getSerializableExtra("newsbean");
		assertEquals("阿尔山天池", bean.getName());
		assertEquals("石塘林", bean.getAtbeanlist().get(1).getDesc());
	}
}
