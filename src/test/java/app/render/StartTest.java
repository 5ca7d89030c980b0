package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.beldafen.solitaire_spider.GameWorld_And_Renderer.GameWorld;

import host.GameHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private GameHost host;

	@After
	public void close() {
		host.close();
	}

	@Test
	public void startingTheAppDealsTheFirstGame() {
		host = new GameHost(1280, 720);
		SpiderGame game = SpiderGame.getInstance();
		host.framesUntil(() -> game.getScreen() != null, 3000);
		assertSame(game.gameScreen, game.getScreen());

		GameWorld world = game.gameScreen.world;
		List<ArrayList<Integer>> columns = List.of(world.getStockPileIndices(), world.getWastePileIndices(),
				world.getFoundationPileIndices(), world.getTableauPileIndices(), world.getDealQueueIndices(),
				world.getMoveHistoryIndices(), world.getSelectionIndices(), world.getHintIndices(),
				world.getUndoIndices(), world.getRedoIndices());
		int onTable = 0;
		for (ArrayList<Integer> column : columns) {
			onTable += column.size();
			assertTrue(world.getCards()[column.get(column.size() - 1)].isFaceUp());
		}
		assertEquals(54, onTable);
		int inStock = world.getFlipIndices().size() + world.getAnimatingIndices().size()
				+ world.getHighlightIndices().size() + world.getDragIndices().size()
				+ world.getDropTargetIndices().size();
		assertEquals(50, inStock);

		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("screen=Game")));
	}
}
