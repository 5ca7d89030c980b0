package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.SpiderAssets;
import app.render.SpiderGame;
import app.render.Slider;
import java.util.ArrayList;

/**
 * GameWorld - Mô hình dữ liệu Spider Solitaire.
 * Chứa: bộ bài, arrays cột và quỹ, trạng thái rút/kéo.
 */
public class GameWorld {

	/**
	 * States the game can be in; dropCards sets FLIP_CARD or READY, and the other values are set
	 * elsewhere.
	 */
	public static enum GameState {
		READY, 
		FLIP_CARD,
		STOCKSTACK_TO_TABLEAU,
		MOVE_CARD, 
		INVALID_MOVE_TAPPING, 
		GOOGLE_PLAY_SCREEN
	}

	private GameState gameState;
	private float animTime;
	private float moveDuration;
	private boolean paused;

	/**
	 * Holds all 104 cards; every pile list below stores indices into this array, never Card
	 * objects.
	 */
	private Card cards[] = new Card[104];
	private int score, moveCount;
	private int frameCounter;
	private boolean hasDealt = false;
	public SpiderAssets gameContext;

	/* === Board State === */
	private ArrayList<Integer> tableau1 = new ArrayList<Integer>();
	private ArrayList<Integer> tableau2 = new ArrayList<Integer>();
	private ArrayList<Integer> tableau3 = new ArrayList<Integer>();
	private ArrayList<Integer> tableau4 = new ArrayList<Integer>();
	private ArrayList<Integer> tableau5 = new ArrayList<Integer>();
	private ArrayList<Integer> tableau6 = new ArrayList<Integer>();
	private ArrayList<Integer> tableau7 = new ArrayList<Integer>();
	private ArrayList<Integer> tableau8 = new ArrayList<Integer>();
	private ArrayList<Integer> tableau9 = new ArrayList<Integer>();
	private ArrayList<Integer> tableau10 = new ArrayList<Integer>();
	private ArrayList<Integer> cardsOfType19 = new ArrayList<Integer>();
	private ArrayList<Integer> animatingIndices = new ArrayList<Integer>();
	/**
	 * The eight foundations; checkWin only asks that each is non-empty.
	 */
	private ArrayList<Integer> foundation1 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation2 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation3 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation4 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation5 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation6 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation7 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation8 = new ArrayList<Integer>();
	/* === Card Drawing === */
	public float[] columnX2 = new float[10];
	
	/* === Drag State === */
	private boolean dragActive, isDirty;
	private int dealIndex;
	private float dragOffsetX, dragOffsetY;
	
	/* === Card Movement === */
	private float[] cardOffsetX = new float[25], cardOffsetY = new float[25];
	/**
	 * columnIndex is the target column of a drop and completedColumn is the column the cards were
	 * lifted from; both run from 1 to 10.
	 */
	private int columnIndex, completedColumn;
	/**
	 * Indices of the cards being dragged, in pile order from the lowest card to the top card.
	 */
	private ArrayList<Integer> movingCards = new ArrayList<Integer>();
	
	// Animations
	public Slider animator3;

	private float hintTimer;
	private boolean autoDealEnabled, animating;

