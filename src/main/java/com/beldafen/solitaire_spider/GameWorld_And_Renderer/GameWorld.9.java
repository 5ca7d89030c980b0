package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.SpiderAssets;
import java.util.ArrayList;

public class GameWorld {

    public enum GameState {
        READY, FLIP_CARD, STOCKSTACK_TO_TABLEAU, MOVE_CARD, INVALID_MOVE_TAPPING, GOOGLE_PLAY_SCREEN
    }

    public SpiderAssets gameContext;
    private int paused;

    private boolean hasDealt = false;

    private float animTime, moveDuration;
    private int score;
    private Card[] cards = new Card[104];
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
    private ArrayList<Integer> animatingIndices = new ArrayList<Integer>();
    private ArrayList<Integer> foundation1 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation2 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation3 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation4 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation5 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation6 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation7 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation8 = new ArrayList<Integer>();
    private ArrayList<Integer> movingCards = new ArrayList<Integer>();

    private GameState gameState;

    public float[] foundationX = new float[8]; // foundation card slot X coordinate into array
    public float[] foundationY = new float[8]; // foundation card slot Y coordinate into array
    private int frameCounter;
    private int columnIndex;
    private int completedColumn;
    private boolean newGood;

    /**
     * Moves the cards in movingCards onto the first empty foundation, empties movingCards, and
     * then chooses the next state. A flip of the newly exposed card of column completedColumn
     * leads to FLIP_CARD, and otherwise the state is READY. completedColumn is expected to be 1 to
     * 10.
     */
    private void finishMove() {

        resetDragState();

        // Foundation slots are numbered 18 to 25 in columnIndex, so slot 18 maps to foundationX[0]
        // and slot 25 maps to foundationX[7]. If all eight foundations are full, no branch
        // assigns, and columnIndex keeps its previous value.
        if (foundation1.size() == 0)
            columnIndex = 18;
        else if (foundation2.size() == 0)
            columnIndex = 19;
        else if (foundation3.size() == 0)
            columnIndex = 20;
        else if (foundation4.size() == 0)
            columnIndex = 21;
        else if (foundation5.size() == 0)
            columnIndex = 22;
        else if (foundation6.size() == 0)
            columnIndex = 23;
        else if (foundation7.size() == 0)
            columnIndex = 24;
        else if (foundation8.size() == 0)
            columnIndex = 25;

        // position the completed set at the first empty foundation slot
        if (columnIndex == 18) {// place the cards at top 1st foundation point
            // Every card of the set is given the same slot coordinates, so the set is stacked
            // exactly on top of itself instead of being fanned out.
            for (int j = 0; j < movingCards.size(); j++) {
                cards[movingCards.get(j)].setX(foundationX[0]);
                cards[movingCards.get(j)].setY(foundationY[0]);
            }
        } else if (columnIndex == 19) {// place the cards at top 2nd foundation point
            for (int j = 0; j < movingCards.size(); j++) {
                cards[movingCards.get(j)].setX(foundationX[1]);
                cards[movingCards.get(j)].setY(foundationY[1]);
            }
        } else if (columnIndex == 20) {// place the cards at top 3rd foundation point
            for (int j = 0; j < movingCards.size(); j++) {
                cards[movingCards.get(j)].setX(foundationX[2]);
                cards[movingCards.get(j)].setY(foundationY[2]);
            }
        } else if (columnIndex == 21) {// place the cards at top 4th foundation point
            for (int j = 0; j < movingCards.size(); j++) {
                cards[movingCards.get(j)].setX(foundationX[3]);
                cards[movingCards.get(j)].setY(foundationY[3]);
            }
        } else if (columnIndex == 22) {// place the cards at top 5th foundation point
            for (int j = 0; j < movingCards.size(); j++) {
                cards[movingCards.get(j)].setX(foundationX[4]);
                cards[movingCards.get(j)].setY(foundationY[4]);
            }
        } else if (columnIndex == 23) {// place the cards at top 6th foundation point
            for (int j = 0; j < movingCards.size(); j++) {
                cards[movingCards.get(j)].setX(foundationX[5]);
                cards[movingCards.get(j)].setY(foundationY[5]);
            }
        } else if (columnIndex == 24) {// place the cards at top 7th foundation point
            for (int j = 0; j < movingCards.size(); j++) {
                cards[movingCards.get(j)].setX(foundationX[6]);
                cards[movingCards.get(j)].setY(foundationY[6]);
            }
        } else if (columnIndex == 25) {// place the cards at top 8th foundation point
            for (int j = 0; j < movingCards.size(); j++) {
                cards[movingCards.get(j)].setX(foundationX[7]);
                cards[movingCards.get(j)].setY(foundationY[7]);
            }
        }

        // add the moving cards to the first empty foundation
        if (foundation1.size() == 0) {
            // This scans foundation1 to foundation8 in the same order as the columnIndex chain
            // above, so the cards always land in the foundation whose slot position was just used.
            // If either chain is reordered, the drawn position and the stored list will no longer
            // match.
            for (int j = 0; j < movingCards.size(); j++) {
                foundation1.add(movingCards.get(j));
            }
        } else if (foundation2.size() == 0) {
            for (int j = 0; j < movingCards.size(); j++) {
                foundation2.add(movingCards.get(j));
            }
        } else if (foundation3.size() == 0) {
            for (int j = 0; j < movingCards.size(); j++) {
                foundation3.add(movingCards.get(j));
            }
        } else if (foundation4.size() == 0) {
            for (int j = 0; j < movingCards.size(); j++) {
                foundation4.add(movingCards.get(j));
            }
        } else if (foundation5.size() == 0) {
            for (int j = 0; j < movingCards.size(); j++) {
                foundation5.add(movingCards.get(j));
            }
        } else if (foundation6.size() == 0) {
            for (int j = 0; j < movingCards.size(); j++) {
                foundation6.add(movingCards.get(j));
            }
        } else if (foundation7.size() == 0) {
            for (int j = 0; j < movingCards.size(); j++) {
                foundation7.add(movingCards.get(j));
            }
        } else if (foundation8.size() == 0) {
            for (int j = 0; j < movingCards.size(); j++) {
                foundation8.add(movingCards.get(j));
            }
        }

        // empty moving cards array
        for (int j = movingCards.size() - 1; j >= 0; j--) {
            movingCards.remove(j);
        }

        // check if the column the set was taken from now ends in a face-down card
        boolean flipNeeded = false;
        // Only the column named by completedColumn is checked. An empty column never triggers a
        // flip, because the size check comes before get(size - 1).
        if (completedColumn == 1 && tableau1.size() > 0)
            if (!cards[tableau1.get(tableau1.size() - 1)].isFaceUp()) flipNeeded = true;
        if (completedColumn == 2 && tableau2.size() > 0)
            if (!cards[tableau2.get(tableau2.size() - 1)].isFaceUp()) flipNeeded = true;
        if (completedColumn == 3 && tableau3.size() > 0)
            if (!cards[tableau3.get(tableau3.size() - 1)].isFaceUp()) flipNeeded = true;
        if (completedColumn == 4 && tableau4.size() > 0)
            if (!cards[tableau4.get(tableau4.size() - 1)].isFaceUp()) flipNeeded = true;
        if (completedColumn == 5 && tableau5.size() > 0)
            if (!cards[tableau5.get(tableau5.size() - 1)].isFaceUp()) flipNeeded = true;
        if (completedColumn == 6 && tableau6.size() > 0)
            if (!cards[tableau6.get(tableau6.size() - 1)].isFaceUp()) flipNeeded = true;
        if (completedColumn == 7 && tableau7.size() > 0)
            if (!cards[tableau7.get(tableau7.size() - 1)].isFaceUp()) flipNeeded = true;
        if (completedColumn == 8 && tableau8.size() > 0)
            if (!cards[tableau8.get(tableau8.size() - 1)].isFaceUp()) flipNeeded = true;
        if (completedColumn == 9 && tableau9.size() > 0)
            if (!cards[tableau9.get(tableau9.size() - 1)].isFaceUp()) flipNeeded = true;
        if (completedColumn == 10 && tableau10.size() > 0)
            if (!cards[tableau10.get(tableau10.size() - 1)].isFaceUp()) flipNeeded = true;

        // Offsets are recomputed after the set has left its column, so the shortened column is
        // laid out again before any flip animation starts.
        updateColumnOffsets();

        if (flipNeeded) {
            // These reset the animation clock and frame count so that the FLIP_CARD state starts
            // its timing from zero.
            animTime = 0;
            moveDuration = gameContext.cardMoveSpeed;
            frameCounter = 0;
            // Exposing a face-down card adds 50 on top of the 250 for the completed set, for
            // example 250 + 50 = 300 when a flip follows.
            score += 50;
            // randomInt(0, 2) picks the slide sound. Whether the upper bound is included depends
            // on randomInt, and slideSounds must hold enough entries for the largest value it can
            // return.
            if (gameContext.soundEnabled) gameContext.slideSounds[randomInt(0, 2)].play();
            gameState = GameState.FLIP_CARD;
        } else
            gameState = GameState.READY;

        // The set bonus is added whether or not a flip follows, and it is added before
        // updateScoreAndMoves so that the displayed score includes it.
        score += 250;
        updateScoreAndMoves();
        // Move validity is re-evaluated last, after the tableau, foundations and state have all
        // been updated.
        updateMoveValidity();
    }
}
