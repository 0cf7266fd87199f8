/*
 * The start, not a test: Robolectric stands in for the phone. It starts the replacement of the
 * broadcaster's service (station.StationServer), points the proxy at it, launches the manifest's
 * launcher activity, waits until the home screen has loaded its menu and tabs, prints the texts
 * on screen and writes target/screen.png. Run with: mvn -Pstart test
 */
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavia.hlbe.RecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import station.StationServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		int port = StationServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			// A phone's graphics runtime is ready before the app runs; here the first decoded file sets
			// it up, and set up on one of the image loader's threads it aborts now and then. Decode one here.
			Path picture = Paths.get("target/picture.png");
			Files.copy(StationServer.class.getResourceAsStream("picture.png"), picture, StandardCopyOption.REPLACE_EXISTING);
			BitmapFactory.decodeFile(picture.toString());
			RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
			// The menu arrives on a worker thread; the tabs follow on the main looper, then the first
			// tab's lists and pictures.
			for (int i = 0; i < 200 && activity.fragments.isEmpty(); i++) {
				idle();
			}
			for (int i = 0; i < 60; i++) {
				idle();
			}
			View root = activity.getWindow().getDecorView();
			StringBuilder texts = new StringBuilder();
			collect(root, texts);
			System.out.println("== Home screen (" + activity.fragments.size() + " tabs):\n" + texts);
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/screen.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("== Screen written to target/screen.png");
		} finally {
			StationServer.stop();
		}
	}

	private static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(50);
	}

	private static void collect(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
