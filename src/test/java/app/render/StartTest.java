/*
 * Checks the first deal on launch: the game screen is current, 54 cards lie in the ten columns
 * with every top card face up, 50 wait in the stock, and a Game screen view is logged.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

public class StartTest extends GameTest {

	@Test
	public void startingTheAppDealsTheFirstGame() {
		assertSame(game.gameScreen, game.getScreen());
		int onTable = 0;
		for (int c = 0; c < 10; c++) {
			onTable += columns.get(c).size();
			assertTrue(world.getCards()[top(c)].isFaceUp());
		}
		assertEquals(54, onTable);
		assertEquals(50, stock.stream().mapToInt(ArrayList::size).sum());
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("screen=Game")));
	}
}
