/*
 * Tests the comment screen as opened by the comment button of the video-article screen for news
 * 10011. fromArticle reuses the open and news helpers of ShowDtailOfNewsVideoActiviyTest, takes
 * the started intent and builds NoCommentActivity. With serviceUp false it first stops
 * StationServer and deletes the stored comment file, so neither the service nor a saved copy can
 * answer. One test covers the header, the empty-text refusal, a posted comment and its reload; the
 * other covers the failure toast.
 */
package com.garvavia.hlbe;

import static com.garvavia.hlbe.ShowDtailOfNewsVideoActiviyTest.news;
import static com.garvavia.hlbe.ShowDtailOfNewsVideoActiviyTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.AppTestCase;
import com.garvavia.app.Configs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import station.StationServer;

public class NoCommentActivityTest extends AppTestCase {

	/** The comment screen as the article screen's comment button opens it. */
	private static NoCommentActivity fromArticle(boolean serviceUp) throws Exception {
		final ShowDtailOfNewsVideoActiviy article = open(ShowDtailOfNewsVideoActiviy.class, news("1001", "10011"));
		article.findViewById(R.id.ib_comment).performClick();
		Intent intent = shadowOf(article).getNextStartedActivity();
		if (!serviceUp) {
			StationServer.stop();
			// The file's path comes from the comment URL plus the news id. Deleting it stops a
			// copy saved by an earlier load from answering in place of the stopped service.
			new File(Configs.getFilePath(Configs.GetComment_url + "10011")).delete();
		}
		// The screen is built only after the server stops, so its first load meets the stopped
		// service.
		return Robolectric.buildActivity(NoCommentActivity.class, intent).setup().get();
	}

	@Test
	public void listsAndPostsComments() throws Exception {
		final NoCommentActivity a = fromArticle(true);
		final ListView list = (ListView) a.findViewById(R.id.lv_comment);
		waitFor(() -> list.getAdapter() != null);
		// The list starts empty for this news id, so the count of 1 below is the posted comment
		// alone.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("呼伦贝尔召开春季农牧业生产会议", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("呼伦贝尔新闻", ((TextView) a.findViewById(R.id.tv_source)).getText().toString());
		assertEquals("2015-07-13 09:30:00", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());

		a.findViewById(R.id.btn_commit).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

		EditText box = (EditText) a.findViewById(R.id.et_content);
		// The ampersand checks that the text reaches the service and comes back intact.
		box.setText("会开得好 & 实在");
		a.findViewById(R.id.btn_commit).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", box.getText().toString());
		assertEquals("评论：1", ((TextView) a.findViewById(R.id.tv_comment_num)).getText().toString());
		String row = (String) list.getAdapter().getItem(0);
		// A row holds "匿名用户：" + text, then a newline and more. Only the part before the first '\n'
		// is compared, so a row without a newline makes substring throw.
		assertEquals("匿名用户：会开得好 & 实在", row.substring(0, row.indexOf('\n')));
		// a newly opened comment screen lists it too
		final ListView again = (ListView) fromArticle(true).findViewById(R.id.lv_comment);
		waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 1);
	}

	@Test
	public void saysWhenTheServiceFails() throws Exception {
		fromArticle(false);
		waitFor(() -> "服务器有点懒，请稍后试试吧".equals(ShadowToast.getTextOfLatestToast()));
	}
}
