package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.BoardSnapshot;
import app.render.Card;
import app.render.CardTexture;
import app.render.SpiderAssets;
import java.util.ArrayList;

/**
 * Holds the Spider board as card indices into cards: ten tableau piles, eight foundations and five
 * stock piles, plus an undo history of BoardSnapshot entries.
 */
public class GameWorld {
    private int completedColumn;
    private float touchX;
    private float touchY;
    private boolean autoDealEnabled;
    private float dragOffsetX;
    private boolean dealing;
    private float hintTimer;
    private int cardStep;
    private int dealIndex;
    private boolean hasDealt;
    private boolean dealAnimating;
    /**
     * Two 52-card decks, 104 cards. Every pile list stores indices into this array, not the Card
     * objects.
     */
    private Card[] cards = new Card[104];
    private ArrayList<BoardSnapshot> history = new ArrayList<>();
    private ArrayList<Integer> tableau1 = new ArrayList<>();
    private ArrayList<Integer> tableau2 = new ArrayList<>();
    private ArrayList<Integer> tableau3 = new ArrayList<>();
    private ArrayList<Integer> tableau4 = new ArrayList<>();
    private ArrayList<Integer> tableau5 = new ArrayList<>();
    private ArrayList<Integer> tableau6 = new ArrayList<>();
    private ArrayList<Integer> tableau7 = new ArrayList<>();
    private ArrayList<Integer> tableau8 = new ArrayList<>();
    private ArrayList<Integer> tableau9 = new ArrayList<>();
    private ArrayList<Integer> tableau10 = new ArrayList<>();
    private ArrayList<Integer> cardsOfType19 = new ArrayList<>();
    private ArrayList<Integer> animatingIndices = new ArrayList<>();
    private ArrayList<Integer> cardsOfType21 = new ArrayList<>();
    private ArrayList<Integer> cardsOfType22 = new ArrayList<>();
    private ArrayList<Integer> cardsOfType23 = new ArrayList<>();
    private ArrayList<Integer> foundation1 = new ArrayList<>();
    private ArrayList<Integer> foundation2 = new ArrayList<>();
    private ArrayList<Integer> foundation3 = new ArrayList<>();
    private ArrayList<Integer> foundation4 = new ArrayList<>();
    private ArrayList<Integer> foundation5 = new ArrayList<>();
    private ArrayList<Integer> foundation6 = new ArrayList<>();
    private ArrayList<Integer> foundation7 = new ArrayList<>();
    private ArrayList<Integer> foundation8 = new ArrayList<>();
    private ArrayList<Integer> movingCard = new ArrayList<>();
    /**
     * 54 slots for the opening tableau deal plus 5 for the stock piles (54 + 5 = 59), matching the
     * slot indices used in renderCards.
     */
    private CardTexture[] cardSlots = new CardTexture[59];
    /**
     * One position per stock pile. These line up with snapshot pile codes 19-23 through index code
     * - 19.
     */
    public float[] columnX = new float[5];
    public float[] columnY = new float[5];
    public float[] foundationX = new float[8];
    public float[] foundationY = new float[8];
    public float[] tableauX = new float[10];
    private boolean dragging = false;
    private boolean animating2 = false;
    private boolean gameOver = false;
    private boolean isLoading = false;
    private boolean isFirstGame = true;
    public SpiderAssets gameContext;
    public float baseStep;
    private int bonusCount;

