package app.render;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A stored landscape orientation is applied when the game is entered.
 */
public class OrientationTest extends GameTest {

	@Override
	void beforeStart() {
		RuntimeEnvironment.getApplication().getSharedPreferences("solitaire_spider", 0).edit()
				.putInt("ORIENTATION", 2).commit();
	}

	@Override
	int width() {
		return 1280;
	}

	@Override
	int height() {
		return 720;
	}

	@Test
	public void theStoredOrientationTurnsTheScreenAndLaysTheTableOutForIt() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity.getRequestedOrientation());
		assertEquals(360f, game.config.referenceHeight, 0.01f);
		assertEquals(640f, game.config.referenceWidth, 0.01f);
		float left = world.columnX2[0];
		assertEquals(640f - left - game.config.cardWidth, world.columnX2[9], 0.01f);
	}
}
