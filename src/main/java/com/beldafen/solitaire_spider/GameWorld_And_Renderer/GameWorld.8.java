package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.GameFlags;
import app.render.MainMenu;
import app.render.MoveRecord;
import app.render.SpiderAssets;
import app.render.TextureButton;
import com.badlogic.gdx.Gdx;
import java.util.ArrayList;

public class GameWorld {

	private float dragOffsetX;

	private float moveDuration;

	private int frameCounter;

	public enum GameState {
		READY,
		FLIP_CARD,
		STOCKSTACK_TO_TABLEAU,
		MOVE_CARD, INVALID_MOVE_TAPPING, GOOGLE_PLAY_SCREEN
	}

	public SpiderAssets gameContext;


	private GameState gameState;
	private Card[] cards = new Card[104];

	private int cardStep;
	private float  animTime, hintTimer;

	private int dealIndex;
	//tells which column to remove card from tableau and put on foundation
	private int completedColumn;
	private ArrayList<MoveRecord> history2= new ArrayList<MoveRecord>();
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

	private ArrayList<Integer> cardsOfType21 = new ArrayList<Integer>();

	private ArrayList<Integer> cardsOfType22 = new ArrayList<Integer>();

	private ArrayList<Integer> cardsOfType23 = new ArrayList<Integer>();

	private ArrayList<Integer> foundation1 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation2= new ArrayList<Integer>();
	private ArrayList<Integer> foundation3 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation4 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation5 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation6 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation7 = new ArrayList<Integer>();
	private ArrayList<Integer> foundation8 = new ArrayList<Integer>();


	private ArrayList<Integer> movingCards = new ArrayList<Integer>();

	ArrayList<Integer> history = new ArrayList<Integer>();

	public float[] foundationX = new float[8];
	public float[] foundationY = new float[8];

	private float[] cardOffsetX = new float[25];
	private float[] cardOffsetY = new float[25];

	private boolean animating2 = false;
	private boolean isPaused;
	private boolean gameOver = false;
	private boolean	hasDealt = false ;


	private boolean gameOver2 = false;



	private boolean cardSpacing;

	public boolean autoMove;

	private boolean dealing;
	private boolean autoDealEnabled;

	private int score;
	private int moveCount;
	private int bonusCount;

	private boolean	isFirstGame = true;
	private TextureButton hudRenderer2;

	private TextureButton menuRenderer;
	private MainMenu	animator;
	private boolean dealAnimating;

	private boolean paused;