    /**
     * Runs only when ftp is 0; any other value does nothing. Every card starts from a single deck
     * point near the top centre and is sent to its pile position, with a start delay that grows by
     * slot.
     */
    private void renderCards(int ftp) {
        if (ftp == 0) {
            float texX = (gameContext.referenceWidth - gameContext.cardWidth) * 0.5f;
            float texY = gameContext.referenceHeight - gameContext.cardHeight * 1.5f;
            int cardIdx = 0, q2Idx = 0, q3Idx = 0, q4Idx = 0, q5Idx = 0, q6Idx = 0, q7Idx = 0, q8Idx = 0, q9Idx = 0,
                    q10Idx = 0;
            // The slot index picks the column by i % 10 with the chain of ranges below. Columns
            // 1-4 take six cards (i up to 53), and columns 5-10 take five (i up to 49). Each
            // column's own counter walks its pile from the bottom up.
            for (int i = 0; i < 54; i++) { // Deal the 54 initial tableau cards round-robin over 10 columns
                boolean isFaceU = false;

                if (i == 0 || i == 10 || i == 20 || i == 30 || i == 40 || i == 50) {
                    if (i == 50) {
                        // Only the last card dealt to a column, its top card, is dealt face up.
                        // For column 1 that is slot 50, its sixth card.
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau1.get(cardIdx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau1.get(cardIdx)].getX(), cards[tableau1.get(cardIdx)].getY(),
                            i / 50.0f);
                    cardIdx++;
                } else if (i == 1 || i == 11 || i == 21 || i == 31 || i == 41 || i == 51) {
                    if (i == 51) {
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau2.get(q2Idx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau2.get(q2Idx)].getX(), cards[tableau2.get(q2Idx)].getY(),
                            i / 50.0f);
                    q2Idx++;


                } else if (i == 2 || i == 12 || i == 22 || i == 32 || i == 42 || i == 52) {
                    if (i == 52) {
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau3.get(q3Idx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau3.get(q3Idx)].getX(), cards[tableau3.get(q3Idx)].getY(),

                            i / 50.0f);
                    q3Idx++;
                } else if (i == 3 || i == 13 || i == 23 || i == 33 || i == 43 || i == 53) {
                    if (i == 53) {
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau4.get(q4Idx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau4.get(q4Idx)].getX(), cards[tableau4.get(q4Idx)].getY(),

                            i / 50.0f);
                    q4Idx++;
                } else if (i == 4 || i == 14 || i == 24 || i == 34 || i == 44) {
                    // Columns 5-10 end one round earlier, so their face-up card is in the 40s
                    // rather than the 50s.
                    if (i == 44) {
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau5.get(q5Idx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau5.get(q5Idx)].getX(), cards[tableau5.get(q5Idx)].getY(),
                            i / 50.0f);
                    q5Idx++;
                } else if (i == 5 || i == 15 || i == 25 || i == 35 || i == 45) {
                    if (i == 45) {
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau6.get(q6Idx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau6.get(q6Idx)].getX(), cards[tableau6.get(q6Idx)].getY(),
                            i / 50.0f);
                    q6Idx++;
                } else if (i == 6 || i == 16 || i == 26 || i == 36 || i == 46) {
                    if (i == 46) {
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau7.get(q7Idx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau7.get(q7Idx)].getX(), cards[tableau7.get(q7Idx)].getY(),
                            i / 50.0f);
                    q7Idx++;

                } else if (i == 7 || i == 17 || i == 27 || i == 37 || i == 47) {
                    if (i == 47) {
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau8.get(q8Idx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau8.get(q8Idx)].getX(), cards[tableau8.get(q8Idx)].getY(),
                            i / 50.0f);
                    q8Idx++;

                } else if (i == 8 || i == 18 || i == 28 || i == 38 || i == 48) {
                    if (i == 48) {
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau9.get(q9Idx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau9.get(q9Idx)].getX(), cards[tableau9.get(q9Idx)].getY(),
                            i / 50.0f);
                    q9Idx++;
                } else if (i == 9 || i == 19 || i == 29 || i == 39 || i == 49) {
                    if (i == 49) {
                        isFaceU = true;
                    }
                    cardSlots[i].setCard(cards[tableau10.get(q10Idx)].getCardId(), isFaceU, texX, texY,
                            cards[tableau10.get(q10Idx)].getX(), cards[tableau10.get(q10Idx)].getY(),
                            i / 50.0f);
                    q10Idx++;
                }
            }

            // The five stock piles come after the tableau, continuing the 0.02 step (1.08 to
            // 1.16). They show card id 0 face down, so no real face is needed.
            cardSlots[54].setCard(0, false, texX, texY, columnX[0], columnY[0], 1.08f);
            cardSlots[55].setCard(0, false, texX, texY, columnX[1], columnY[1], 1.10f);
            cardSlots[56].setCard(0, false, texX, texY, columnX[2], columnY[2], 1.12f);
            cardSlots[57].setCard(0, false, texX, texY, columnX[3], columnY[3], 1.14f);
            cardSlots[58].setCard(0, false, texX, texY, columnX[4], columnY[4], 1.16f);


            // On the first game the slots are made visible here. Later games play a deal sound and
            // leave visibility as it is.
            if (!isFirstGame) {
                gameContext.bridgeSounds[randomInt(0, 1)].play();

            } else {
                for (int i = 0; i < cardSlots.length; i++) {
                    cardSlots[i].setVisible(true);
                }
            }
        }
    }



