package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.CardTexture;
import app.render.MainMenu;
import game.core.SpiderAnimator;
import app.render.SpiderAssets;
import java.util.ArrayList;

/**
 * Holds the Spider table: 104 cards in ten tableau columns and five stock piles, plus the
 * per-frame animation state machine that update advances.
 */
public class GameWorld {

    /**
     * Only READY runs the win check and auto-deal; every other state plays an animation and moves
     * on by itself once it ends.
     */
    public enum GameState {
        READY,
        FLIP_CARD,
        STOCKSTACK_TO_TABLEAU,
        MOVE_CARD,
        INVALID_MOVE_TAPPING,
        GOOGLE_PLAY_SCREEN
    }

    public boolean autoMove;
    public SpiderAssets gameContext;
    /**
     * One entry per stock pile: index stack-1 in dealStack is where that pile's cards start moving
     * from.
     */
    public float[] columnX = new float[5];
    public float[] columnY = new float[5];
    /**
     * One x position per tableau column; index n-1 belongs to tableau n.
     */
    public float[] columnX2 = new float[10];
    private float moveTime, moveDuration;
    /**
     * Two 52-card decks; the tableau and stock lists hold indexes into this array, not Card
     * objects.
     */
    private Card cards[] = new Card[104];
    /**
     * Holds 1 to 10 while a tableau column's top card is flipping, or 17 to 21 after dealStack,
     * which sets 17 for stack 5 down to 21 for stack 1.
     */
    private int completedColumn;
    private boolean hasDealt = false;
    /**
     * Indexed by position in movingCards, so a move can animate at most 25 cards.
     */
    private float cardOffsetX[] = new float[25];
    private float cardOffsetY[] = new float[25];
    private float animTime;
    private float accumulatedTime;
    private int frameCounter;
    private int invalidMoveStep;
    private int moveCount;
    private GameState gameState;

    private boolean dealAnimating;

    private boolean autoDealEnabled;

    // Tableau (play piles)
    private ArrayList<Integer> tableau1 = new ArrayList<Integer>(), tableau2 = new ArrayList<Integer>(), tableau3 = new ArrayList<Integer>(),
            tableau4 = new ArrayList<Integer>(), tableau5 = new ArrayList<Integer>(), tableau6 = new ArrayList<Integer>(),
            tableau7 = new ArrayList<Integer>(), tableau8 = new ArrayList<Integer>(), tableau9 = new ArrayList<Integer>(), tableau10 = new ArrayList<Integer>();

    // Stock piles (cards dealt to tableau)
    private ArrayList<Integer> cardsOfType19 = new ArrayList<Integer>();
    private ArrayList<Integer> foundation2 = new ArrayList<Integer>();
    private ArrayList<Integer> cardsOfType21 = new ArrayList<Integer>(), cardsOfType22 = new ArrayList<Integer>(), cardsOfType23 = new ArrayList<Integer>();

    private ArrayList<Integer> targetIndexes = new ArrayList<Integer>();
    private ArrayList<Integer> movingCards = new ArrayList<Integer>();

    /**
     * update steps all 59 slots during the deal animation, but only the first 10 while stock cards
     * travel to the tableau.
     */
    private CardTexture cardSlots[] = new CardTexture[59];

    private boolean paused;

    private MainMenu mainMenu;
    public SpiderAnimator animator3;

