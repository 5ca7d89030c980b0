package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.CardTexture;
import app.render.HistoryEntry;
import app.render.MainMenu;
import app.render.NewGameButton;
import app.render.SelectionPanel;
import app.render.SpiderAssets;
import app.render.TextLabel;
import app.render.TextureButton;
import java.util.ArrayList;

public class GameWorld {
	      
    /**
     * GOOGLE_PLAY_SCREEN is entered and left only through toggleGooglePlayScreen, which saves and
     * restores the previous state.
     */
    public static enum GameState {
        READY, FLIP_CARD, STOCKSTACK_TO_TABLEAU,  MOVE_CARD, INVALID_MOVE_TAPPING, GOOGLE_PLAY_SCREEN;
    }

    /**
     * Holds 104 cards, two full 52-card decks. computeLayout indexes all 104 entries, so each slot
     * must be filled before it runs.
     */
    private Card[] cards  = new Card[104];
    
    private ArrayList<HistoryEntry> history2 = new ArrayList<HistoryEntry>();

    private ArrayList<Integer> tableau1 = new ArrayList<Integer>();
    private ArrayList<Integer> tableau2 = new ArrayList<Integer>();
    private ArrayList<Integer> tableau3 = new ArrayList<Integer>();
    private ArrayList<Integer> tableau4   = new ArrayList<Integer>();
    private ArrayList<Integer> tableau5    = new ArrayList<Integer>();
    
    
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
    private ArrayList<Integer> foundation2 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation3 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation4 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation5 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation6 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation7 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation8 = new ArrayList<Integer>();
    
    private ArrayList<Integer> movingCards = new ArrayList<Integer>();
  
    private CardTexture[] cardSlots = new CardTexture[59];
    public float[] columnX =  new float[5];
    public float[] columnY = new float[5];
    public float[] foundationX =  new float[8];
    public float[] foundationY =  new float[8];
    
    public float[] columnX2 = new float[10];
    
    
    
    private GameState gameState;
    public float baseStep;
    
    private float accumulatedTime;
    
        
    private  boolean  dealing;
    
    private  boolean  dealAnimating;
    
    private float dealingPileX;
    private float dealingPileY;
    private  int dealIndex;
    private  boolean dealing2;
    
    private boolean dragging = false;
    private int draggedCardIndex;
    
    private boolean animating2 = false;
    
    
    private int cardStep;
    private boolean gameOver2 = false;
    
    private TextureButton hudRenderer2;
    private TextureButton menuRenderer;

    private boolean isFirstGame = true;
    public SpiderAssets gameContext;
    private MainMenu animator;
    private NewGameButton hudRenderer;
    public TextLabel textLabel;
    public SelectionPanel selectionPanel;
    
  


