package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.BoardSnapshot;
import app.render.Card;
import app.render.CardTexture;
import app.render.GameFlags;
import app.render.MainMenu;
import app.render.NewGameButton;
import app.render.SelectionPanel;
import app.render.Slider;
import app.render.SpiderAssets;
import app.render.SpiderGame;
import app.render.TextLabel;
import app.render.TextureButton;
import app.render.TitledButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds the Spider table: 104 cards in ten tableau columns and five stock piles, plus the
 * per-frame animation state machine that update advances.
 * Holds the Spider board: ten tableau columns plus stock and foundation lists of card indices, the
 * pile being dragged, and the per-card velocities used while a move animates.
 * Holds a 104-card deal laid out as ten tableau columns plus five stock piles, with each column or
 * pile kept as a list of indices into cards.
 * Holds the Spider board as card indices into cards: ten tableau piles, eight foundations and five
 * stock piles, plus an undo history of BoardSnapshot entries.
 * GameWorld - Mô hình dữ liệu Spider Solitaire.
 * Chứa: bộ bài, arrays cột và quỹ, trạng thái rút/kéo.
 *
 * GameWorld - the main game model.
 *
 * Suit mode (gameContext.amountOfSuits):
 *   1 --> every suit may follow any other in a run
 *   2 --> suits 'a'/'c' and 'b'/'d' may follow each other
 *   4 --> only the same suit may follow
 */
public class GameWorld {
    /**
     * Only READY runs the win check and auto-deal; every other state plays an animation and moves
     * on by itself once it ends.
     * States the game can be in; dropCards sets FLIP_CARD or READY, and the other values are set
     * elsewhere.
     * GOOGLE_PLAY_SCREEN is entered and left only through toggleGooglePlayScreen, which saves and
     * restores the previous state.
     */
    public enum GameState {
        /**
         * startNewGame ends in this state, and every settle method returns here when neither a
         * flip nor a new foundation move follows.
         */
        READY,
        /**
         * Uses completedColumn, which must be 1 to 10 here, as the column whose top card turns
         * over; dropCards() and finishMove enter it after lifting cards off a face-down card.
         */
        FLIP_CARD,
        /**
         * Entered by dealStack; update leaves it through dropHeldCards once the first ten
         * cardSlots report both finished and arrived.
         */
        STOCKSTACK_TO_TABLEAU,
        /**
         * Shared by three animations: when animTime reaches moveDuration, the frameCounter value
         * 2, 4 or 5 tells update whether finishMove, dropCards() or returnCardsToColumns settles
         * the cards.
         */
        MOVE_CARD,
        /**
         * In this state animTime counts frames rather than seconds; startInvalidMoveAnimation
         * enters it and placeCardsInColumns leaves it.
         */
        INVALID_MOVE_TAPPING,
        GOOGLE_PLAY_SCREEN,
    }

    /**
     * Shared game context: card sizes and the per-column spacing factors
     */
    public SpiderAssets gameContext;

    /**
     * Current state of the game.
     */
    private GameState gameState;

    /**
     * Written only when toggleGooglePlayScreen opens that screen and copied back into gameState
     * when it closes; it holds null until the first open.
     */
    private GameState lastGameState;
    /**
     * Public flag cleared by startNewGame and reported by getDealt; in READY, update calls
     * startIdle only while both this and autoDealEnabled are true.
     */
    public boolean autoMove;
    /**
     * Fixed length; the constructor fills every entry, so no element is null after construction.
     * Two 52-card decks; the tableau and stock lists hold indexes into this array, not Card
     * objects.
     * One entry per card; the column lists and movingCards hold indices into this array, so every stored
     * index must be in 0..103.
     * 104 slots, two full decks. The tableau lists, movingCards and foundation2 store indices into
     * this array, not Card objects.
     * Holds all 104 cards; every pile list below stores indices into this array, never Card
     * objects.
     * Indexed by card id (0 to 103); both deal methods read cards[index] without creating it, so
     * every slot must already hold a Card before dealing.
     * Two 52-card decks, 104 cards. Every pile list stores indices into this array, not the Card
     * objects.
     * Card objects for all cards in game (2 decks = 104 cards)
     * Holds 104 cards, two full 52-card decks. computeLayout indexes all 104 entries, so each slot
     * must be filled before it runs.
     */
    private Card[] cards = new Card[104];
    /**
     * update steps all 59 slots during the deal animation, but only the first 10 while stock cards
     * travel to the tableau.
     * 54 slots for the opening tableau deal plus 5 for the stock piles (54 + 5 = 59), matching the
     * slot indices used in renderCards.
     */
    private CardTexture[] cardSlots = new CardTexture[59];

    /**
     * The tableau and foundation lists hold Integer indices into cards, not Card objects.
     * Tableau (play piles)
     * Card indices of the ten columns
     * In each tableau list the last element is the top, exposed card. The code reads it with
     * get(size() - 1) after checking size() > 0.
     * 10 tableau columns
     */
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


    /**
     * Stock piles (cards dealt to tableau)
     * This pile and the three cardsOfType lists below, together with animatingIndices, hold ten
     * stock cards each after a deal; which list gets which range is fixed by the order of dealing.
     */
    private ArrayList<Integer> cardsOfType19 = new ArrayList<>();
    /**
     * Stock list dealt by dealStack(2): it receives the fourth group of ten cards in either deal
     * method, sits at columnX[1], and is saved under snapshot code 20. cardsOfType19 above is the
     * list for dealStack(1), at columnX[0] with code 19.
     */
    private ArrayList<Integer> animatingIndices = new ArrayList<>();
    /**
     * Stock list dealt by dealStack(3): the third group of ten cards, placed at columnX[2] and
     * saved under snapshot code 21.
     */
    private ArrayList<Integer> cardsOfType21 = new ArrayList<>();
    /**
     * Stock list dealt by dealStack(4): the second group of ten cards, placed at columnX[3] and
     * saved under snapshot code 22.
     */
    private ArrayList<Integer> cardsOfType22 = new ArrayList<>();
    /**
     * Stock list dealt by dealStack(5): the first ten stock cards of either deal method, placed at
     * columnX[4] and saved under snapshot code 23.
     */
    private ArrayList<Integer> cardsOfType23 = new ArrayList<>();
    /**
     * foundation1 to foundation8 each take one finished run from finishMove, which always fills
     * the first empty one in this order; foundationX, foundationY and snapshot codes 11 to 18
     * follow the same order.
     */
    private ArrayList<Integer> foundation1 = new ArrayList<>();
    private ArrayList<Integer> foundation2 = new ArrayList<>();
    private ArrayList<Integer> foundation3 = new ArrayList<>();

    private ArrayList<Integer> foundation4 = new ArrayList<>();
    private ArrayList<Integer> foundation5 = new ArrayList<>();
    private ArrayList<Integer> foundation6 = new ArrayList<>();
    private ArrayList<Integer> foundation7 = new ArrayList<>();
    private ArrayList<Integer> foundation8 = new ArrayList<>();
    /**
     * Cards held while they are moved between columns
     * Cards being moved, in pile order, so index 0 is the card that lands on the target. beginMove
     * fills it. Its size must stay at or below 25 to fit cardOffsetX and cardOffsetY.
     * Indices of the cards being dragged, in pile order from the lowest card to the top card.
     */
    private ArrayList<Integer> movingCards = new ArrayList<>();
    /**
     * Every index dealt by dealInitialLayout is appended here, and duplicates are rejected against
     * it. It is never cleared in the code shown, so a second deal without emptying it would find
     * fewer free indices and could loop forever.
     * The history list is package-private, unlike the other lists, so classes in the same package
     * can read or change it directly.
     */
    ArrayList<Integer> history = new ArrayList<>();
    /**
     * One BoardSnapshot per move or stock deal, pushed by saveSnapshot and popped by undo;
     * startNewGame empties it.
     */
    private ArrayList<BoardSnapshot> undoHistory = new ArrayList<>();
    /**
     * One entry per stock pile: index stack-1 in dealStack is where that pile's cards start moving
     * from.
     * Five stock pile positions; index 4 receives the first ten stock cards dealt and index 0 the
     * last ten.
     * One position per stock pile. These line up with snapshot pile codes 19-23 through index code
     * - 19.
     */
    public float[] columnX = new float[5];
    /**
     * Y positions of the five stock piles; the constructor and initBoardGeometry put all five at
     * 0.75 card heights, while computeLayout stacks them half a card height apart.
     */
    public float[] columnY = new float[5];
    /**
     * foundation card slot X coordinate into array
     */
    public float[] foundationX = new float[8];
    /**
     * foundation card slot Y coordinate into array
     */
    public float[] foundationY = new float[8];
    /**
     * One x position per tableau column; index n-1 belongs to tableau n.
     * Index i is the x position of column i + 1; the column numbers used in completedColumn run
     * from 1 to 10.
     * One x position per tableau column, 0 for tableau1 through 9 for tableau10.
     * Cards can be at 10 possible x positions
     */
    public float[] columnX2 = new float[10];
    /**
     * Indexed by position in movingCards, so a move can animate at most 25 cards.
     * Per held card, indexed by position in movingCards, so no more than 25 cards can be held while an
     * animation starts.
     * Per-card x and y velocities for the move animation, indexed the same way as movingCards.
     */
    private float[] cardOffsetX = new float[25];
    private float[] cardOffsetY = new float[25];
    /**
     * dragOffset is determined in beginDrag
     */
    private float dragOffsetX, dragOffsetY;
    /**
     * Set by updateScoreAndMoves to "Score: " plus the score and returned by getScoreText.
     */
    private String scoreText = "";
    /**
     * Holds the "Moves: " text built by updateScoreAndMoves and returned by getMessageText.
     */
    private String messageText = "";
    /**
     * Clock text built by updateTimeText from dealIndex and cardStep, returned by getTimeText.
     */
    private String timeText = "";
    private boolean dragging = false;
    /**
     * True after a random deal and false after a file deal; checkWin reads it when a win is found.
     */
    private boolean animating = false;
    /**
     * Part of the streak count: updateTimer sets it on a counted win and startNewGame clears it
     * when an unfinished game is abandoned; while it is true, each counted win adds one to
     * bonusCount.
     */
    private boolean animating2 = false;
    private boolean autoPlay;
    /**
     * When set, drop targets are tried from column 8 upward
     */
    private boolean autoDealEnabled;
    private boolean cardSpacing;
    /**
     * One-shot latch for the win bookkeeping in updateTimer, so a win is counted once;
     * startNewGame clears it and getUndoEnabled reports it.
     */
    private boolean gameOver = false;
    private boolean isPaused;
    /**
     * dragActive is true when the held cards are dropped at the release point
     */
    private boolean dragActive;
    private boolean hasDealt = false;
    private boolean animating3;
    /**
     * Whole minutes of the game clock: updateTimer adds one each time cardStep reaches 60, and
     * updateTimeText prints it before the colon.
     */
    private int dealIndex;
    /**
     * True from startNewGame until update sees all 59 cardSlots finished; while it is true the
     * clock stands still and isLocked returns true.
     */
    private boolean dealAnimating;
    /**
     * used for move card animations
     */
    private float animTime;
    /**
     * dragPileIndex is the index of the touched card within its column; completedColumn is that column
     */
    private int dragPileIndex;
    /**
     * Set by updateTimer once all eight foundations hold at least 13 cards; it stops the clock
     * and, together with autoDealEnabled, triggers the one-time win count. startNewGame clears it.
     */
    private boolean dealing;
    private boolean hintShown;
    /**
     * Seconds gathered toward the next clock tick; updateTimer sets it back to zero rather than
     * subtracting one, so the part of a frame past the full second is dropped.
     */
    private float hintTimer;
    /**
     * Position of the last touch down
     */
    private float dragStartX;
    private float dragStartY;
    /**
     * Button built from gameContext.undoRegion; getDownButton hands it out and startNewGame and
     * refreshView set it pressed.
     */
    private TextureButton hudRenderer2;
    /**
     * Y of the first card in a tableau column and the top edge of the drop area in checkDrop. With
     * cardHeight 52.65 the portrait formula gives 2 × 52.65 = 105.3; computeLayout replaces it
     * with a tenth of a card height.
     */
    public float baseStep;

    /**
     * Cleared at the very end of startNewGame, after the deal, so renderCards still sees true
     * during the first deal; it also keeps the first game from resetting the streak or raising
     * GameFlags.counter.
     */
    private boolean isFirstGame = true;

    /**
     * isDirty is true if a card has been selected by touch_down
     */
    private boolean isDirty;

    private boolean isLoading;

    private MainMenu mainMenu;

    private NewGameButton newGameButton;

    /**
     * When true, update steps winPanel each frame; checkWin sets it on a win, startNewGame clears
     * it, and setPaused and getPaused expose it.
     */
    private boolean paused;
    private float accumulatedTime;
    /**
     * Frame count of the running animation
     */
    private int frameCounter;
    /**
     * Label holding the exit prompt; the constructor makes it fully transparent and refreshView
     * only repositions it.
     */
    public TextLabel inputHandler;
    public SelectionPanel exitPanel;
    public TitledButton rightButton;
    public TitledButton leftButton;

    /**
     * Animations
     */
    public Slider winPanel;
    /**
     * Reset to 0 by startNewGame; beginMove takes 5 but never below 0, each flip adds 50 and each
     * finished run adds 250. Example: a move from 0 stays 0, a flip makes 50, a run makes 300.
     */
    private int score;
    /**
     * Counts successful moves and stock deals; startNewGame reads it before zeroing it to decide
     * whether leaving the game resets the streak.
     */
    private int moveCount;
    /**
     * Streak counter seeded from gameContext.getStreak in the constructor; updateTimer raises it
     * on a counted win and startNewGame zeroes it when an unfinished game with moves is abandoned.
     */
    private int bonusCount;

    /**
     * Holds 1 to 10 while a tableau column's top card is flipping, or 17 to 21 after dealStack,
     * which sets 17 for stack 5 down to 21 for stack 1.
     * Used as the one-based column the dragged pile was lifted from. beginMove takes cards from
     * this column, and checkDrop refuses to drop back onto it.
     * tells which column to remove card from tableau and put on foundation
     */
    private int completedColumn;
    private int selectedCardIndex;
    private int targetPileIndex;
    private int hintPileIndex;



    /**
     * Button built from gameContext.settingsRegion; getUpButton hands it out, and startNewGame and
     * refreshView set it unpressed.
     */
    private TextureButton menuRenderer;

