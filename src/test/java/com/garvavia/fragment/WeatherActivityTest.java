/*
 * Opens left-menu entry 7, the weather screen, and checks for five rows. The first row must start
 * with today's date in yyyy-MM-dd form followed by the forecast, so the result depends on the
 * machine clock.
 */
package com.garvavia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garvavia.AppTestCase;
import com.garvavia.hlbe.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherActivityTest extends AppTestCase {

	@Test
	public void showsARowADayFromToday() throws Exception {
		ListView list = ZhuantiMainFragmentTest.loaded(ZhuantiMainFragmentTest.openFromMenu(7), R.id.text_lv);
		assertEquals(5, list.getCount());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(list.getItemAtPosition(0).toString().startsWith(today + " 晴 12℃~26℃"));
	}
}
