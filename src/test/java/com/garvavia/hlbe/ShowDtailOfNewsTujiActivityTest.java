/*
 * Tests the picture-set article screen for news 10013, opened with the open and news helpers of
 * ShowDtailOfNewsVideoActiviyTest. The test walks the pager's counter and caption, then toggles
 * the favourite button and checks DBOperate's stored state after each tap. It saves the shown
 * picture to the public pictures folder and checks the extras on the comment button's intent. The
 * drawable helper reads the resource id that an ImageButton's image was created from.
 */
package com.garvavia.hlbe;

import static com.garvavia.hlbe.ShowDtailOfNewsVideoActiviyTest.drawable;
import static com.garvavia.hlbe.ShowDtailOfNewsVideoActiviyTest.news;
import static com.garvavia.hlbe.ShowDtailOfNewsVideoActiviyTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvavia.AppTestCase;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.dbuntls.DBOperate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ShowDtailOfNewsTujiActivityTest extends AppTestCase {

	@Test
	public void pagesCountsKeepsTheFavouriteAndSavesThePicture() throws Exception {
		MainJsonBean bean = news("1001", "10013");
		ShowDtailOfNewsTujiActivity a = open(ShowDtailOfNewsTujiActivity.class, bean);
		TextView count = (TextView) a.findViewById(R.id.tv_count);
		TextView content = (TextView) a.findViewById(R.id.tv_content);
		ViewPager pager = (ViewPager) a.findViewById(R.id.photo_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// The counter reads position + 1 over the total, so page 0 shows "1/3" and page 1 shows
		// "2/3".
		assertEquals("1/3", count.getText().toString());
		assertEquals("河畔草原一片新绿。", content.getText().toString());
		// The counter and caption are read right after setCurrentItem, so the screen must update
		// them in its page-change handling.
		pager.setCurrentItem(1);
		assertEquals("2/3", count.getText().toString());
		assertEquals("河畔的牛群", content.getText().toString());

		ImageButton collect = (ImageButton) a.findViewById(R.id.ib_collect);
		assertEquals(R.drawable.collect_icon1, drawable(collect));
		collect.performClick();
		assertEquals(R.drawable.collected_icon, drawable(collect));
		// A fresh DBOperate reads the stored favourites, so the state is checked in storage and
		// not only on the button.
		assertTrue(new DBOperate(a).collectifexits(bean));
		collect.performClick();
		assertEquals(R.drawable.collect_icon1, drawable(collect));
		assertFalse(new DBOperate(a).collectifexits(bean));

		// the shown page's picture is saved under its path's hash; a second tap finds it saved
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"http://portal.broadcast.example/pics/n10013b.jpg".hashCode() + ".jpg");
		// The file name is the picture path's String.hashCode, which may be negative, plus ".jpg";
		// the shown page is item 1, whose picture path is the one hashed above.
		a.findViewById(R.id.ib_download).performClick();
		// "开始下载" appears at once, and the completion toast follows once the download ends.
		assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
		waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(saved.length() > 0);
		// The second tap finds the file already present and answers "已经保存" without downloading
		// again.
		a.findViewById(R.id.ib_download).performClick();
		assertEquals("已经保存", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.ib_comment).performClick();
		Intent comments = shadowOf(a).getNextStartedActivity();
		assertEquals(NoCommentActivity.class.getName(), comments.getComponent().getClassName());
		// The comment intent carries the news id under "newid" and the article's title under
		// "title".
		assertEquals("10013", comments.getStringExtra("newid"));
		assertEquals("莫尔格勒河畔夏色", comments.getStringExtra("title"));
	}
}