    /**
     * Lays out the portrait geometry from the gameContext sizes as they stand at construction,
     * creates all cards and deal slots, and builds the HUD widgets. gameState stays null here, so
     * update runs none of its state branches until startNewGame sets READY.
     */
    public GameWorld(SpiderAssets gameContext) {
        this.gameContext = gameContext;
        // Two card heights in total; with cardHeight 52.65 the first tableau card sits at y 105.3.
        baseStep = gameContext.cardHeight * 0.5f + gameContext.cardHeight * 1.5f;
        columnX2[0] = 0f;
        // Each column starts one card width plus one spacingUnit right of the previous. With
        // cardWidth 35.1 and spacingUnit 1, column 2 starts at 36.1 and column 10 at 324.9, so
        // column 10 ends at 360.0.
        columnX2[1] = 0f + gameContext.cardWidth * 1 + 1 * gameContext.spacingUnit;
        columnX2[2] = 0f + gameContext.cardWidth * 2 + 2 * gameContext.spacingUnit;
        columnX2[3] = 0f + gameContext.cardWidth * 3 + 3 * gameContext.spacingUnit;
        columnX2[4] = 0f + gameContext.cardWidth * 4 + 4 * gameContext.spacingUnit;
        columnX2[5] = 0f + gameContext.cardWidth * 5 + 5 * gameContext.spacingUnit;
        columnX2[6] = 0f + gameContext.cardWidth * 6 + 6 * gameContext.spacingUnit;
        columnX2[7] = 0f + gameContext.cardWidth * 7 + 7 * gameContext.spacingUnit;
        columnX2[8] = 0f + gameContext.cardWidth * 8 + 8 * gameContext.spacingUnit;
        columnX2[9] = 0f + gameContext.cardWidth * 9 + 9 * gameContext.spacingUnit;


        // The five stock piles step left from column 10 by 0.35 card widths each; with cardWidth
        // 35.1 that is 312.615 for columnX[0] down to 263.475 for columnX[4].
        columnX[0] = columnX2[9] - gameContext.cardWidth * 0.35f;
        columnX[1] = columnX2[9] - gameContext.cardWidth * 0.35f * 2;
        columnX[2] = columnX2[9] - gameContext.cardWidth * 0.35f * 3;
        columnX[3] = columnX2[9] - gameContext.cardWidth * 0.35f * 4;
        columnX[4] = columnX2[9] - gameContext.cardWidth * 0.35f * 5;


        // All five stock piles share one Y, so in this layout they differ only in X.
        columnY[0] = (float) (gameContext.cardHeight * 0.75);
        columnY[1] = (float) (gameContext.cardHeight * 0.75);
        columnY[2] = (float) (gameContext.cardHeight * 0.75);
        columnY[3] = (float) (gameContext.cardHeight * 0.75);
        columnY[4] = (float) (gameContext.cardHeight * 0.75);


        // The foundations step right by 0.35 card widths from 0.35; with cardWidth 35.1 they run
        // from 12.285 to 8 × 12.285 = 98.28.
        foundationX[0] = gameContext.cardWidth * 0.35f;
        foundationX[1] = gameContext.cardWidth * 0.35f + gameContext.cardWidth * 0.350f * 1f;
        foundationX[2] = gameContext.cardWidth * 0.35f + gameContext.cardWidth * 0.350f * 2f;
        foundationX[3] = gameContext.cardWidth * 0.35f + gameContext.cardWidth * 0.350f * 3f;
        foundationX[4] = gameContext.cardWidth * 0.35f + gameContext.cardWidth * 0.350f * 4f;
        foundationX[5] = gameContext.cardWidth * 0.35f + gameContext.cardWidth * 0.350f * 5f;
        foundationX[6] = gameContext.cardWidth * 0.35f + gameContext.cardWidth * 0.350f * 6f;
        foundationX[7] = gameContext.cardWidth * 0.35f + gameContext.cardWidth * 0.350f * 7f;
        foundationY[0] = gameContext.cardHeight * 0.75f;
        foundationY[1] = gameContext.cardHeight * 0.75f;
        foundationY[2] = gameContext.cardHeight * 0.75f;
        foundationY[3] = gameContext.cardHeight * 0.75f;
        foundationY[4] = gameContext.cardHeight * 0.75f;
        foundationY[5] = gameContext.cardHeight * 0.75f;
        foundationY[6] = gameContext.cardHeight * 0.75f;
        foundationY[7] = gameContext.cardHeight * 0.75f;


        // Every card starts at x 0 and y baseStep with id i; dealInitialLayout or loadDeckFromFile
        // later gives each card its pile position, rank and suit.
        for (int i = 0; i < 104; i++) {
            cards[i] = new Card(0f, baseStep, gameContext.cardWidth, gameContext.cardHeight, i);
        }
        // One slot per card of the opening 54-card deal animation plus one per stock pile;
        // renderCards fills all 59.
        for (int i = 0; i < 59; i++) {
            cardSlots[i] = new CardTexture(gameContext, gameContext.cardWidth, gameContext.cardHeight);

        }
        // Centered horizontally: with referenceWidth 360 the left edge is (360 − 35) / 2 = 162.5,
        // and the top is 155 units below referenceHeight.
        hudRenderer2 = new TextureButton(gameContext.undoRegion, (gameContext.referenceWidth - 35f) / 2f, gameContext.referenceHeight - 155f, 35f, 35f);
        // startNewGame and refreshView set the same pair again: this button pressed and
        // menuRenderer unpressed.
        hudRenderer2.setPressed(true);
        menuRenderer = new TextureButton(gameContext.settingsRegion, (gameContext.referenceWidth - 35f) / 2f, gameContext.referenceHeight - 120f, 35f, 35f);
        mainMenu = new MainMenu(gameContext);


        newGameButton = new NewGameButton(gameContext);
        inputHandler = new TextLabel(0f, gameContext.referenceHeight - 100f, gameContext.referenceWidth, 50f, gameContext.hudFont);
        // Alpha 0 keeps the exit prompt invisible until other code raises it.
        inputHandler.setAlpha(0f);
        inputHandler.setText("Press again to exit...");
        // Centered panel 275 units wide; with referenceWidth 360 its left edge is (360 − 275) / 2
        // = 42.5.
        exitPanel = new SelectionPanel(gameContext, "Exit?", (gameContext.referenceWidth - 275f) / 2f, (gameContext.referenceHeight - 130f) * 0.5f, 275f, 65f);
        exitPanel.addItem("No", "No_Exit");
        exitPanel.addItem("Yes", "Yes_Exit");
        rightButton = new TitledButton(gameContext, 0f, gameContext.referenceHeight - 130f, gameContext.referenceWidth, 50f, "Sign Out!");
        leftButton = new TitledButton(gameContext, 0f, gameContext.referenceHeight - 130f + 50f + 10f, gameContext.referenceWidth, 50f, "Back");
        // Centered 120 by 200 panel; it starts shrunk here and checkWin grows it when the game is
        // won.
        winPanel = new Slider(gameContext, gameContext.winRegion, (gameContext.referenceWidth - 120f) * 0.5f, (gameContext.referenceHeight - 200f) * 0.5f, 120f, 200f);
        winPanel.startShrink(0f, 0f);
        // The streak stored in gameContext carries over between sessions into this counter.
        bonusCount = gameContext.getStreak();
    }

    /**
     * moveDuration is the end point for animTime: 0.2 s for moves, 0.55 s for foundation runs, and
     * 20 frames for the invalid-move shake.
     */
    private float moveTime, moveDuration;

    /**
     * Counts shake steps in INVALID_MOVE_TAPPING; odd values push the cards right and even values
     * pull them back left.
     */
    private int invalidMoveStep;


    private ArrayList<Integer> targetIndexes = new ArrayList<Integer>();