    /**
     * Called once per frame with the frame's elapsed time; the GOOGLE_PLAY_SCREEN state freezes
     * the whole table, menu included.
     */
    public void update(float runTime) {

        if (gameState == GameWorld.GameState.GOOGLE_PLAY_SCREEN) {
            return;
        }

        if (mainMenu.isAnimating()) mainMenu.update(runTime);

        if (dealAnimating) {
            int finishedCount = 0;
            // The deal animation ends only when all 59 slots report finished in the same frame.
            for (int i = 0; i < 59; i++) {
                cardSlots[i].update(runTime);
                if (cardSlots[i].isFinished()) finishedCount++;
            }
            if (finishedCount >= 59) dealAnimating = false;
        }

        if (paused) {
            animator3.update(runTime);
        }

        updateTimer(runTime);

        if (gameState == GameWorld.GameState.READY) {
            checkWin();
            if (autoDealEnabled && autoMove) {
                startIdle();
            }

        } else if (gameState == GameWorld.GameState.STOCKSTACK_TO_TABLEAU) {
            int temp = 0;
            for (int a = 0; a < 10; a++) {
                cardSlots[a].update(runTime);
                cardSlots[a].step(runTime);
                // A slot counts only when it is both finished and arrived; dropHeldCards runs once
                // all ten stock cards have landed.
                if (cardSlots[a].isFinished() && cardSlots[a].isArrived()) temp++;
            }
            if (temp >= 10) dropHeldCards();

        } else if (gameState == GameWorld.GameState.FLIP_CARD) {
            // The top card of the column shrinks to zero width, turns face up and grows back to full width
            switch (completedColumn) {
                // Each case works on the top card of tableau n and lines it up with columnX2[n-1].
                // The column must not be empty, or get(size - 1) throws.
                case 1:
                    // x advances by half the width lost, so the card narrows about its centre.
                    // With speed 1000 and a 0.016 s frame, width drops 16 and x moves 8.
                    cards[tableau1.get(tableau1.size() - 1)].setWidth(cards[tableau1.get(tableau1.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau1.get(tableau1.size() - 1)].setX(cards[tableau1.get(tableau1.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    // At zero width the face is switched, and the width keeps falling into
                    // negative values. That lets the second half of the flip mirror the first
                    // until it reaches -cardSpacing.
                    if (cards[tableau1.get(tableau1.size() - 1)].getWidth() <= 0) {
                        cards[tableau1.get(tableau1.size() - 1)].setFaceUp(true);
                        cards[tableau1.get(tableau1.size() - 1)].setFlipping(true);
                        cards[tableau1.get(tableau1.size() - 1)].setWidth(cards[tableau1.get(tableau1.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau1.get(tableau1.size() - 1)].setX(cards[tableau1.get(tableau1.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau1.get(tableau1.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            // The width and x are snapped back rather than grown, so float drift
                            // from uneven frame times cannot leave the card misaligned.
                            cards[tableau1.get(tableau1.size() - 1)].setX(columnX2[0]);
                            cards[tableau1.get(tableau1.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau1.get(tableau1.size() - 1)].setFlipping(false);
                            // The state returns to READY only when updateMoveValidity reports
                            // false; otherwise it stays in FLIP_CARD.
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
                case 2:

                    cards[tableau2.get(tableau2.size() - 1)].setWidth(cards[tableau2.get(tableau2.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau2.get(tableau2.size() - 1)].setX(cards[tableau2.get(tableau2.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau2.get(tableau2.size() - 1)].getWidth() <= 0) {
                        cards[tableau2.get(tableau2.size() - 1)].setFaceUp(true);
                        cards[tableau2.get(tableau2.size() - 1)].setFlipping(true);
                        cards[tableau2.get(tableau2.size() - 1)].setWidth(cards[tableau2.get(tableau2.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau2.get(tableau2.size() - 1)].setX(cards[tableau2.get(tableau2.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau2.get(tableau2.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            cards[tableau2.get(tableau2.size() - 1)].setX(columnX2[1]);
                            cards[tableau2.get(tableau2.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau2.get(tableau2.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
                case 3:
                    cards[tableau3.get(tableau3.size() - 1)].setWidth(cards[tableau3.get(tableau3.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau3.get(tableau3.size() - 1)].setX(cards[tableau3.get(tableau3.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau3.get(tableau3.size() - 1)].getWidth() <= 0) {
                        cards[tableau3.get(tableau3.size() - 1)].setFaceUp(true);
                        cards[tableau3.get(tableau3.size() - 1)].setFlipping(true);
                        cards[tableau3.get(tableau3.size() - 1)].setWidth(cards[tableau3.get(tableau3.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau3.get(tableau3.size() - 1)].setX(cards[tableau3.get(tableau3.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau3.get(tableau3.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            cards[tableau3.get(tableau3.size() - 1)].setX(columnX2[2]);
                            cards[tableau3.get(tableau3.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau3.get(tableau3.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
                case 4:
                    cards[tableau4.get(tableau4.size() - 1)].setWidth(cards[tableau4.get(tableau4.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau4.get(tableau4.size() - 1)].setX(cards[tableau4.get(tableau4.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau4.get(tableau4.size() - 1)].getWidth() <= 0) {
                        cards[tableau4.get(tableau4.size() - 1)].setFaceUp(true);
                        cards[tableau4.get(tableau4.size() - 1)].setFlipping(true);
                        cards[tableau4.get(tableau4.size() - 1)].setWidth(cards[tableau4.get(tableau4.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau4.get(tableau4.size() - 1)].setX(cards[tableau4.get(tableau4.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau4.get(tableau4.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            cards[tableau4.get(tableau4.size() - 1)].setX(columnX2[3]);
                            cards[tableau4.get(tableau4.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau4.get(tableau4.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
                case 5:
                    cards[tableau5.get(tableau5.size() - 1)].setWidth(cards[tableau5.get(tableau5.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau5.get(tableau5.size() - 1)].setX(cards[tableau5.get(tableau5.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau5.get(tableau5.size() - 1)].getWidth() <= 0) {
                        cards[tableau5.get(tableau5.size() - 1)].setFaceUp(true);
                        cards[tableau5.get(tableau5.size() - 1)].setFlipping(true);
                        cards[tableau5.get(tableau5.size() - 1)].setWidth(cards[tableau5.get(tableau5.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau5.get(tableau5.size() - 1)].setX(cards[tableau5.get(tableau5.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau5.get(tableau5.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            cards[tableau5.get(tableau5.size() - 1)].setX(columnX2[4]);
                            cards[tableau5.get(tableau5.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau5.get(tableau5.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
                case 6:
                    cards[tableau6.get(tableau6.size() - 1)].setWidth(cards[tableau6.get(tableau6.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau6.get(tableau6.size() - 1)].setX(cards[tableau6.get(tableau6.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau6.get(tableau6.size() - 1)].getWidth() <= 0) {
                        cards[tableau6.get(tableau6.size() - 1)].setFaceUp(true);
                        cards[tableau6.get(tableau6.size() - 1)].setFlipping(true);
                        cards[tableau6.get(tableau6.size() - 1)].setWidth(cards[tableau6.get(tableau6.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau6.get(tableau6.size() - 1)].setX(cards[tableau6.get(tableau6.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau6.get(tableau6.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            cards[tableau6.get(tableau6.size() - 1)].setX(columnX2[5]);
                            cards[tableau6.get(tableau6.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau6.get(tableau6.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
                case 7:
                    cards[tableau7.get(tableau7.size() - 1)].setWidth(cards[tableau7.get(tableau7.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau7.get(tableau7.size() - 1)].setX(cards[tableau7.get(tableau7.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau7.get(tableau7.size() - 1)].getWidth() <= 0) {
                        cards[tableau7.get(tableau7.size() - 1)].setFaceUp(true);
                        cards[tableau7.get(tableau7.size() - 1)].setFlipping(true);
                        cards[tableau7.get(tableau7.size() - 1)].setWidth(cards[tableau7.get(tableau7.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau7.get(tableau7.size() - 1)].setX(cards[tableau7.get(tableau7.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau7.get(tableau7.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            cards[tableau7.get(tableau7.size() - 1)].setX(columnX2[6]);
                            cards[tableau7.get(tableau7.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau7.get(tableau7.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
                case 8:
                    cards[tableau8.get(tableau8.size() - 1)].setWidth(cards[tableau8.get(tableau8.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau8.get(tableau8.size() - 1)].setX(cards[tableau8.get(tableau8.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau8.get(tableau8.size() - 1)].getWidth() <= 0) {
                        cards[tableau8.get(tableau8.size() - 1)].setFaceUp(true);
                        cards[tableau8.get(tableau8.size() - 1)].setFlipping(true);
                        cards[tableau8.get(tableau8.size() - 1)].setWidth(cards[tableau8.get(tableau8.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau8.get(tableau8.size() - 1)].setX(cards[tableau8.get(tableau8.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau8.get(tableau8.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            cards[tableau8.get(tableau8.size() - 1)].setX(columnX2[7]);
                            cards[tableau8.get(tableau8.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau8.get(tableau8.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }

                    }
                    break;
                case 9:
                    cards[tableau9.get(tableau9.size() - 1)].setWidth(cards[tableau9.get(tableau9.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau9.get(tableau9.size() - 1)].setX(cards[tableau9.get(tableau9.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau9.get(tableau9.size() - 1)].getWidth() <= 0) {
                        cards[tableau9.get(tableau9.size() - 1)].setFaceUp(true);
                        cards[tableau9.get(tableau9.size() - 1)].setFlipping(true);
                        cards[tableau9.get(tableau9.size() - 1)].setWidth(cards[tableau9.get(tableau9.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau9.get(tableau9.size() - 1)].setX(cards[tableau9.get(tableau9.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau9.get(tableau9.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            cards[tableau9.get(tableau9.size() - 1)].setX(columnX2[8]);
                            cards[tableau9.get(tableau9.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau9.get(tableau9.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
                case 10:
                    cards[tableau10.get(tableau10.size() - 1)].setWidth(cards[tableau10.get(tableau10.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau10.get(tableau10.size() - 1)].setX(cards[tableau10.get(tableau10.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau10.get(tableau10.size() - 1)].getWidth() <= 0) {
                        cards[tableau10.get(tableau10.size() - 1)].setFaceUp(true);
                        cards[tableau10.get(tableau10.size() - 1)].setFlipping(true);
                        cards[tableau10.get(tableau10.size() - 1)].setWidth(cards[tableau10.get(tableau10.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau10.get(tableau10.size() - 1)].setX(cards[tableau10.get(tableau10.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau10.get(tableau10.size() - 1)].getWidth() <= -gameContext.cardSpacing) {
                            cards[tableau10.get(tableau10.size() - 1)].setX(columnX2[9]);
                            cards[tableau10.get(tableau10.size() - 1)].setWidth(gameContext.cardSpacing);
                            cards[tableau10.get(tableau10.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
            }
        } else if (gameState == GameWorld.GameState.MOVE_CARD) {
            // Capping the step at 0.15 s keeps one long frame, such as after a stall, from
            // throwing cards far past their target.
            if (runTime >= 0.15f) {
                runTime = 0.15f;
            }
            animTime += runTime;
            for (int a = 0; a < movingCards.size(); a++) {
                // Cards move at a constant per-card velocity. Offsets are in units per second, so
                // offset 500 over a 0.016 s frame moves the card 8 units.
                cards[movingCards.get(a)].setX(cards[movingCards.get(a)].getX() + cardOffsetX[a] * runTime);
                cards[movingCards.get(a)].setY(cards[movingCards.get(a)].getY() + cardOffsetY[a] * runTime);
            }
            // The same move animation ends in different follow-ups; frameCounter 2, 4 or 5 chooses
            // finishMove, dropCards or returnCardsToColumns. Any other value leaves the cards
            // waiting in MOVE_CARD.
            if (animTime >= moveDuration) {
                if (frameCounter == 2) {
                    finishMove();
                }
                if (frameCounter == 4) {
                    dropCards();
                }
                if (frameCounter == 5) {
                    returnCardsToColumns();
                }
            }

        } else if (gameState == GameWorld.GameState.INVALID_MOVE_TAPPING) {
            // Shakes the tapped cards left and right every second frame
            animTime += 1;
            if (animTime % 2 == 0) {
                invalidMoveStep++;
                for (int a = 0; a < movingCards.size(); a++) {
                    // Alternating the sign each step brings every card back to its start after an
                    // even number of steps.
                    if (invalidMoveStep % 2 == 0) {
                        cards[movingCards.get(a)].setX(cards[movingCards.get(a)].getX() - cardOffsetX[a]);
                    } else {
                        cards[movingCards.get(a)].setX(cards[movingCards.get(a)].getX() + cardOffsetX[a]);
                    }
                }
            }
            if (animTime >= moveDuration) {
                // Only frameCounter 6 ends the shake; with any other value the cards keep shaking.
                if (frameCounter == 6) {
                    placeCardsInColumns();
                }
            }
        }

    }

    /**
     * Deals one card from stock pile 1 to 5 onto each of the ten columns. That pile must hold at
     * least ten cards, and movingCards is expected to be empty on entry because slot a is paired
     * with movingCards.get(a).
     */
    public void dealStack(int stack) {
        // The snapshot is taken before the empty-column check, so it is saved even when the deal
        // is refused.
        saveSnapshot();

        // Unless unrestricted dealing is on, every tableau column must hold at least one card
        boolean temp = true;
        // Classic Spider rule: no dealing while any column is empty, unless the game setting
        // unrestrictedDeal allows it.
        if (gameContext.unrestrictedDeal == false && (tableau1.size() <= 0 || tableau2.size() <= 0
                || tableau3.size() <= 0 || tableau4.size() <= 0 || tableau5.size() <= 0
                || tableau6.size() <= 0 || tableau7.size() <= 0 || tableau8.size() <= 0
                || tableau9.size() <= 0 || tableau10.size() <= 0)) {
            temp = false;
        }

        if (temp == true) {
            if (stack == 5) {
                for (int a = 0; a < 10; a++) {
                    // Cards come off the end of the list, so the last element is the pile's top
                    // card.
                    movingCards.add(cardsOfType23.get(cardsOfType23.size() - 1));
                    cardsOfType23.remove(cardsOfType23.size() - 1);
                    // Each card starts at its stock pile and ends on top of column a+1;
                    // getPileEndY takes the 1-based column number. Starts are staggered by 0.04 s,
                    // so column 1 leaves at 0.1 and column 10 at 0.46.
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[4], columnY[4], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                completedColumn = 17;
            } else if (stack == 4) {
                for (int a = 0; a < 10; a++) {
                    movingCards.add(cardsOfType22.get(cardsOfType22.size() - 1));
                    cardsOfType22.remove(cardsOfType22.size() - 1);
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[3], columnY[3], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                completedColumn = 18;
            } else if (stack == 3) {
                for (int a = 0; a < 10; a++) {
                    movingCards.add(cardsOfType21.get(cardsOfType21.size() - 1));
                    cardsOfType21.remove(cardsOfType21.size() - 1);
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[2], columnY[2], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                completedColumn = 19;
            } else if (stack == 2) {
                for (int a = 0; a < 10; a++) {
                    movingCards.add(foundation2.get(foundation2.size() - 1));
                    foundation2.remove(foundation2.size() - 1);
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[1], columnY[1], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                completedColumn = 20;
            } else if (stack == 1) {
                for (int a = 0; a < 10; a++) {
                    movingCards.add(cardsOfType19.get(cardsOfType19.size() - 1));
                    cardsOfType19.remove(cardsOfType19.size() - 1);
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[0], columnY[0], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                completedColumn = 21;
            }
        }
        // The move counter, score display and state change run whether or not the deal went ahead.
        moveCount++;
        // The text is rewritten exactly once, when the count reaches 100, before
        // updateScoreAndMoves refreshes the numbers.
        if (moveCount == 100) gameContext.movesLayout.setText(gameContext.hudFont, "Moves: 000");
        updateScoreAndMoves();
        gameState = GameWorld.GameState.STOCKSTACK_TO_TABLEAU;
    }

}