	/**
	 * Resets the board and deals a new game. Any dealingMethod other than "Random" loads the deck
	 * from file instead. dealingMethod must not be null, because equals is called on it.
	 */
	public void startNewGame(String dealingMethod){

		//getting rid of existing cards in tableau

		for (int i = tableau1.size() -1; i >= 0; i--)
			tableau1.remove(i);
		for (int i = tableau2.size() -1; i >= 0; i--)
			tableau2.remove(i);
		for (int i = tableau3.size() -1; i >= 0; i--)
			tableau3.remove(i);
		for (int i = tableau4.size() -1; i >= 0; i--)
			tableau4.remove(i);
		for (int i = tableau5.size() -1; i >= 0; i--)
			tableau5.remove(i);
		for (int i = tableau6.size() -1; i >= 0; i--)
			tableau6.remove(i);
		for (int i = tableau7.size() -1; i >= 0; i--)
			tableau7.remove(i);
		for (int i = tableau8.size() -1; i >= 0; i--)
			tableau8.remove(i);
		for (int i = tableau9.size() -1; i >= 0; i--)
			tableau9.remove(i);
		for (int i = tableau10.size() -1; i >= 0; i--)
			tableau10.remove(i);
		for (int i = cardsOfType19.size()-1; i >= 0; i--)
			cardsOfType19.remove(i);
		for (int i = animatingIndices.size()-1; i >= 0; i--)
			animatingIndices.remove(i);
		for (int i = cardsOfType21.size()-1; i >= 0; i--)
			cardsOfType21.remove(i);
		for (int i = cardsOfType22.size()-1; i >= 0; i--)
			cardsOfType22.remove(i);
		for (int i = cardsOfType23.size()-1; i >= 0; i--)
			cardsOfType23.remove(i);
		for (int i = foundation1.size()-1; i >= 0; i--)
			foundation1.remove(i);
		for (int i = foundation2.size()-1; i >= 0; i--)
			foundation2.remove(i);
		for (int i = foundation3.size()-1; i >= 0; i--)
			foundation3.remove(i);
		for (int i = foundation4.size()-1; i >= 0; i--)
			foundation4.remove(i);
		for (int i = foundation5.size()-1; i >= 0; i--)
			foundation5.remove(i);
		for (int i = foundation6.size()-1; i >= 0; i--)
			foundation6.remove(i);
		for (int i = foundation7.size()-1; i >= 0; i--)
			foundation7.remove(i);
		for (int i = foundation8.size()-1; i >= 0; i--)
			foundation8.remove(i);
		for (int i = movingCards.size() -1; i >= 0; i--)
			movingCards.remove(i);
		for (int i = history2.size() -1; i >= 0; i--)
			history2.remove(i);
		for (int i = history.size() -1; i >= 0; i--)
			history.remove(i);

		resetDragState();
		// The bonus, the animation flag and the streak are reset only on a restart after at least
		// one move, when no deal is running and this is not the first game. The first game, or a
		// game with no moves made, keeps the streak.
		if(!autoDealEnabled && !dealing && !isFirstGame && moveCount > 0) {

			bonusCount = 0;		//reset bonus for restart

			animating2 = false;

			gameContext.resetStreak();
			Gdx.app.log("test", "resetNumLongestStreak Called");

		}

		// This runs after the restart check above, because that check reads moveCount,
		// autoDealEnabled and dealing before they are cleared here.
		score = 0;
			moveCount = 0;
			hintTimer = 0;
			cardStep = 0;
		dealIndex = 0 ;
		autoMove= false;
		cardSpacing = false;
		dealing = false;
		autoDealEnabled = false;
		// The shared counter counts only games after the first one.
		if(!isFirstGame) {
			GameFlags.counter++;
		}
		// This flag is toggled rather than set, so it alternates with each new game.
		gameOver2 = !gameOver2;
		dealAnimating = true;
		paused = false;

		// Offsets, score text and time text are refreshed before the deal so the new layout starts
		// from the cleared values.
		updateColumnOffsets();
		updateScoreAndMoves();
		updateTimeText();
		if (dealingMethod.equals("Random")){

			dealInitialLayout();
		} else {

			loadDeckFromFile();
		}
		animator.resetPosition();
		hudRenderer2.setPressed(true);
		menuRenderer.setPressed(false);

		// Move validity is computed after the cards are dealt or loaded, since it depends on the
		// new layout.
		updateMoveValidity();

		gameOver = false;
		// isFirstGame is cleared last, so the restart check and the counter above still see the
		// first game as first.
		isFirstGame = false;
		gameState = GameState.READY;
	}



