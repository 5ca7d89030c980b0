/*
 * Builds tables with layOut, plays them by taps and drags on the host, and checks the columns,
 * stock, foundations, counters and face-up flags. layOut takes the column cards, the count of
 * face-up top cards in each column, the stock piles and the foundations. World positions in
 * reference units are doubled into host pixels.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.baozi.spider.solitaire.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plays the table as a player does, with touches on the game view.
 */
public class PlayTest extends GameTest {

	@Test
	public void tappingACardMovesItOntoTheColumnWhereItFitsAndTheCountersShowIt() {
		// 16 lies face up on 8, and the tap sends it onto 20 for one move and no score.
		layOut(new int[][]{{8, 16}, {20}}, new int[]{2, 1}, new int[0][], new int[0][]);
		tapCard(16);
		settle();
		assertEquals(Integer.valueOf(16), Integer.valueOf(top(1)));
		assertEquals(Integer.valueOf(8), Integer.valueOf(top(0)));
		assertEquals("Moves: 1", world.getMessageText());
		assertEquals("Score: 0", world.getScoreText());
		// At 60 frames a second, 3900 frames are 65 seconds, shown as 1:05.
		host.frames(65 * 60);
		assertTrue(world.getTimeText(), world.getTimeText().startsWith("Time: 1:0"));
	}

	@Test
	public void aRunDraggedOntoAFittingColumnMovesAndADropElsewhereReturnsIt() {
		layOut(new int[][]{{20, 16, 12}, {40}, {21}}, new int[]{3, 1, 1}, new int[0][], new int[0][]);
		// The drop on 40 is refused, so 16 and 12 go back under 20 with no move counted; the drop
		// on 21 carries the whole run.
		float[] onColumn2 = grip(top(1));
		drag(16, onColumn2);
		assertEquals(Arrays.asList(20, 16, 12), columns.get(0).subList(columns.get(0).size() - 3, columns.get(0).size()));
		assertEquals("Moves: 0", world.getMessageText());

		drag(16, grip(top(2)));
		assertEquals(Integer.valueOf(20), Integer.valueOf(top(0)));
		assertEquals(Arrays.asList(21, 16, 12), columns.get(2).subList(columns.get(2).size() - 3, columns.get(2).size()));
		assertEquals("Moves: 1", world.getMessageText());
	}

	@Test
	public void onlyARunInSequenceMovesAndAnEmptyColumnTakesAnyRun() {
		layOut(new int[][]{{48, 28, 16}, {40}, {}, {37}}, new int[]{3, 1, 1, 1}, new int[0][], new int[0][]);
		columns.get(3).addAll(0, columns.get(2));
		columns.get(2).clear();
		game.gameScreen.setMode(1);
		host.frame();

		// 28 with 16 on it is out of sequence, so tapping 28 moves nothing; tapping 16 alone then
		// puts it in the empty column.
		tapCard(28);
		settle();
		assertEquals(Arrays.asList(48, 28, 16), columns.get(0).subList(columns.get(0).size() - 3, columns.get(0).size()));
		assertEquals("Moves: 0", world.getMessageText());

		tapCard(16);
		settle();
		assertEquals(Arrays.asList(16), columns.get(2));
	}

	@Test
	public void theFaceDownCardAMoveUncoversTurnsFaceUp() {
		layOut(new int[][]{{0, 16}, {20}}, new int[]{1, 1}, new int[0][], new int[0][]);
		// A face-up count of 1 leaves card 0 face down under 16; uncovering it turns it over and
		// scores 50.
		assertFalse(world.getCards()[0].isFaceUp());
		tapCard(16);
		settle();
		assertTrue(world.getCards()[0].isFaceUp());
		assertEquals("Score: 50", world.getScoreText());
	}

	@Test
	public void aFaceDownCardEndsARunSoTheRunUnderItsFaceUpQueenStays() {
		int[] kingToTwo = {48, 44, 40, 36, 32, 28, 24, 20, 16, 12, 8, 4};
		// With 11 of the 12 face up, 48 stays face down and card 0 joins column 0, yet nothing
		// leaves and getEmptySlotIndices stays empty.
		layOut(new int[][]{kingToTwo, {}, {}, {}, {}, {}, {}, {}, {}, {0}}, new int[]{11, 1, 1, 1, 1, 1, 1, 1, 1, 1}, new int[0][], new int[0][]);
		tapCard(0);
		settle();
		assertEquals(Integer.valueOf(0), Integer.valueOf(top(0)));
		assertTrue(columns.get(0).contains(48));
		assertFalse(world.getCards()[48].isFaceUp());
		assertEquals(0, world.getEmptySlotIndices().size());
	}

