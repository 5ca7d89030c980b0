package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.SpiderAssets;
import java.util.ArrayList;

/**
 * Holds the Spider board: ten tableau columns plus stock and foundation lists of card indices, the
 * pile being dragged, and the per-card velocities used while a move animates.
 */
public class GameWorld {

    public enum GameState {
        READY,
        FLIP_CARD,
        STOCKSTACK_TO_TABLEAU,
        MOVE_CARD,
        INVALID_MOVE_TAPPING,
        GOOGLE_PLAY_SCREEN
    }

    public SpiderAssets gameContext;

    public float baseStep;

    /**
     * 104 slots, two full decks. The tableau lists, movingCards and foundation2 store indices into
     * this array, not Card objects.
     */
    private Card[] cards = new Card[104];

    /**
     * In each tableau list the last element is the top, exposed card. The code reads it with
     * get(size() - 1) after checking size() > 0.
     */
    private ArrayList<Integer> tableau1 = new ArrayList<>(), tableau2 = new ArrayList<>(),
            tableau3 = new ArrayList<>(), tableau4 = new ArrayList<>();
    private ArrayList<Integer> tableau5 = new ArrayList<>(), tableau6 = new ArrayList<>(),
            tableau7 = new ArrayList<>(), tableau8 = new ArrayList<>();
    private ArrayList<Integer> tableau9 = new ArrayList<>(), tableau10 = new ArrayList<>();

    private ArrayList<Integer> cardsOfType22 = new ArrayList<>();
    private ArrayList<Integer> foundation2 = new ArrayList<>();
    /**
     * Cards being moved, in pile order, so index 0 is the card that lands on the target. beginMove
     * fills it. Its size must stay at or below 25 to fit cardOffsetX and cardOffsetY.
     */
    private ArrayList<Integer> movingCards = new ArrayList<>();

    public float[] columnX2 = new float[10];
    /**
     * Per-card x and y velocities for the move animation, indexed the same way as movingCards.
     */
    private float[] cardOffsetX = new float[25];
    private float[] cardOffsetY = new float[25];

    private int frameCounter;
    private int score;

    private GameState gameState, lastGameState;
    private int dealIndex;

    private int dragPileIndex;
    private float animTime;
    private float moveDuration;

    private boolean dragActive;

    /**
     * One-based target column, 1 to 10, or -10 when a drop hit no column.
     */
    private int columnIndex;
    /**
     * Used as the one-based column the dragged pile was lifted from. beginMove takes cards from
     * this column, and checkDrop refuses to drop back onto it.
     */
    private int completedColumn;

