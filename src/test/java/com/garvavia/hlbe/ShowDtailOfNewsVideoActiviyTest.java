/*
 * Tests the news/video detail screen under Robolectric by giving it a news item fetched the way
 * the list screens get one: the node's list is downloaded to its local file, parsed, and the bean
 * with the wanted id is passed in the "newsbean" extra. The first test checks the article fields,
 * the favourite toggle and comment and share launches. The second checks play, the offline path
 * and a failed load. State carries over between steps through the local answer files and the
 * favourites database, so a reopened screen sees what an earlier one stored.
 */
package com.garvavia.hlbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvavia.AppTestCase;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.dbuntls.DBOperate;
import com.garvavia.network.DownloadJsonToLocal;
import com.garvavia.network.Parse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShowDtailOfNewsVideoActiviyTest extends AppTestCase {

	/** Item id of node's news, as the service lists it and the app parses it (the bean the lists send). */
	static MainJsonBean news(String node, String id) {
		// Asks for page 1 with 20 items, so the wanted id must be among the node's first 20 items
		// or the loop ends in the AssertionError.
		String url = Configs.DenmendRecommend + node + "&currpage=1&pageSize=20";
		// The result of downloadXml is ignored; Parse reads the local file that
		// Configs.getFilePath derives from the same url string, so both calls must use the
		// identical url.
		DownloadJsonToLocal.downloadXml(url);
		for (MainJsonBean bean : Parse.getMainJson(Configs.getFilePath(url))) {
			if (bean.getId().equals(id)) {
				return bean;
			}
		}
		// Fails with the missing id named, instead of a null bean failing later inside the
		// activity.
		throw new AssertionError("no news " + id);
	}

	static <T extends android.app.Activity> T open(Class<T> screen, MainJsonBean bean) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("newsbean", bean);
		// setup() drives the activity through create, start and resume and makes it visible, so
		// its views exist when the test reads them.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static int drawable(ImageButton button) {
		// The resource id the drawable was created from tells which icon the button shows, so it
		// can be compared with R.drawable ids.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ShowDtailOfNewsVideoActiviy loaded(MainJsonBean bean) throws Exception {
		final ShowDtailOfNewsVideoActiviy a = open(ShowDtailOfNewsVideoActiviy.class, bean);
		// Texts are read only after content is visible, because the article arrives
		// asynchronously; reading earlier would see empty fields.
		waitFor(() -> a.findViewById(R.id.content).getVisibility() == View.VISIBLE);
		return a;
	}

	@Test
	public void showsTheArticleKeepsTheFavouriteAndOpensComments() throws Exception {
		MainJsonBean bean = news("1001", "10011");
		ShowDtailOfNewsVideoActiviy a = loaded(bean);
		assertEquals("呼伦贝尔召开春季农牧业生产会议", text(a, R.id.news_list_title));
		assertEquals("2015-07-13 09:30:00", text(a, R.id.tv_time));
		assertEquals("呼伦贝尔新闻", text(a, R.id.tv_source));
		WebView web = (WebView) a.findViewById(R.id.new_list_content);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("会议部署了全市春季农牧业生产工作。"));

		ImageButton collect = (ImageButton) a.findViewById(R.id.ib_collect);
		assertEquals(R.drawable.collect_icon, drawable(collect));
		collect.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.collected_icon, drawable(collect));
		// A separate DBOperate on the same app database confirms that the tap stored the favourite
		// and did not only change the icon.
		assertTrue(new DBOperate(a).collectifexits(bean));
		// opened again, the screen shows the stored favourite; a tap there removes it
		ShowDtailOfNewsVideoActiviy again = loaded(bean);
		ImageButton collect2 = (ImageButton) again.findViewById(R.id.ib_collect);
		assertEquals(R.drawable.collected_icon, drawable(collect2));
		collect2.performClick();
		assertEquals(R.drawable.collect_icon, drawable(collect2));
		// Checked through the first activity's context, which works because both screens share one
		// database.
		assertFalse(new DBOperate(a).collectifexits(bean));

		again.findViewById(R.id.ib_comment).performClick();
		// getNextStartedActivity removes the intent it returns, so each call gives the next launch
		// in order.
		Intent comments = shadowOf(again).getNextStartedActivity();
		assertEquals(NoCommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("10011", comments.getStringExtra("newid"));
		assertEquals("呼伦贝尔新闻", comments.getStringExtra("resouce"));

		// the shared text links to the item's page
		again.findViewById(R.id.ib_share).performClick();
		// Sharing starts a chooser, so the ACTION_SEND intent that holds the text is nested in the
		// chooser's EXTRA_INTENT.
		Intent share = shadowOf(again).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://portal.broadcast.example/news/10011.html"));
	}

	@Test
	public void playsOnlineRefusesOfflineAndReportsAFailedLoad() throws Exception {
		// only a newsAttr "1" item gets the play button (the lists send "1" to DemandPlayActivity instead)
		MainJsonBean bean = news("1001", "10012");
		ShowDtailOfNewsVideoActiviy a = loaded(bean);
		a.findViewById(R.id.iv_show_bf).performClick();
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(RtspActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://portal.broadcast.example/vod/10012.mp4", play.getStringExtra("playUrl"));
		// a video item that the service gives no play path
		MainJsonBean noPath = news("1001", "10013");
		// Forces the video attribute so the play button acts, although this item has no play path.
		noPath.setNewsAttr("1");
		loaded(noPath).findViewById(R.id.iv_show_bf).performClick();
		assertEquals("播放地址无效", ShadowToast.getTextOfLatestToast());

		// without a network the article comes from the saved answer, and play is refused
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the current network so it can be restored once the offline checks are done.
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// No wait here: content is asserted visible at once, because the article is read from the
		// file saved by the earlier loaded(bean) call.
		ShowDtailOfNewsVideoActiviy offline = open(ShowDtailOfNewsVideoActiviy.class, bean);
		assertEquals(View.VISIBLE, offline.findViewById(R.id.content).getVisibility());
		assertEquals("海拉尔区老旧小区改造启动", text(offline, R.id.news_list_title));
		offline.findViewById(R.id.iv_show_bf).performClick();
		assertEquals("无法连接网络，暂时不能播放", ShadowToast.getTextOfLatestToast());
		// Null means the refused play started no activity.
		assertNull(shadowOf(offline).getNextStartedActivity());

		// an item the service does not know (404, nothing saved)
		shadowOf(cm).setActiveNetworkInfo(network);
		// Changes the bean itself; 99999 has no saved answer, so only the failure path remains.
		bean.setId("99999");
		final ShowDtailOfNewsVideoActiviy failed = open(ShowDtailOfNewsVideoActiviy.class, bean);
		waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, failed.findViewById(R.id.linelayoutbar).getVisibility());
		assertEquals(View.GONE, failed.findViewById(R.id.content).getVisibility());
	}
}