	/**
	 * Checks columns 1 to 10 in order and moves at most one completed run per call. The first
	 * matching column wins, and the rest are left for a later call. Returns true only when a run
	 * was moved to a foundation.
	 */
	private boolean tryCompleteSequence(){
		boolean state = false;

		//Sequence in column 1
		int cardCount = 0;


		// A column only counts when its top card has state 1. The count then climbs down while
		// cards are selected. Exactly 13 consecutive selected cards from the top make a completed
		// run; 12 or 14 do not.
		if (tableau1.size() >= 1 && cards[tableau1.get(tableau1.size()-1)].getState() == 1){

			for (int i = tableau1.size() - 1; i >= 0 && cards[tableau1.get(i)].isSelected(); i--)
			{
				cardCount++;
			}

		}
		if (cardCount == 13){

			// completedColumn is 1-based here and picks which tableau moveSequenceToFoundation
			// empties.
			completedColumn = 1;
			moveSequenceToFoundation();
			state = true;

		} else {

			//Sequence in column 2
			cardCount = 0;
			if (tableau2.size() >= 1 && cards[tableau2.get(tableau2.size()-1)].getState() == 1) {

				for (int i = tableau2.size() - 1; i >= 0 && cards[tableau2.get(i)].isSelected(); i--) {
					cardCount++;

				}

			}
			if (cardCount == 13){

				completedColumn = 2;

				moveSequenceToFoundation();
				state = true;
			} else {


				cardCount = 0;
				if (tableau3.size() >= 1 && cards[tableau3.get(tableau3.size() - 1)].getState() == 1) {

					for (int i = tableau3.size() - 1; i >= 0 && cards[tableau3.get(i)].isSelected(); i--) {
						cardCount++;
					}
				}
				if (cardCount == 13){

					completedColumn = 3;

					moveSequenceToFoundation();
					state = true;

				} else {

					cardCount = 0;
					if (tableau4.size() >= 1 && cards[tableau4.get(tableau4.size() - 1)].getState() == 1) {

						for (int i = tableau4.size() - 1; i >= 0 && cards[tableau4.get(i)].isSelected(); i--) {
							cardCount++;
						}
					}
					if (cardCount == 13){

						completedColumn = 4;

						moveSequenceToFoundation();
						state = true;

					} else {

						cardCount = 0;
						if (tableau5.size() >= 1 && cards[tableau5.get(tableau5.size() - 1)].getState() == 1) {

							for (int i = tableau5.size() - 1; i >= 0 && cards[tableau5.get(i)].isSelected(); i--) {
								cardCount++;
							}
						}
						if (cardCount == 13){

							completedColumn = 5;

							moveSequenceToFoundation();
							state = true;

						} else {

							cardCount = 0;
							if (tableau6.size() >= 1 && cards[tableau6.get(tableau6.size() - 1)].getState() == 1) {

								for (int i = tableau6.size() - 1; i >= 0 && cards[tableau6.get(i)].isSelected(); i--) {
									cardCount++;
								}
							}
							if (cardCount == 13){

								completedColumn = 6;

								moveSequenceToFoundation();
								state = true;

							} else {

								cardCount = 0;
								if (tableau7.size() >= 1 && cards[tableau7.get(tableau7.size() - 1)].getState() == 1) {

									for (int i = tableau7.size() - 1; i >= 0 && cards[tableau7.get(i)].isSelected(); i--) {
										cardCount++;
									}
								}
								if (cardCount == 13){

									completedColumn = 7;

									moveSequenceToFoundation();
									state = true;

								} else {

									cardCount = 0;
									if (tableau8.size() >= 1 && cards[tableau8.get(tableau8.size() - 1)].getState() == 1){

										for (int i = tableau8.size() - 1; i >= 0 && cards[tableau8.get(i)].isSelected(); i--)
										{
											cardCount++;
										}
									}
									if (cardCount == 13){

										completedColumn = 8;

										moveSequenceToFoundation();
										state = true;

									} else {

										cardCount = 0;
										if (tableau9.size() >= 1 && cards[tableau9.get(tableau9.size()-1)].getState() == 1){

											for (int i = tableau9.size() - 1; i >= 0 && cards[tableau9.get(i)].isSelected(); i--)
											{
												cardCount++;
											}
										}
										if (cardCount == 13){

											completedColumn = 9;

											moveSequenceToFoundation();
											state = true;

										} else {

											cardCount = 0;
											if (tableau10.size() >= 1 && cards[tableau10.get(tableau10.size()-1)].getState() == 1){

												for (int i = tableau10.size() - 1; i >= 0 && cards[tableau10.get(i)].isSelected(); i--)
												{
													cardCount++;
												}
											}
											if (cardCount == 13){

												completedColumn = 10;

												moveSequenceToFoundation();
												state = true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return state;
	}


	/**
	 * Moves every selected card of the tableau named by completedColumn into movingCards, computes
	 * each one's flight toward the first empty foundation, and switches to MOVE_CARD. A
	 * completedColumn outside 1 to 10 moves no cards but still starts the move state.
	 */
	private void moveSequenceToFoundation()
	{
		// If all eight foundations are already filled, foundationPile stays 0 and the cards
		// animate toward the first pile.
		int foundationPile = 0;
		//find next empty foundation
		if (foundation1.size() == 0)
			foundationPile = 0;
		else if (foundation2.size() == 0)
			foundationPile = 1;
		else if (foundation3.size() == 0)
			foundationPile = 2;
		else if (foundation4.size() == 0)
			foundationPile = 3;
		else if (foundation5.size() == 0)
			foundationPile = 4;
		else if (foundation6.size() == 0)
			foundationPile = 5;
		else if (foundation7.size() == 0)
			foundationPile = 6;
		else if (foundation8.size() == 0)
			foundationPile = 7;


		int i;
		int index = 0;

		//move the selected cards of the completed column to the moving list
		if (completedColumn == 1)
		{
			// Collection runs bottom to top so movingCards and cardOffsetX/Y share one index per
			// card. cardOffsetX/Y hold only 25 slots, so at most 25 selected cards can be gathered
			// at once.
			for (i = 0 ; i < tableau1.size(); i++){

				if (cards[tableau1.get(i)].isSelected())
				{
					movingCards.add(tableau1.get(i));
					// Offsets are the per-second velocity from the card's position to the chosen
					// foundation: the distance divided by moveDuration (0.55 s), negated so it
					// points toward the pile. A card at x=300 going to a pile at x=80 gets
					// (300-80)/0.55*-1 = -400 per second, which covers the 220 units in 0.55 s.
					cardOffsetX[index] = ((cards[tableau1.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau1.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;
					index++;
				}


			}
			// Removal runs from the top index down so that removing a card does not shift the
			// indices still to be visited. Going upward would skip the card just after each
			// removed one.
			for (i = tableau1.size() -1; i >= 0; i--)
			{
				if (cards[tableau1.get(i)].isSelected())
					tableau1.remove(i);
			}




		}
		if (completedColumn == 2)
		{


			for (i = 0 ; i < tableau2.size(); i++){

				if (cards[tableau2.get(i)].isSelected())
				{
					movingCards.add(tableau2.get(i));
					cardOffsetX[index] = ((cards[tableau2.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau2.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;

					index++;
				}


			}
			for (i = tableau2.size() -1; i >= 0; i--)
			{
				if (cards[tableau2.get(i)].isSelected())
					tableau2.remove(i);
			}




		}
		if (completedColumn == 3)
		{


			for (i = 0 ; i < tableau3.size(); i++){

				if (cards[tableau3.get(i)].isSelected())
				{
					movingCards.add(tableau3.get(i));
					cardOffsetX[index] = ((cards[tableau3.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau3.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;


					index++;
				}


			}
			for (i = tableau3.size() -1; i >= 0; i--)
			{
				if (cards[tableau3.get(i)].isSelected())
					tableau3.remove(i);
			}




		}
		if (completedColumn == 4)
		{


			for (i = 0 ; i < tableau4.size(); i++){

				if (cards[tableau4.get(i)].isSelected())
				{
					movingCards.add(tableau4.get(i));
					cardOffsetX[index] = ((cards[tableau4.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau4.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;


					index++;
				}


			}
			for (i = tableau4.size() -1; i >= 0; i--)
			{
				if (cards[tableau4.get(i)].isSelected())
					tableau4.remove(i);
			}






		}
		if (completedColumn == 5)
		{


			for (i = 0 ; i < tableau5.size(); i++){

				if (cards[tableau5.get(i)].isSelected())
				{
					movingCards.add(tableau5.get(i));
					cardOffsetX[index] = ((cards[tableau5.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau5.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;


					index++;
				}


			}
			for (i = tableau5.size() -1; i >= 0; i--)
			{
				if (cards[tableau5.get(i)].isSelected())
					tableau5.remove(i);
			}




		}
		if (completedColumn == 6)
		{


			for (i = 0 ; i < tableau6.size(); i++){

				if (cards[tableau6.get(i)].isSelected())
				{
					movingCards.add(tableau6.get(i));
					cardOffsetX[index] = ((cards[tableau6.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau6.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;


					index++;
				}


			}
			for (i = tableau6.size() -1; i >= 0; i--)
			{
				if (cards[tableau6.get(i)].isSelected())
					tableau6.remove(i);
			}




		}
		if (completedColumn == 7)
		{


			for (i = 0 ; i < tableau7.size(); i++){

				if (cards[tableau7.get(i)].isSelected())
				{
					movingCards.add(tableau7.get(i));
					cardOffsetX[index] = ((cards[tableau7.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau7.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;


					index++;
				}


			}
			for (i = tableau7.size() -1; i >= 0; i--)
			{
				if (cards[tableau7.get(i)].isSelected())
					tableau7.remove(i);
			}




		}
		if (completedColumn == 8)
		{


			for (i = 0 ; i < tableau8.size(); i++){

				if (cards[tableau8.get(i)].isSelected())
				{
					movingCards.add(tableau8.get(i));
					cardOffsetX[index] = ((cards[tableau8.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau8.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;


					index++;
				}


			}
			for (i = tableau8.size() -1; i >= 0; i--)
			{
				if (cards[tableau8.get(i)].isSelected())
					tableau8.remove(i);
			}




		}
		if (completedColumn == 9)
		{


			for (i = 0 ; i < tableau9.size(); i++){

				if (cards[tableau9.get(i)].isSelected())
				{
					movingCards.add(tableau9.get(i));
					cardOffsetX[index] = ((cards[tableau9.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau9.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;


					index++;
				}


			}
			for (i = tableau9.size() -1; i >= 0; i--)
			{
				if (cards[tableau9.get(i)].isSelected())
					tableau9.remove(i);
			}




		}
		if (completedColumn == 10)
		{


			for (i = 0 ; i < tableau10.size(); i++){

				if (cards[tableau10.get(i)].isSelected())
				{
					movingCards.add(tableau10.get(i));
					cardOffsetX[index] = ((cards[tableau10.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau10.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;


					index++;
				}


			}
			for (i = tableau10.size() -1; i >= 0; i--)
			{
				if (cards[tableau10.get(i)].isSelected())
					tableau10.remove(i);
			}




		}
		// The animation parameters are reset before entering MOVE_CARD, so the move state starts
		// from time zero with the 0.55 s duration that the offsets above were computed for.
		animTime = 0;
		moveDuration = 0.55F;
		frameCounter = 2;

		gameState = GameState.MOVE_CARD;
	}
}
