/*
 * Stores orientation 2 before start, then checks that the activity asks for landscape and that,
 * once attached again, the game lays out a 640 by 360 reference table with the column row centred.
 */
package app.render;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A stored landscape orientation turns the device when the game is entered.
 */
public class OrientationTest extends GameTest {

	@Override
	void beforeStart() {
		RuntimeEnvironment.getApplication().getSharedPreferences("solitaire_spider", 0).edit()
				.putInt("ORIENTATION", 2).commit();
	}

	@Test
	public void theStoredOrientationTurnsTheScreenAndTheRelaunchedGameLaysTheTableOutForIt() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity.getRequestedOrientation());
		attach();
		assertEquals(1280, host.graphics.getWidth());
		assertEquals(360f, game.config.referenceHeight, 0.01f);
		assertEquals(640f, game.config.referenceWidth, 0.01f);
		float left = world.columnX2[0];
		// For symmetry, with left at 10 and a card width of 40, column 9 would sit at 590.
		assertEquals(640f - left - game.config.cardWidth, world.columnX2[9], 0.01f);
	}
}