    /**
     * Game clock and win check, called with the frame time tpf in seconds. The clock is frozen
     * while dealing or dealAnimating is set.
     */
    private void updateTimer(float tpf) {
        if (!dealing && !dealAnimating) {
            // hintTimer collects fractional seconds. Each full second is carried into cardStep, so
            // cardStep counts seconds.
            hintTimer += tpf;
            if (hintTimer >= 1f) {
                hintTimer = 0f;
                cardStep++;
                updateTimeText();
            }
            // Sixty seconds roll over into dealIndex, which counts minutes. Both are shown through
            // updateTimeText.
            if (cardStep >= 60) {
                cardStep = 0;
                dealIndex++;
                updateTimeText();
            }

            // Eight foundations of 13 cards hold all 104 cards, so this holds only on a finished
            // board. Setting dealing also stops the clock above on later frames.
            if (foundation1.size() >= 13 && foundation2.size() >= 13 && foundation3.size() >= 13
                    && foundation4.size() >= 13 && foundation5.size() >= 13 && foundation6.size() >= 13
                    && foundation7.size() >= 13 && foundation8.size() >= 13) {
                dealing = true;

            }
        }
        // gameOver makes this block run once per game, even though the method keeps being called
        // every frame.
        if (autoDealEnabled && dealing && !gameOver) {
            gameOver = true;
            // bonusCount goes up on the first win, or when animating2 is already set from an
            // earlier win. animating2 stays set after that, so each later win keeps counting.
            if (animating2 || bonusCount == 0) {
                bonusCount += 1;
                animating2 = true;
            }
            // The stored streak is bumped only once bonusCount has reached it.
            if (bonusCount >= gameContext.getStreak()) {
                gameContext.incrementStreak();
            }
            gameContext.addWin();
            dragging = true;

        }
    }
    /**
     * Pushes a full copy of the board onto history for undo. Each card is saved with its id, a
     * pile code (1-10 tableau, 11-18 foundations, 19-23 stock) and its face-up state. Piles are
     * written bottom to top, so undo can rebuild each one by appending in order.
     */
    private void saveSnapshot() {
        BoardSnapshot snapshot = new BoardSnapshot();
        for (int i = 0; i < tableau1.size(); i++) {
            // The byte casts keep ids up to 103 and codes up to 23 intact, since both are below
            // 127.
            snapshot.addCard((byte) cards[tableau1.get(i)].getCardId(), (byte) 1,
                    cards[tableau1.get(i)].isFaceUp());
        }
        for (int i = 0; i < tableau2.size(); i++) {
            snapshot.addCard((byte) cards[tableau2.get(i)].getCardId(), (byte) 2,
                    cards[tableau2.get(i)].isFaceUp());
        }
        for (int i = 0; i < tableau3.size(); i++) {
            snapshot.addCard((byte) cards[tableau3.get(i)].getCardId(), (byte) 3,
                    cards[tableau3.get(i)].isFaceUp());
        }
        for (int i = 0; i < tableau4.size(); i++) {
            snapshot.addCard((byte) cards[tableau4.get(i)].getCardId(), (byte) 4,
                    cards[tableau4.get(i)].isFaceUp());
        }
        for (int i = 0; i < tableau5.size(); i++) {
            snapshot.addCard((byte) cards[tableau5.get(i)].getCardId(), (byte) 5,
                    cards[tableau5.get(i)].isFaceUp());
        }
        for (int i = 0; i < tableau6.size(); i++) {
            snapshot.addCard((byte) cards[tableau6.get(i)].getCardId(), (byte) 6,
                    cards[tableau6.get(i)].isFaceUp());
        }
        for (int i = 0; i < tableau7.size(); i++) {
            snapshot.addCard((byte) cards[tableau7.get(i)].getCardId(), (byte) 7,
                    cards[tableau7.get(i)].isFaceUp());
        }
        for (int i = 0; i < tableau8.size(); i++) {
            snapshot.addCard((byte) cards[tableau8.get(i)].getCardId(), (byte) 8,
                    cards[tableau8.get(i)].isFaceUp());
        }
        for (int i = 0; i < tableau9.size(); i++) {
            snapshot.addCard((byte) cards[tableau9.get(i)].getCardId(), (byte) 9,
                    cards[tableau9.get(i)].isFaceUp());
        }
        for (int i = 0; i < tableau10.size(); i++) {
            snapshot.addCard((byte) cards[tableau10.get(i)].getCardId(), (byte) 10,
                    cards[tableau10.get(i)].isFaceUp());
        }
        for (int i = 0; i < foundation1.size(); i++) {
            snapshot.addCard((byte) cards[foundation1.get(i)].getCardId(), (byte) 11,
                    cards[foundation1.get(i)].isFaceUp());
        }
        for (int i = 0; i < foundation2.size(); i++) {
            snapshot.addCard((byte) cards[foundation2.get(i)].getCardId(), (byte) 12,
                    cards[foundation2.get(i)].isFaceUp());
        }
        for (int i = 0; i < foundation3.size(); i++) {
            snapshot.addCard((byte) cards[foundation3.get(i)].getCardId(), (byte) 13,
                    cards[foundation3.get(i)].isFaceUp());
        }
        for (int i = 0; i < foundation4.size(); i++) {
            snapshot.addCard((byte) cards[foundation4.get(i)].getCardId(), (byte) 14,
                    cards[foundation4.get(i)].isFaceUp());
        }
        for (int i = 0; i < foundation5.size(); i++) {
            snapshot.addCard((byte) cards[foundation5.get(i)].getCardId(), (byte) 15,
                    cards[foundation5.get(i)].isFaceUp());
        }
        for (int i = 0; i < foundation6.size(); i++) {
            snapshot.addCard((byte) cards[foundation6.get(i)].getCardId(), (byte) 16,
                    cards[foundation6.get(i)].isFaceUp());
        }
        for (int i = 0; i < foundation7.size(); i++) {
            snapshot.addCard((byte) cards[foundation7.get(i)].getCardId(), (byte) 17,
                    cards[foundation7.get(i)].isFaceUp());
        }
        for (int i = 0; i < foundation8.size(); i++) {
            snapshot.addCard((byte) cards[foundation8.get(i)].getCardId(), (byte) 18,
                    cards[foundation8.get(i)].isFaceUp());
        }

        for (int i = 0; i < cardsOfType19.size(); i++) {
            snapshot.addCard((byte) cards[cardsOfType19.get(i)].getCardId(), (byte) 19,
                    cards[cardsOfType19.get(i)].isFaceUp());
        }
        for (int i = 0; i < animatingIndices.size(); i++) {
            snapshot.addCard((byte) cards[animatingIndices.get(i)].getCardId(), (byte) 20,
                    cards[animatingIndices.get(i)].isFaceUp());
        }
        for (int i = 0; i < this.cardsOfType21.size(); i++) {
            snapshot.addCard((byte) cards[this.cardsOfType21.get(i)].getCardId(), (byte) 21,
                    cards[this.cardsOfType21.get(i)].isFaceUp());
        }
        for (int i = 0; i < cardsOfType22.size(); i++) {
            snapshot.addCard((byte) cards[cardsOfType22.get(i)].getCardId(), (byte) 22,
                    cards[cardsOfType22.get(i)].isFaceUp());
        }
        for (int i = 0; i < cardsOfType23.size(); i++) {
            snapshot.addCard((byte) cards[cardsOfType23.get(i)].getCardId(), (byte) 23,
                    cards[cardsOfType23.get(i)].isFaceUp());
        }


        history.add(snapshot);
    }


