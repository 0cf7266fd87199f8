package com.garvavia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import com.garvavia.app.Configs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import station.StationServer;

/**
 * Runs each test against the service replacement, reached through the proxy settings as the app's
 * own HTTP stack reaches it. Every stream the data names is known to the media player.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void startService() {
		// Configs reads the storage folder once per class loader; each test has a folder of its own.
		Configs.getStorage = Environment.getExternalStorageDirectory() + "";
		Configs.getDir = Configs.getStorage + Configs.jsonpath;
		Configs.getimgDir = Configs.getStorage + Configs.imagepath;
		int port = StationServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void stopService() throws Exception {
		// Requests still under way end here, against the service, and not in the next test.
		final ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		StationServer.stop();
	}

	/** Idles the main looper while worker threads load, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out waiting");
	}
}
