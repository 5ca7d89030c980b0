package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.SpiderAssets;
import java.util.ArrayList;

public class GameWorld {

	public enum GameState {
        READY, FLIP_CARD, STOCKSTACK_TO_TABLEAU, MOVE_CARD, INVALID_MOVE_TAPPING, GOOGLE_PLAY_SCREEN
    }
	
	// Shared game context: card sizes and the per-column spacing factors
    public SpiderAssets gameContext;
    /**
     * One entry per card; the column lists and temp hold indices into this array, so every stored
     * index must be in 0..103.
     */
    private Card[] cards = new Card[104]; 
	// Card indices of the ten columns
    private ArrayList<Integer> stockpile1 = new ArrayList<Integer>();
    private ArrayList<Integer> stockpile2 = new ArrayList<Integer>();
    private ArrayList<Integer> stockpile3 = new ArrayList<Integer>();
    private ArrayList<Integer> stockpile4 = new ArrayList<Integer>();
    private ArrayList<Integer> stockpile5 = new ArrayList<Integer>();
    private ArrayList<Integer> stockpile6 = new ArrayList<Integer>();
    private ArrayList<Integer> stockpile7 = new ArrayList<Integer>();
    private ArrayList<Integer> stockpile8 = new ArrayList<Integer>();
    private ArrayList<Integer> stockpile9 = new ArrayList<Integer>();
    private ArrayList<Integer> stockpile10 = new ArrayList<Integer>();
    private ArrayList<Integer> pendingCards = new ArrayList<Integer>();
	
	/**
	 * Index i is the x position of column i + 1; the column numbers used in completedColumn run
	 * from 1 to 10.
	 */
	public float[] columnX2 = new float[10]; //Cards can be at 10 possible x positions
	
	/**
	 * Per held card, indexed by position in temp, so no more than 25 cards can be held while an
	 * animation starts.
	 */
	private float[] cardOffsetX = new float[25];
	private float[] cardOffsetY = new float[25];
	
    // Current state of the game.
    private GameState gameState;
    // dragActive is true when the held cards are dropped at the release point
    private boolean dragActive;
    // isDirty is true if a card has been selected by touch_down
    private boolean isDirty;
    // Position of the last touch down
	private float accumulatedTime, cardWidth;
    // dragPileIndex is the index of the touched card within its column; completedColumn is that column
	private int dragPileIndex, completedColumn;
	// When set, drop targets are tried from column 8 upward
	private boolean autoDealEnabled;
	// Frame count of the running animation
	private int frameCounter;
    // used for move card animations
	private float animTime, moveDuration;
	// Step of the invalid-move animation
	private int invalidMoveStep;
	private int dealIndex;
    // dragOffset is determined in beginDrag
    private float dragOffsetX, dragOffsetY;
	private boolean hasDealt = false;

	// Cards held while they are moved between columns
	private ArrayList<Integer> temp = new ArrayList<Integer>();
	
	/**
	 * Deals one card onto each column from the first ten entries of temp. temp must hold at least
	 * ten cards or get() throws.
	 */
	public void dropHeldCards(){

		// For selections 17 to 21 the ten held cards go to the ends of the ten columns
		if (completedColumn >= 17 && completedColumn <= 21){
			for (int i = 0; i < 10; ++i){
				cards[temp.get(i)].setX(columnX2[i]);
				cards[temp.get(i)].setY(getPileEndY(i + 1));
				cards[temp.get(i)].setFaceUp(true);
			}
		}
		
		stockpile1.add(temp.get(0));
		stockpile2.add(temp.get(1));
		stockpile3.add(temp.get(2));
		stockpile4.add(temp.get(3));
		stockpile5.add(temp.get(4));
		stockpile6.add(temp.get(5));
		stockpile7.add(temp.get(6));
		stockpile8.add(temp.get(7));
		stockpile9.add(temp.get(8));
		stockpile10.add(temp.get(9));

		// Removing from index 9 down keeps the lower indices valid while the list shrinks. Any
		// entries past the tenth stay in temp.
		for (int i = 9; i >= 0; --i){
			temp.remove(i);
		}
		
		// Returns to READY only when updateMoveValidity reports false.
		if (!updateMoveValidity()){
			gameState = GameState.READY;
		}

	}