	@Test
	public void aTapOnAFaceDownCardMovesNothing() {
		layOut(new int[][]{{8, 4}, {12}}, new int[]{1, 1}, new int[0][], new int[0][]);
		tapCard(8);
		settle();
		assertEquals(Arrays.asList(8, 4), columns.get(0).subList(columns.get(0).size() - 2, columns.get(0).size()));
		assertEquals(Integer.valueOf(12), Integer.valueOf(top(1)));
		assertEquals("Moves: 0", world.getMessageText());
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
			// Cards come off the end of the last pile, so column 0 gets 69, column 9 gets 60, and
			// pile 3 keeps its card.
			assertEquals(Integer.valueOf(pile[9 - c]), Integer.valueOf(top(c)));
			assertTrue(world.getCards()[top(c)].isFaceUp());
		}
		assertTrue(stock.get(4).isEmpty());
		assertEquals(1, stock.get(3).size());
	}

	@Test
	public void aTapOnTheStockWhileAColumnIsEmptyDealsNothingAndPlayGoesOn() {
		int[] pile = {60, 61, 62, 63, 64, 65, 66, 67, 68, 69};
		layOut(new int[][]{{8, 16}, {}, {20}}, new int[]{2, 1, 1}, new int[][]{{50}, {51}, {70}, {71}, pile}, new int[0][]);
		columns.get(2).addAll(0, columns.get(1));
		columns.get(1).clear();
		// With the unrestricted deal off, the empty column 1 blocks the deal; the card tap after
		// it shows that play goes on.
		game.config.unrestrictedDeal = false;
		game.gameScreen.setMode(1);
		host.frame();
		host.tap((world.columnX[4] + game.config.cardWidth / 2) * 2, (world.columnY[4] + game.config.cardHeight / 2) * 2);
		settle();
		assertEquals(10, stock.get(4).size());
		assertTrue(columns.get(1).isEmpty());
		assertEquals("Moves: 0", world.getMessageText());

		tapCard(16);
		settle();
		assertEquals(Integer.valueOf(8), Integer.valueOf(top(0)));
	}

	@Test
	public void aCompletedRunLeavesItsColumnForAFoundation() {
		int[] kingToTwo = {48, 44, 40, 36, 32, 28, 24, 20, 16, 12, 8, 4};
		layOut(new int[][]{kingToTwo, {}, {}, {}, {}, {}, {}, {}, {}, {0}}, new int[]{12, 1, 1, 1, 1, 1, 1, 1, 1, 1}, new int[0][], new int[0][]);
		// With all 12 face up, card 0 completes the run, which leaves both columns;
		// getEmptySlotIndices then gives 13.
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
		// After 60 frames the win shows: the panel is 120 wide, one win and a streak of one are
		// stored, and the rate dialog is up.
		assertEquals(120f, world.winPanel.getWidth(), 0.01f);
		assertEquals(1, game.config.getWins());
		assertEquals(1, game.config.getStreak());
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertNotNull(rate.findViewById(R.id.bg));
		assertTrue(world.getUndoEnabled());

		// referenceWidth is the screen centre in host pixels, that is half the width doubled; the
		// point 105 units above the bottom is tapped for a new game.
		host.tap(game.config.referenceWidth, (game.config.referenceHeight - 105) * 2);
		// The test waits at most 300 frames for the new deal to unlock; the new deal has undo off,
		// no empty slots and 54 cards in the columns.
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
		// The screen centre, 102.5 units above the bottom, opens the top menu; the next point, 50
		// units in from the right and 95 above the bottom, is its undo.
		host.tap((game.config.referenceWidth / 2) * 2, (game.config.referenceHeight - 120 + 17.5f) * 2);
		host.frames(30);
		assertTrue(world.getMainMenu().isOpen());
		host.tap((game.config.referenceWidth - 50) * 2, (game.config.referenceHeight - 95) * 2);
		settle();
		assertEquals(Integer.valueOf(16), Integer.valueOf(top(0)));
		assertEquals(Integer.valueOf(20), Integer.valueOf(top(1)));
		assertFalse(world.getCards()[0].isFaceUp());
	}
}