    /**
     * Advances the board by runTime seconds. Deal slots, the menu, the win panel and the clock
     * advance first, then at most one state branch runs; each animation branch moves on by calling
     * the method that settles its cards.
     */
    public void update(float runTime) {

        // While the GOOGLE_PLAY_SCREEN state is set, nothing animates and the clock does not run.
        if (gameState == GameWorld.GameState.GOOGLE_PLAY_SCREEN) {
            return;
        }

        // The menu is stepped only while it reports an animation in progress.
        if (mainMenu.isAnimating()) mainMenu.update(runTime);

        // Counts the slots that report finished; dealAnimating drops only in the frame where all
        // 59 are done, which restarts the clock in updateTimer.
        if (dealAnimating) {
            int finishedCount = 0;
            for (int i = 0; i < 59; i++) {
                cardSlots[i].update(runTime);
                if (cardSlots[i].isFinished()) finishedCount++;
            }
            // Using >= keeps the check correct even though the count can never exceed 59.
            if (finishedCount >= 59) dealAnimating = false;
        }

        // winPanel only animates after checkWin has set paused on a win.
        if (paused) {
            winPanel.update(runTime);
        }

        // The clock advances every frame before the state branch, so a win counted in updateTimer
        // sees the piles as they were at the end of the previous frame.
        updateTimer(runTime);

        if (gameState == GameWorld.GameState.READY) {
            // Runs each READY frame until it latches autoDealEnabled, after which it does nothing.
            checkWin();
            if (autoDealEnabled && autoMove) {
                startIdle();
            }

        } else if (gameState == GameWorld.GameState.STOCKSTACK_TO_TABLEAU) {
            // Counts the first ten slots, which are the only ones dealStack started.
            int temp = 0;
            for (int a = 0; a < 10; a++) {
                cardSlots[a].update(runTime);
                // step is called after update for the same slot in the same frame; both must run
                // for the slot to reach its arrived state.
                cardSlots[a].step(runTime);
                if (cardSlots[a].isFinished() && cardSlots[a].isArrived()) temp++;
            }
            // dropHeldCards moves the ten cards into the columns and sets the next state, so this
            // branch runs its hand-off once.
            if (temp >= 10) dropHeldCards();

        } else if (gameState == GameWorld.GameState.FLIP_CARD) {
            // The top card of the column shrinks to zero width, turns face up and grows back to full width
            switch (completedColumn) {
                // Each case applies the same flip to its own column's top card and columnX2 slot.
                // X rises by half of what the width loses, so x + width / 2, the card's centre,
                // stays fixed while it narrows.
                case 1:
                    // Example: with cardMoveSpeed 240 and a 0.016 s frame, the width drops by 3.84
                    // and x rises by 1.92.
                    cards[tableau1.get(tableau1.size() - 1)].setWidth(cards[tableau1.get(tableau1.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau1.get(tableau1.size() - 1)].setX(cards[tableau1.get(tableau1.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    // At zero width the face is switched, and the width keeps falling into
                    // negative values. That lets the second half of the flip mirror the first
                    // until it reaches -cardWidth.
                    if (cards[tableau1.get(tableau1.size() - 1)].getWidth() <= 0) {
                        // The face switches at the midpoint; width keeps falling below zero so the
                        // second half uses the same centre-preserving step.
                        cards[tableau1.get(tableau1.size() - 1)].setFaceUp(true);
                        cards[tableau1.get(tableau1.size() - 1)].setFlipping(true);
                        // Once width is at or below zero both this step and the outer one run each
                        // frame, so the second half shrinks twice as fast. With cardWidth 35.1 at
                        // speed 240 the first half takes about 0.146 s and the second about 0.073
                        // s.
                        cards[tableau1.get(tableau1.size() - 1)].setWidth(cards[tableau1.get(tableau1.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau1.get(tableau1.size() - 1)].setX(cards[tableau1.get(tableau1.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        // At −cardWidth the flip is over; x and width are reset to the column's
                        // exact values so the stepped values leave no drift.
                        if (cards[tableau1.get(tableau1.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau1.get(tableau1.size() - 1)].setX(columnX2[0]);
                            cards[tableau1.get(tableau1.size() - 1)].setWidth(gameContext.cardWidth);
                            cards[tableau1.get(tableau1.size() - 1)].setFlipping(false);
                            // updateMoveValidity returns true only when tryCompleteSequence has
                            // already started a foundation move in MOVE_CARD; otherwise the flip
                            // hands back READY.
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
                // Same flip as case 1, for tableau2 and columnX2[1]; cases 3 to 10 follow the same
                // pattern.
                case 2:

                    cards[tableau2.get(tableau2.size() - 1)].setWidth(cards[tableau2.get(tableau2.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                    cards[tableau2.get(tableau2.size() - 1)].setX(cards[tableau2.get(tableau2.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                    if (cards[tableau2.get(tableau2.size() - 1)].getWidth() <= 0) {
                        cards[tableau2.get(tableau2.size() - 1)].setFaceUp(true);
                        cards[tableau2.get(tableau2.size() - 1)].setFlipping(true);
                        cards[tableau2.get(tableau2.size() - 1)].setWidth(cards[tableau2.get(tableau2.size() - 1)].getWidth() - gameContext.cardMoveSpeed * runTime);
                        cards[tableau2.get(tableau2.size() - 1)].setX(cards[tableau2.get(tableau2.size() - 1)].getX() + gameContext.cardMoveSpeed * 0.5f * runTime);
                        if (cards[tableau2.get(tableau2.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau2.get(tableau2.size() - 1)].setX(columnX2[1]);
                            cards[tableau2.get(tableau2.size() - 1)].setWidth(gameContext.cardWidth);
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
                        if (cards[tableau3.get(tableau3.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau3.get(tableau3.size() - 1)].setX(columnX2[2]);
                            cards[tableau3.get(tableau3.size() - 1)].setWidth(gameContext.cardWidth);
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
                        if (cards[tableau4.get(tableau4.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau4.get(tableau4.size() - 1)].setX(columnX2[3]);
                            cards[tableau4.get(tableau4.size() - 1)].setWidth(gameContext.cardWidth);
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
                        if (cards[tableau5.get(tableau5.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau5.get(tableau5.size() - 1)].setX(columnX2[4]);
                            cards[tableau5.get(tableau5.size() - 1)].setWidth(gameContext.cardWidth);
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
                        if (cards[tableau6.get(tableau6.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau6.get(tableau6.size() - 1)].setX(columnX2[5]);
                            cards[tableau6.get(tableau6.size() - 1)].setWidth(gameContext.cardWidth);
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
                        if (cards[tableau7.get(tableau7.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau7.get(tableau7.size() - 1)].setX(columnX2[6]);
                            cards[tableau7.get(tableau7.size() - 1)].setWidth(gameContext.cardWidth);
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
                        if (cards[tableau8.get(tableau8.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau8.get(tableau8.size() - 1)].setX(columnX2[7]);
                            cards[tableau8.get(tableau8.size() - 1)].setWidth(gameContext.cardWidth);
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
                        if (cards[tableau9.get(tableau9.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau9.get(tableau9.size() - 1)].setX(columnX2[8]);
                            cards[tableau9.get(tableau9.size() - 1)].setWidth(gameContext.cardWidth);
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
                        if (cards[tableau10.get(tableau10.size() - 1)].getWidth() <= -gameContext.cardWidth) {
                            cards[tableau10.get(tableau10.size() - 1)].setX(columnX2[9]);
                            cards[tableau10.get(tableau10.size() - 1)].setWidth(gameContext.cardWidth);
                            cards[tableau10.get(tableau10.size() - 1)].setFlipping(false);
                            if (!updateMoveValidity()) {
                                gameState = GameWorld.GameState.READY;
                            }
                        }
                    }
                    break;
            }
        } else if (gameState == GameWorld.GameState.MOVE_CARD) {
            // A stalled frame is capped at 0.15 s so the cards cannot jump far past their targets;
            // the settle methods set exact positions afterward.
            if (runTime >= 0.15f) {
                runTime = 0.15f;
            }
            // Here animTime counts seconds, compared against the 0.2 s or 0.55 s duration set when
            // the animation began.
            animTime += runTime;
            for (int a = 0; a < movingCards.size(); a++) {
                // cardOffsetX and cardOffsetY hold units per second, so each frame moves a card by
                // velocity × runTime; position a in movingCards uses velocity slot a.
                cards[movingCards.get(a)].setX(cards[movingCards.get(a)].getX() + cardOffsetX[a] * runTime);
                cards[movingCards.get(a)].setY(cards[movingCards.get(a)].getY() + cardOffsetY[a] * runTime);
            }
            // Each settle method below changes gameState, or restarts MOVE_CARD with animTime 0
            // and a new frameCounter, so the dispatch fires once per animation.
            if (animTime >= moveDuration) {
                // Set by moveSequenceToFoundation: a finished run has reached its foundation.
                if (frameCounter == 2) {
                    finishMove();
                }
                // Set by beginMove: a valid move has reached its target column.
                if (frameCounter == 4) {
                    dropCards();
                }
                // Set by startMoveAnimation: a refused drag has slid back to its source column.
                if (frameCounter == 5) {
                    returnCardsToColumns();
                }
            }

        } else if (gameState == GameWorld.GameState.INVALID_MOVE_TAPPING) {
            // Shakes the tapped cards left and right every second frame
            animTime += 1;
            // The shake moves once every second frame.
            if (animTime % 2 == 0) {
                // Trace: animTime 2 gives step 1 (right), 4 gives step 2 (left), and so on up to
                // 20 with step 10 (left).
                invalidMoveStep++;
                for (int a = 0; a < movingCards.size(); a++) {
                    // Even steps subtract the same distance that odd steps added, so each pair of
                    // steps returns the cards to where they were.
                    if (invalidMoveStep % 2 == 0) {
                        cards[movingCards.get(a)].setX(cards[movingCards.get(a)].getX() - cardOffsetX[a]);
                    } else {
                        cards[movingCards.get(a)].setX(cards[movingCards.get(a)].getX() + cardOffsetX[a]);
                    }
                }
            }
            // After 20 frames there have been ten steps, five right and five left, so the cards
            // are back at their start before placeCardsInColumns sets them exactly.
            if (animTime >= moveDuration) {
                // Set by startInvalidMoveAnimation.
                if (frameCounter == 6) {
                    placeCardsInColumns();
                }
            }
        }

    }


    /**
     * Moves the top ten cards of stock pile stack (1 to 5) into movingCards and starts one
     * cardSlots flight per column; update then waits in STOCKSTACK_TO_TABLEAU until dropHeldCards
     * lands them. movingCards must be empty on entry, because card a is read back as
     * movingCards.get(a), and the chosen stock list must hold at least ten cards or get(size() -
     * 1) throws.
     */
    public void dealStack(int stack) {
        // Unless unrestricted dealing is on, every tableau column must hold at least one card
        boolean temp = true;
        // When this check refuses the deal nothing changes: no snapshot is saved, no move is
        // counted and the state stays as it was.
        if (gameContext.unrestrictedDeal == false && (tableau1.size() <= 0 || tableau2.size() <= 0
                || tableau3.size() <= 0 || tableau4.size() <= 0 || tableau5.size() <= 0
                || tableau6.size() <= 0 || tableau7.size() <= 0 || tableau8.size() <= 0
                || tableau9.size() <= 0 || tableau10.size() <= 0)) {
            temp = false;
        }

        if (temp == true) {
            // Saved before any card leaves the stock, so undo puts all ten cards back on their
            // pile.
            saveSnapshot();
            // Stack 5 reads cardsOfType23 at columnX[4]. Cards are taken from the end of the list,
            // so the last card put on the pile during the deal goes to column 1.
            if (stack == 5) {
                for (int a = 0; a < 10; a++) {
                    // The card is read and then removed from the end, which pops the list like a
                    // stack.
                    movingCards.add(cardsOfType23.get(cardsOfType23.size() - 1));
                    cardsOfType23.remove(cardsOfType23.size() - 1);
                    // Each slot flies from the stock pile's position to its column's current end;
                    // getPileEndY runs before any of these cards is added, so the target is one
                    // step below the present top card. The last two arguments grow by 0.04 per
                    // column: column 1 gets 0.1 and 1.0, column 10 gets 0.46 and 1.36.
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[4], columnY[4], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                // Stacks 5 down to 1 store 17 up to 21; dropHeldCards checks for this range, and
                // it stays clear of the column numbers 1 to 10.
                completedColumn = 17;
            } else if (stack == 4) {
                // Stack 4 reads cardsOfType22 at columnX[3] and stores 18.
                for (int a = 0; a < 10; a++) {
                    movingCards.add(cardsOfType22.get(cardsOfType22.size() - 1));
                    cardsOfType22.remove(cardsOfType22.size() - 1);
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[3], columnY[3], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                completedColumn = 18;
            } else if (stack == 3) {
                // Stack 3 reads cardsOfType21 at columnX[2] and stores 19.
                for (int a = 0; a < 10; a++) {
                    movingCards.add(cardsOfType21.get(cardsOfType21.size() - 1));
                    cardsOfType21.remove(cardsOfType21.size() - 1);
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[2], columnY[2], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                completedColumn = 19;
            } else if (stack == 2) {
                // Stack 2 reads animatingIndices at columnX[1] and stores 20.
                for (int a = 0; a < 10; a++) {
                    movingCards.add(animatingIndices.get(animatingIndices.size() - 1));
                    animatingIndices.remove(animatingIndices.size() - 1);
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[1], columnY[1], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                completedColumn = 20;
            } else if (stack == 1) {
                // Stack 1 reads cardsOfType19 at columnX[0] and stores 21.
                for (int a = 0; a < 10; a++) {
                    movingCards.add(cardsOfType19.get(cardsOfType19.size() - 1));
                    cardsOfType19.remove(cardsOfType19.size() - 1);
                    cardSlots[a].moveTo(cards[movingCards.get(a)].getPosition(), false, columnX[0], columnY[0], columnX2[a], getPileEndY(a + 1)
                            , a * 0.04f + 0.1f, a * 0.04f + 1f);
                }
                completedColumn = 21;
            }
            // As with the snapshot, the move counter, score display and state change follow only a deal.
            moveCount++;
            if (moveCount == 100) gameContext.movesLayout.setText(gameContext.hudFont, "Moves: 000");
            // Refreshes the score and moves texts so the HUD shows the counted deal.
            updateScoreAndMoves();
            // From here update steps only the first ten slots until they all land.
            gameState = GameWorld.GameState.STOCKSTACK_TO_TABLEAU;
        }
    }

    private ArrayList<Integer> pendingCards = new ArrayList<Integer>();

	
	/**
	 * Deals one card onto each column from the first ten entries of movingCards. movingCards must hold at least
	 * ten cards or get() throws.
	 */
	public void dropHeldCards(){

		// For selections 17 to 21 the ten held cards go to the ends of the ten columns
		if (completedColumn >= 17 && completedColumn <= 21){
			// Sets each card exactly at its column's current end and turns it face up, replacing
			// wherever the slot animation left it; Y is read before the card is added, so it sits
			// one step below the old top card.
			for (int i = 0; i < 10; ++i){
				cards[movingCards.get(i)].setX(columnX2[i]);
				cards[movingCards.get(i)].setY(getPileEndY(i + 1));
				cards[movingCards.get(i)].setFaceUp(true);
			}
		}
		
		// Card a of movingCards goes to column a + 1, matching the order dealStack used when it
		// aimed slot a at that column.
		tableau1.add(movingCards.get(0));
		tableau2.add(movingCards.get(1));
		tableau3.add(movingCards.get(2));
		tableau4.add(movingCards.get(3));
		tableau5.add(movingCards.get(4));
		tableau6.add(movingCards.get(5));
		tableau7.add(movingCards.get(6));
		tableau8.add(movingCards.get(7));
		tableau9.add(movingCards.get(8));
		tableau10.add(movingCards.get(9));

		// Removing from index 9 down keeps the lower indices valid while the list shrinks. Any
		// entries past the tenth stay in movingCards.
		for (int i = 9; i >= 0; --i){
			// Removing from index 9 downward leaves the lower indices in place while the list
			// shrinks.
			movingCards.remove(i);
		}
		
		// A true result means a run finished by this deal has already started a foundation move,
		// so the state is left as MOVE_CARD.
		if (!updateMoveValidity()){
			gameState = GameState.READY;
		}

	}


	/**
	 * Finds the touched card for a drag. Each column is scanned from its top card down so the
	 * uppermost overlapping card wins, and a hit in a later column replaces one found in an
	 * earlier column. When nothing is hit, completedColumn and dragPileIndex keep their old values
	 * and isDirty is not set.
	 */
	public void beginDrag(float x, float y) {
		// The touch point is kept for getPositionX and getOffsetX, which both return it.
		dragStartX=x; dragStartY=y;

		// Scanning from the last index matters because fanned cards overlap; the first hit from
		// the top is the card drawn on top.
		for (int i = tableau1.size()-1; i >= 0; --i){
			if (cards[tableau1.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 1;
				// Card position minus touch point, so the card can follow the finger keeping the
				// same grab point. Example: a card at x 36.1 touched at x 40 gives an offset of
				// −3.9.
				dragOffsetX = cards[tableau1.get(i)].getX() - x;
				dragOffsetY = cards[tableau1.get(i)].getY() - y;
				// Marks that a card was picked; the drop and settle paths clear it again.
				isDirty = true;
				break;
			}
		}
		
		for (int i = tableau2.size()-1; i >= 0; --i){
			if (cards[tableau2.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 2;
				dragOffsetX = cards[tableau2.get(i)].getX() - x;
				dragOffsetY = cards[tableau2.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = tableau3.size()-1; i >= 0; --i){
			if (cards[tableau3.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 3;
				dragOffsetX = cards[tableau3.get(i)].getX() - x;
				dragOffsetY = cards[tableau3.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = tableau4.size()-1; i >= 0; --i){
			if (cards[tableau4.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 4;
				dragOffsetX = cards[tableau4.get(i)].getX() - x;
				dragOffsetY = cards[tableau4.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = tableau5.size()-1; i >= 0; --i){
			if (cards[tableau5.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 5;
				dragOffsetX = cards[tableau5.get(i)].getX() - x;
				dragOffsetY = cards[tableau5.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = tableau6.size()-1; i >= 0; --i){
			if (cards[tableau6.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 6;
				dragOffsetX = cards[tableau6.get(i)].getX() - x;
				dragOffsetY = cards[tableau6.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		
		for (int i = tableau7.size()-1; i >= 0; --i){
			if (cards[tableau7.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 7;
				dragOffsetX = cards[tableau7.get(i)].getX() - x;
				dragOffsetY = cards[tableau7.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		for (int i = tableau8.size()-1; i >= 0; --i){
			if (cards[tableau8.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 8;
				dragOffsetX = cards[tableau8.get(i)].getX() - x;
				dragOffsetY = cards[tableau8.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		for (int i = tableau9.size()-1; i >= 0; --i){
			if (cards[tableau9.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 9;
				dragOffsetX = cards[tableau9.get(i)].getX() - x;
				dragOffsetY = cards[tableau9.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
		for (int i = tableau10.size()-1; i >= 0; --i){
			if (cards[tableau10.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 10;
				dragOffsetX = cards[tableau10.get(i)].getX() - x;
				dragOffsetY = cards[tableau10.get(i)].getY() - y;
				isDirty = true;
				break;
			}
		}
	}

	
	/**
	 * Same top-down search as beginDrag but with no drag offsets or isDirty; it is used to choose
	 * a source column for a tap.
	 */
	public void selectCardAt(float x, float y) {
		// −10 stays when no card is hit; no column branch in this class matches it.
		completedColumn = -10;
		for (int i = tableau1.size()-1; i >= 0; --i){
			if (cards[tableau1.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 1;
				break;
			}
		}
		
		for (int i = tableau2.size()-1; i >= 0; --i){
			if (cards[tableau2.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 2;
				break;
			}
		}
		
		for (int i = tableau3.size()-1; i >= 0; --i){
			if (cards[tableau3.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 3;
				break;
			}
		}
		
		for (int i = tableau4.size()-1; i >= 0; --i){
			if (cards[tableau4.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 4;
				break;
			}
		}
		
		for (int i = tableau5.size()-1; i >= 0; --i){
			if (cards[tableau5.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 5;
				break;
			}
		}
		
		for (int i = tableau6.size()-1; i >= 0; --i){
			if (cards[tableau6.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 6;
				break;
			}
		}
		
		for (int i = tableau7.size()-1; i >= 0; --i){
			if (cards[tableau7.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 7;
				break;
			}
		}
		
		for (int i = tableau8.size()-1; i >= 0; --i){
			if (cards[tableau8.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 8;
				break;
			}
		}
		
		for (int i = tableau9.size()-1; i >= 0; --i){
			if (cards[tableau9.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 9;
				break;
			}
		}
		
		for (int i = tableau10.size()-1; i >= 0; --i){
			if (cards[tableau10.get(i)].contains(x, y)){
				dragPileIndex = i;
				completedColumn = 10;
				break;
			}
		}
	}

	
	/**
	 * Moves the chosen card and every card above it, in their column order, from the column to the
	 * end of movingCards. movingCards is appended to, not cleared.
	 */
	public void pickUpCards(){
		// Copy first, then remove from the end down: removing index i shifts everything above it,
		// so removing upward would skip cards. Example: with seven cards and dragPileIndex 4,
		// indices 4, 5 and 6 are copied and then 6, 5 and 4 removed.
		if (completedColumn == 1){
			for (int i = dragPileIndex; i < tableau1.size(); ++i){
				movingCards.add(tableau1.get(i));
			}
			for (int i = tableau1.size()-1;i >= dragPileIndex;--i){
				tableau1.remove(i);
			}
		}
		if (completedColumn == 2){
			for (int i = dragPileIndex;i < tableau2.size();++i){
				movingCards.add(tableau2.get(i));
			}
			for (int i = tableau2.size()-1;i >= dragPileIndex;--i){
				tableau2.remove(i);
			}
		}
		if (completedColumn == 3){
			for (int i = dragPileIndex;i < tableau3.size();++i){
				movingCards.add(tableau3.get(i));
			}
			for (int i = tableau3.size()-1;i >= dragPileIndex;--i){
				tableau3.remove(i);
			}
		}
		if (completedColumn == 4){
			for (int i = dragPileIndex;i < tableau4.size();++i){
				movingCards.add(tableau4.get(i));
			}
			for (int i = tableau4.size()-1;i >= dragPileIndex;--i){
				tableau4.remove(i);
			}
		}
		if (completedColumn == 5){
			for (int i = dragPileIndex;i < tableau5.size();++i){
				movingCards.add(tableau5.get(i));
			}
			for (int i = tableau5.size()-1;i >= dragPileIndex;--i){
				tableau5.remove(i);
			}
		}
		if (completedColumn == 6){
			for (int i = dragPileIndex;i < tableau6.size();++i){
				movingCards.add(tableau6.get(i));
			}
			for (int i = tableau6.size()-1;i >= dragPileIndex;--i){
				tableau6.remove(i);
			}
		}
		if (completedColumn == 7){
			for (int i = dragPileIndex;i < tableau7.size();++i){
				movingCards.add(tableau7.get(i));
			}
			for (int i = tableau7.size()-1;i >= dragPileIndex;--i){
				tableau7.remove(i);
			}
		}
		if (completedColumn == 8){
			for (int i = dragPileIndex;i < tableau8.size();++i){
				movingCards.add(tableau8.get(i));
			}
			for (int i = tableau8.size()-1;i >= dragPileIndex;--i){
				tableau8.remove(i);
			}
		}
		if (completedColumn == 9){
			for (int i = dragPileIndex;i < tableau9.size();++i){
				movingCards.add(tableau9.get(i));
			}
			for (int i = tableau9.size()-1;i >= dragPileIndex;--i){
				tableau9.remove(i);
			}
		}
		if (completedColumn == 10){
			for (int i = dragPileIndex;i < tableau10.size();++i){
				movingCards.add(tableau10.get(i));
			}
			for (int i = tableau10.size()-1;i >= dragPileIndex;--i){
				tableau10.remove(i);
			}
		}
	}

	
	/**
	 * Does nothing while movingCards is empty. A tap tries candidate columns in turn; a drag asks
	 * checkDrop with the release point. On success the held cards are appended to the column
	 * completedColumn names after checkDrop.
	 */
	public void dropCards(float x, float y){
		// If the player is holding a card and un-selects it, handles what happens.
		boolean dropSuccessful;
		// With nothing held, a release does nothing.
		if (movingCards.size() >0){
			// dragActive false means a tap: the release point is ignored and candidate columns are
			// tried in a fixed order.
			if (!dragActive){
				// Counts up from column 1 each time the candidate passes 11, so the wrap continues
				// 1, 2, 3 and so on.
				int wrapColumn = 1;
				dropSuccessful = false;
				// Try the following columns in turn, wrapping around to the first ones past 11
				for(int i = 0;i < 11;++i){
					// Trace from completedColumn 3: i 0 to 7 give columns 4 to 10, i 8 gives 11,
					// which checkDrop refuses, then 12 and 13 wrap to 1 and 2. Column 3 itself is
					// never tried.
					int column = completedColumn + (i + 1);
					// After a win the order starts at column 8: 8, 9, 10, 11, then the wrap covers
					// 1 to 7.
					if (autoDealEnabled) column = 8 + i;
					if (column > 11) {
						column = wrapColumn;
						++wrapColumn;
					}
					// The position arguments are unused in tap mode; checkDrop takes the column
					// from its third argument.
					if (this.checkDrop(0,0,column)){
						dropSuccessful = true;
						break;
					}
				}
			}
			else{
				// In drag mode checkDrop finds the column from the release point, and its third
				// argument is ignored.
				dropSuccessful = this.checkDrop(x,y, 0);
			}
				
			
			// Both branches append the same way. On failure movingCards keeps its cards for the animation
			// that follows.
			if (dragActive){
				// On success the held cards go back to the end of their source column,
				// completedColumn, not the target; beginMove then lifts them again from
				// dragPileIndex and sends them toward columnIndex.
				if(dropSuccessful){
					for (int i = 0; i < movingCards.size(); ++i){
						if (completedColumn == 1){
							tableau1.add(movingCards.get(i));
						}
						if (completedColumn == 2){
							tableau2.add(movingCards.get(i));
						}
						if (completedColumn == 3){
							tableau3.add(movingCards.get(i));
						}
						if (completedColumn == 4){
							tableau4.add(movingCards.get(i));
						}
						if (completedColumn == 5){
							tableau5.add(movingCards.get(i));
						}
						if (completedColumn == 6){
							tableau6.add(movingCards.get(i));
						}
						if (completedColumn == 7){
							tableau7.add(movingCards.get(i));
						}
						if (completedColumn == 8){
							tableau8.add(movingCards.get(i));
						}
						if (completedColumn == 9){
							tableau9.add(movingCards.get(i));
						}
						if (completedColumn == 10){
							tableau10.add(movingCards.get(i));
						}
					}
					// Emptying the list lets beginMove refill it from index 0, so list positions
					// line up with cardOffsetX and cardOffsetY.
					for (int i = movingCards.size()-1; i >= 0; --i){
						movingCards.remove(i);
					}
				}
			}
			else{
				// The tap branch appends exactly like the drag branch above.
				if (dropSuccessful){
					for (int i = 0; i < movingCards.size(); ++i){
						if (completedColumn == 1){
							tableau1.add(movingCards.get(i));
						}
						if (completedColumn == 2){
							tableau2.add(movingCards.get(i));
						}
						if (completedColumn == 3){
							tableau3.add(movingCards.get(i));
						}
						if (completedColumn == 4){
							tableau4.add(movingCards.get(i));
						}
						if (completedColumn == 5){
							tableau5.add(movingCards.get(i));
						}
						if (completedColumn == 6){
							tableau6.add(movingCards.get(i));
						}
						if (completedColumn == 7){
							tableau7.add(movingCards.get(i));
						}
						if (completedColumn == 8){
							tableau8.add(movingCards.get(i));
						}
						if (completedColumn == 9){
							tableau9.add(movingCards.get(i));
						}
						if (completedColumn == 10){
							tableau10.add(movingCards.get(i));
						}
					}
					for (int i = movingCards.size()-1; i >= 0; --i){
						movingCards.remove(i);
					}
				}
			}	
			// Three outcomes: a valid target starts the move, a refused drag slides the cards
			// back, and a refused tap shakes them in place.
			if (dropSuccessful){
				this.beginMove();
			}
			else{
				// On failure movingCards still holds the cards, and both animations read it.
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
	 * Sends held cards back to their source column after a refused drag: each card gets a velocity
	 * that reaches the column end in 0.2 s, stacked one face-up step apart. Example: a card at x
	 * 100 returning to columnX2[1] = 36.1 gets (36.1 − 100) / 0.2 = −319.5 units per second.
	 */
	public void startMoveAnimation(){
		float tempX = 0, tempY = 0;
		for (int i = 0; i < movingCards.size(); ++i){
			float startX;
			float startY;
			startX = cards[movingCards.get(i)].getX();
			startY = cards[movingCards.get(i)].getY();
			// Columns 1 to 10 target the end of that column
			if (completedColumn < 11){
				// The source column's X; all held cards share it.
				tempX = columnX2[completedColumn - 1];
				tempY = 0;
				if (completedColumn == 1){
					// Card i lands i face-up steps below the column end; column 1 uses = where the
					// others use += on a zero start, which gives the same value.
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
			// Distance divided by 0.2 with the sign turned, so after moveDuration 0.2 s of motion
			// each card has covered its distance.
			cardOffsetX[i] = (startX-tempX)/0.2f*-1;
			cardOffsetY[i] = (startY-tempY)/0.2f*-1;
		}
		// Restarts the timer that update compares against moveDuration.
		animTime = 0;
		moveDuration = 0.2f;
		gameState = GameState.MOVE_CARD;
        // 5 makes update call returnCardsToColumns when the slide ends.
        frameCounter=5;
	}

	
	/**
	 * getPileEndY is read before each add, so every card lands at the current end and the next
	 * card steps past it. movingCards is emptied only after the loop.
	 */
	public void returnCardsToColumns(){
		
			// Cards are appended to completedColumn, the column they came from; placing each
			// before the next is added gives the usual fan.
			for (int i = 0; i < movingCards.size(); ++i){
			
				// Each branch sets x to the column's slot and y to its current end, then appends
				// the card so the next one steps below it.
				if (completedColumn ==1){
					cards[movingCards.get(i)].setX(columnX2[0]);
					cards[movingCards.get(i)].setY(this.getPileEndY(1));
					tableau1.add(movingCards.get(i));
				}
				if (completedColumn ==2){
					cards[movingCards.get(i)].setX(columnX2[1]);
					cards[movingCards.get(i)].setY(this.getPileEndY(2));
					tableau2.add(movingCards.get(i));
				}
				if (completedColumn ==3){
					cards[movingCards.get(i)].setX(columnX2[2]);
					cards[movingCards.get(i)].setY(this.getPileEndY(3));
					tableau3.add(movingCards.get(i));
				}
				if (completedColumn ==4){
					cards[movingCards.get(i)].setX(columnX2[3]);
					cards[movingCards.get(i)].setY(this.getPileEndY(4));
					tableau4.add(movingCards.get(i));
				}
				if (completedColumn ==5){
					cards[movingCards.get(i)].setX(columnX2[4]);
					cards[movingCards.get(i)].setY(this.getPileEndY(5));
					tableau5.add(movingCards.get(i));
				}
				if (completedColumn ==6){
					cards[movingCards.get(i)].setX(columnX2[5]);
					cards[movingCards.get(i)].setY(this.getPileEndY(6));
					tableau6.add(movingCards.get(i));
				}
				if (completedColumn ==7){
					cards[movingCards.get(i)].setX(columnX2[6]);
					cards[movingCards.get(i)].setY(this.getPileEndY(7));
					tableau7.add(movingCards.get(i));
				}
				if (completedColumn ==8){
					cards[movingCards.get(i)].setX(columnX2[7]);
					cards[movingCards.get(i)].setY(this.getPileEndY(8));
					tableau8.add(movingCards.get(i));
				}
				if (completedColumn ==9){
					cards[movingCards.get(i)].setX(columnX2[8]);
					cards[movingCards.get(i)].setY(this.getPileEndY(9));
					tableau9.add(movingCards.get(i));
				}
				if (completedColumn ==10){
					cards[movingCards.get(i)].setX(columnX2[9]);
					cards[movingCards.get(i)].setY(this.getPileEndY(10));
					tableau10.add(movingCards.get(i));
				}
				
			}
			// Removing from the end empties the list without shifting elements.
			for (int i = movingCards.size()-1;i >= 0;--i){
				movingCards.remove(i);
			}
			
		// resetDragState zeroes velocities and drag flags before the board returns to READY.
		this.resetDragState();
		dragActive = false;
		isDirty = false;
		dragOffsetX=0;
		dragOffsetY=0;
		// A refused drag ends here, so no snapshot, score or move count was changed by it.
		gameState = GameState.READY;
	}

	
	/**
	 * Starts the shake shown when a tapped run fits no column: every held card gets the same
	 * sideways step of 0.15 card width, and update runs 20 frames before placeCardsInColumns
	 * returns the cards. Example: cardWidth 35.1 gives a step of about 5.27 units.
	 */
	public void startInvalidMoveAnimation(){
		for (int i = 0; i < movingCards.size(); ++i){
			// Only X steps are set; the shake moves the cards sideways and leaves Y alone.
			cardOffsetX[i] = this.gameContext.cardWidth*0.15f;
		}
		// 6 makes update call placeCardsInColumns when the shake ends.
		frameCounter = 6;
		animTime = 0;
		// This duration is in frames, because INVALID_MOVE_TAPPING adds 1 to animTime per frame.
		moveDuration = 20;
		dragActive = false;
		isDirty = false;
		dragOffsetX=0;
		dragOffsetY=0;
		invalidMoveStep = 0;
		// Drag flags and offsets are already cleared above, so a tap during the shake does not
		// reuse them.
		gameState = GameState.INVALID_MOVE_TAPPING;
	}

	
	/**
	 * Same placement as returnCardsToColumns: each card is set at the column's current end,
	 * appended to it, and then movingCards is cleared.
	 */
	public void placeCardsInColumns(){

			// completedColumn must still name the source column, 1 to 10, for the held cards to be
			// appended to a column.
			for (int i = 0; i < movingCards.size(); ++i){
			
				if (completedColumn ==1){
					cards[movingCards.get(i)].setX(columnX2[0]);
					cards[movingCards.get(i)].setY(this.getPileEndY(1));
					tableau1.add(movingCards.get(i));
				}
				if (completedColumn ==2){
					cards[movingCards.get(i)].setX(columnX2[1]);
					cards[movingCards.get(i)].setY(this.getPileEndY(2));
					tableau2.add(movingCards.get(i));
				}
				if (completedColumn ==3){
					cards[movingCards.get(i)].setX(columnX2[2]);
					cards[movingCards.get(i)].setY(this.getPileEndY(3));
					tableau3.add(movingCards.get(i));
				}
				if (completedColumn ==4){
					cards[movingCards.get(i)].setX(columnX2[3]);
					cards[movingCards.get(i)].setY(this.getPileEndY(4));
					tableau4.add(movingCards.get(i));
				}
				if (completedColumn ==5){
					cards[movingCards.get(i)].setX(columnX2[4]);
					cards[movingCards.get(i)].setY(this.getPileEndY(5));
					tableau5.add(movingCards.get(i));
				}
				if (completedColumn ==6){
					cards[movingCards.get(i)].setX(columnX2[5]);
					cards[movingCards.get(i)].setY(this.getPileEndY(6));
					tableau6.add(movingCards.get(i));
				}
				if (completedColumn ==7){
					cards[movingCards.get(i)].setX(columnX2[6]);
					cards[movingCards.get(i)].setY(this.getPileEndY(7));
					tableau7.add(movingCards.get(i));
				}
				if (completedColumn ==8){
					cards[movingCards.get(i)].setX(columnX2[7]);
					cards[movingCards.get(i)].setY(this.getPileEndY(8));
					tableau8.add(movingCards.get(i));
				}
				if (completedColumn ==9){
					cards[movingCards.get(i)].setX(columnX2[8]);
					cards[movingCards.get(i)].setY(this.getPileEndY(9));
					tableau9.add(movingCards.get(i));
				}
				if (completedColumn ==10){
					cards[movingCards.get(i)].setX(columnX2[9]);
					cards[movingCards.get(i)].setY(this.getPileEndY(10));
					tableau10.add(movingCards.get(i));
				}
				
			}
			// Emptied after the loop so each card's landing Y is computed while earlier cards are
			// already in the column.
			for (int i = movingCards.size()-1;i >= 0;--i){
				movingCards.remove(i);
			}
			
		this.resetDragState();
		
		dragActive = false;
		isDirty = false;
		dragOffsetX=0;
		dragOffsetY=0;
		// A refused tap ends here without touching the score, move count or undo history.
		gameState = GameState.READY;
	}


    /**
     * One-based target column, 1 to 10, or -10 when a drop hit no column.
     * columnIndex is the target column of a drop and completedColumn is the column the cards were
     * lifted from; both run from 1 to 10.
     */
    private int columnIndex;


    /**
     * Decides whether movingCards may land on a column and leaves the chosen target in columnIndex
     * for beginMove and dropCards(). The held cards must start with a face-up card and fall by one
     * rank per card; the target must be a column other than the source; a non-empty target's top
     * card must be exactly one rank above the lead card. Empty columns accept any run that passes
     * the first check, and movingCards must not be empty.
     */
    public boolean checkDrop(float x, float y, int startColumn) {
        boolean validMove = true;

        // -10 marks that no target column was hit
        columnIndex = -10;
        // In tap mode the caller names the column directly.
        if (!dragActive)
            columnIndex = startColumn;
        if (dragActive) {
            // Drag mode hit test: x within a column's card width and y at or below baseStep.
            // Example with cardWidth 35.1: x 50 and y 120 fall in column 2, since 36.1 ≤ 50 <
            // 71.2, while x 35.5 falls in the one-unit gap between columns 1 and 2 and hits
            // nothing.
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
        // A face-down card never leads one.
        if (!cards[movingCards.get(0)].isFaceUp()) return false;
        // A single card needs no run check. Example: ranks 9, 8, 7 pass; 9, 7 fails at the second
        // card.
        if (movingCards.size() > 1) {
            char tempSuit = cards[movingCards.get(0)].getSuit();
            int tempRank = cards[movingCards.get(0)].getRank();

            for (int i = 1; i < movingCards.size(); i++) {
                // isSequenceValid returns true for any two suits, so only the rank step decides
                // here.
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

        // No column was hit, or tap mode passed −10.
        if (columnIndex == -10) {
            validMove = false;

        } else if (columnIndex == completedColumn) {
            // Dropping onto the column the cards came from is refused.
            validMove = false;
        } else if (columnIndex == 1) {
            // Example: a top card of rank 10 accepts a lead card of rank 9 and refuses one of rank
            // 8 or 10.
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
            // Any other value, such as 11 from the tap loop in dropCards, is refused.
            validMove = false;
        }

        return validMove;
    }


    /**
     * Y where the next card added to column startColumn should sit: baseStep for an empty column,
     * otherwise the top card's Y plus one step, paddingRatio card heights after a face-down card
     * and fadeAlphas[column − 1] card heights after a face-up one. Example with cardHeight 52.65:
     * a face-up top card at 122 gives 122 + 0.32 × 52.65 ≈ 138.85. A startColumn outside 1 to 10
     * returns baseStep.
     */
    private float getPileEndY(int startColumn) {
        float side = baseStep;
        if (startColumn == 1 && tableau1.size() > 0) {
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
     * Starts a checked move: saves a snapshot, lifts the cards from dragPileIndex up out of
     * completedColumn into movingCards, and gives each a velocity that reaches its place in column
     * columnIndex in 0.2 s. checkDrop must have returned true just before, leaving columnIndex in
     * 1 to 10, and movingCards must be empty so list positions match cardOffsetX.
     */
    public void beginMove() {
        float side = 0;
        float startSide = 0;
        float endSide = 0;
        float endSlide = 0;

        // Saved before anything is lifted, so undo brings back the board exactly as it stood
        // before this move.
        saveSnapshot();

        if (gameContext.soundEnabled) {
            // randomInt(0, 2) returns 0, 1 or 2, so shoveSounds needs at least three entries.
            gameContext.shoveSounds[randomInt(0, 2)].play();
        }

        if (completedColumn == 1) {
            for (int i = dragPileIndex; i < tableau1.size(); i++) {
                movingCards.add(tableau1.get(i));
            }
            for (int j = tableau1.size() - 1; j >= dragPileIndex; j--) {
                tableau1.remove(j);
            }
            // Column 1 zeroes the working values; the other branches start from the declared
            // zeros.
            endSlide = startSide = endSide = side = 0f;
            for (int i = 0; i < movingCards.size(); i++) {

                // The target column does not change during this loop, since cards are only added
                // to it later in dropCards(), so getPileEndY returns the same end for every card.
                if (columnIndex < 11) {
                    side = cards[movingCards.get(i)].getX();
                    endSide = columnX2[columnIndex - 1];
                    startSide = cards[movingCards.get(i)].getY();

                    endSlide = getPileEndY(columnIndex);
                    // Card i lands i face-up steps below the end. Example with cardHeight 52.65
                    // and an end at 138.85: the third card (i 2) aims at 138.85 + 2 × 16.848 ≈
                    // 172.55.
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
                }

                // Example: a card at x 36.1 moving to column 5 at 144.4 gets (144.4 − 36.1) / 0.2
                // = 541.5 units per second.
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

                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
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
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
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
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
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
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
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
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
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
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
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
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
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
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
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
                    endSlide += (i * gameContext.cardHeight * gameContext.fadeAlphas[columnIndex - 1]);
                }

                cardOffsetX[i] = ((side - endSide) / 0.2F)
                        * -1;
                cardOffsetY[i] = ((startSide - endSlide) / 0.2F)
                        * -1;
            }
        }

        // Each move costs 5 points, but the score never goes below zero.
        score -= 5;
        if (score < 0)
            score = 0;

        updateScoreAndMoves();

        // 4 makes update call dropCards() when the slide ends.
        frameCounter = 4;
        animTime = 0.0f;
        moveDuration = 0.2F;
        gameState = GameState.MOVE_CARD;
    }


	/**
	 * Lands a finished move: each held card is placed at the target column's end and appended
	 * there, the held list is cleared, and the source column is checked for a face-down top card.
	 * A face-down top card starts FLIP_CARD with completedColumn still naming the source;
	 * otherwise updateMoveValidity runs and may start a foundation move. Either way the move is
	 * counted.
	 */
	public void dropCards() {
		boolean didFlip = false;
		// DROP CARDS FROM MOVING_CARDS ARRAYLIST ONTO COLUMN, ONTO CORRESPONDING COLUMN ARRAYLIST
		if (completedColumn == 1) { // if you selected/dragged from tableau1
			for (int i = 0; i < movingCards.size(); i++) {
				if (columnIndex < 11) {
					// Y is read before the card is added, so each card sits one step below the one
					// placed before it.
					cards[movingCards.get(i)].setX(columnX2[columnIndex-1]);
					cards[movingCards.get(i)].setY(getPileEndY(columnIndex));
				}
				// Each source branch lists every target except itself, because checkDrop never
				// accepts the source column.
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
			// The lift may have exposed a face-down card that now needs turning.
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
		// Emptied before the flags and spacing are updated so later checks see no held cards.
		for (int i = movingCards.size() - 1; i >= 0 ; i--) movingCards.remove(i);
		// clear drag offsets and drag flags
		resetDragState();
		// Re-spaces every column so the new cards follow the current face-up and face-down steps.
		updateColumnOffsets();
		// Exposing a face-down card earns 50 points, and FLIP_CARD handles the turn;
		// updateMoveValidity then runs when the flip ends.
		if (didFlip) {
			score += 50;
			animTime = 0;
			// FLIP_CARD ends when the width reaches −cardWidth, not when animTime reaches this
			// value.
			moveDuration = gameContext.cardMoveSpeed;
			frameCounter = 0;
			if (gameContext.soundEnabled) gameContext.slideSounds[randomInt(0, 2)].play();
			gameState = GameState.FLIP_CARD;
		} else if (!updateMoveValidity()) {
			gameState = GameState.READY;
		}
		// Counted after the flip decision, so a move that exposes a card still counts once.
		moveCount++;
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
	 * Runs each READY frame until a win latches. Setting autoDealEnabled stops later checks, makes
	 * the tap loop in dropCards start at column 8, and lets updateTimer count the win once dealing
	 * is set.
	 */
	public void checkWin() {
		int completedCards = 0;
		// the game is won once all 104 cards are face up, all eight foundations are filled and nothing is being moved
		if (!autoDealEnabled) {
			// Every card, including those already filed on foundations, must be face up.
			for (int card = 0; card < 104; card++) {
				if (cards[card].isFaceUp()) {
					completedCards++;
				}
			}
			if (completedCards == 104 && foundation1.size() != 0 && foundation2.size() != 0 && foundation3.size() != 0 &&
					foundation4.size() != 0 && foundation5.size() != 0 && foundation6.size() != 0 && foundation7.size() != 0 && 
					foundation8.size() != 0 && movingCards.size() == 0) {
				// animating is true after a random deal and false after a file deal.
				if (animating) startAutoComplete();
				// paused lets update step winPanel, which startGrow then opens.
				paused = true;
				// Also blocks this check from running again until startNewGame clears the flag.
				autoDealEnabled = true;
				winPanel.startGrow(0.4f, 0);
				// Asks the platform layer, reached through the SpiderGame singleton, to open its
				// rate dialog.
				SpiderGame.getInstance().platform.openRateDialog();
			}
		}
	}


	private void startIdle() {
	}


	private void startAutoComplete() {
	}


	/**
	 * Zeroes all 25 velocity slots and clears the drag flags and offsets. Every settle path calls
	 * it, so a new animation never inherits speeds from an earlier one.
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

    
    // Deals a random layout: 6 cards to each of the first four columns, 5 to the rest,
    // and the remaining 50 cards into the five stock piles.
    private void dealInitialLayout(){
        // Reused for each card: it stays false until a not-yet-dealt index is found.
        boolean placed=false;
        for(int i=0;i<6;i++){
            placed=false;
            while(placed==false) {
                // Draws until an index not yet in history turns up. For the 104th card only 1 of
                // 104 draws is free, so about 104 draws are expected for that card alone.
                int index = randomInt(0,103);
                // retry with another card if this one was already dealt
                boolean contains=false;
                // Linear search through every index dealt so far; Integer == int unboxes, so
                // values are compared.
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[0]);
                    // Face-down cards are fanned by paddingRatio card heights. Example with
                    // cardHeight 52.65: the fourth card (i 3) sits at 105.3 + 3 × 6.318 ≈ 124.25.
                    cards[index].setY(baseStep + i * gameContext.cardHeight * gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau1.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        // Only the last card of each column starts face up.
        cards[tableau1.get(tableau1.size() - 1)].setFaceUp(true);
        for(int i=0;i<6;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[1]);
                    cards[index].setY(baseStep + i * gameContext.cardHeight * gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau2.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau2.get(tableau2.size() - 1)].setFaceUp(true);
        for(int i=0;i<6;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[2]);
                    cards[index].setY(baseStep + i * gameContext.cardHeight * gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau3.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau3.get(tableau3.size() - 1)].setFaceUp(true);
        for(int i=0;i<6;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[3]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau4.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau4.get(tableau4.size() - 1)].setFaceUp(true);
        // Columns 5 to 10 get five cards each, so the tableau holds 4 × 6 + 6 × 5 = 54 cards.
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[4]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau5.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau5.get(tableau5.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[5]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau6.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau6.get(tableau6.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[6]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau7.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau7.get(tableau7.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[7]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau8.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau8.get(tableau8.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[8]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau9.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau9.get(tableau9.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[9]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau10.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau10.get(tableau10.size() - 1)].setFaceUp(true);
        
        // the remaining 50 cards go into five stock piles of ten
        for (int i=0; i<50; i++) {
            placed=false;
            while (placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                
                for (int j=history.size() - 1;j >= 0;j--) {
                    if (history.get(j) == index) {
                        contains = true;
                        break;
                    }
                }
                if (contains==false) {
                    cards[index].setId(index);
                    // Groups of ten: draws 0 to 9 go to columnX[4], 10 to 19 to columnX[3], and so
                    // on down to 40 to 49 at columnX[0].
                    if (i <= 9) {
                        cards[index].setX(columnX[4]);
                        cards[index].setY(columnY[4]);
                    } else if (i >= 10 && i < 20) {
                        cards[index].setX(columnX[3]);
                        cards[index].setY(columnY[3]);
                    } else if (i >= 20 && i < 30) {
                        cards[index].setX(columnX[2]);
                        cards[index].setY(columnY[2]);
                    } else if (i >= 30 && i < 40) {
                        cards[index].setX(columnX[1]);
                        cards[index].setY(columnY[1]);
                    } else {
                        cards[index].setX(columnX[0]);
                        cards[index].setY(columnY[0]);
                    }
                    
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    
                    // The same groups fill cardsOfType23, 22, 21, animatingIndices and
                    // cardsOfType19 in that order, matching the stock pile each card was placed
                    // on.
                    if(i <= 9) {
                        cardsOfType23.add(index);
                    } else if (i >=10 && i < 20) {
                        cardsOfType22.add(index);
                    } else if (i >=20 && i < 30) {
                        cardsOfType21.add(index);
                    } else if (i >=30 && i < 40) {
                        animatingIndices.add(index);
                    } else {
                        cardsOfType19.add(index);
                    }
                    
                    history.add(index);
                    placed = true;
                }
            }
        }
        // Builds the deal animation from the positions just assigned, so it must run after every
        // card is placed.
        renderCards(0);
        // checkWin reads this flag when the game is won.
        animating = true;
    }

    
    // Loads one of the stored winnable deals; each line of the file holds a card index.
    public void loadDeckFromFile() {
        // Picks one of the stored deals numbered 1 to 24 inclusive.
        int randomDeck = randomInt(1,24);
        // Gdx.files.internal reads from the application's packaged assets.
        FileHandle file = Gdx.files.internal("data/winablegames/solitaire_spider" + randomDeck + ".txt");
        BufferedReader reader = new BufferedReader(file.reader());
        String line;
        int row = 0;
        // Position of the current card within its column; it resets to 0 when a column is
        // complete.
        int correction = 0;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line must be a plain integer from 0 to 103; otherwise parseInt throws
                // NumberFormatException, which the IOException handler does not catch.
                int i = Integer.parseInt(line);
                cards[i].setId(i);
                cards[i].setRank(getRank(i));
                cards[i].setSuit(getSuit(i));
                cards[i].setFaceUp(false);
                
                // Rows 0 to 23 fill columns 1 to 4 with six cards each. Example: row 8 goes to
                // tableau2 with correction 2, so y is baseStep + 2 × cardHeight × paddingRatio.
                if (row < 6) {
                    tableau1.add(cards[i].getId());
                    cards[i].setX(columnX2[0]);
                    cards[i].setY(baseStep + correction * gameContext.cardHeight * gameContext.paddingRatio);
                    correction += 1;
                    // The last row of each column turns that card face up and restarts the
                    // position count.
                    if (row == 5) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 6 && row < 12) {
                    tableau2.add(cards[i].getId());
                    cards[i].setX(columnX2[1]);
                    cards[i].setY(baseStep + correction * gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 11) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 12 && row < 18) {
                    tableau3.add(cards[i].getId());
                    cards[i].setX(columnX2[2]);
                    cards[i].setY(baseStep + correction * gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 17) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 18 && row < 24) {
                    tableau4.add(cards[i].getId());
                    cards[i].setX(columnX2[3]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 23) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                // Rows 24 to 53 fill columns 5 to 10 with five cards each; row 26, for example, is
                // the third card of tableau5.
                if (row >= 24 && row < 29) {
                    tableau5.add(cards[i].getId());
                    cards[i].setX(columnX2[4]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 28) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 29 && row < 34) {
                    tableau6.add(cards[i].getId());
                    cards[i].setX(columnX2[5]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 33) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 34 && row < 39) {
                    tableau7.add(cards[i].getId());
                    cards[i].setX(columnX2[6]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 38) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 39 && row < 44) {
                    tableau8.add(cards[i].getId());
                    cards[i].setX(columnX2[7]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 43) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 44 && row < 49) {
                    tableau9.add(cards[i].getId());
                    cards[i].setX(columnX2[8]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 48) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 49 && row < 54) {
                    tableau10.add(cards[i].getId());
                    cards[i].setX(columnX2[9]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 53) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                // Rows 54 to 103 form the stock: 54 to 63 go to cardsOfType23 at columnX[4], and
                // each later block of ten goes to the next list and pile to the left.
                if (row >= 54) {
                    if (row >= 54 && row < 64) {
                        cardsOfType23.add(cards[i].getId());
                    }
                    if (row >= 64 && row < 74) {
                        cardsOfType22.add(cards[i].getId());
                    }
                    if (row >= 74 && row < 84) {
                        cardsOfType21.add(cards[i].getId());
                    }
                    if (row >= 84 && row < 94) {
                        animatingIndices.add(cards[i].getId());
                    }
                    // Every row from 94 on goes to cardsOfType19, so any lines past the 104th also
                    // land there.
                    if (row >= 94) {
                        cardsOfType19.add(cards[i].getId());
                    }
                    
                    if (row >= 54 && row < 64) {
                        cards[i].setX(columnX[4]);
                        cards[i].setY(columnY[4]);
                    }
                    if (row >= 64 && row < 74) {
                        cards[i].setX(columnX[3]);
                        cards[i].setY(columnY[3]);
                    }
                    if (row >= 74 && row < 84) {
                        cards[i].setX(columnX[2]);
                        cards[i].setY(columnY[2]);
                    }
                    if (row >= 84 && row < 94) {
                        cards[i].setX(columnX[1]);
                        cards[i].setY(columnY[1]);
                    }
                    if (row >= 94) {
                        cards[i].setX(columnX[0]);
                        cards[i].setY(columnY[0]);
                    }
                }
                
                row += 1;
            }
        } catch (IOException e) {
            // A read error stops the loop, and the cards placed so far stay in their piles.
            e.printStackTrace();
        }
        // The reader is closed in its own try so a close error is also only printed.
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Builds the deal animation from the positions just read.
        renderCards(0);
        // A file deal leaves this false, unlike the random deal.
        animating = false;
    }

    private int cardStep;


    /**
     * With ftp 0, prepares all 59 deal slots: 54 fly from a point near the top centre to the
     * tableau positions the deal just set, and five go to the stock piles. Any other ftp does
     * nothing.
     */
    private void renderCards(int ftp) {
        if (ftp == 0) {
            // Start point of every slot. Example: referenceWidth 360 and cardWidth 35.1 give x
            // (360 − 35.1) / 2 = 162.45, and y is 1.5 card heights below referenceHeight.
            float texX = (gameContext.referenceWidth - gameContext.cardWidth) * 0.5f;
            float texY = gameContext.referenceHeight - gameContext.cardHeight * 1.5f;
            int cardIdx = 0, q2Idx = 0, q3Idx = 0, q4Idx = 0, q5Idx = 0, q6Idx = 0, q7Idx = 0, q8Idx = 0, q9Idx = 0,
                    q10Idx = 0;
            // Slot i serves column i % 10 + 1, and each column's counter picks its next card from
            // the bottom. Column 1 takes slots 0, 10, 20, 30, 40 and 50; column 5 takes 4, 14, 24,
            // 34 and 44.
            for (int i = 0; i < 54; i++) { // Deal the 54 initial tableau cards round-robin over 10 columns
                boolean isFaceU = false;

                // Only the slot carrying a column's last card shows its face, matching the single
                // face-up card the deal left there.
                if (i == 0 || i == 10 || i == 20 || i == 30 || i == 40 || i == 50) {
                    if (i == 50) {
                        isFaceU = true;
                    }
                    // The last argument grows with the slot number: slot 0 gets 0.0 and slot 53
                    // gets 1.06.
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

            // Stock slots carry card id 0 face down and continue the last argument after 1.06 in
            // steps of 0.02.
            cardSlots[54].setCard(0, false, texX, texY, columnX[0], columnY[0], 1.08f);
            cardSlots[55].setCard(0, false, texX, texY, columnX[1], columnY[1], 1.10f);
            cardSlots[56].setCard(0, false, texX, texY, columnX[2], columnY[2], 1.12f);
            cardSlots[57].setCard(0, false, texX, texY, columnX[3], columnY[3], 1.14f);
            cardSlots[58].setCard(0, false, texX, texY, columnX[4], columnY[4], 1.16f);


            // After the first game a deal sound plays; for the first game all slots are made
            // visible instead.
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
     * Keeps the game clock and the one-time win count. The clock runs only while neither dealing
     * nor dealAnimating is set.
     */
    private void updateTimer(float tpf) {
        if (!dealing && !dealAnimating) {
            hintTimer += tpf;
            // Example: 60 frames of 0.017 s reach 1.02 and tick one second; the extra 0.02 is
            // dropped by the reset.
            if (hintTimer >= 1f) {
                hintTimer = 0f;
                cardStep++;
                updateTimeText();
            }
            // Sixty seconds roll over into one minute; updateTimeText shows the result, for
            // example 3 minutes and 7 seconds as "Time: 3:07".
            if (cardStep >= 60) {
                cardStep = 0;
                dealIndex++;
                updateTimeText();
            }

            // All eight foundations holding 13 or more cards sets dealing, which stops the clock
            // from the next frame on.
            if (foundation1.size() >= 13 && foundation2.size() >= 13 && foundation3.size() >= 13
                    && foundation4.size() >= 13 && foundation5.size() >= 13 && foundation6.size() >= 13
                    && foundation7.size() >= 13 && foundation8.size() >= 13) {
                dealing = true;

            }
        }
        // gameOver makes this block run once per game; autoDealEnabled comes from checkWin.
        if (autoDealEnabled && dealing && !gameOver) {
            gameOver = true;
            // The first win after a reset, or any win while animating2 is set, adds one to the
            // streak counter.
            if (animating2 || bonusCount == 0) {
                bonusCount += 1;
                animating2 = true;
            }
            // The stored streak only rises when this counter has caught up with it.
            if (bonusCount >= gameContext.getStreak()) {
                gameContext.incrementStreak();
            }
            // Records the win in gameContext, once per game through the gameOver latch.
            gameContext.addWin();
            dragging = true;

        }
    }

    /**
     * Records every pile as (card id, pile code, face-up) entries, each pile from bottom to top,
     * so undo can append them back in the same order. Codes 1 to 10 are tableau columns, 11 to 18
     * foundations and 19 to 23 stock lists. Cards in movingCards are not recorded and undo reads
     * exactly 104 entries, so a snapshot is complete only while movingCards is empty.
     */
    private void saveSnapshot() {
        BoardSnapshot snapshot = new BoardSnapshot();
        for (int i = 0; i < tableau1.size(); i++) {
            // Card ids run from 0 to 103, which fits in a byte since its maximum is 127.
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
        // Foundation piles use codes 11 to 18, which undo maps back to foundationX and foundationY
        // index code − 11.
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

        // Stock codes follow the lists' pile positions: 19 is cardsOfType19 at columnX[0], through
        // 23 for cardsOfType23 at columnX[4].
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


        // The newest snapshot is at the end, where undo reads it.
        undoHistory.add(snapshot);
    }



    /**
     * Restores the most recent snapshot, then drops it from undoHistory. It does nothing when
     * undoHistory is empty.
     */
    public void undo() {
        // Only pile membership, face-up flags and positions come from the snapshot; the score,
        // move count and gameState keep their current values.
        if (undoHistory.size() > 0) {
            // movingCards must be empty before it is used as scratch space, since entry i is read
            // back with get(i).
            for (int i = movingCards.size() - 1; i >= 0; i--) {
                movingCards.remove(i);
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

            // The last snapshot is the board before the most recent move or deal.
            BoardSnapshot snapshot = undoHistory.get(undoHistory.size() - 1);
            // Walks exactly 104 entries, one per card, in the order saveSnapshot recorded them.
            for (int i = 0; i < 104; i++) {
                // movingCards is used as a scratch list here. Its entry i is the card id of
                // snapshot entry i, which makes it usable as an index into cards.
                movingCards.add(Integer.valueOf(snapshot.cardIds[i]));

                // Restores each card's face before its position so updateColumnOffsets can later
                // choose the right step.
                cards[movingCards.get(i)].setFaceUp(snapshot.isFaceUp(i));
                // Tableau codes 1 to 10 map to columnX2[0] to columnX2[9].
                if (snapshot.pileTypes[i] < 11) {
                    // Tableau codes 1-10 map to columnX2[0..9]. The Y value is only a common
                    // baseline; the fanned stack offsets are applied afterwards by
                    // updateColumnOffsets.
                    cards[movingCards.get(i)].setX(columnX2[snapshot.pileTypes[i] - 1]);
                    cards[movingCards.get(i)].setY(baseStep);
                } else if (snapshot.pileTypes[i] >= 11 && snapshot.pileTypes[i] < 19) {
                    // Foundation code 11 maps to foundationX[0], up to 18 for foundationX[7].
                    cards[movingCards.get(i)].setX(foundationX[snapshot.pileTypes[i] - 11]);
                    cards[movingCards.get(i)].setY(foundationY[snapshot.pileTypes[i] - 11]);
                } else if (snapshot.pileTypes[i] >= 19) {
                    // Stock code 19 maps to columnX[0], up to 23 for columnX[4], matching where
                    // the deal methods placed those piles.
                    cards[movingCards.get(i)].setX(columnX[snapshot.pileTypes[i] - 19]);
                    cards[movingCards.get(i)].setY(columnY[snapshot.pileTypes[i] - 19]);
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

            // Fans each column down from its first card, which the loop above set to baseStep.
            updateColumnOffsets();

            // Exactly 104 scratch entries were added, so indices 103 down to 0 remove them all.
            for (int i = 103; i >= 0; i--) {
                movingCards.remove(i);
            }

            // Dropping the used snapshot lets the next undo go one step further back.
            undoHistory.remove(undoHistory.size() - 1);

            // Re-marks movable cards and may start a foundation move if a finished run is now in
            // place.
            updateMoveValidity();

        }
    }



	private boolean gameOver2 = false;


	/**
	 * Empties every pile and history list, resets the counters and flags, and deals a new game.
	 * dealingMethod "Random" uses dealInitialLayout and any other value loads a stored deal, so it
	 * must not be null. The streak is reset first when an unfinished game that already had moves
	 * is abandoned.
	 */
	public void startNewGame(String dealingMethod){

		//getting rid of existing cards in tableau

		for (int i = tableau1.size() -1; i >= 0; i--)
			tableau1.remove(i);
		// Each list is emptied from the end so no element shifts during removal.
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
		for (int i = undoHistory.size() -1; i >= 0; i--)
			undoHistory.remove(i);
		// history must be empty before dealInitialLayout, whose duplicate check would otherwise
		// reject the indices already used.
		for (int i = history.size() -1; i >= 0; i--)
			history.remove(i);

		// Clears velocities and drag flags left from the previous game.
		resetDragState();
		// Reads autoDealEnabled, dealing and moveCount before they are reset below: leaving a game
		// that was not won and had at least one move costs the streak.
		if(!autoDealEnabled && !dealing && !isFirstGame && moveCount > 0) {

			bonusCount = 0;		//reset bonus for restart

			animating2 = false;

			// Also logged through Gdx.app.log under the tag "test".
			gameContext.resetStreak();
			Gdx.app.log("test", "resetNumLongestStreak Called");

		}

		// Score, moves and clock start from zero; the texts are refreshed further down.
		score = 0;
			moveCount = 0;
			hintTimer = 0;
			cardStep = 0;
		dealIndex = 0 ;
		autoMove= false;
		cardSpacing = false;
		dealing = false;
		autoDealEnabled = false;
		if(!isFirstGame) {
			// Counts every game started after the first.
			GameFlags.counter++;
		}
		// Flips on each new game rather than being set, and isGameOver reports it.
		gameOver2 = !gameOver2;
		// Stops the clock and makes isLocked true until update sees all 59 deal slots finished.
		dealAnimating = true;
		paused = false;

		// With every column empty this only resets the per-column steps for orientation 2.
		updateColumnOffsets();
		updateScoreAndMoves();
		updateTimeText();
		// equals is called on dealingMethod, so null throws NullPointerException.
		if (dealingMethod.equals("Random")){

			dealInitialLayout();
		} else {

			// Any method name other than "Random" loads a stored deal.
			loadDeckFromFile();
		}
		mainMenu.resetPosition();
		hudRenderer2.setPressed(true);
		menuRenderer.setPressed(false);

		// Marks the top card of each new column as movable.
		updateMoveValidity();

		gameOver = false;
		// Cleared only after the deal so renderCards treated this deal as the first game if it
		// was.
		isFirstGame = false;
		// Set last so it overrides any state that updateMoveValidity chose during the deal.
		gameState = GameState.READY;
	}




	/**
	 * Looks for a column whose top card reports getState() == 1 and whose cards, counted down from
	 * the top, report isSelected exactly 13 times in a row. Columns are checked 1 to 10 and only
	 * the first match is handled per call; it is sent on with moveSequenceToFoundation and true is
	 * returned. Example: a column whose top 14 cards are all selected counts 14 and is not taken.
	 */
	private boolean tryCompleteSequence(){
		boolean state = false;

		//Sequence in column 1
		int cardCount = 0;


		// The top card must pass before any counting is done; an empty column counts 0.
		if (tableau1.size() >= 1 && cards[tableau1.get(tableau1.size()-1)].getState() == 1){

			// Counting stops at the first card that is not selected, or at the bottom of the
			// column.
			for (int i = tableau1.size() - 1; i >= 0 && cards[tableau1.get(i)].isSelected(); i--)
			{
				cardCount++;
			}

		}
		// Exactly 13 is required; completedColumn tells moveSequenceToFoundation and finishMove
		// which column to work on.
		if (cardCount == 13){

			completedColumn = 1;
			moveSequenceToFoundation();
			state = true;

		} else {

			//Sequence in column 2
			cardCount = 0;
			// Each later column is tried only when all earlier ones failed, so at most one run
			// moves per call.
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
	 * Sends the selected cards of column completedColumn toward the first empty foundation: they
	 * move bottom to top into movingCards with velocities that reach the foundation in 0.55 s and
	 * are removed from the column. finishMove then files them when update sees frameCounter 2.
	 */
	private void moveSequenceToFoundation()
	{
		// Stays 0 when all eight foundations are already filled.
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
			// Every selected card in the column is taken, wherever it sits, in column order from
			// the bottom up.
			for (i = 0 ; i < tableau1.size(); i++){

				if (cards[tableau1.get(i)].isSelected())
				{
					movingCards.add(tableau1.get(i));
					// index counts only the cards taken, so velocity slot k belongs to movingCards
					// entry k. Example with the portrait sizes: a card at (36.1, 200) heading to
					// foundation 1 at (12.285, 39.4875) gets about −43.3 and −291.8 units per
					// second.
					cardOffsetX[index] = ((cards[tableau1.get(i)].getX() - foundationX[foundationPile]) / 0.55F) * -1;
					cardOffsetY[index] = ((cards[tableau1.get(i)].getY() - foundationY[foundationPile]) / 0.55F) *-1;
					index++;
				}


			}
			// Removed from the end down so indices below stay valid.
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
		// Restarts the timer that update compares against moveDuration.
		animTime = 0;
		moveDuration = 0.55F;
		// 2 makes update call finishMove when the cards arrive.
		frameCounter = 2;

		// The caller's state choice is replaced; dropCards(), dropHeldCards, finishMove and the
		// flip branch test updateMoveValidity's result for this reason.
		gameState = GameState.MOVE_CARD;
	}

    private boolean newGood;


    /**
     * Files the cards that reached a foundation: places them exactly on the first empty
     * foundation, appends them there, empties movingCards, and starts a flip if the source
     * column's new top card is face down. A finished run scores 250, plus 50 when a flip follows.
     */
    private void finishMove() {

        // The cards have arrived, so their velocities are no longer needed.
        resetDragState();

        // columnIndex is reused with 18 to 25, meaning foundation 1 to 8; this block and the
        // append below find the same empty foundation, since nothing is added between them.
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
            // Every card sits on the same spot, so a filed run shows only its top card.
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
            // The run keeps its order, bottom card first, as moveSequenceToFoundation collected
            // it.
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
            // Emptied before the flip check so later code sees no held cards.
            movingCards.remove(j);
        }

        // check if the column the set was taken from now ends in a face-down card
        boolean flipNeeded = false;
        // completedColumn is still the column the run was taken from.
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

        // Re-spaces the columns now that the run has left its column.
        updateColumnOffsets();

        // FLIP_CARD turns the exposed card and then calls updateMoveValidity itself.
        if (flipNeeded) {
            animTime = 0;
            moveDuration = gameContext.cardMoveSpeed;
            frameCounter = 0;
            // The flip bonus is added here, in addition to the run's 250.
            score += 50;
            if (gameContext.soundEnabled) gameContext.slideSounds[randomInt(0, 2)].play();
            gameState = GameState.FLIP_CARD;
        } else
            gameState = GameState.READY;

        // Example: a score of 100 becomes 400 after a run that exposes a face-down card.
        score += 250;
        updateScoreAndMoves();
        // If another finished run is found, moveSequenceToFoundation replaces the state chosen
        // above with MOVE_CARD.
        updateMoveValidity();
    }

    private int targetColumn;


    private ArrayList<Integer> foundation = new ArrayList<>();


    /** Marks which cards can be moved as part of a descending run in each column */
    private boolean updateMoveValidity() {
        // Placeholder values; the top card of each column sets the real previous suit and rank
        // before any comparison.
        char prevSuit = 't';
        int prevRank = -10;
        // Re-spaces all columns first so positions match the current piles.
        updateColumnOffsets();

        // Reset all move flags
        for (int i = 0; i < tableau1.size(); i++) {
            // Every flag is cleared before the scan, so cards that have left a run lose their
            // marks.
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
            // Movable pass: starting from the top card, each card below stays movable while it is
            // face up and one rank higher than the card above it.
            int i = tableau1.size() - 1;
            prevSuit = 't'; prevRank = -10;
            // Example, top to bottom: 5a, 6a, 7b, 9a face up. 5a, 6a and 7b are movable; 9a breaks
            // the run, so it and every card under it are not.
            for (; i >= 0; i--) {
                if (i == tableau1.size() - 1) { cards[tableau1.get(i)].setMovable(true); }
                else if (prevRank + 1 == cards[tableau1.get(i)].getRank() && cards[tableau1.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau1.get(i)].getSuit())) {
                    cards[tableau1.get(i)].setMovable(true);
                } else { for (; i >= 0; i--) cards[tableau1.get(i)].setMovable(false); break; }
                // The card just checked becomes the reference for the one beneath it.
                prevRank = cards[tableau1.get(i)].getRank();
                prevSuit = cards[tableau1.get(i)].getSuit();
            }
        }
        // Column 1: check suit-matching descending run
        if (tableau1.size() >= 1) {
            // Suit-run pass: the same scan, but suits must also pass isSuitSequence. In the
            // example above with four suits, 5a and 6a are marked and 7b stops the run.
            int i = tableau1.size() - 1;
            prevSuit = 't'; prevRank = -10;
            for (; i >= 0; i--) {
                // The top card always starts a suit run of one.
                if (i == tableau1.size() - 1) { cards[tableau1.get(i)].setSuitRun(true); }
                else if (prevRank + 1 == cards[tableau1.get(i)].getRank() && cards[tableau1.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau1.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau2.get(i)].getRank() && cards[tableau2.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau2.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau2.get(i)].getRank() && cards[tableau2.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau2.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau3.get(i)].getRank() && cards[tableau3.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau3.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau3.get(i)].getRank() && cards[tableau3.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau3.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau4.get(i)].getRank() && cards[tableau4.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau4.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau4.get(i)].getRank() && cards[tableau4.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau4.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau5.get(i)].getRank() && cards[tableau5.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau5.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau5.get(i)].getRank() && cards[tableau5.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau5.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau6.get(i)].getRank() && cards[tableau6.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau6.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau6.get(i)].getRank() && cards[tableau6.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau6.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau7.get(i)].getRank() && cards[tableau7.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau7.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau7.get(i)].getRank() && cards[tableau7.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau7.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau8.get(i)].getRank() && cards[tableau8.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau8.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau8.get(i)].getRank() && cards[tableau8.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau8.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau9.get(i)].getRank() && cards[tableau9.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau9.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau9.get(i)].getRank() && cards[tableau9.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau9.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau10.get(i)].getRank() && cards[tableau10.get(i)].isFaceUp() && isSequenceValid(prevSuit, cards[tableau10.get(i)].getSuit())) {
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
                else if (prevRank + 1 == cards[tableau10.get(i)].getRank() && cards[tableau10.get(i)].isFaceUp() && isSuitSequence(prevSuit, cards[tableau10.get(i)].getSuit())) {
                    cards[tableau10.get(i)].setSuitRun(true);
                } else { for (; i >= 0; i--) cards[tableau10.get(i)].setSuitRun(false); break; }
                prevRank = cards[tableau10.get(i)].getRank();
                prevSuit = cards[tableau10.get(i)].getSuit();
            }
        }
        // Returns true only when a finished run was sent toward a foundation, in which case
        // gameState is already MOVE_CARD.
        return tryCompleteSequence();
    }


    /**
     * Setting true makes update step winPanel each frame.
     */
    public void setPaused(boolean p)             { paused = p; }

    public boolean getPaused()                   { return paused; }

    /**
     * The score is the world's own score field, which moves, flips and completed runs change.
     * updateMoveValidity reads gameContext.amountOfSuits under the same requirement.
     */
    public int getScore()                        { return score; }


    // Helper: get rank (1=Ace ... 13=King) from card index
    public int getRank(int cardIndex) {
        // Folds the second deck onto the first: indices 52 to 103 become 0 to 51. Example: 97
        // becomes 45.
        if (cardIndex >= 52) cardIndex -= 52;
        // Four consecutive indices share a rank, so the rank is index / 4 + 1; index 45 gives 12.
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
        // Indices outside 0 to 103 fall through to 0.
        return 0;
    }


    // Helper: get suit char from card index
    public char getSuit(int cardIndex) {
        // The same fold as getRank, so both decks share suits.
        if (cardIndex >= 52) cardIndex -= 52;
        // The suit follows index % 4: 0 gives 'a', 1 'b', 2 'c' and 3 'd'. Example: 45 % 4 = 1
        // gives 'b', so card 45 (and 97) is rank 12 of 'b'.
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
        // Indices outside 0 to 103 return 'x'.
        return 'x';
    }


    /** Suits never block a movable run */
    private boolean isSequenceValid(char upper, char lower) {
        // Both arguments are ignored, so checkDrop and the movable pass depend only on ranks and
        // faces.
        return true;
    }


    /** Whether the lower suit may follow the upper one in the current suit mode */
    private boolean isSuitSequence(char upper, char lower) {
        // With one suit any card may follow any other in a suit run.
        if (gameContext.amountOfSuits == 1) return true;
        // Two-suit mode pairs 'a' with 'c' and 'b' with 'd'. Example: 'a' over 'c' passes, 'a'
        // over 'b' fails.
        if (gameContext.amountOfSuits == 2) {
            if (upper == 'a' && (lower == 'a' || lower == 'c')) return true;
            if (upper == 'b' && (lower == 'b' || lower == 'd')) return true;
            if (upper == 'c' && (lower == 'c' || lower == 'a')) return true;
            if (upper == 'd' && (lower == 'd' || lower == 'b')) return true;
        } else if (gameContext.amountOfSuits == 4) {
            // Four-suit mode needs the exact same suit.
            if (upper == lower) return true;
        }
        // Any other amountOfSuits value fails every pair, so only top cards get suitRun.
        return false;
    }


    /** Random integer between min and max, both inclusive */
    private int randomInt(int min, int max) {
        // Math.random is in [0, 1), so the floor covers min to max inclusive. Example:
        // randomInt(0, 2) scales to [0, 3) and returns 0, 1 or 2.
        return (int) Math.floor(Math.random() * (max - min + 1) + min);
    }


    // =========================================================
    // Getters / Setters
    // =========================================================
    public boolean getUndoEnabled()        { return gameOver; }

    /**
     * Reports autoMove, which startNewGame clears.
     */
    public boolean getDealt()              { return autoMove; }

    /**
     * Reports hintShown, which only setHintShown changes.
     */
    public boolean getHintShown()          { return hintShown; }

    /**
     * Reports dragActive: true makes the next dropCards use the release point, false makes it try
     * columns in order.
     */
    public boolean getTutorialOn()         { return dragActive; }

    /**
     * Reports isDirty, which beginDrag sets on a hit and the drop and settle paths clear.
     */
    public boolean getSoundOn()            { return isDirty; }


    /**
     * Sets drag mode for the next dropCards; every settle path clears it, so it must be set again
     * before each drag.
     */
    public void setTutorialOn(boolean tutorialOn) { this.dragActive = tutorialOn; }

    /**
     * Writes isDirty, the flag beginDrag sets when a card is hit.
     */
    public void setSoundOn(boolean soundOn)       { this.isDirty = soundOn; }


    /**
     * Touch-down X recorded by beginDrag; getOffsetX returns the same value.
     */
    public float getPositionX()            { return dragStartX; }

    public float getPositionY()            { return dragStartY; }
    /**
     * Same value as getPositionX.
     */
    public float getOffsetX()              { return dragStartX; }
    public float getOffsetY()              { return dragStartY; }
    /**
     * Overwrites the touch-down point that beginDrag stored.
     */
    public void setOffsetX(float x)        { dragStartX = x; }
    public void setOffsetY(float y)        { dragStartY = y; }


    /**
     * The drop and settle paths reset these offsets to 0.
     */
    public void setDragOffsetX(float dragOffsetX) { this.dragOffsetX = dragOffsetX; }

    public void setDragOffsetY(float dragOffsetY) { this.dragOffsetY = dragOffsetY; }

    /**
     * Card X minus touch X from beginDrag, so the card's X is touch X plus this value.
     */
    public float getDragOffsetX()          { return dragOffsetX; }

    public float getDragOffsetY()          { return dragOffsetY; }


    /**
     * Text updated by updateScoreAndMoves whenever the score changes.
     */
    public String getScoreText()           { return scoreText; }

    /**
     * Holds the moves text, not a free-form message.
     */
    public String getMessageText()         { return messageText; }

    /**
     * Text updated each clock tick by updateTimeText.
     */
    public String getTimeText()            { return timeText; }

    /**
     * Both texts are rebuilt from the current fields.
     */
    private void updateScoreAndMoves() {this.scoreText = "Score: " + this.score; this.messageText = "Moves: " + this.moveCount; }

    /**
     * Builds "Time: minutes:seconds" from dealIndex and cardStep, padding seconds below 10 with a
     * zero.
     */
    private void updateTimeText() {
        this.timeText = "Time: " + this.dealIndex;
        // Example: dealIndex 3 and cardStep 7 give "Time: 3:07".
        if(this.cardStep < 10) {
            this.timeText += ":0" + this.cardStep; 
        } else {this.timeText += ":" + this.cardStep; }
    }


    /**
     * Sets each column's face-up step, compressing long columns only when orientation is 2, then
     * re-spaces every column with applyCardSpacing.
     */
    private void updateColumnOffsets() {
        // В ориентации 2 длинные столбцы (от 16 карт) сжимают шаг открытых карт
        if(this.gameContext.orientation == 2) {
            // Each card past 15 takes 0.01 off the step. Example: 20 cards give 0.32 + (16 − 20) ×
            // 0.01 = 0.28, while 16 cards still give 0.32.
            if(this.tableau1.size() >= 16) {
                this.gameContext.fadeAlphas[0] = 0.32f + (16 - this.tableau1.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[0] = 0.32f; }
            if(this.tableau2.size() >= 16) {
                this.gameContext.fadeAlphas[1] = 0.32f + (16 - this.tableau2.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[1] = 0.32f; }
            if(this.tableau3.size() >= 16) {
                this.gameContext.fadeAlphas[2] = 0.32f + (16 - this.tableau3.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[2] = 0.32f; }
            if(this.tableau4.size() >= 16) {
                this.gameContext.fadeAlphas[3] = 0.32f + (16 - this.tableau4.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[3] = 0.32f; }
            if(this.tableau5.size() >= 16) {
                this.gameContext.fadeAlphas[4] = 0.32f + (16 - this.tableau5.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[4] = 0.32f; }
            if(this.tableau6.size() >= 16) {
                this.gameContext.fadeAlphas[5] = 0.32f + (16 - this.tableau6.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[5] = 0.32f; }
            if(this.tableau7.size() >= 16) {
                this.gameContext.fadeAlphas[6] = 0.32f + (16 - this.tableau7.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[6] = 0.32f; }
            if(this.tableau8.size() >= 16) {
                this.gameContext.fadeAlphas[7] = 0.32f + (16 - this.tableau8.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[7] = 0.32f; }
            if(this.tableau9.size() >= 16) {
                this.gameContext.fadeAlphas[8] = 0.32f + (16 - this.tableau9.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[8] = 0.32f; }
            if(this.tableau10.size() >= 16) {
                this.gameContext.fadeAlphas[9] = 0.32f + (16 - this.tableau10.size()) * 0.01f;
            } else { this.gameContext.fadeAlphas[9] = 0.32f; }
        } 
        // Runs in every orientation, so positions always follow the current steps.
        applyCardSpacing();
    }


    // Каждая карта столбца ставится ниже предыдущей: шаг зависит от того, открыта ли предыдущая
    private void applyCardSpacing() {
        // The first card of each column keeps its Y, so callers set it first, for example to
        // baseStep in undo and refreshView. Example with cardHeight 52.65: after 105.3, a
        // face-down card steps 6.318 to 111.618, and after a face-up card the step is 16.848.
        for(int i = 0; i < this.tableau1.size(); i++) {
            // Index 0 is skipped since it has no card above it.
            if(i > 0) {
                float val;
                // The step depends on the card above, not on the card being placed.
                val = this.cards[this.tableau1.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[0] : this.gameContext.paddingRatio;
                // Each card is placed from the already-updated card above, so one pass fans the
                // whole column.
                this.cards[this.tableau1.get(i)].setY(this.cards[this.tableau1.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }

        for(int i = 0; i < this.tableau2.size(); i++) {
            if(i > 0) {
                float val;
                val = this.cards[this.tableau2.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[1] : this.gameContext.paddingRatio;
                this.cards[this.tableau2.get(i)].setY(this.cards[this.tableau2.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }

        for(int i = 0; i < this.tableau3.size(); i++) {
            if(i > 0) {
                float val;
                val = this.cards[this.tableau3.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[2] : this.gameContext.paddingRatio;
                this.cards[this.tableau3.get(i)].setY(this.cards[this.tableau3.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }

        for(int i = 0; i < this.tableau4.size(); i++) {
            if(i > 0) {
                float val;
                val = this.cards[this.tableau4.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[3] : this.gameContext.paddingRatio;
                this.cards[this.tableau4.get(i)].setY(this.cards[this.tableau4.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }

        for(int i = 0; i < this.tableau5.size(); i++) {
            if(i > 0) {
                float val;
                val = this.cards[this.tableau5.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[4] : this.gameContext.paddingRatio;
                this.cards[this.tableau5.get(i)].setY(this.cards[this.tableau5.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }

        for(int i = 0; i < this.tableau6.size(); i++) {
            if(i > 0) {
                float val;
                val = this.cards[this.tableau6.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[5] : this.gameContext.paddingRatio;
                this.cards[this.tableau6.get(i)].setY(this.cards[this.tableau6.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }

        for(int i = 0; i < this.tableau7.size(); i++) {
            if(i > 0) {
                float val;
                val = this.cards[this.tableau7.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[6] : this.gameContext.paddingRatio;
                this.cards[this.tableau7.get(i)].setY(this.cards[this.tableau7.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }

        for(int i = 0; i < this.tableau8.size(); i++) {
            if(i > 0) {
                float val;
                val = this.cards[this.tableau8.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[7] : this.gameContext.paddingRatio;
                this.cards[this.tableau8.get(i)].setY(this.cards[this.tableau8.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }

        for(int i = 0; i < this.tableau9.size(); i++) {
            if(i > 0) {
                float val;
                val = this.cards[this.tableau9.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[8] : this.gameContext.paddingRatio;
                this.cards[this.tableau9.get(i)].setY(this.cards[this.tableau9.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }

        for(int i = 0; i < this.tableau10.size(); i++) {
            if(i > 0) {
                float val;
                val = this.cards[this.tableau10.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[9] : this.gameContext.paddingRatio;
                this.cards[this.tableau10.get(i)].setY(this.cards[this.tableau10.get(i-1)].getY() + (float)(val * this.gameContext.cardHeight));
            }
        }
    }

        /**
         * Rebuilds the geometry for an orientation change and puts every card back on its pile.
         * Orientation 1 takes the portrait sizes, 2 the landscape ones, and any other value keeps
         * the current geometry. Card positions are reset to each pile's base and then fanned again
         * by applyCardSpacing.
         */
        public void refreshView(int orientation) {
       
        // Each geometry method rewrites the shared sizes in gameContext and every card's width and
        // height.
        if(orientation == 1) {
            initBoardGeometry();
        } else if(orientation == 2) {
            // Landscape geometry, with a fixed height of 360.
            computeLayout();
        }

        // Tableau cards are set to their column X and a common baseStep; applyCardSpacing at the
        // end fans them out again.
        for(int i = 0; i < this.tableau1.size(); i++) {
            this.cards[this.tableau1.get(i)].setX(this.columnX2[0]);
            this.cards[this.tableau1.get(i)].setY(this.baseStep);
        }

        for(int i = 0; i < this.tableau2.size(); i++) {
            this.cards[this.tableau2.get(i)].setX(this.columnX2[1]);
            this.cards[this.tableau2.get(i)].setY(this.baseStep);
        }

        for(int i = 0; i < this.tableau3.size(); i++) {
            this.cards[this.tableau3.get(i)].setX(this.columnX2[2]);
            this.cards[this.tableau3.get(i)].setY(this.baseStep);
        }

        for(int i = 0; i < this.tableau4.size(); i++) {
            this.cards[this.tableau4.get(i)].setX(this.columnX2[3]);
            this.cards[this.tableau4.get(i)].setY(this.baseStep);
        }

        for(int i = 0; i < this.tableau5.size(); i++) {
            this.cards[this.tableau5.get(i)].setX(this.columnX2[4]);
            this.cards[this.tableau5.get(i)].setY(this.baseStep);
        }

        for(int i = 0; i < this.tableau6.size(); i++) {
            this.cards[this.tableau6.get(i)].setX(this.columnX2[5]);
            this.cards[this.tableau6.get(i)].setY(this.baseStep);
        }

        for(int i = 0; i < this.tableau7.size(); i++) {
            this.cards[this.tableau7.get(i)].setX(this.columnX2[6]);
            this.cards[this.tableau7.get(i)].setY(this.baseStep);
        }

        for(int i = 0; i < this.tableau8.size(); i++) {
            this.cards[this.tableau8.get(i)].setX(this.columnX2[7]);
            this.cards[this.tableau8.get(i)].setY(this.baseStep);
        }

        for(int i = 0; i < this.tableau9.size(); i++) {
            this.cards[this.tableau9.get(i)].setX(this.columnX2[8]);
            this.cards[this.tableau9.get(i)].setY(this.baseStep);
        }

        for(int i = 0; i < this.tableau10.size(); i++) {
            this.cards[this.tableau10.get(i)].setX(this.columnX2[9]);
            this.cards[this.tableau10.get(i)].setY(this.baseStep);
        }

        // Stock piles keep their codes' positions: cardsOfType19 at columnX[0] through
        // cardsOfType23 at columnX[4].
        for(int i = 0; i < this.cardsOfType19.size(); i++) {
            this.cards[this.cardsOfType19.get(i)].setX(this.columnX[0]);
            this.cards[this.cardsOfType19.get(i)].setY(this.columnY[0]);
        }

        for(int i = 0; i < this.animatingIndices.size(); i++) {
            this.cards[this.animatingIndices.get(i)].setX(this.columnX[1]);
            this.cards[this.animatingIndices.get(i)].setY(this.columnY[1]);
        }

        for(int i = 0; i < this.cardsOfType21.size(); i++) {
            this.cards[this.cardsOfType21.get(i)].setX(this.columnX[2]);
            this.cards[this.cardsOfType21.get(i)].setY(this.columnY[2]);
        }

        for(int i = 0; i < this.cardsOfType22.size(); i++) {
            this.cards[this.cardsOfType22.get(i)].setX(this.columnX[3]);
            this.cards[this.cardsOfType22.get(i)].setY(this.columnY[3]);
        }

        for(int i = 0; i < this.cardsOfType23.size(); i++) {
            this.cards[this.cardsOfType23.get(i)].setX(this.columnX[4]);
            this.cards[this.cardsOfType23.get(i)].setY(this.columnY[4]);
        }

        // All cards on a foundation share one spot.
        for(int i = 0; i < this.foundation1.size(); i++) {
            this.cards[this.foundation1.get(i)].setX(this.foundationX[0]);
            this.cards[this.foundation1.get(i)].setY(this.foundationY[0]);
        }

        for(int i = 0; i < this.foundation2.size(); i++) {
            this.cards[this.foundation2.get(i)].setX(this.foundationX[1]);
            this.cards[this.foundation2.get(i)].setY(this.foundationY[1]);
        }

        for(int i = 0; i < this.foundation3.size(); i++) {
            this.cards[this.foundation3.get(i)].setX(this.foundationX[2]);
            this.cards[this.foundation3.get(i)].setY(this.foundationY[2]);
        }

        for(int i = 0; i < this.foundation4.size(); i++) {
            this.cards[this.foundation4.get(i)].setX(this.foundationX[3]);
            this.cards[this.foundation4.get(i)].setY(this.foundationY[3]);
        }

        for(int i = 0; i < this.foundation5.size(); i++) {
            this.cards[this.foundation5.get(i)].setX(this.foundationX[4]);
            this.cards[this.foundation5.get(i)].setY(this.foundationY[4]);
        }

        for(int i = 0; i < this.foundation6.size(); i++) {
            this.cards[this.foundation6.get(i)].setX(this.foundationX[5]);
            this.cards[this.foundation6.get(i)].setY(this.foundationY[5]);
        }

        for(int i = 0; i < this.foundation7.size(); i++) {
            this.cards[this.foundation7.get(i)].setX(this.foundationX[6]);
            this.cards[this.foundation7.get(i)].setY(this.foundationY[6]);
        }

        for(int i = 0; i < this.foundation8.size(); i++) {
            this.cards[this.foundation8.get(i)].setX(this.foundationX[7]);
            this.cards[this.foundation8.get(i)].setY(this.foundationY[7]);
        }

        // Deal slots take the new card size too.
        for(int i = 0; i < 59; i++) {
            this.cardSlots[i].setWidth(this.gameContext.cardWidth);
            this.cardSlots[i].setHeight(this.gameContext.cardHeight);
        }

        // Lets gameContext rebuild its text layouts, passing the move count along.
        this.gameContext.updateTextLayout(orientation, this.moveCount);
        // Подсказка о выходе
        if(orientation == 1) {
            this.inputHandler.setFont(this.gameContext.hudFont);
            this.inputHandler.setBaseX(0);
            this.inputHandler.setBaseY(this.gameContext.referenceHeight - 100);
            this.inputHandler.setBoxWidth(this.gameContext.referenceWidth);
            this.inputHandler.setBoxHeight(50);
            this.inputHandler.setText("Press again to exit...");
        } else {
            this.inputHandler.setFont(this.gameContext.hudFont);
            this.inputHandler.setBaseX(0);
            this.inputHandler.setBaseY(this.gameContext.referenceHeight - 100);
            this.inputHandler.setBoxWidth(this.gameContext.referenceWidth);
            this.inputHandler.setBoxHeight(50);
            this.inputHandler.setText("Press again to exit...");
        }
        // Раскладка панелей и кнопок под ориентацию
        this.mainMenu.setLayout(orientation);
        this.exitPanel.layout(orientation);
        this.newGameButton.layout(orientation);
        // Orientation 1 uses the buttons' own resize; otherwise both are placed about the vertical
        // middle. Example with referenceHeight 360: (360 − 130) × 0.5 = 115, so the left button
        // goes to 45 and the right to 255.
        if(orientation == 1) {
            this.leftButton.resize(1);
            this.rightButton.resize(1);
        } else {
            this.leftButton.placeAt((this.gameContext.referenceHeight - 120 - 10) * 0.5f - 10 - 60);
            this.rightButton.placeAt((this.gameContext.referenceHeight - 120 - 10) * 0.5f + 60 + 10 + 60 + 10);
        }
        // Puts the menu back at its rest position for the new layout.
        this.mainMenu.resetPosition();
        
        // Same pressed pair as startNewGame sets.
        hudRenderer2.setPressed(true);
        menuRenderer.setPressed(false);
        
        // Fans the tableau columns down from the baseStep set above.
        applyCardSpacing();
        }


        /**
         * Portrait geometry: fixed width 360, height from the screen's aspect ratio, ten columns
         * filling the width exactly, stock piles left of column 10 and foundations from the left
         * edge.
         */
        private void initBoardGeometry() {
            // Номинальный размер: ширина 360, высота по соотношению экрана
        this.gameContext.referenceWidth = 360.0f;
        // Example: a 1080 × 1920 screen gives 1920 / (1080 / 360) = 640.
        this.gameContext.referenceHeight = this.gameContext.screenHeight / (this.gameContext.screenWidth / this.gameContext.referenceWidth);
        // One unit between neighbouring columns.
        this.gameContext.spacingUnit = 1.0f;
        // Every column starts with the same face-up step.
        for(int i = 0; i < 10; i++) {
            this.gameContext.fadeAlphas[i] = 0.32f;
        }
        // Face-down cards step by 0.12 card heights.
        this.gameContext.paddingRatio = 0.12f;
        // Ten cards and nine gaps fill the width: (360 − 9) / 10 = 35.1.
        this.gameContext.cardWidth = (float)((this.gameContext.referenceWidth - 9.0f * this.gameContext.spacingUnit) / 10f);
        // Cards are 1.5 times as tall as wide: 35.1 gives 52.65.
        this.gameContext.cardHeight = (float)(this.gameContext.cardWidth * 1.5f);
        // Speed used by the flip animation; computeLayout uses 95 instead.
        this.gameContext.cardMoveSpeed = 240.0f;
        // Every card gets the new size so hit tests in beginDrag and selectCardAt match what is
        // drawn.
        for(int i = 0; i < 104; i++) {
            this.cards[i].setWidth(this.gameContext.cardWidth);
            this.cards[i].setHeight(this.gameContext.cardHeight);
        }
        // Two card heights: 105.3 with the sizes above.
        this.baseStep = this.gameContext.cardHeight * 0.5f + this.gameContext.cardHeight * 1.5f;
        // Позиции столбцов
        this.columnX2[0] = (float)((0 + this.gameContext.cardWidth * 0));
        // Column c starts at c × (cardWidth + spacingUnit): 36.1 for column 2 and 324.9 for column
        // 10.
        this.columnX2[1] = (float)((0 + this.gameContext.cardWidth * 1 + 1.0f * this.gameContext.spacingUnit));
        this.columnX2[2] = (float)((0 + this.gameContext.cardWidth * 2 + 2.0f * this.gameContext.spacingUnit));
        this.columnX2[3] = (float)((0 + this.gameContext.cardWidth * 3 + 3.0f * this.gameContext.spacingUnit));
        this.columnX2[4] = (float)((0 + this.gameContext.cardWidth * 4 + 4.0f * this.gameContext.spacingUnit));
        this.columnX2[5] = (float)((0 + this.gameContext.cardWidth * 5 + 5.0f * this.gameContext.spacingUnit));
        this.columnX2[6] = (float)((0 + this.gameContext.cardWidth * 6 + 6.0f * this.gameContext.spacingUnit));
        this.columnX2[7] = (float)((0 + this.gameContext.cardWidth * 7 + 7.0f * this.gameContext.spacingUnit));
        this.columnX2[8] = (float)((0 + this.gameContext.cardWidth * 8 + 8.0f * this.gameContext.spacingUnit));
        this.columnX2[9] = (float)((0 + this.gameContext.cardWidth * 9 + 9.0f * this.gameContext.spacingUnit));
        // Stock piles step left from column 10 by 0.35 card widths: 312.615 down to 263.475.
        this.columnX[0] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f);
        this.columnX[1] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f*2);
        this.columnX[2] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f*3);
        this.columnX[3] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f*4);
        this.columnX[4] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f*5);
        // All five stock piles share this Y, 39.4875 with the sizes above.
        this.columnY[0] = (float)(this.gameContext.cardHeight * 0.75);
        this.columnY[1] = (float)(this.gameContext.cardHeight * 0.75);
        this.columnY[2] = (float)(this.gameContext.cardHeight * 0.75);
        this.columnY[3] = (float)(this.gameContext.cardHeight * 0.75);
        this.columnY[4] = (float)(this.gameContext.cardHeight * 0.75);
        // Foundations step right by 0.35 card widths: 12.285 up to 98.28.
        this.foundationX[0] = (float)(0 + this.gameContext.cardWidth * 0.35f);
        this.foundationX[1] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 1);
        this.foundationX[2] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 2);
        this.foundationX[3] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 3);
        this.foundationX[4] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 4);
        this.foundationX[5] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 5);
        this.foundationX[6] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 6);
        this.foundationX[7] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 7);
        // All foundations share the stock piles' Y.
        this.foundationY[0] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[1] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[2] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[3] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[4] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[5] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[6] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[7] = (float)(this.gameContext.cardHeight * 0.75f);
        // Both buttons sit centred, 35 units square, with menuRenderer 120 and hudRenderer2 155
        // units below the top.
        this.menuRenderer.setLeft((this.gameContext.referenceWidth - 35) * 0.5f);
        this.menuRenderer.setWidth(35);
        this.menuRenderer.setTop(this.gameContext.referenceHeight - 120);
        this.menuRenderer.setHeight(35);
        this.hudRenderer2.setLeft((this.gameContext.referenceWidth - 35) * 0.5f);
        this.hudRenderer2.setWidth(35);
        this.hudRenderer2.setTop(this.gameContext.referenceHeight - 155);
        this.hudRenderer2.setHeight(35);
    }

    
    private float dealingPileX;

    private float dealingPileY;

    private  boolean dealing2;

    private int draggedCardIndex;

    public TextLabel textLabel;

    public SelectionPanel selectionPanel;

    
  


    /**
     * Landscape geometry: fixed height 360, width from the aspect ratio, ten columns centred with
     * part of the width left free, stock piles along the right edge and foundations along the
     * left.
     */
    private void computeLayout() {
        // Fixed reference height; the width follows the screen's aspect ratio
        gameContext.referenceHeight = 360;
        // Example: a 1920 × 1080 screen gives 1920 / (1080 / 360) = 640.
        gameContext.referenceWidth = gameContext.screenWidth / (gameContext.screenHeight / gameContext.referenceHeight);
        
        // One unit between neighbouring columns.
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
        // Example: (360 − 19.5) / 4 = 85.125, then × 0.8 = 68.1.
        gameContext.cardHeight = rawCardHeight * (0.8f);
     
        
        // Card animation speed
        gameContext.cardMoveSpeed = 95.0f;
        
        // Every card gets the new size so hit tests stay in step with the drawing.
        for (int i = 0; i < 104; i++) {
            cards[i].setWidth(gameContext.cardWidth);
            cards[i].setHeight(gameContext.cardHeight);
                }

               
     
      // Vertical offset step: 10% of the card height
         baseStep = 0.10f * gameContext.cardHeight;
         
         // The free width is split evenly on both sides. Example with width 640 and cardWidth (640
         // − 9 − 96) / 10 = 53.5: the margin is (640 − 535 − 9) × 0.5 = 48, and column c starts at
         // 48 + 54.5 × c, so column 10 starts at 538.5.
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

    	// Stock piles alternate 0.65 and 0.6 card widths in from the right edge: 605.225 and 607.9
    	// with the sizes above.
    	columnX[0] = gameContext.referenceWidth - gameContext.cardWidth  * 0.65f;
        columnX[1] = gameContext.referenceWidth - gameContext.cardWidth  * 0.6f;
        
        columnX[2] = gameContext.referenceWidth - gameContext.cardWidth  * 0.65f;
        columnX[3] = gameContext.referenceWidth - gameContext.cardWidth  * 0.6f;
        
        columnX[4] = gameContext.referenceWidth - gameContext.cardWidth  * 0.65f;
        
        // Stock piles step down by half a card height: 34.05, 68.1, 102.15, 136.2 and 170.25 with
        // cardHeight 68.1.
        columnY[0] = (float)(gameContext.cardHeight * 0.50);
        columnY[1] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 0.5f;
        columnY[2] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1f;
        columnY[3] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1.5f;
        columnY[4] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 2f;
        
        
        // Foundations sit at negative X, alternating 0.35 and 0.4 card widths left of the origin,
        // so part of each card lies past the left edge.
        foundationX[0] = 0 - gameContext.cardWidth * 0.35f;
        foundationX[1] = 0 - gameContext.cardWidth * 0.4f;
        foundationX[2] = 0 - gameContext.cardWidth * 0.35f;
        foundationX[3] = 0 -gameContext.cardWidth * 0.4f;
        foundationX[4] = 0 -gameContext.cardWidth * 0.35f;
        foundationX[5] = 0 -gameContext.cardWidth * 0.4f;
        foundationX[6] = 0 -gameContext.cardWidth * 0.35f;
        foundationX[7] = 0 - gameContext.cardWidth * 0.4f;
        
        // Foundations step down by a quarter card height from half a card: 34.05 up to 153.225
        // with cardHeight 68.1.
        foundationY[0] = (float)(gameContext.cardHeight * 0.50);
        foundationY[1] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 0.25f;
        foundationY[2] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 0.5f;
        foundationY[3] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 0.75f;
        foundationY[4] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1f;
        foundationY[5] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1.25f;
        foundationY[6] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1.5f;
        foundationY[7] = (float)(gameContext.cardHeight * 0.50) + gameContext.cardHeight * 1.75f;
        
        
        // Centred 35-unit button, 105 units below the top: left edge (640 − 35) × 0.5 = 302.5.
        hudRenderer2.setLeft((gameContext.referenceWidth - 35.0f)*0.5f);
        hudRenderer2.setWidth(35.0f);
       
        hudRenderer2.setTop(gameContext.referenceHeight - 105.0f);
        hudRenderer2.setHeight(35.0f);
        
       
        
        
        // Centred like hudRenderer2 but 60 units below the top.
        menuRenderer.setLeft((gameContext.referenceWidth - 35.0f)*0.5f);
        menuRenderer.setWidth(35.0f);
       
        menuRenderer.setTop(gameContext.referenceHeight - 60.0f);
        menuRenderer.setHeight(35.0f);
        
    }

    
 

    /**
     * Returns the internal array itself, so changes made by the caller change the board's cards.
     */
    public Card[] getCards() {
		return cards;
	}

    
    /**
     * Returns the live tableau1 list, column 1; the getters down to getRedoIndices return columns
     * 2 to 10 in order, each live.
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
        return tableau10;
    }


    /**
     * Returns the live cardsOfType19 list, the stock pile dealt by dealStack(1).
     */
    public ArrayList<Integer> getFlipIndices() {
        return cardsOfType19;
    }


    /**
     * Returns the live stock list dealt by dealStack(2).
     */
    public ArrayList<Integer> getAnimatingIndices() {
        return animatingIndices;
    }


    /**
     * Returns the live stock list dealt by dealStack(3).
     */
    public ArrayList<Integer> getHighlightIndices() {
        return cardsOfType21;
    }


    /**
     * Returns the live stock list dealt by dealStack(4).
     */
    public ArrayList<Integer> getDragIndices() {
        return cardsOfType22;
    }


    /**
     * Returns the live stock list dealt by dealStack(5).
     */
    public ArrayList<Integer> getDropTargetIndices() {
        return cardsOfType23;
    }


    /**
     * Returns the live foundation1 list; the getters down to getMovableIndices return foundations
     * 2 to 8 in order.
     */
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


    /**
     * Returns the live movingCards list of held or animating cards.
     */
    public ArrayList<Integer> getRankIndices() {
        return movingCards;
    }


    /**
     * The 59 deal slots, 54 for the tableau and 5 for the stock piles.
     */
    public CardTexture[] getPileSlots() {
        return cardSlots;
    }


    /**
     * The button built from settingsRegion.
     */
    public TextureButton getUpButton() {
        return menuRenderer;
    }


    /**
     * The button built from undoRegion.
     */
    public TextureButton getDownButton() {
        return  hudRenderer2;
    }

    public MainMenu getMainMenu() {
        return mainMenu;
    }


    public NewGameButton getNewGameButton() {
        return newGameButton;
    }


    /**
     * True while the deal animation runs, from startNewGame until all 59 slots finish.
     */
    public boolean isLocked() {
        return dealAnimating;
    }


    /**
     * True once all eight foundations hold at least 13 cards, until startNewGame.
     */
    public boolean isDealing() {
        return dealing;
    }


    
    /**
     * Null until the first startNewGame.
     */
    public GameState getGameState() {
    	return gameState;
    }


/**
 * Only stored here and read back by isHintShown and getHintShown.
 */
public void setHintShown(boolean hintShown) {
	this.hintShown = hintShown;
	
}


public boolean isHintShown() {
	return hintShown;
	
}



// Opening the Google Play screen remembers the current state so closing it can restore that state
public  void toggleGooglePlayScreen(boolean openClose) {
	// Opening saves the state and freezes update; closing restores the saved state, so the two
	// calls must alternate.
	if(openClose) {
		// A second open in a row would overwrite the saved state with GOOGLE_PLAY_SCREEN itself.
		lastGameState = gameState;
		gameState = GameState.GOOGLE_PLAY_SCREEN;
	} else {
		// Restores whatever the last open saved.
		gameState = lastGameState;
	}
	
	
}

/**
 * Stores the value in isPaused, which only isMusicEnabled reads back.
 */
public void setMusicEnabled(boolean b) {
	this.isPaused = b;
}


public boolean isMusicEnabled() {
	return isPaused;
}

/**
 * Only stored here and read back by isAutoPlay.
 */
public void setAutoPlay(boolean b) {
	this.autoPlay = b;
}


public boolean isAutoPlay() {
	
	return autoPlay;
}

/**
 * Stores the value in isLoading, which only isSoundEnabled reads back.
 */
public void setSoundEnabled(boolean b) {
	this.isLoading = b;
}


public boolean isSoundEnabled() {
	return isLoading;
}


/**
 * Writes gameOver2, which startNewGame also flips on each new game.
 */
public void setGameOver(boolean gameOver) {
	this.gameOver2 = gameOver;
}


/**
 * Reports gameOver2 as last written by setGameOver or flipped by startNewGame.
 */
public boolean isGameOver() {
	return gameOver2;
}
}

