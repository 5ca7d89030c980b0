// The host program for the README's start command: starts the game in Robolectric with GameHost,
// runs frames at about 60 a second for a few seconds, with Android's log on standard output.
package host;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.render.SpiderGame;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		GameHost host = new GameHost(720, 1280);
		for (int i = 0; i < 240; i++) {
			host.frame();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				return;
			}
		}
		SpiderGame game = SpiderGame.getInstance();
		System.out.println("Screen: " + (game.getScreen() == game.gameScreen ? "Game" : game.getScreen()));
		int orientation = host.activity.getRequestedOrientation();
		System.out.println("Orientation: " + (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "portrait"
				: orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "landscape" : orientation));
		host.close();
	}

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Request.method(AppHost.class, "run"));
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