    /**
     * Must run only after gameContext, hudRenderer2, menuRenderer and all 104 cards exist, because
     * every one of them is written here without a null check. It also needs fadeAlphas to hold at
     * least 10 entries.
     */
    private void computeLayout() {
        // Fixed reference height; the width follows the screen's aspect ratio
        gameContext.referenceHeight = 360;
        // Scales the screen to a 360-high reference. For example, a 1920x1080 screen gives 1920 /
        // (1080 / 360) = 640 reference units of width.
        gameContext.referenceWidth = gameContext.screenWidth / (gameContext.screenHeight / gameContext.referenceHeight);
        
        gameContext.spacingUnit = 1.0f;

     // Alpha fade levels
     	for(int i = 0; i < 10; i ++) {
     		gameContext.fadeAlphas[i] = 0.32f;
     	}

        // Card padding ratio
        gameContext.paddingRatio = 0.12f;
            
        // Card width: 10 columns with 9 gaps, leaving 15% of the width free
        gameContext.cardWidth = (gameContext.referenceWidth - 9 * gameContext.spacingUnit - gameContext.referenceWidth * 0.15f) / (10);

        // Card height: a quarter of the usable height, scaled to 80%
        float rawCardHeight = (gameContext.referenceHeight - 19 - 0.5f) / 4;
        gameContext.cardHeight = rawCardHeight * (0.8f);
     
        
        // Card animation speed
        gameContext.cardMoveSpeed = 95.0f;
        
        // Every card gets the same size, so this loop must rerun whenever cardWidth or cardHeight
        // changes.
        for (int i = 0; i < 104; i++) {
            cards[i].setWidth(gameContext.cardWidth);
            cards[i].setHeight(gameContext.cardHeight);
                }

               
     
      // Vertical offset step: 10% of the card height
         baseStep = 0.10f * gameContext.cardHeight;
         
         // The leading term is the left margin, which splits the 15% reserve evenly. At a width of
         // 640, this is (640 - 535 - 9) * 0.5 = 48. Column i then starts at 48 + i * 54.5, so
         // column 9 ends at 592 and leaves 48 free on the right as well.
         columnX2[0] = (gameContext.referenceWidth - 10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f     
        		 +  0*gameContext.cardWidth + 0* gameContext.spacingUnit;
         
         columnX2[1] = (gameContext.referenceWidth - 10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f  
                 +  1*gameContext.cardWidth +  1 * gameContext.spacingUnit;
         
         columnX2[2] = (gameContext.referenceWidth - 10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f 
                 +  2*gameContext.cardWidth +  2 * gameContext.spacingUnit;
         
         columnX2[3] = (gameContext.referenceWidth -10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f 
                 +  3*gameContext.cardWidth +  3 * gameContext.spacingUnit;

         
         columnX2[4] = (gameContext.referenceWidth -10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f 
                 +  4*gameContext.cardWidth +  4 * gameContext.spacingUnit;
         
         columnX2[5] = (gameContext.referenceWidth -10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f 
        		 +  5*gameContext.cardWidth +  5 * gameContext.spacingUnit;
         
         columnX2[6] = (gameContext.referenceWidth - 10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f 
        		 +  6*gameContext.cardWidth + 6 * gameContext.spacingUnit;
         
         columnX2[7] = (gameContext.referenceWidth - 10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f 
        		 +  7*gameContext.cardWidth + 7 * gameContext.spacingUnit;
         
         columnX2[8] = (gameContext.referenceWidth -10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f 
        		 +  8*gameContext.cardWidth + 8 * gameContext.spacingUnit;
         
         columnX2[9] = (gameContext.referenceWidth - 10 * gameContext.cardWidth  - 9 * gameContext.spacingUnit )*0.5f 
        		 +  9*gameContext.cardWidth +9 * gameContext.spacingUnit;

    	// These x positions overhang the right edge by 35% or 40% of a card. The alternating
    	// amounts stagger the five piles slightly.
    	columnX[0] = gameContext.referenceWidth - gameContext.cardWidth  * 0.65f;
        columnX[1] = gameContext.referenceWidth - gameContext.cardWidth  * 0.6f;
        
        columnX[2] = gameContext.referenceWidth - gameContext.cardWidth  * 0.65f;
        columnX[3] = gameContext.referenceWidth - gameContext.cardWidth  * 0.6f;
        
        columnX[4] = gameContext.referenceWidth - gameContext.cardWidth  * 0.65f;
        
        // The five piles on the right step down by half a card height each, starting half a card
        // from the top.
        columnY[0] = (float)(gameContext.cardHeight * 0.50);
        columnY[1] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 0.5f;
        columnY[2] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1f;
        columnY[3] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1.5f;
        columnY[4] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 2f;
        
        
        // Negative x places these cards partly past the left edge, with 35% or 40% of each card
        // hidden, staggered in the same way as the right-hand piles.
        foundationX[0] = 0 - gameContext.cardWidth * 0.35f;
        foundationX[1] = 0 - gameContext.cardWidth * 0.4f;
        foundationX[2] = 0 - gameContext.cardWidth * 0.35f;
        foundationX[3] = 0 -gameContext.cardWidth * 0.4f;
        foundationX[4] = 0 -gameContext.cardWidth * 0.35f;
        foundationX[5] = 0 -gameContext.cardWidth * 0.4f;
        foundationX[6] = 0 -gameContext.cardWidth * 0.35f;
        foundationX[7] = 0 - gameContext.cardWidth * 0.4f;
        
        // The eight piles on the left step down by a quarter card height each, so they overlap
        // more closely than the right-hand piles.
        foundationY[0] = (float)(gameContext.cardHeight * 0.50);
        foundationY[1] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 0.25f;
        foundationY[2] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 0.5f;
        foundationY[3] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 0.75f;
        foundationY[4] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1f;
        foundationY[5] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1.25f;
        foundationY[6] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1.5f;
        foundationY[7] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1.75f;
        
        
        // Centres a 35-unit button horizontally. At a width of 640, its left edge sits at 302.5.
        hudRenderer2.setLeft((gameContext.referenceWidth - 35.0f)*0.5f);
        hudRenderer2.setWidth(35.0f);
       
        // The top is 105 below the reference height and the button is 35 tall. That leaves a
        // 10-unit gap to the button placed at 60 below the reference height.
        hudRenderer2.setTop(gameContext.referenceHeight - 105.0f);
        hudRenderer2.setHeight(35.0f);
        
       
        
        
        menuRenderer.setLeft((gameContext.referenceWidth - 35.0f)*0.5f);
        menuRenderer.setWidth(35.0f);
       
        menuRenderer.setTop(gameContext.referenceHeight - 60.0f);
        menuRenderer.setHeight(35.0f);
        
    }
    
  
    private float hintTimer;
    
    private boolean hintShown;
    private int bonusCount;
    
 

    public Card[] getCards() {
		return cards;
	}
    
    /**
     * The getters below return the live lists and not copies. A caller that changes a returned
     * list changes the world state directly.
     */
    public ArrayList<Integer> getStockPileIndices() {
        return tableau1;
    }
    public ArrayList<Integer> getWastePileIndices() {
        return tableau2;
    }

    public ArrayList<Integer> getFoundationPileIndices() {
        return tableau3;
    }

    public ArrayList<Integer> getTableauPileIndices() {
        return tableau4;
    }

    public ArrayList<Integer> getDealQueueIndices() {
        return tableau5;
    }

    public ArrayList<Integer> getMoveHistoryIndices() {
        return tableau6;
    }

    public ArrayList<Integer> getSelectionIndices() {
        return tableau7;
    }

    public ArrayList<Integer> getHintIndices() {
        return tableau8;
    }

    public ArrayList<Integer> getUndoIndices() {
        return tableau9;
    }

    public ArrayList<Integer> getRedoIndices() {
        return cardsOfType19;
    }

    public ArrayList<Integer> getFlipIndices() {
        return tableau10;
    }

    public ArrayList<Integer> getAnimatingIndices() {
        return animatingIndices;
    }

    public ArrayList<Integer> getHighlightIndices() {
        return cardsOfType21;
    }

    public ArrayList<Integer> getDragIndices() {
        return cardsOfType22;
    }

    public ArrayList<Integer> getDropTargetIndices() {
        return cardsOfType23;
    }

    public ArrayList<Integer> getEmptySlotIndices() {
        return foundation1;
    }

    public ArrayList<Integer> getSortedIndices() {
        return foundation2;
    }

    public ArrayList<Integer> getScoreIndices() {
        return foundation3;
    }

    public ArrayList<Integer> getCompletedRunIndices() {
        return foundation4;
    }

    public ArrayList<Integer> getFaceDownIndices() {
        return foundation5;
    }

    public ArrayList<Integer> getFaceUpIndices() {
        return foundation6;
    }

    public ArrayList<Integer> getPendingIndices() {
        return foundation7;
    }

    public ArrayList<Integer> getMovableIndices() {
        return foundation8;
    }

    public ArrayList<Integer> getRankIndices() {
        return movingCards;
    }

    public CardTexture[] getPileSlots() {
        return cardSlots;
    }

    public TextureButton getWastePosition() {
        return menuRenderer;
    }

    public TextureButton getStockPosition() {
        return  hudRenderer2;
    }
    public MainMenu getFoundationRenderer() {
        return animator;
    }

    public NewGameButton getHudRenderer() {
        return hudRenderer;
    }

    /**
     * Reports dealAnimating, so this stays true for as long as that flag is set.
     */
    public boolean isLocked() {
        return dealAnimating;
    }

    public boolean isDealing() {
        return dealing;
    }

    
    public GameState getGameState() {
    	return gameState;
    }
    
    
    private GameState lastGameState;

  private boolean paused;

  private boolean isPaused;

private boolean isLoading;

private boolean autoDealEnabled;

public void setHintShown(boolean hintShown) {
	this.hintShown = hintShown;
	
}

public boolean isHintShown() {
	return hintShown;
	
}


// Opening the Google Play screen remembers the current state so closing it can restore that state
public  void toggleGooglePlayScreen(boolean openClose) {
	if(openClose) {
		lastGameState = gameState;
		gameState = GameState.GOOGLE_PLAY_SCREEN;
	} else {
		gameState = lastGameState;
	}
	
	
}
/**
 * The flag is stored in isPaused, and isMusicEnabled reads the same field back.
 */
public void setMusicEnabled(boolean b) {
	this.isPaused = b;
}

public boolean isMusicEnabled() {
	return isPaused;
}

private boolean autoPlay;
public void setAutoPlay(boolean b) {
	this.autoPlay = b;
}

public boolean isAutoPlay() {
	
	return autoPlay;
}
/**
 * The flag is stored in isLoading, and isSoundEnabled reads the same field back.
 */
public void setSoundEnabled(boolean b) {
	this.isLoading = b;
}

public boolean isSoundEnabled() {
	return isLoading;
}

public void setGameOver(boolean gameOver) {
	this.gameOver2 = gameOver;
}

public boolean isGameOver() {
	return gameOver2;
}



   
    
}