    /**
     * Restores the most recent snapshot, then drops it from history. It does nothing when history
     * is empty.
     */
    public void undo() {
        if (history.size() > 0) {
            // Every pile is emptied before the rebuild. Otherwise restored cards would be added on
            // top of the current contents.
            for (int i = movingCard.size() - 1; i >= 0; i--) {
                movingCard.remove(i);
            }

            for (int i = tableau1.size() - 1; i >= 0; i--) {
                tableau1.remove(i);
            }
            for (int i = (tableau2.size() - 1); i >= 0; i--) {
                tableau2.remove(i);
            }
            for (int i = (tableau3.size() - 1); i >= 0; i--) {
                tableau3.remove(i);
            }
            for (int i = (tableau4.size() - 1); i >= 0; i--) {
                tableau4.remove(i);
            }
            for (int i = (tableau5.size() - 1); i >= 0; i--) {
                tableau5.remove(i);
            }
            for (int i = (tableau6.size() - 1); i >= 0; i--) {
                tableau6.remove(i);
            }
            for (int i = (tableau7.size() - 1); i >= 0; i--) {
                tableau7.remove(i);
            }
            for (int i = (tableau8.size() - 1); i >= 0; i--) {
                tableau8.remove(i);
            }
            for (int i = (tableau9.size() - 1); i >= 0; i--) {
                tableau9.remove(i);
            }
            for (int i = (tableau10.size() - 1); i >= 0; i--) {
                tableau10.remove(i);
            }
            for (int i = (foundation1.size() - 1); i >= 0; i--) {
                foundation1.remove(i);
            }
            for (int i = (foundation2.size() - 1); i >= 0; i--) {
                foundation2.remove(i);
            }
            for (int i = (foundation3.size() - 1); i >= 0; i--) {
                foundation3.remove(i);
            }
            for (int i = (foundation4.size() - 1); i >= 0; i--) {
                foundation4.remove(i);
            }
            for (int i = (foundation5.size() - 1); i >= 0; i--) {
                foundation5.remove(i);
            }
            for (int i = (foundation6.size() - 1); i >= 0; i--) {
                foundation6.remove(i);
            }
            for (int i = (foundation7.size() - 1); i >= 0; i--) {
                foundation7.remove(i);
            }
            for (int i = (foundation8.size() - 1); i >= 0; i--) {
                foundation8.remove(i);
            }

            for (int i = (cardsOfType19.size() - 1); i >= 0; i--) {
                cardsOfType19.remove(i);
            }
            for (int i = (animatingIndices.size() - 1); i >= 0; i--) {
                animatingIndices.remove(i);
            }
            for (int i = (this.cardsOfType21.size() - 1); i >= 0; i--) {
                this.cardsOfType21.remove(i);
            }
            for (int i = (cardsOfType22.size() - 1); i >= 0; i--) {
                cardsOfType22.remove(i);
            }
            for (int i = (cardsOfType23.size() - 1); i >= 0; i--) {
                cardsOfType23.remove(i);
            }

            // The last entry is the most recent state. It is read here and only removed after the
            // rebuild finishes.
            BoardSnapshot snapshot = history.get(history.size() - 1);
            // The snapshot must hold exactly 104 entries, one per card. Fewer entries would throw,
            // and more would be ignored.
            for (int i = 0; i < 104; i++) {
                // movingCard is used as a scratch list here. Its entry i is the card id of
                // snapshot entry i, which makes it usable as an index into cards.
                movingCard.add(Integer.valueOf(snapshot.cardIds[i]));

                cards[movingCard.get(i)].setFaceUp(snapshot.isFaceUp(i));
                if (snapshot.pileTypes[i] < 11) {
                    // Tableau codes 1-10 map to tableauX[0..9]. The Y value is only a common
                    // baseline; the fanned stack offsets are applied afterwards by
                    // updateColumnOffsets.
                    cards[movingCard.get(i)].setX(tableauX[snapshot.pileTypes[i] - 1]);
                    cards[movingCard.get(i)].setY(baseStep);
                } else if (snapshot.pileTypes[i] >= 11 && snapshot.pileTypes[i] < 19) {
                    // Foundation codes 11-18 map to foundationX/Y[0..7].
                    cards[movingCard.get(i)].setX(foundationX[snapshot.pileTypes[i] - 11]);
                    cards[movingCard.get(i)].setY(foundationY[snapshot.pileTypes[i] - 11]);
                } else if (snapshot.pileTypes[i] >= 19) {
                    // Stock codes 19-23 map to columnX/Y[0..4]. A code above 23 would index past
                    // these arrays.
                    cards[movingCard.get(i)].setX(columnX[snapshot.pileTypes[i] - 19]);
                    cards[movingCard.get(i)].setY(columnY[snapshot.pileTypes[i] - 19]);
                }
                if (snapshot.pileTypes[i] == 1) { // 1-10: tableau piles
                    tableau1.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 2) {
                    tableau2.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 3) {
                    tableau3.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 4) {
                    tableau4.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 5) {
                    tableau5.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 6) {
                    tableau6.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 7) {
                    tableau7.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 8) {
                    tableau8.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 9) {
                    tableau9.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 10) {
                    tableau10.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 11) { // 11-18: foundation piles
                    foundation1.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 12) {
                    foundation2.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 13) {
                    foundation3.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 14) {
                    foundation4.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 15) {
                    foundation5.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 16) {
                    foundation6.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 17) {
                    foundation7.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 18) {
                    foundation8.add(Integer.valueOf(snapshot.cardIds[i]));
                }


                if (snapshot.pileTypes[i] == 19) { // 19-23: undealt stock piles
                    cardsOfType19.add(Integer.valueOf(snapshot.cardIds[i]));
                }

                if (snapshot.pileTypes[i] == 20) {
                    animatingIndices.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 21) {
                    this.cardsOfType21.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 22) {
                    cardsOfType22.add(Integer.valueOf(snapshot.cardIds[i]));
                }
                if (snapshot.pileTypes[i] == 23) {
                    cardsOfType23.add(Integer.valueOf(snapshot.cardIds[i]));
                }


            }

            // This must run after all piles are rebuilt, since stack offsets depend on each
            // column's final contents.
            updateColumnOffsets();

            // Clears the scratch list. Removing indices 103 down to 0 relies on exactly 104
            // entries having been added above.
            for (int i = 103; i >= 0; i--) {
                movingCard.remove(i);
            }

            history.remove(history.size() - 1);

            // Refreshes which moves are allowed on the restored board.
            updateMoveValidity();

        }
    }


}