	/**
	 * Finds the topmost card under the touch and records its column, its index in that column and
	 * the grab offset. Each column is scanned from its last card, which lies on top, so the first
	 * hit is the visible card.
	 */
	public void beginDrag(float x, float y) {
		accumulatedTime=x; cardWidth=y;

		// All ten columns are scanned without stopping. If cards from two columns both contain the
		// point, the higher-numbered column wins.
		for (int i = stockpile1.size()-1; i >= 0; --i){
			if (cards[stockpile1.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 1;
				// The offset is card position minus touch, so the card keeps the same grab point
				// while it follows the finger.
				dragOffsetX = cards[stockpile1.get(i)].getX() - x;
				dragOffsetY = cards[stockpile1.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = stockpile2.size()-1; i >= 0; --i){
			if (cards[stockpile2.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 2;
				dragOffsetX = cards[stockpile2.get(i)].getX() - x;
				dragOffsetY = cards[stockpile2.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = stockpile3.size()-1; i >= 0; --i){
			if (cards[stockpile3.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 3;
				dragOffsetX = cards[stockpile3.get(i)].getX() - x;
				dragOffsetY = cards[stockpile3.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = stockpile4.size()-1; i >= 0; --i){
			if (cards[stockpile4.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 4;
				dragOffsetX = cards[stockpile4.get(i)].getX() - x;
				dragOffsetY = cards[stockpile4.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = stockpile5.size()-1; i >= 0; --i){
			if (cards[stockpile5.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 5;
				dragOffsetX = cards[stockpile5.get(i)].getX() - x;
				dragOffsetY = cards[stockpile5.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = stockpile6.size()-1; i >= 0; --i){
			if (cards[stockpile6.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 6;
				dragOffsetX = cards[stockpile6.get(i)].getX() - x;
				dragOffsetY = cards[stockpile6.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = stockpile7.size()-1; i >= 0; --i){
			if (cards[stockpile7.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 7;
				dragOffsetX = cards[stockpile7.get(i)].getX() - x;
				dragOffsetY = cards[stockpile7.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		for (int i = stockpile8.size()-1; i >= 0; --i){
			if (cards[stockpile8.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 8;
				dragOffsetX = cards[stockpile8.get(i)].getX() - x;
				dragOffsetY = cards[stockpile8.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		for (int i = stockpile9.size()-1; i >= 0; --i){
			if (cards[stockpile9.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 9;
				dragOffsetX = cards[stockpile9.get(i)].getX() - x;
				dragOffsetY = cards[stockpile9.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		for (int i = stockpile10.size()-1; i >= 0; --i){
			if (cards[stockpile10.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 10;
				dragOffsetX = cards[stockpile10.get(i)].getX() - x;
				dragOffsetY = cards[stockpile10.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
	}
	
	/**
	 * Like beginDrag, but no drag offset is recorded and isDirty is left unchanged. -10 marks
	 * "nothing hit", so pickUpCards then matches no column and takes nothing.
	 */
	public void selectCardAt(float x, float y) {
		completedColumn = -10;
		for (int i = stockpile1.size()-1; i >= 0; --i){
			if (cards[stockpile1.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 1;
				break;
			}
		}
		
		for (int i = stockpile2.size()-1; i >= 0; --i){
			if (cards[stockpile2.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 2;
				break;
			}
		}
		
		for (int i = stockpile3.size()-1; i >= 0; --i){
			if (cards[stockpile3.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 3;
				break;
			}
		}
		
		for (int i = stockpile4.size()-1; i >= 0; --i){
			if (cards[stockpile4.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 4;
				break;
			}
		}
		
		for (int i = stockpile5.size()-1; i >= 0; --i){
			if (cards[stockpile5.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 5;
				break;
			}
		}
		
		for (int i = stockpile6.size()-1; i >= 0; --i){
			if (cards[stockpile6.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 6;
				break;
			}
		}
		
		for (int i = stockpile7.size()-1; i >= 0; --i){
			if (cards[stockpile7.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 7;
				break;
			}
		}
		
		for (int i = stockpile8.size()-1; i >= 0; --i){
			if (cards[stockpile8.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 8;
				break;
			}
		}
		
		for (int i = stockpile9.size()-1; i >= 0; --i){
			if (cards[stockpile9.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 9;
				break;
			}
		}
		
		for (int i = stockpile10.size()-1; i >= 0; --i){
			if (cards[stockpile10.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 10;
				break;
			}
		}
	}
	
	/**
	 * Moves the chosen card and every card above it, in their column order, from the column to the
	 * end of temp. temp is appended to, not cleared.
	 */
	public void pickUpCards(){
		if (completedColumn == 1){
			for (int i = dragPileIndex; i < stockpile1.size(); ++i){
				temp.add(stockpile1.get(i));
			}
			// Removing from the end backward keeps indices at or above dragPileIndex valid until
			// each is removed.
			for (int i = stockpile1.size()-1;i >= dragPileIndex;--i){
				stockpile1.remove(i);
			}
		}
		if (completedColumn == 2){
			for (int i = dragPileIndex;i < stockpile2.size();++i){
				temp.add(stockpile2.get(i));
			}
			for (int i = stockpile2.size()-1;i >= dragPileIndex;--i){
				stockpile2.remove(i);
			}
		}
		if (completedColumn == 3){
			for (int i = dragPileIndex;i < stockpile3.size();++i){
				temp.add(stockpile3.get(i));
			}
			for (int i = stockpile3.size()-1;i >= dragPileIndex;--i){
				stockpile3.remove(i);
			}
		}
		if (completedColumn == 4){
			for (int i = dragPileIndex;i < stockpile4.size();++i){
				temp.add(stockpile4.get(i));
			}
			for (int i = stockpile4.size()-1;i >= dragPileIndex;--i){
				stockpile4.remove(i);
			}
		}
		if (completedColumn == 5){
			for (int i = dragPileIndex;i < stockpile5.size();++i){
				temp.add(stockpile5.get(i));
			}
			for (int i = stockpile5.size()-1;i >= dragPileIndex;--i){
				stockpile5.remove(i);
			}
		}
		if (completedColumn == 6){
			for (int i = dragPileIndex;i < stockpile6.size();++i){
				temp.add(stockpile6.get(i));
			}
			for (int i = stockpile6.size()-1;i >= dragPileIndex;--i){
				stockpile6.remove(i);
			}
		}
		if (completedColumn == 7){
			for (int i = dragPileIndex;i < stockpile7.size();++i){
				temp.add(stockpile7.get(i));
			}
			for (int i = stockpile7.size()-1;i >= dragPileIndex;--i){
				stockpile7.remove(i);
			}
		}
		if (completedColumn == 8){
			for (int i = dragPileIndex;i < stockpile8.size();++i){
				temp.add(stockpile8.get(i));
			}
			for (int i = stockpile8.size()-1;i >= dragPileIndex;--i){
				stockpile8.remove(i);
			}
		}
		if (completedColumn == 9){
			for (int i = dragPileIndex;i < stockpile9.size();++i){
				temp.add(stockpile9.get(i));
			}
			for (int i = stockpile9.size()-1;i >= dragPileIndex;--i){
				stockpile9.remove(i);
			}
		}
		if (completedColumn == 10){
			for (int i = dragPileIndex;i < stockpile10.size();++i){
				temp.add(stockpile10.get(i));
			}
			for (int i = stockpile10.size()-1;i >= dragPileIndex;--i){
				stockpile10.remove(i);
			}
		}
	}
	
	/**
	 * Does nothing while temp is empty. A tap tries candidate columns in turn; a drag asks
	 * checkDrop with the release point. On success the held cards are appended to the column
	 * completedColumn names after checkDrop.
	 */
	public void dropCards(float x, float y){
		// If the player is holding a card and un-selects it, handles what happens.
		boolean dropSuccessful;
		if (temp.size() >0){
			if (!dragActive){
				int wrapColumn = 1;
				dropSuccessful = false;
				// Try the following columns in turn, wrapping around to the first ones past 11
				for(int i = 0;i < 11;++i){
					// Candidates start at the column after completedColumn. Any value past 11 is
					// replaced by 1, 2, 3 and so on. With completedColumn 9 the order is 10, 11,
					// 1, 2, …, 9.
					int column = completedColumn + (i + 1);
					// With autoDealEnabled the order is 8, 9, 10, 11, then 1, 2, … for the
					// remaining steps.
					if (autoDealEnabled) column = 8 + i;
					if (column > 11) {
						column = wrapColumn;
						++wrapColumn;
					}
					if (this.checkDrop(0,0,column)){
						dropSuccessful = true;
						break;
					}
				}
			}
			else{
				dropSuccessful = this.checkDrop(x,y, 0);
			}
				
			
			// Both branches append the same way. On failure temp keeps its cards for the animation
			// that follows.
			if (dragActive){
				if(dropSuccessful){
					for (int i = 0; i < temp.size(); ++i){
						if (completedColumn == 1){
							stockpile1.add(temp.get(i));
						}
						if (completedColumn == 2){
							stockpile2.add(temp.get(i));
						}
						if (completedColumn == 3){
							stockpile3.add(temp.get(i));
						}
						if (completedColumn == 4){
							stockpile4.add(temp.get(i));
						}
						if (completedColumn == 5){
							stockpile5.add(temp.get(i));
						}
						if (completedColumn == 6){
							stockpile6.add(temp.get(i));
						}
						if (completedColumn == 7){
							stockpile7.add(temp.get(i));
						}
						if (completedColumn == 8){
							stockpile8.add(temp.get(i));
						}
						if (completedColumn == 9){
							stockpile9.add(temp.get(i));
						}
						if (completedColumn == 10){
							stockpile10.add(temp.get(i));
						}
					}
					for (int i = temp.size()-1; i >= 0; --i){
						temp.remove(i);
					}
				}
			}
			else{
				if (dropSuccessful){
					for (int i = 0; i < temp.size(); ++i){
						if (completedColumn == 1){
							stockpile1.add(temp.get(i));
						}
						if (completedColumn == 2){
							stockpile2.add(temp.get(i));
						}
						if (completedColumn == 3){
							stockpile3.add(temp.get(i));
						}
						if (completedColumn == 4){
							stockpile4.add(temp.get(i));
						}
						if (completedColumn == 5){
							stockpile5.add(temp.get(i));
						}
						if (completedColumn == 6){
							stockpile6.add(temp.get(i));
						}
						if (completedColumn == 7){
							stockpile7.add(temp.get(i));
						}
						if (completedColumn == 8){
							stockpile8.add(temp.get(i));
						}
						if (completedColumn == 9){
							stockpile9.add(temp.get(i));
						}
						if (completedColumn == 10){
							stockpile10.add(temp.get(i));
						}
					}
					for (int i = temp.size()-1; i >= 0; --i){
						temp.remove(i);
					}
				}
			}	
			if (dropSuccessful){
				this.beginMove();
			}
			else{
				// A failed drag animates the cards back. A failed tap plays the invalid-move
				// animation.
				if (dragActive){
					
					this.startMoveAnimation();
				}
				else{
					this.startInvalidMoveAnimation();
				}
			}
		}
	}
	
	/**
	 * Sets a per-card velocity toward the end of column completedColumn so the cards arrive in 0.2
	 * time units. Card i is placed i * cardHeight * fadeAlphas[column - 1] below the pile end.
	 */
	public void startMoveAnimation(){
		float tempX = 0, tempY = 0;
		for (int i = 0; i < temp.size(); ++i){
			float startX;
			float startY;
			startX = cards[temp.get(i)].getX();
			startY = cards[temp.get(i)].getY();
			// Columns 1 to 10 target the end of that column
			if (completedColumn < 11){
				tempX = columnX2[completedColumn - 1];
				tempY = 0;
				if (completedColumn == 1){
					tempY = (this.getPileEndY(1) + i*gameContext.cardHeight * this.gameContext.fadeAlphas[0]+ 0);
				}
				if (completedColumn == 2){
					tempY +=  (this.getPileEndY(2) + i*gameContext.cardHeight  * this.gameContext.fadeAlphas[1]);
				}
				if (completedColumn == 3){
					tempY +=  (this.getPileEndY(3) + i*gameContext.cardHeight * this.gameContext.fadeAlphas[2]);
				}
				if (completedColumn == 4){
					tempY +=  (this.getPileEndY(4) + i*gameContext.cardHeight * this.gameContext.fadeAlphas[3]);
				}
				if (completedColumn == 5){
					tempY +=  (this.getPileEndY(5) + i*gameContext.cardHeight * this.gameContext.fadeAlphas[4]);
				}
				if (completedColumn == 6){
					tempY +=  (this.getPileEndY(6) + i*gameContext.cardHeight * this.gameContext.fadeAlphas[5]);
				}
				if (completedColumn == 7){
					tempY +=  (this.getPileEndY(7) + i*gameContext.cardHeight * this.gameContext.fadeAlphas[6]);
				}
				if (completedColumn == 8){
					tempY +=  (this.getPileEndY(8) + i*gameContext.cardHeight * this.gameContext.fadeAlphas[7]);
				}
				if (completedColumn == 9){
					tempY +=  (this.getPileEndY(9) + i*gameContext.cardHeight * this.gameContext.fadeAlphas[8]);
				}
				if (completedColumn == 10){
					tempY +=  (this.getPileEndY(10) + i*gameContext.cardHeight* this.gameContext.fadeAlphas[9]);
				}
			}
			// Velocity = (target - start) / 0.2. For example, a start of 100 and a target of 300
			// give 1000, which covers 200 in 0.2.
			cardOffsetX[i] = (startX-tempX)/0.2f*-1;
			cardOffsetY[i] = (startY-tempY)/0.2f*-1;
		}
		animTime = 0;
		moveDuration = 0.2f;
		gameState = GameState.MOVE_CARD;
        frameCounter=5;
	}
	
	/**
	 * getPileEndY is read before each add, so every card lands at the current end and the next
	 * card steps past it. temp is emptied only after the loop.
	 */
	public void returnCardsToColumns(){
		
			for (int i = 0; i < temp.size(); ++i){
			
				if (completedColumn ==1){
					cards[temp.get(i)].setX(columnX2[0]);
					cards[temp.get(i)].setY(this.getPileEndY(1));
					stockpile1.add(temp.get(i));
				}
				if (completedColumn ==2){
					cards[temp.get(i)].setX(columnX2[1]);
					cards[temp.get(i)].setY(this.getPileEndY(2));
					stockpile2.add(temp.get(i));
				}
				if (completedColumn ==3){
					cards[temp.get(i)].setX(columnX2[2]);
					cards[temp.get(i)].setY(this.getPileEndY(3));
					stockpile3.add(temp.get(i));
				}
				if (completedColumn ==4){
					cards[temp.get(i)].setX(columnX2[3]);
					cards[temp.get(i)].setY(this.getPileEndY(4));
					stockpile4.add(temp.get(i));
				}
				if (completedColumn ==5){
					cards[temp.get(i)].setX(columnX2[4]);
					cards[temp.get(i)].setY(this.getPileEndY(5));
					stockpile5.add(temp.get(i));
				}
				if (completedColumn ==6){
					cards[temp.get(i)].setX(columnX2[5]);
					cards[temp.get(i)].setY(this.getPileEndY(6));
					stockpile6.add(temp.get(i));
				}
				if (completedColumn ==7){
					cards[temp.get(i)].setX(columnX2[6]);
					cards[temp.get(i)].setY(this.getPileEndY(7));
					stockpile7.add(temp.get(i));
				}
				if (completedColumn ==8){
					cards[temp.get(i)].setX(columnX2[7]);
					cards[temp.get(i)].setY(this.getPileEndY(8));
					stockpile8.add(temp.get(i));
				}
				if (completedColumn ==9){
					cards[temp.get(i)].setX(columnX2[8]);
					cards[temp.get(i)].setY(this.getPileEndY(9));
					stockpile9.add(temp.get(i));
				}
				if (completedColumn ==10){
					cards[temp.get(i)].setX(columnX2[9]);
					cards[temp.get(i)].setY(this.getPileEndY(10));
					stockpile10.add(temp.get(i));
				}
				
			}
			for (int i = temp.size()-1;i >= 0;--i){
				temp.remove(i);
			}
			
		this.resetDragState();
		dragActive = false;
		isDirty = false;
		dragOffsetX=0;
		dragOffsetY=0;
		gameState = GameState.READY;
	}
	
	public void startInvalidMoveAnimation(){
		for (int i = 0; i < temp.size(); ++i){
			// Each held card is offset by 15% of the card width.
			cardOffsetX[i] = this.gameContext.cardWidth*0.15f;
		}
		frameCounter = 6;
		animTime = 0;
		moveDuration = 20;
		dragActive = false;
		isDirty = false;
		dragOffsetX=0;
		dragOffsetY=0;
		invalidMoveStep = 0;
		gameState = GameState.INVALID_MOVE_TAPPING;
	}
	
	/**
	 * Same placement as returnCardsToColumns: each card is set at the column's current end,
	 * appended to it, and then temp is cleared.
	 */
	public void placeCardsInColumns(){

			for (int i = 0; i < temp.size(); ++i){
			
				if (completedColumn ==1){
					cards[temp.get(i)].setX(columnX2[0]);
					cards[temp.get(i)].setY(this.getPileEndY(1));
					stockpile1.add(temp.get(i));
				}
				if (completedColumn ==2){
					cards[temp.get(i)].setX(columnX2[1]);
					cards[temp.get(i)].setY(this.getPileEndY(2));
					stockpile2.add(temp.get(i));
				}
				if (completedColumn ==3){
					cards[temp.get(i)].setX(columnX2[2]);
					cards[temp.get(i)].setY(this.getPileEndY(3));
					stockpile3.add(temp.get(i));
				}
				if (completedColumn ==4){
					cards[temp.get(i)].setX(columnX2[3]);
					cards[temp.get(i)].setY(this.getPileEndY(4));
					stockpile4.add(temp.get(i));
				}
				if (completedColumn ==5){
					cards[temp.get(i)].setX(columnX2[4]);
					cards[temp.get(i)].setY(this.getPileEndY(5));
					stockpile5.add(temp.get(i));
				}
				if (completedColumn ==6){
					cards[temp.get(i)].setX(columnX2[5]);
					cards[temp.get(i)].setY(this.getPileEndY(6));
					stockpile6.add(temp.get(i));
				}
				if (completedColumn ==7){
					cards[temp.get(i)].setX(columnX2[6]);
					cards[temp.get(i)].setY(this.getPileEndY(7));
					stockpile7.add(temp.get(i));
				}
				if (completedColumn ==8){
					cards[temp.get(i)].setX(columnX2[7]);
					cards[temp.get(i)].setY(this.getPileEndY(8));
					stockpile8.add(temp.get(i));
				}
				if (completedColumn ==9){
					cards[temp.get(i)].setX(columnX2[8]);
					cards[temp.get(i)].setY(this.getPileEndY(9));
					stockpile9.add(temp.get(i));
				}
				if (completedColumn ==10){
					cards[temp.get(i)].setX(columnX2[9]);
					cards[temp.get(i)].setY(this.getPileEndY(10));
					stockpile10.add(temp.get(i));
				}
				
			}
			for (int i = temp.size()-1;i >= 0;--i){
				temp.remove(i);
			}
			
		this.resetDragState();
		
		dragActive = false;
		isDirty = false;
		dragOffsetX=0;
		dragOffsetY=0;
		gameState = GameState.READY;
	}
}
