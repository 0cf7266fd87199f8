/*
 * Checks that DownloadJsonToLocal.downloadXml returns 1 on success and writes the answer where
 * Configs.getFilePath points. One test shows that a url with a raw space and Chinese text still
 * reaches the service correctly. The other shows that a failed request, whether from an unknown
 * item or a stopped server, keeps the file already saved.
 */
package com.garvavia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.garvavia.AppTestCase;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import station.StationServer;

public class DownloadJsonToLocalTest extends AppTestCase {

	@Test
	public void encodesSpacesAndChineseSoTheQueryArrives() throws Exception {
		// Removes the cache folder first, so the download must create it; listFiles gives null
		// while the folder is missing.
		File dir = new File(Configs.getDir);
		for (File f : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
			f.delete();
		}
		dir.delete();
		String url = Configs.IndexList + Configs.DianboChildList + "呼伦贝尔新闻 7月12日&relatedNum=20";
		// The url holds an unencoded space and Chinese characters; a result of 1 and a parsed
		// related item show the query arrived intact.
		assertEquals(1, DownloadJsonToLocal.downloadXml(url));
		List<MainJsonBean> related = Parse.getMainJson(Configs.getFilePath(url));
		assertEquals(1, related.size());
		assertEquals("呼伦贝尔新闻 7月11日", related.get(0).getName());
	}

	@Test
	public void aFailedDownloadKeepsTheEarlierFile() throws Exception {
		String unknown = Configs.NewContenturl + "newsId=99999&nodeId=1001";
		File file = new File(Configs.getFilePath(unknown));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "earlier".getBytes(StandardCharsets.UTF_8));
		// An unknown item must not overwrite the saved text with the error answer.
		assertNotEquals(1, DownloadJsonToLocal.downloadXml(unknown));
		assertEquals("earlier", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		assertEquals(1, DownloadJsonToLocal.downloadXml(Configs.MeiTu));
		// Once the server stops, the request fails, yet the MeiTu file saved just before still
		// parses to its 3 items.
		StationServer.stop();
		assertNotEquals(1, DownloadJsonToLocal.downloadXml(Configs.MeiTu));
		assertEquals(3, Parse.getMainJson(Configs.getFilePath(Configs.MeiTu)).size());
	}
}
