/*
 * Checks that the Parse readers give null for a missing file, truncated JSON, an HTML page or a
 * JSON value of the wrong shape. It then checks that they read real answers once
 * DownloadJsonToLocal has saved them. Every broken case reuses the MeiTu answer's path, and that
 * file is overwritten at the end by a real download.
 */
package com.garvavia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvavia.AppTestCase;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class ParseTest extends AppTestCase {

	@Test
	public void readsTheSavedAnswerAndGivesNullForAMissingOrBrokenFile() throws Exception {
		String path = Configs.getFilePath(Configs.MeiTu);
		// Deleting the file makes the first case a missing file.
		new File(path).delete();
		assertNull(Parse.getMainJson(path));
		// Truncated JSON must give null from both the list reader and the single-item reader.
		write(path, "[{\"name\":\"额尔古纳");
		assertNull(Parse.getMainJson(path));
		assertNull(Parse.getNewsContent(path));
		write(path, "<html>404</html>");
		assertNull(Parse.getMainJson(path));
		assertNull(Parse.getLogin(path));
		// An object where a list is expected gives null from getMainJson.
		write(path, "{\"message\":\"success\"}");
		assertNull(Parse.getMainJson(path));
		// An empty array where getLogin expects an object also gives null.
		write(path, "[]");
		assertNull(Parse.getLogin(path));

		assertEquals(1, DownloadJsonToLocal.downloadXml(Configs.MeiTu));
		List<MainJsonBean> sets = Parse.getMainJson(path);
		assertEquals(3, sets.size());
		assertEquals("额尔古纳湿地", sets.get(0).getName());
		// The third picture of the first set shows the nested atbeanlist is parsed in order.
		assertEquals("http://portal.broadcast.example/pics/p32701c.jpg", sets.get(0).getAtbeanlist().get(2).getPicPath());
		String url = Configs.NewContenturl + "newsId=10011&nodeId=1001";
		assertEquals(1, DownloadJsonToLocal.downloadXml(url));
		NewContentJsonBean news = Parse.getNewsContent(Configs.getFilePath(url));
		assertEquals("呼伦贝尔召开春季农牧业生产会议", news.getName());
		// playpath is a list; the first entry is the item's video url.
		assertEquals("http://portal.broadcast.example/vod/10011.mp4", news.getPlaypath().get(0));
	}

	private static void write(String path, String text) throws Exception {
		// Creates the parent folders, since the cache folder may not exist yet when this runs.
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
