/*
 * Checks that ChannelManage, built over the app's DBHelper, returns the user list and the other
 * list in the order they were saved rather than by id. It also checks that deleteAllChannel
 * empties both lists.
 */
package com.garvavia.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvavia.bean.ChannelItem;
import com.garvavia.dbuntls.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelManageTest {

	private static ChannelItem item(int id, String name) {
		ChannelItem item = new ChannelItem();
		item.setId(id);
		item.setName(name);
		return item;
	}

	/**
	 * Joins the id and name of each item, separated by spaces, so one string comparison checks
	 * both order and content.
	 */
	private static String text(List<ChannelItem> list) {
		StringBuilder s = new StringBuilder();
		for (ChannelItem item : list) {
			s.append(item.getId()).append(item.getName()).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void keepsEachListInTheOrderSaved() {
		ChannelManage manage = ChannelManage.getManage(DBHelper.getInstance(RuntimeEnvironment.getApplication()));
		manage.saveOtherChannel(Arrays.asList(item(1004, "民生热线"), item(1002, "国内新闻")));
		manage.saveUserChannel(Arrays.asList(item(1003, "国际新闻"), item(1001, "本地新闻")));
		// Saving null for the other list must leave the list saved before it in place, as the
		// assertion on getOtherChannel then requires.
		manage.saveOtherChannel(null);
		assertEquals("1003国际新闻 1001本地新闻", text(manage.getUserChannel()));
		assertEquals("1004民生热线 1002国内新闻", text(manage.getOtherChannel()));
		manage.deleteAllChannel();
		assertTrue(manage.getUserChannel().isEmpty() && manage.getOtherChannel().isEmpty());
	}
}
