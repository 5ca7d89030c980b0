package app.render;

import android.view.MotionEvent;

import com.beldafen.solitaire_spider.GameWorld_And_Renderer.GameWorld;

import host.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app on a 720 x 1280 portrait surface, where one world unit is two pixels, and waits
 * for the first deal to land. Card ids: rank r is ids 4(r-1) to 4(r-1)+3, plus 52.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	GameHost host;
	SpiderGame game;
	GameWorld world;
	List<ArrayList<Integer>> columns;
	List<ArrayList<Integer>> stock;

	@Before
	public void start() {
		beforeStart();
		host = new GameHost(720, 1280);
		attach();
	}

	/** Reads the running game, as relaunched too, once its first deal has landed. */
	void attach() {
		game = SpiderGame.getInstance();
		// Waits up to 3000 frames for the first screen to be set.
		host.framesUntil(() -> game.getScreen() != null, 3000);
		world = game.gameScreen.world;
		// The world stays locked while the first deal flies in.
		host.framesUntil(() -> !world.isLocked(), 300);
		// Index c of this list is tableau column c, which top and layOut rely on.
		columns = Arrays.asList(world.getStockPileIndices(), world.getWastePileIndices(),
				world.getFoundationPileIndices(), world.getTableauPileIndices(), world.getDealQueueIndices(),
				world.getMoveHistoryIndices(), world.getSelectionIndices(), world.getHintIndices(),
				world.getUndoIndices(), world.getRedoIndices());
		// Index s is stock pile s, as in layOut's stockPiles.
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
	void layOut(int[][] tableau, int[] faceUp, int[][] stockPiles, int[][] foundations) {
		// Index f is foundation f, as in layOut's foundations.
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
		// Leftover ids go round the ten columns, each at the bottom. With leftovers 0, 1 and 2,
		// columns 0, 1 and 2 each get one; an 11th goes under the first in column 0.
		int c = 0;
		for (int id = 0; id < 104; id++) {
			if (!used[id]) {
				columns.get(c % 10).add(0, id);
				c++;
			}
		}
		for (int col = 0; col < 10; col++) {
			ArrayList<Integer> list = columns.get(col);
			// A column not listed in faceUp shows only its top card.
			int up = col < faceUp.length ? faceUp[col] : 1;
			for (int i = 0; i < list.size(); i++) {
				// Faces are set after the filler is added, so the filler lies face down beneath.
				world.getCards()[list.get(i)].setFaceUp(i >= list.size() - up);
			}
		}
		// A frame lets the screen pick up the rebuilt lists.
		game.gameScreen.setMode(1);
		host.frame();
	}

	int top(int column) {
		ArrayList<Integer> list = columns.get(column);
		// Throws on an empty column.
		return list.get(list.size() - 1);
	}

	/** A point on the card's top strip, which the cards above it leave uncovered, in pixels. */
	float[] grip(int id) {
		Card card = world.getCards()[id];
		// Doubling turns world units into pixels. A point 5% down the card is on the strip that
		// cards above it leave showing.
		return new float[]{(card.getX() + card.getWidth() / 2) * 2, (card.getY() + card.getHeight() * 0.05f) * 2};
	}

	void tapCard(int id) {
		float[] p = grip(id);
		host.tap(p[0], p[1]);
	}

	void settle() {
		// Waits up to 300 frames for READY, then two more frames for the redraw.
		host.framesUntil(() -> world.getGameState() == GameWorld.GameState.READY, 300);
		host.frames(2);
	}

	void drag(int id, float[] to) {
		float[] from = grip(id);
		host.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		host.frame();
		// Four move steps, so the drag passes through points on the way instead of jumping.
		for (int step = 1; step <= 4; step++) {
			host.touch(MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * step / 4, from[1] + (to[1] - from[1]) * step / 4);
			host.frame();
		}
		host.touch(MotionEvent.ACTION_UP, to[0], to[1]);
		host.frame();
		settle();
	}

	/** What a test sets on the device before the app starts. */
	void beforeStart() {
	}
}
