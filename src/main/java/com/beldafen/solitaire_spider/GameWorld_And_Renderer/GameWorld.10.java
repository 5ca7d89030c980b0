package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.CardTexture;
import app.render.SpiderAssets;
import java.util.ArrayList;

/**
 * GameWorld - the main game model.
 *
 * Suit mode (gameContext.suitCount):
 *   1 --> every suit may follow any other in a run
 *   2 --> suits 'a'/'c' and 'b'/'d' may follow each other
 *   4 --> only the same suit may follow
 */
public class GameWorld {
    private int dragPileIndex;
    public boolean dealt;
    private float moveDuration;
    private int completedColumn;
    private GameState lastGameState;
    private boolean tutorialOn;
    private float animTime;
    private int dealIndex;
    private boolean soundOn;
    private float dragOffsetX;
    private int invalidMoveStep;
    private boolean animating;
    private float dragOffsetY;
    private int columnIndex;
    private boolean undoEnabled;
    private float positionX;
    private int targetColumn;
    private float positionY;
    private boolean hintShown;
    private int moveCount;

    // Card objects for all cards in game (2 decks = 104 cards)
    private Card[] cards = new Card[104];

    // 10 tableau columns
    private ArrayList<Integer> tableau1  = new ArrayList<>();
    private ArrayList<Integer> tableau2  = new ArrayList<>();
    private ArrayList<Integer> tableau3  = new ArrayList<>();
    private ArrayList<Integer> tableau4  = new ArrayList<>();
    private ArrayList<Integer> tableau5  = new ArrayList<>();
    private ArrayList<Integer> tableau6  = new ArrayList<>();
    private ArrayList<Integer> tableau7  = new ArrayList<>();
    private ArrayList<Integer> tableau8  = new ArrayList<>();
    private ArrayList<Integer> tableau9  = new ArrayList<>();
    private ArrayList<Integer> tableau10 = new ArrayList<>();

    private ArrayList<Integer> foundation = new ArrayList<>();

    private CardTexture[] cardSlots = new CardTexture[59];

    /**
     * The history list is package-private, unlike the other lists, so classes in the same package
     * can read or change it directly.
     */
    ArrayList<Integer> history = new ArrayList<>();

    public float[] columnX = new float[5];

    private String scoreText   = "";
    private String messageText = "";
    private String timeText    = "";

    private boolean paused   = false;
    private boolean gameOver = false;
    private boolean autoMove = false;

    public SpiderAssets gameContext;

