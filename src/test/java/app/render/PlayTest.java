package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;

import com.baozi.spider.solitaire.R;

import com.beldafen.solitaire_spider.GameWorld_And_Renderer.GameWorld;

import host.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the table as a player does: touches on the game view of a 720 x 1280 portrait surface,
 * where one world unit is two pixels. Card ids: rank r is ids 4(r-1) to 4(r-1)+3, plus 52.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private GameHost host;
	private SpiderGame game;
	private GameWorld world;
	private List<ArrayList<Integer>> columns;
	private List<ArrayList<Integer>> stock;

	@Before
	public void start() {
		host = new GameHost(720, 1280);
		game = SpiderGame.getInstance();
		host.framesUntil(() -> game.getScreen() != null, 3000);
		world = game.gameScreen.world;
		host.framesUntil(() -> !world.isLocked(), 300);
		columns = Arrays.asList(world.getStockPileIndices(), world.getWastePileIndices(),
				world.getFoundationPileIndices(), world.getTableauPileIndices(), world.getDealQueueIndices(),
				world.getMoveHistoryIndices(), world.getSelectionIndices(), world.getHintIndices(),
				world.getUndoIndices(), world.getRedoIndices());
		stock = Arrays.asList(world.getFlipIndices(), world.getAnimatingIndices(), world.getHighlightIndices(),
				world.getDragIndices(), world.getDropTargetIndices());
	}

	@After
	public void close() {
		host.close();
	}

	/**
	 * Lays the columns out bottom to top as given, the last faceUp[c] cards of column c face up,
	 * with the given stock piles and foundations; every other card goes face down under the
	 * columns, so all 104 stay on the table.
	 */
	private void layOut(int[][] tableau, int[] faceUp, int[][] stockPiles, int[][] foundations) {
		List<ArrayList<Integer>> piles = Arrays.asList(world.getEmptySlotIndices(), world.getSortedIndices(),
				world.getScoreIndices(), world.getCompletedRunIndices(), world.getFaceDownIndices(),
				world.getFaceUpIndices(), world.getPendingIndices(), world.getMovableIndices());
		boolean[] used = new boolean[104];
		for (ArrayList<Integer> list : columns) list.clear();
		for (ArrayList<Integer> list : stock) list.clear();
		for (ArrayList<Integer> list : piles) list.clear();
		for (int f = 0; f < foundations.length; f++) {
			for (int id : foundations[f]) {
				piles.get(f).add(id);
				world.getCards()[id].setFaceUp(true);
				used[id] = true;
			}
		}
		for (int s = 0; s < stockPiles.length; s++) {
			for (int id : stockPiles[s]) {
				stock.get(s).add(id);
				world.getCards()[id].setFaceUp(false);
				used[id] = true;
			}
		}
		for (int c = 0; c < tableau.length; c++) {
			for (int id : tableau[c]) {
				columns.get(c).add(id);
				used[id] = true;
			}
		}
		int c = 0;
		for (int id = 0; id < 104; id++) {
			if (!used[id]) {
				columns.get(c % 10).add(0, id);
				c++;
			}
		}
		for (int col = 0; col < 10; col++) {
			ArrayList<Integer> list = columns.get(col);
			int up = col < faceUp.length ? faceUp[col] : 1;
			for (int i = 0; i < list.size(); i++) {
				world.getCards()[list.get(i)].setFaceUp(i >= list.size() - up);
			}
		}
		game.gameScreen.setMode(1);
		host.frame();
	}

	private int top(int column) {
		ArrayList<Integer> list = columns.get(column);
		return list.get(list.size() - 1);
	}

	/** A point on the card's top strip, which the cards above it leave uncovered, in pixels. */
	private float[] centre(int id) {
		Card card = world.getCards()[id];
		return new float[]{(card.getX() + card.getWidth() / 2) * 2, (card.getY() + card.getHeight() * 0.15f) * 2};
	}

	private void tapCard(int id) {
		float[] p = centre(id);
		host.tap(p[0], p[1]);
	}

	private void settle() {
		host.framesUntil(() -> world.getGameState() == GameWorld.GameState.READY, 300);
		host.frames(2);
	}

	private void drag(int id, float[] to) {
		float[] from = centre(id);
		host.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		host.frame();
		for (int step = 1; step <= 4; step++) {
			host.touch(MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * step / 4, from[1] + (to[1] - from[1]) * step / 4);
			host.frame();
			}
		host.touch(MotionEvent.ACTION_UP, to[0], to[1]);
		host.frame();
		settle();
	}

	@Test
	public void tappingACardMovesItOntoTheColumnWhereItFits() {
		layOut(new int[][]{{8, 16}, {20}}, new int[]{2, 1}, new int[0][], new int[0][]);
		tapCard(16);
		settle();
		assertEquals(Integer.valueOf(16), Integer.valueOf(top(1)));
		assertEquals(Integer.valueOf(8), Integer.valueOf(top(0)));
		assertEquals("Moves: 1", world.getMessageText());
		assertEquals("Score: 0", world.getScoreText());
	}

	@Test
	public void aRunDraggedOntoAFittingColumnMovesAndADropElsewhereReturnsIt() {
		layOut(new int[][]{{20, 16, 12}, {40}, {21}}, new int[]{3, 1, 1}, new int[0][], new int[0][]);
		float[] onColumn2 = centre(top(1));
		drag(16, onColumn2);
		assertEquals(Arrays.asList(20, 16, 12), columns.get(0).subList(columns.get(0).size() - 3, columns.get(0).size()));
		assertEquals("Moves: 0", world.getMessageText());

		drag(16, centre(top(2)));
		assertEquals(Integer.valueOf(20), Integer.valueOf(top(0)));
		assertEquals(Arrays.asList(21, 16, 12), columns.get(2).subList(columns.get(2).size() - 3, columns.get(2).size()));
		assertEquals("Moves: 1", world.getMessageText());
	}

	@Test
	public void theFaceDownCardAMoveUncoversTurnsFaceUp() {
		layOut(new int[][]{{0, 16}, {20}}, new int[]{1, 1}, new int[0][], new int[0][]);
		assertFalse(world.getCards()[0].isFaceUp());
		tapCard(16);
		settle();
		assertTrue(world.getCards()[0].isFaceUp());
		assertEquals("Score: 50", world.getScoreText());
	}

	@Test
	public void aTapOnTheStockDealsOneCardOntoEachColumn() {
		int[] pile = {60, 61, 62, 63, 64, 65, 66, 67, 68, 69};
		layOut(new int[0][], new int[0], new int[][]{{50}, {51}, {70}, {71}, pile}, new int[0][]);
		int[] before = new int[10];
		for (int c = 0; c < 10; c++) before[c] = columns.get(c).size();
		host.tap((world.columnX[4] + game.config.cardWidth / 2) * 2, (world.columnY[4] + game.config.cardHeight / 2) * 2);
		settle();
		for (int c = 0; c < 10; c++) {
			assertEquals(before[c] + 1, columns.get(c).size());
			assertEquals(Integer.valueOf(pile[9 - c]), Integer.valueOf(top(c)));
			assertTrue(world.getCards()[top(c)].isFaceUp());
		}
		assertTrue(stock.get(4).isEmpty());
		assertEquals(1, stock.get(3).size());
	}

	@Test
	public void aCompletedRunLeavesItsColumnForAFoundation() {
		int[] kingToTwo = {48, 44, 40, 36, 32, 28, 24, 20, 16, 12, 8, 4};
		layOut(new int[][]{kingToTwo, {}, {}, {}, {}, {}, {}, {}, {}, {0}}, new int[]{12, 1, 1, 1, 1, 1, 1, 1, 1, 1}, new int[0][], new int[0][]);
		tapCard(0);
		settle();
		assertEquals(13, world.getEmptySlotIndices().size());
		assertFalse(columns.get(0).contains(48));
		assertFalse(columns.get(9).contains(0));
	}

	@Test
	public void withAllFoundationsFilledTheGameIsWonAndTheNewGameButtonDealsAgain() {
		int[][] foundations = new int[8][13];
		for (int f = 0; f < 8; f++) {
			for (int i = 0; i < 13; i++) foundations[f][i] = f * 13 + i;
		}
		layOut(new int[0][], new int[0], new int[0][], foundations);
		host.frames(60);
		assertEquals(120f, world.animator3.getWidth(), 0.01f);
		assertEquals(1, game.config.getWins());
		assertEquals(1, game.config.getStreak());
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertNotNull(rate.findViewById(R.id.bg));
		assertTrue(world.getUndoEnabled());

		host.tap(game.config.referenceWidth, (game.config.referenceHeight - 105) * 2);
		host.framesUntil(() -> !world.isLocked(), 300);
		assertFalse(world.getUndoEnabled());
		assertEquals(0, world.getEmptySlotIndices().size());
		assertEquals(54, columns.stream().mapToInt(ArrayList::size).sum());
	}

	@Test
	public void undoInTheTopMenuTakesBackTheLastMove() {
		layOut(new int[][]{{0, 16}, {20}}, new int[]{1, 1}, new int[0][], new int[0][]);
		tapCard(16);
		settle();
		host.tap((game.config.referenceWidth / 2) * 2, (game.config.referenceHeight - 120 + 17.5f) * 2);
		host.frames(30);
		assertTrue(world.getFoundationRenderer().isOpen());
		host.tap((game.config.referenceWidth - 50) * 2, (game.config.referenceHeight - 95) * 2);
		settle();
		assertEquals(Integer.valueOf(16), Integer.valueOf(top(0)));
		assertEquals(Integer.valueOf(20), Integer.valueOf(top(1)));
		assertFalse(world.getCards()[0].isFaceUp());
	}

	@Test
	public void theCountersShowScoreMovesAndTime() {
		layOut(new int[][]{{8, 16}, {20}}, new int[]{2, 1}, new int[0][], new int[0][]);
		tapCard(16);
		settle();
		host.frames(65 * 60);
		assertEquals("Moves: 1", world.getMessageText());
		assertEquals("Score: 0", world.getScoreText());
		assertTrue(world.getTimeText(), world.getTimeText().startsWith("Time: 1:0"));
	}
}