	/**
	 * Appends the dragged cards to the target column, then decides whether the source column's new
	 * top card must be flipped. If source and target are the same column, none of the branches
	 * adds the cards back to any pile.
	 */
	public void dropCards() {
		boolean didFlip = false;
		// DROP CARDS FROM MOVING_CARDS ARRAYLIST ONTO COLUMN, ONTO CORRESPONDING COLUMN ARRAYLIST
		if (completedColumn == 1) { // if you selected/dragged from tableau1
			for (int i = 0; i < movingCards.size(); i++) {
				// Each card is positioned before it is added, so getPileEndY sees the pile without
				// that card. Cards therefore stack in the same order they were dragged.
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 2) tableau2.add(movingCards.get(i));
				if (columnIndex == 3) tableau3.add(movingCards.get(i));
				if (columnIndex == 4) tableau4.add(movingCards.get(i));
				if (columnIndex == 5) tableau5.add(movingCards.get(i));
				if (columnIndex == 6) tableau6.add(movingCards.get(i));
				if (columnIndex == 7) tableau7.add(movingCards.get(i));
				if (columnIndex == 8) tableau8.add(movingCards.get(i));
				if (columnIndex == 9) tableau9.add(movingCards.get(i));
				if (columnIndex == 10) tableau10.add(movingCards.get(i));
			}
			// If the card left on top of the source column is face down, it must be revealed. An
			// empty source column triggers no flip.
			if (tableau1.size() > 0 && !cards[tableau1.get(tableau1.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		if (completedColumn == 2) { // if you selected/dragged from tableau2
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 1) tableau1.add(movingCards.get(i)); 
				if (columnIndex == 3) tableau3.add(movingCards.get(i));
				if (columnIndex == 4) tableau4.add(movingCards.get(i));
				if (columnIndex == 5) tableau5.add(movingCards.get(i));
				if (columnIndex == 6) tableau6.add(movingCards.get(i));
				if (columnIndex == 7) tableau7.add(movingCards.get(i));
				if (columnIndex == 8) tableau8.add(movingCards.get(i));
				if (columnIndex == 9) tableau9.add(movingCards.get(i));
				if (columnIndex == 10) tableau10.add(movingCards.get(i));
			}
			if (tableau2.size() > 0 && !cards[tableau2.get(tableau2.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		if (completedColumn == 3) { // if you selected/dragged from tableau3
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 1) tableau1.add(movingCards.get(i)); 
				if (columnIndex == 2) tableau2.add(movingCards.get(i));
				if (columnIndex == 4) tableau4.add(movingCards.get(i));
				if (columnIndex == 5) tableau5.add(movingCards.get(i));
				if (columnIndex == 6) tableau6.add(movingCards.get(i));
				if (columnIndex == 7) tableau7.add(movingCards.get(i));
				if (columnIndex == 8) tableau8.add(movingCards.get(i));
				if (columnIndex == 9) tableau9.add(movingCards.get(i));
				if (columnIndex == 10) tableau10.add(movingCards.get(i));
			}
			if (tableau3.size() > 0 && !cards[tableau3.get(tableau3.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		if (completedColumn == 4) { // if you selected/dragged from tableau4
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 1) tableau1.add(movingCards.get(i));
				if (columnIndex == 2) tableau2.add(movingCards.get(i));
				if (columnIndex == 3) tableau3.add(movingCards.get(i));
				if (columnIndex == 5) tableau5.add(movingCards.get(i));
				if (columnIndex == 6) tableau6.add(movingCards.get(i));
				if (columnIndex == 7) tableau7.add(movingCards.get(i));
				if (columnIndex == 8) tableau8.add(movingCards.get(i));
				if (columnIndex == 9) tableau9.add(movingCards.get(i));
				if (columnIndex == 10) tableau10.add(movingCards.get(i));
			}
			if (tableau4.size() > 0 && !cards[tableau4.get(tableau4.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		if (completedColumn == 5) { // if you selected/dragged from tableau5
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 1) tableau1.add(movingCards.get(i));
				if (columnIndex == 2) tableau2.add(movingCards.get(i));
				if (columnIndex == 3) tableau3.add(movingCards.get(i));
				if (columnIndex == 4) tableau4.add(movingCards.get(i));
				if (columnIndex == 6) tableau6.add(movingCards.get(i));
				if (columnIndex == 7) tableau7.add(movingCards.get(i));
				if (columnIndex == 8) tableau8.add(movingCards.get(i));
				if (columnIndex == 9) tableau9.add(movingCards.get(i));
				if (columnIndex == 10) tableau10.add(movingCards.get(i));
			}
			if (tableau5.size() > 0 && !cards[tableau5.get(tableau5.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		if (completedColumn == 6) { // if you selected/dragged from tableau6
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 1) tableau1.add(movingCards.get(i));
				if (columnIndex == 2) tableau2.add(movingCards.get(i));
				if (columnIndex == 3) tableau3.add(movingCards.get(i));
				if (columnIndex == 4) tableau4.add(movingCards.get(i));
				if (columnIndex == 5) tableau5.add(movingCards.get(i));
				if (columnIndex == 7) tableau7.add(movingCards.get(i));
				if (columnIndex == 8) tableau8.add(movingCards.get(i));
				if (columnIndex == 9) tableau9.add(movingCards.get(i));
				if (columnIndex == 10) tableau10.add(movingCards.get(i));
			}
			if (tableau6.size() > 0 && !cards[tableau6.get(tableau6.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		if (completedColumn == 7) { // if you selected/dragged from tableau7
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 1) tableau1.add(movingCards.get(i));
				if (columnIndex == 2) tableau2.add(movingCards.get(i));
				if (columnIndex == 3) tableau3.add(movingCards.get(i));
				if (columnIndex == 4) tableau4.add(movingCards.get(i));
				if (columnIndex == 5) tableau5.add(movingCards.get(i));
				if (columnIndex == 6) tableau6.add(movingCards.get(i));
				if (columnIndex == 8) tableau8.add(movingCards.get(i));
				if (columnIndex == 9) tableau9.add(movingCards.get(i));
				if (columnIndex == 10) tableau10.add(movingCards.get(i));
			}
			if (tableau7.size() > 0 && !cards[tableau7.get(tableau7.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		if (completedColumn == 8) { // if you selected/dragged from tableau8
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 1) tableau1.add(movingCards.get(i));
				if (columnIndex == 2) tableau2.add(movingCards.get(i));
				if (columnIndex == 3) tableau3.add(movingCards.get(i));
				if (columnIndex == 4) tableau4.add(movingCards.get(i));
				if (columnIndex == 5) tableau5.add(movingCards.get(i));
				if (columnIndex == 6) tableau6.add(movingCards.get(i));
				if (columnIndex == 7) tableau7.add(movingCards.get(i));
				if (columnIndex == 9) tableau9.add(movingCards.get(i));
				if (columnIndex == 10) tableau10.add(movingCards.get(i));
			}
			if (tableau8.size() > 0 && !cards[tableau8.get(tableau8.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		if (completedColumn == 9) { // if you selected/dragged from tableau9
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 1) tableau1.add(movingCards.get(i));
				if (columnIndex == 2) tableau2.add(movingCards.get(i));
				if (columnIndex == 3) tableau3.add(movingCards.get(i));
				if (columnIndex == 4) tableau4.add(movingCards.get(i));
				if (columnIndex == 5) tableau5.add(movingCards.get(i));
				if (columnIndex == 6) tableau6.add(movingCards.get(i));
				if (columnIndex == 7) tableau7.add(movingCards.get(i));
				if (columnIndex == 8) tableau8.add(movingCards.get(i));
				if (columnIndex == 10) tableau10.add(movingCards.get(i));
			}
			if (tableau9.size() > 0 && !cards[tableau9.get(tableau9.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		if (completedColumn == 10) { // if you selected/dragged from tableau10
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				if (columnIndex == 1) tableau1.add(movingCards.get(i));
				if (columnIndex == 2) tableau2.add(movingCards.get(i));
				if (columnIndex == 3) tableau3.add(movingCards.get(i));
				if (columnIndex == 4) tableau4.add(movingCards.get(i));
				if (columnIndex == 5) tableau5.add(movingCards.get(i));
				if (columnIndex == 6) tableau6.add(movingCards.get(i));
				if (columnIndex == 7) tableau7.add(movingCards.get(i));
				if (columnIndex == 8) tableau8.add(movingCards.get(i));
				if (columnIndex == 9) tableau9.add(movingCards.get(i));
			}
			if (tableau10.size() > 0 && !cards[tableau10.get(tableau10.size() - 1)].isFaceUp()) {
				didFlip = true;
			}
		}
		// Removing from the end avoids shifting the remaining elements while the list is cleared.
		for (int i = movingCards.size() - 1; i >= 0 ; i--) movingCards.remove(i);
		// clear drag offsets and drag flags
		resetDragState();
		updateColumnOffsets();
		// Revealing a hidden card is worth 50 points. It starts a flip animation from time zero,
		// using the configured card speed, and plays a randomly chosen slide sound.
		if (didFlip) {
			score += 50;
			animTime = 0;
			moveDuration = gameContext.cardMoveSpeed;
			frameCounter = 0;
			if (gameContext.soundEnabled) gameContext.slideSounds[randomInt(0, 2)].play();
			gameState = GameState.FLIP_CARD;
		} else if (!updateMoveValidity()) {
			gameState = GameState.READY;
		}
		// Every drop counts as a move, whether or not a card was flipped.
		moveCount++;
		// Once the move count reaches three digits, the HUD text is reset to a three-digit
		// template.
		if (moveCount == 100) {
			gameContext.movesLayout.setText(gameContext.hudFont, "Moves: 000");
		}
		updateScoreAndMoves();
		dragActive = false;
		isDirty = false;
		dragOffsetX = 0;
		dragOffsetY = 0;
	}

	/**
	 * Checks for a win. Setting autoDealEnabled at the end means the win handling runs only once
	 * per game.
	 */
	public void checkWin() {
		int completedCards = 0;
		// the game is won once all 104 cards are face up, all eight foundations are filled and nothing is being moved
		if (!autoDealEnabled) {
			// Counts face-up cards. All 104 must be face up for the game to count as won.
			for (int card = 0; card < 104; card++) {
				if (cards[card].isFaceUp()) {
					completedCards++;
				}
			}
			// A win also requires every foundation to be non-empty and no cards still being
			// dragged.
			if (completedCards == 104 && foundation1.size() != 0 && foundation2.size() != 0 && foundation3.size() != 0 &&
					foundation4.size() != 0 && foundation5.size() != 0 && foundation6.size() != 0 && foundation7.size() != 0 && 
					foundation8.size() != 0 && movingCards.size() == 0) {
				if (animating) startAutoComplete();
				// The game is paused and the win animation starts before the platform is told the
				// game was won.
				paused = true;
				autoDealEnabled = true;
				animator3.startGrow(0.4f, 0);
				SpiderGame.getInstance().platform.onGameWon();
			}
		}
	}

	private void startIdle() {
	}

	private void startAutoComplete() {
	}

	/**
	 * Zeroes all 25 per-card offsets and clears the drag flags, so the next drag starts from a
	 * clean state.
	 */
	private void resetDragState() {
		for (int i = 0; i < 25; i++) {
			cardOffsetX[i] = 0;
			cardOffsetY[i] = 0;
		}
		isDirty = false;
		dragActive = false;
		dragOffsetX = 0;
		dragOffsetY = 0;
	}
}