    /** Marks which cards can be moved as part of a descending run in each column */
    private boolean updateMoveValidity() {
        char prevSuit = 't';
        int prevRank = -10;
        // Column offsets are updated before the flags are recomputed, so both are refreshed
        // together on every call.
        updateColumnOffsets();

        // Reset all move flags
        for (int i = 0; i < tableau1.size(); i++) {
            cards[tableau1.get(i)].setMovable(false);
            cards[tableau1.get(i)].setSuitRun(false);
        }
        for (int i = 0; i < tableau2.size(); i++) {
            cards[tableau2.get(i)].setMovable(false);
            cards[tableau2.get(i)].setSuitRun(false);
        }
        for (int i = 0; i < tableau3.size(); i++) {
            cards[tableau3.get(i)].setMovable(false);
            cards[tableau3.get(i)].setSuitRun(false);
        }
        for (int i = 0; i < tableau4.size(); i++) {
            cards[tableau4.get(i)].setMovable(false);
            cards[tableau4.get(i)].setSuitRun(false);
        }
        for (int i = 0; i < tableau5.size(); i++) {
            cards[tableau5.get(i)].setMovable(false);
            cards[tableau5.get(i)].setSuitRun(false);
        }
        for (int i = 0; i < tableau6.size(); i++) {
            cards[tableau6.get(i)].setMovable(false);
            cards[tableau6.get(i)].setSuitRun(false);
        }
        for (int i = 0; i < tableau7.size(); i++) {
            cards[tableau7.get(i)].setMovable(false);
            cards[tableau7.get(i)].setSuitRun(false);
        }
        for (int i = 0; i < tableau8.size(); i++) {
            cards[tableau8.get(i)].setMovable(false);
            cards[tableau8.get(i)].setSuitRun(false);
        }
        for (int i = 0; i < tableau9.size(); i++) {
            cards[tableau9.get(i)].setMovable(false);
            cards[tableau9.get(i)].setSuitRun(false);
        }
        for (int i = 0; i < tableau10.size(); i++) {
            cards[tableau10.get(i)].setMovable(false);
            cards[tableau10.get(i)].setSuitRun(false);
        }

        // Column 1: check descending order movability
        if (tableau1.size() >= 1) {
            int i = tableau1.size() - 1;
            // The 't' and -10 starting values are never compared. On the first pass i is the
            // bottom index, which takes the first branch.
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                // The bottom card of a non-empty column is always movable and always starts a suit
                // run.
                if (i == tableau1.size() - 1) { cards[tableau1.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau1.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau1.get(i)].getSuit())) {
                    cards[tableau1.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau1.get(i)].setMovable(false); break; }
                // The rank and suit are recorded only after the card joins the run, so the next
                // card up is compared against its direct neighbour below.
                prevRank = cards[tableau1.get(i)].getRank();
                prevSuit = cards[tableau1.get(i)].getSuit();
            }
        }
        // Column 1: check suit-matching descending run
        if (tableau1.size() >= 1) {
            int i = tableau1.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau1.size() - 1) { cards[tableau1.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau1.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau1.get(i)].getSuit())) {
                    cards[tableau1.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau1.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau1.get(i)].getRank();
                prevSuit = cards[tableau1.get(i)].getSuit();
            }
        }

        // Column 2 same logic
        if (tableau2.size() >= 1) {
            int i = tableau2.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau2.size() - 1) { cards[tableau2.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau2.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau2.get(i)].getSuit())) {
                    cards[tableau2.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau2.get(i)].setMovable(false); break; }
                prevRank = cards[tableau2.get(i)].getRank();
                prevSuit = cards[tableau2.get(i)].getSuit();
            }
        }
        if (tableau2.size() >= 1) {
            int i = tableau2.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau2.size() - 1) { cards[tableau2.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau2.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau2.get(i)].getSuit())) {
                    cards[tableau2.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau2.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau2.get(i)].getRank();
                prevSuit = cards[tableau2.get(i)].getSuit();
            }
        }

        // Column 3
        if (tableau3.size() >= 1) {
            int i = tableau3.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau3.size() - 1) { cards[tableau3.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau3.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau3.get(i)].getSuit())) {
                    cards[tableau3.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau3.get(i)].setMovable(false); break; }
                prevRank = cards[tableau3.get(i)].getRank();
                prevSuit = cards[tableau3.get(i)].getSuit();
            }
        }
        if (tableau3.size() >= 1) {
            int i = tableau3.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau3.size() - 1) { cards[tableau3.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau3.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau3.get(i)].getSuit())) {
                    cards[tableau3.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau3.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau3.get(i)].getRank();
                prevSuit = cards[tableau3.get(i)].getSuit();
            }
        }

        // Column 4
        if (tableau4.size() >= 1) {
            int i = tableau4.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau4.size() - 1) { cards[tableau4.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau4.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau4.get(i)].getSuit())) {
                    cards[tableau4.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau4.get(i)].setMovable(false); break; }
                prevRank = cards[tableau4.get(i)].getRank();
                prevSuit = cards[tableau4.get(i)].getSuit();
            }
        }
        if (tableau4.size() >= 1) {
            int i = tableau4.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau4.size() - 1) { cards[tableau4.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau4.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau4.get(i)].getSuit())) {
                    cards[tableau4.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau4.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau4.get(i)].getRank();
                prevSuit = cards[tableau4.get(i)].getSuit();
            }
        }

        // Column 5
        if (tableau5.size() >= 1) {
            int i = tableau5.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau5.size() - 1) { cards[tableau5.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau5.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau5.get(i)].getSuit())) {
                    cards[tableau5.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau5.get(i)].setMovable(false); break; }
                prevRank = cards[tableau5.get(i)].getRank();
                prevSuit = cards[tableau5.get(i)].getSuit();
            }
        }
        if (tableau5.size() >= 1) {
            int i = tableau5.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau5.size() - 1) { cards[tableau5.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau5.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau5.get(i)].getSuit())) {
                    cards[tableau5.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau5.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau5.get(i)].getRank();
                prevSuit = cards[tableau5.get(i)].getSuit();
            }
        }

        // Column 6
        if (tableau6.size() >= 1) {
            int i = tableau6.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau6.size() - 1) { cards[tableau6.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau6.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau6.get(i)].getSuit())) {
                    cards[tableau6.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau6.get(i)].setMovable(false); break; }
                prevRank = cards[tableau6.get(i)].getRank();
                prevSuit = cards[tableau6.get(i)].getSuit();
            }
        }
        if (tableau6.size() >= 1) {
            int i = tableau6.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau6.size() - 1) { cards[tableau6.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau6.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau6.get(i)].getSuit())) {
                    cards[tableau6.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau6.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau6.get(i)].getRank();
                prevSuit = cards[tableau6.get(i)].getSuit();
            }
        }

        // Column 7
        if (tableau7.size() >= 1) {
            int i = tableau7.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau7.size() - 1) { cards[tableau7.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau7.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau7.get(i)].getSuit())) {
                    cards[tableau7.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau7.get(i)].setMovable(false); break; }
                prevRank = cards[tableau7.get(i)].getRank();
                prevSuit = cards[tableau7.get(i)].getSuit();
            }
        }
        if (tableau7.size() >= 1) {
            int i = tableau7.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau7.size() - 1) { cards[tableau7.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau7.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau7.get(i)].getSuit())) {
                    cards[tableau7.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau7.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau7.get(i)].getRank();
                prevSuit = cards[tableau7.get(i)].getSuit();
            }
        }

        // Column 8
        if (tableau8.size() >= 1) {
            int i = tableau8.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau8.size() - 1) { cards[tableau8.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau8.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau8.get(i)].getSuit())) {
                    cards[tableau8.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau8.get(i)].setMovable(false); break; }
                prevRank = cards[tableau8.get(i)].getRank();
                prevSuit = cards[tableau8.get(i)].getSuit();
            }
        }
        if (tableau8.size() >= 1) {
            int i = tableau8.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau8.size() - 1) { cards[tableau8.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau8.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau8.get(i)].getSuit())) {
                    cards[tableau8.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau8.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau8.get(i)].getRank();
                prevSuit = cards[tableau8.get(i)].getSuit();
            }
        }

        // Column 9
        if (tableau9.size() >= 1) {
            int i = tableau9.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau9.size() - 1) { cards[tableau9.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau9.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau9.get(i)].getSuit())) {
                    cards[tableau9.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau9.get(i)].setMovable(false); break; }
                prevRank = cards[tableau9.get(i)].getRank();
                prevSuit = cards[tableau9.get(i)].getSuit();
            }
        }
        if (tableau9.size() >= 1) {
            int i = tableau9.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau9.size() - 1) { cards[tableau9.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau9.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau9.get(i)].getSuit())) {
                    cards[tableau9.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau9.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau9.get(i)].getRank();
                prevSuit = cards[tableau9.get(i)].getSuit();
            }
        }

        // Column 10
        if (tableau10.size() >= 1) {
            int i = tableau10.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau10.size() - 1) { cards[tableau10.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau10.get(i)].getRank() && isSequenceValid(prevSuit, cards[tableau10.get(i)].getSuit())) {
                    cards[tableau10.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau10.get(i)].setMovable(false); break; }
                prevRank = cards[tableau10.get(i)].getRank();
                prevSuit = cards[tableau10.get(i)].getSuit();
            }
        }
        if (tableau10.size() >= 1) {
            int i = tableau10.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                if (i == tableau10.size() - 1) { cards[tableau10.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau10.get(i)].getRank() && isSuitSequence(prevSuit, cards[tableau10.get(i)].getSuit())) {
                    cards[tableau10.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau10.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau10.get(i)].getRank();
                prevSuit = cards[tableau10.get(i)].getSuit();
            }
        }
        // The result is whatever tryCompleteSequence reports, so callers of updateMoveValidity get
        // the completion outcome, not a flag about movability.
        return tryCompleteSequence();
    }

    public void setPaused(boolean p)             { paused = p; }
    public boolean getPaused()                   { return paused; }
    /**
     * The score is read from gameContext, so gameContext must be set before this is called.
     * updateMoveValidity reads gameContext.suitCount under the same requirement.
     */
    public int getScore()                        { return gameContext.getScore(); }

    // Helper: get rank (1=Ace ... 13=King) from card index
    public int getRank(int cardIndex) {
        // Only one deck's width is subtracted. Indices of 104 or more stay at 52 or above after
        // this, match no range, and return 0.
        if (cardIndex >= 52) cardIndex -= 52;
        if (cardIndex <= 3)                          return 1;
        if (cardIndex >= 4  && cardIndex <= 7)       return 2;
        if (cardIndex >= 8  && cardIndex <= 11)      return 3;
        if (cardIndex >= 12 && cardIndex <= 15)      return 4;
        if (cardIndex >= 16 && cardIndex <= 19)      return 5;
        if (cardIndex >= 20 && cardIndex <= 23)      return 6;
        if (cardIndex >= 24 && cardIndex <= 27)      return 7;
        if (cardIndex >= 28 && cardIndex <= 31)      return 8;
        if (cardIndex >= 32 && cardIndex <= 35)      return 9;
        if (cardIndex >= 36 && cardIndex <= 39)      return 10;
        if (cardIndex >= 40 && cardIndex <= 43)      return 11;
        if (cardIndex >= 44 && cardIndex <= 47)      return 12;
        if (cardIndex >= 48 && cardIndex <= 51)      return 13;
        // Zero marks an index outside the two-deck range.
        return 0;
    }

    // Helper: get suit char from card index
    public char getSuit(int cardIndex) {
        if (cardIndex >= 52) cardIndex -= 52;
        if (cardIndex == 0  || cardIndex == 4  || cardIndex == 8  || cardIndex == 12 ||
                cardIndex == 16 || cardIndex == 20 || cardIndex == 24 || cardIndex == 28 ||
                cardIndex == 32 || cardIndex == 36 || cardIndex == 40 || cardIndex == 44 || cardIndex == 48) return 'a';
        if (cardIndex == 1  || cardIndex == 5  || cardIndex == 9  || cardIndex == 13 ||
                cardIndex == 17 || cardIndex == 21 || cardIndex == 25 || cardIndex == 29 ||
                cardIndex == 33 || cardIndex == 37 || cardIndex == 41 || cardIndex == 45 || cardIndex == 49) return 'b';
        if (cardIndex == 2  || cardIndex == 6  || cardIndex == 10 || cardIndex == 14 ||
                cardIndex == 18 || cardIndex == 22 || cardIndex == 26 || cardIndex == 30 ||
                cardIndex == 34 || cardIndex == 38 || cardIndex == 42 || cardIndex == 46 || cardIndex == 50) return 'c';
        if (cardIndex == 3  || cardIndex == 7  || cardIndex == 11 || cardIndex == 15 ||
                cardIndex == 19 || cardIndex == 23 || cardIndex == 27 || cardIndex == 31 ||
                cardIndex == 35 || cardIndex == 39 || cardIndex == 43 || cardIndex == 47 || cardIndex == 51) return 'd';
        // 'x' is returned for indices that fall outside 0 to 51 after the single subtraction. In
        // 2-suit and 4-suit mode, isSuitSequence never accepts 'x' as an upper suit.
        return 'x';
    }

    /** Suits never block a movable run */
    private boolean isSequenceValid(char upper, char lower) {
        return true;
    }

    /** Whether the lower suit may follow the upper one in the current suit mode */
    private boolean isSuitSequence(char upper, char lower) {
        // In 1-suit mode any suit may follow any other, so suit runs match the movable runs.
        if (gameContext.suitCount == 1) return true;
        if (gameContext.suitCount == 2) {
            if (upper == 'a' && (lower == 'a' || lower == 'c')) return true;
            if (upper == 'b' && (lower == 'b' || lower == 'd')) return true;
            if (upper == 'c' && (lower == 'c' || lower == 'a')) return true;
            if (upper == 'd' && (lower == 'd' || lower == 'b')) return true;
        } else if (gameContext.suitCount == 4) {
            if (upper == lower) return true;
        }
        return false;
    }

    /** Random integer between min and max, both inclusive */
    private int randomInt(int min, int max) {
        // Math.random() returns a value in [0, 1), so floor(random * (max - min + 1) + min) covers
        // min to max inclusive. For example, min 1 and max 6 gives 1 to 6, each equally likely.
        // This assumes max >= min.
        return (int) Math.floor(Math.random() * (max - min + 1) + min);
    }

    // =========================================================
    // Getters / Setters
    // =========================================================
    public boolean getUndoEnabled()        { return undoEnabled; }
    public boolean getDealt()              { return dealt; }
    public boolean getHintShown()          { return hintShown; }
    public boolean getTutorialOn()         { return tutorialOn; }
    public boolean getSoundOn()            { return soundOn; }

    public void setTutorialOn(boolean tutorialOn) { this.tutorialOn = tutorialOn; }
    public void setSoundOn(boolean soundOn)       { this.soundOn = soundOn; }

    public float getPositionX()            { return positionX; }
    public float getPositionY()            { return positionY; }

    public void setDragOffsetX(float dragOffsetX) { this.dragOffsetX = dragOffsetX; }
    public void setDragOffsetY(float dragOffsetY) { this.dragOffsetY = dragOffsetY; }
    public float getDragOffsetX()          { return dragOffsetX; }
    public float getDragOffsetY()          { return dragOffsetY; }

    public String getScoreText()           { return scoreText; }
    public String getMessageText()         { return messageText; }
    public String getTimeText()            { return timeText; }
}