    /**
     * Sets columnIndex to the drop target and returns whether the pile in movingCards may be
     * placed there. If the pile is not a descending run, it returns false early, and columnIndex
     * still holds the hit column.
     */
    public boolean checkDrop(float x, float y, int startColumn) {
        boolean validMove = true;

        // -10 marks that no target column was hit
        columnIndex = -10;
        // Without an active drag, such as a tap, the target is the given start column and no
        // hit-testing happens.
        if (!dragActive)
            columnIndex = startColumn;
        if (dragActive) {
            // Hits count only at or below baseStep, the top edge of the tableau area. Each test
            // runs even after a match, so if two column rectangles overlap, the higher-numbered
            // column wins.
            if (x >= columnX2[0] && x < columnX2[0] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 1;
            if (x >= columnX2[1] && x < columnX2[1] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 2;
            if (x >= columnX2[2] && x < columnX2[2] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 3;
            if (x >= columnX2[3] && x < columnX2[3] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 4;
            if (x >= columnX2[4] && x < columnX2[4] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 5;

            if (x >= columnX2[5] && x < columnX2[5] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 6;
            if (x >= columnX2[6] && x < columnX2[6] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 7;
            if (x >= columnX2[7] && x < columnX2[7] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 8;
            if (x >= columnX2[8] && x < columnX2[8] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 9;
            if (x >= columnX2[9] && x < columnX2[9] + gameContext.cardWidth && y >= baseStep)
                columnIndex = 10;

        }
        // CHECK IF THE MOVING CARDS FORM A VALID DESCENDING SEQUENCE
        if (movingCards.size() > 1) {
            char tempSuit = cards[movingCards.get(0)].getSuit();
            int tempRank = cards[movingCards.get(0)].getRank();

            for (int i = 1; i < movingCards.size(); i++) {
                if (tempRank - 1 == cards[movingCards.get(i)].getRank() &&
                        isSequenceValid(tempSuit, cards[movingCards.get(i)]
                                .getSuit())) {
                    tempSuit = cards[movingCards.get(i)].getSuit();
                    tempRank = cards[movingCards.get(i)].getRank();
                } else {
                    return false;
                }
            }
        }

        if (columnIndex == -10) {
            validMove = false;

        } else if (columnIndex == completedColumn) {
            validMove = false;
        } else if (columnIndex == 1) {
            // An empty column takes any pile. Otherwise the lead card must be one rank below the
            // column's top card, with suits accepted by isSequenceValid.
            if (tableau1.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau1.get(tableau1.size() - 1)].getRank() - 1 ||
                        (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau1.get(tableau1.size() - 1)].getSuit()))) {
                    validMove = false;
                }
            }
        } else if (columnIndex == 2) {
            if (tableau2.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau2.get(tableau2.size() - 1)].getRank() - 1 ||
                        (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau2.get(tableau2.size() - 1)].getSuit()))) {
                    validMove = false;
                }
            }
        } else if (columnIndex == 3) {
            if (tableau3.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau3.get(tableau3.size() - 1)].getRank() - 1 ||
                        (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau3.get(tableau3.size() - 1)].getSuit()))) {
                    validMove = false;
                }
            }
        } else if (columnIndex == 4) {
            if (tableau4.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau4.get(tableau4.size() - 1)].getRank() - 1 ||
                        (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau4.get(tableau4.size() - 1)].getSuit()))) {
                    validMove = false;
                }
            }
        } else if (columnIndex == 5) {
            if (tableau5.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau5.get(tableau5.size() - 1)].getRank() - 1 ||
                        (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau5.get(tableau5.size() - 1)].getSuit()))) {
                    validMove = false;
                }
            }
        } else if (columnIndex == 6) {
            if (tableau6.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau6.get(tableau6.size() - 1)].getRank() - 1 ||
                        (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau6.get(tableau6.size() - 1)].getSuit()))) {
                    validMove = false;
                }

            }
        } else if (columnIndex == 7) {
            if (tableau7.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau7.get(tableau7.size() - 1)].getRank() - 1 ||
                        (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau7.get(tableau7.size() - 1)].getSuit()))) {
                    validMove = false;
                }
            }
        } else if (columnIndex == 8) {
            if (tableau8.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau8.get(tableau8.size() - 1)].getRank() - 1 ||
                        (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau8.get(tableau8.size() - 1)].getSuit()))) {
                    validMove = false;
                }
            }
        } else if (columnIndex == 9) {
            if (tableau9.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau9.get(tableau9.size() - 1)].getRank() - 1 ||
                        (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau9.get(tableau9.size() - 1)].getSuit()))) {
                    validMove = false;
                }
            }
        } else if (columnIndex == 10) {
            if (tableau10.size() > 0) {
                if (cards[movingCards.get(0)].getRank() != cards[tableau10
                        .get(tableau10.size() - 1)].getRank() - 1
                        || (!isSequenceValid(cards[movingCards.get(0)].getSuit(), cards[tableau10.get(tableau10.size() - 1)].getSuit()))) {
                    validMove = false;
                }
            }
        } else {
            validMove = false;
        }

        return validMove;
    }

    /**
     * Returns the y at which the next card on a column should sit. It is baseStep when the column
     * is empty or the index is not 1 to 10. Otherwise it is the top card's y plus an offset in
     * card heights.
     */
    private float getPileEndY(int startColumn) {
        float side = baseStep;
        if (startColumn == 1 && tableau1.size() > 0) {
            // Face-down cards stack with the tighter paddingRatio spacing. Face-up cards use that
            // column's fadeAlphas entry, which is indexed column - 1.
            if (cards[tableau1.get(tableau1.size() - 1)].isFaceUp() == false) {
                side = cards[tableau1.get(tableau1.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau1.get(tableau1.size() - 1)].getY()
                        + (gameContext.fadeAlphas[0] * gameContext.cardHeight);
            }
        } else if (startColumn == 2 && tableau2.size() > 0) {
            if (cards[tableau2.get(tableau2.size() - 1)].isFaceUp() == false) {
                side = cards[tableau2.get(tableau2.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau2.get(tableau2.size() - 1)].getY()
                        + (gameContext.fadeAlphas[1] * gameContext.cardHeight);
            }
        } else if (startColumn == 3 && tableau3.size() > 0) {
            if (cards[tableau3.get(tableau3.size() - 1)].isFaceUp() == false) {
                side = cards[tableau3.get(tableau3.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau3.get(tableau3.size() - 1)].getY()
                        + (gameContext.fadeAlphas[2] * gameContext.cardHeight);
            }
        } else if (startColumn == 4 && tableau4.size() > 0) {
            if (cards[tableau4.get(tableau4.size() - 1)].isFaceUp() == false) {
                side = cards[tableau4.get(tableau4.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau4.get(tableau4.size() - 1)].getY()
                        + (gameContext.fadeAlphas[3] * gameContext.cardHeight);
            }
        } else if (startColumn == 5 && tableau5.size() > 0) {
            if (cards[tableau5.get(tableau5.size() - 1)].isFaceUp() == false) {
                side = cards[tableau5.get(tableau5.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau5.get(tableau5.size() - 1)].getY()
                        + (gameContext.fadeAlphas[4] * gameContext.cardHeight);
            }
        } else if (startColumn == 6 && tableau6.size() > 0) {
            if (cards[tableau6.get(tableau6.size() - 1)].isFaceUp() == false) {
                side = cards[tableau6.get(tableau6.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau6.get(tableau6.size() - 1)].getY()
                        + (gameContext.fadeAlphas[5] * gameContext.cardHeight);
            }
        } else if (startColumn == 7 && tableau7.size() > 0) {
            if (cards[tableau7.get(tableau7.size() - 1)].isFaceUp() == false) {
                side = cards[tableau7.get(tableau7.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau7.get(tableau7.size() - 1)].getY()
                        + (gameContext.fadeAlphas[6] * gameContext.cardHeight);
            }
        } else if (startColumn == 8 && tableau8.size() > 0) {
            if (cards[tableau8.get(tableau8.size() - 1)].isFaceUp() == false) {
                side = cards[tableau8.get(tableau8.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau8.get(tableau8.size() - 1)].getY()
                        + (gameContext.fadeAlphas[7] * gameContext.cardHeight);
            }
        } else if (startColumn == 9 && tableau9.size() > 0) {
            if (cards[tableau9.get(tableau9.size() - 1)].isFaceUp() == false) {
                side = cards[tableau9.get(tableau9.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau9.get(tableau9.size() - 1)].getY()
                        + (gameContext.fadeAlphas[8] * gameContext.cardHeight);
            }
        } else if (startColumn == 10 && tableau10.size() > 0) {
            if (cards[tableau10.get(tableau10.size() - 1)].isFaceUp() == false) {
                side = cards[tableau10.get(tableau10.size() - 1)].getY()
                        + (gameContext.paddingRatio * gameContext.cardHeight);
            } else {
                side = cards[tableau10.get(tableau10.size() - 1)].getY()
                        + (gameContext.fadeAlphas[9] * gameContext.cardHeight);
            }
        }
        return side;
    }

    /**
     * Lifts the cards from dragPileIndex upward off column completedColumn into movingCards,
     * computes their animation velocities toward columnIndex, charges the move and enters
     * MOVE_CARD. It expects checkDrop to have approved the move first.
     */
    public void beginMove() {
        float side = 0;
        float startSide = 0;
        float endSide = 0;
        float endSlide = 0;

        // The snapshot is taken before any list is changed, so restoring it gives the board as it
        // was before this move.
        saveSnapshot();

        if (gameContext.soundEnabled) {
            gameContext.shoveSounds[randomInt(0, 2)].play();
        }

        if (completedColumn == 1) {
            // Cards are copied bottom to top so movingCards keeps pile order.
            for (int i = dragPileIndex; i < tableau1.size(); i++) {
                movingCards.add(tableau1.get(i));
            }
            // Removal runs from the end backward, so each remove(j) leaves the lower indices still
            // to be removed unchanged.
            for (int j = tableau1.size() - 1; j >= dragPileIndex; j--) {
                tableau1.remove(j);
            }
            endSlide = startSide = endSide = side = 0f;
            for (int i = 0; i < movingCards.size(); i++) {

                // Guards the columnX2[columnIndex - 1] lookup against the upper end. The lower end
                // relies on columnIndex already being at least 1.
                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    // getPileEndY runs after the pile was removed, so it measures the target
                    // column without the moving cards. Card i then lands i spacing steps further
                    // down.
                    endSlide = getPileEndY(columnIndex);
                    // Example: with cardHeight 100 and a spacing factor of 0.3, the third moving
                    // card (i = 2) lands 60 below the target's end y.
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[0]);
                }

                // The result is the distance to travel divided by the 0.2 s move time, turned into
                // a velocity. Flipping the sign makes it (target - start) / 0.2. Example: from x
                // 100 to x 300 gives 200 / 0.2 = 1000 units per second. The divisor must match
                // moveDuration, or the cards stop short of or overshoot the target.
                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }
        if (completedColumn == 2) {
            for (int i = dragPileIndex; i < tableau2.size(); i++) {
                movingCards.add(tableau2.get(i));
            }
            for (int j = tableau2.size() - 1; j >= dragPileIndex; j--) {
                tableau2.remove(j);
            }
            for (int i = 0; i < movingCards.size(); i++) {

                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);

                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[1]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }
        if (completedColumn == 3) {
            for (int i = dragPileIndex; i < tableau3.size(); i++) {
                movingCards.add(tableau3.get(i));
            }
            for (int j = tableau3.size() - 1; j >= dragPileIndex; j--) {
                tableau3.remove(j);
            }
            for (int i = 0; i < movingCards.size(); i++) {

                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[2]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }
        if (completedColumn == 4) {
            for (int i = dragPileIndex; i < tableau4.size(); i++) {
                movingCards.add(tableau4.get(i));
            }
            for (int j = tableau4.size() - 1; j >= dragPileIndex; j--) {
                tableau4.remove(j);
            }
            for (int i = 0; i < movingCards.size(); i++) {

                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[3]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }
        if (completedColumn == 5) {
            for (int i = dragPileIndex; i < tableau5.size(); i++) {
                movingCards.add(tableau5.get(i));
            }
            for (int j = tableau5.size() - 1; j >= dragPileIndex; j--) {
                tableau5.remove(j);
            }
            for (int i = 0; i < movingCards.size(); i++) {

                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[4]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }
        if (completedColumn == 6) {
            for (int i = dragPileIndex; i < tableau6.size(); i++) {
                movingCards.add(tableau6.get(i));
            }
            for (int j = tableau6.size() - 1; j >= dragPileIndex; j--) {
                tableau6.remove(j);
            }
            for (int i = 0; i < movingCards.size(); i++) {

                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[5]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }
        if (completedColumn == 7) {
            for (int i = dragPileIndex; i < tableau7.size(); i++) {
                movingCards.add(tableau7.get(i));
            }
            for (int j = tableau7.size() - 1; j >= dragPileIndex; j--) {
                tableau7.remove(j);
            }
            for (int i = 0; i < movingCards.size(); i++) {

                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[6]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }
        if (completedColumn == 8) {
            for (int i = dragPileIndex; i < tableau8.size(); i++) {
                movingCards.add(tableau8.get(i));
            }
            for (int j = tableau8.size() - 1; j >= dragPileIndex; j--) {
                tableau8.remove(j);
            }
            for (int i = 0; i < movingCards.size(); i++) {

                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[7]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }
        if (completedColumn == 9) {
            for (int i = dragPileIndex; i < tableau9.size(); i++) {
                movingCards.add(tableau9.get(i));
            }
            for (int j = tableau9.size() - 1; j >= dragPileIndex; j--) {
                tableau9.remove(j);
            }
            for (int i = 0; i < movingCards.size(); i++) {

                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[8]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }
        if (completedColumn == 10) {
            for (int i = dragPileIndex; i < tableau10.size(); i++) {
                movingCards.add(tableau10.get(i));
            }
            for (int j = tableau10.size() - 1; j >= dragPileIndex; j--) {
                tableau10.remove(j);
            }
            for (int i = 0; i < movingCards.size(); i++) {

                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[9]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }

        // Each move costs 5 points, and the score is clamped so it never goes below zero.
        score -= 5;
        if (score < 0)
            score = 0;

        updateScoreAndMoves();

        frameCounter = 4;
        animTime = 0.0f;
        // The move animation lasts 0.2 s. The velocities above were computed for this exact time.
        moveDuration = 0.2F;
        gameState = GameState.MOVE_CARD;
    }
}
