package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.CardTexture;
import app.render.MoveRecord;
import app.render.MainMenu;
import app.render.NewGameButton;
import app.render.SelectionPanel;
import app.render.Slider;
import app.render.SpiderAssets;
import app.render.TextLabel;
import app.render.TextureButton;
import app.render.TitledButton;
import java.util.ArrayList;

public class GameWorld {
    public enum GameState {
        READY,
        FLIP_CARD,
        STOCKSTACK_TO_TABLEAU,
        MOVE_CARD,
        INVALID_MOVE_TAPPING,
        GOOGLE_PLAY_SCREEN,
    }

    public SpiderAssets gameContext;

    private GameState gameState;

    private GameState lastGameState;
    public boolean autoMove;
    /**
     * Fixed length; the constructor fills every entry, so no element is null after construction.
     */
    private Card[] cards = new Card[104];
    private CardTexture[] cardSlots = new CardTexture[59];

    /**
     * The tableau and foundation lists hold Integer indices into cards, not Card objects.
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
    private ArrayList<Integer> movingCards = new ArrayList<>();
    ArrayList<Integer> history = new ArrayList<>();
    private ArrayList<MoveRecord> history2 = new ArrayList<>();
    public float[] columnX = new float[5];
    public float[] columnY = new float[5];
    public float[] foundationX = new float[8];
    public float[] foundationY = new float[8];
    public float[] columnX2 = new float[10];
    private float[] cardOffsetX = new float[25];
    private float[] cardOffsetY = new float[25];
    private float dragOffsetX, dragOffsetY;
    private String scoreText = "";
    private String messageText = "";
    private String timeText = "";
    private boolean dragging = false;
    private boolean animating = false;
    private boolean animating2 = false;
    private boolean autoPlay;
    private boolean autoDealEnabled;
    private boolean cardSpacing;
    private boolean gameOver = false;
    private boolean isPaused;
    private boolean dragActive;
    private boolean hasDealt = false;
    private boolean animating3;
    private int dealIndex;
    private boolean dealAnimating;
    private float animTime;
    private int dragPileIndex;
    private boolean dealing;
    private boolean hintShown;
    private float hintTimer;
    private float dragStartX;
    private float dragStartY;
    private TextureButton hudRenderer2;
    public float baseStep;

    private boolean isFirstGame = true;

    private boolean isDirty;

    private boolean isLoading;

    private MainMenu animator;

    private NewGameButton hudRenderer;

    private boolean paused;
    private float accumulatedTime;
    private int frameCounter;
    public TextLabel inputHandler;
    public SelectionPanel animator2;
    public TitledButton rightButton;
    public TitledButton leftButton;

    public Slider animator3;
    private int score;
    private int moveCount;
    private int bonusCount;

    private int completedColumn;
    private int selectedCardIndex;
    private int targetPileIndex;
    private int hintPileIndex;



    private TextureButton menuRenderer;

    public GameWorld(SpiderAssets gameContext) {
        this.gameContext = gameContext;
        // Both terms scale cardHeight, so baseStep is always twice the card height, e.g. 200 when
        // cardHeight is 100. Every card starts at this y.
        baseStep = gameContext.cardHeight * 0.5f + gameContext.cardHeight * 1.5f;
        // Column i sits at i * (cardWidth + spacingUnit), so there is no left margin and ten
        // columns span 10 * cardWidth + 9 * spacingUnit. With width 100 and spacing 10 that is
        // 1090.
        columnX2[0] = 0f;
        columnX2[1] = 0f + gameContext.cardWidth * 1 + 1 * gameContext.spacingUnit;
        columnX2[2] = 0f + gameContext.cardWidth * 2 + 2 * gameContext.spacingUnit;
        columnX2[3] = 0f + gameContext.cardWidth * 3 + 3 * gameContext.spacingUnit;
        columnX2[4] = 0f + gameContext.cardWidth * 4 + 4 * gameContext.spacingUnit;
        columnX2[5] = 0f + gameContext.cardWidth * 5 + 5 * gameContext.spacingUnit;
        columnX2[6] = 0f + gameContext.cardWidth * 6 + 6 * gameContext.spacingUnit;
        columnX2[7] = 0f + gameContext.cardWidth * 7 + 7 * gameContext.spacingUnit;
        columnX2[8] = 0f + gameContext.cardWidth * 8 + 8 * gameContext.spacingUnit;
        columnX2[9] = 0f + gameContext.cardWidth * 9 + 9 * gameContext.spacingUnit;


        // The five stock piles step leftward from the left edge of the tenth column, each 0.35 of
        // a card width further left. With cardWidth 100 and spacingUnit 10, columnX2[9] is 990, so
        // columnX runs 955, 920, 885, 850, 815; the piles overlap because the step is smaller than
        // a card.
        columnX[0] = columnX2[9] - gameContext.cardWidth * 0.35f;
        columnX[1] = columnX2[9] - gameContext.cardWidth * 0.35f * 2;
        columnX[2] = columnX2[9] - gameContext.cardWidth * 0.35f * 3;
        columnX[3] = columnX2[9] - gameContext.cardWidth * 0.35f * 4;
        columnX[4] = columnX2[9] - gameContext.cardWidth * 0.35f * 5;


        // Stock piles and foundations share the same y, 0.75 of a card height, so the two rows
        // line up across the top.
        columnY[0] = (float) (gameContext.cardHeight * 0.75);
        columnY[1] = (float) (gameContext.cardHeight * 0.75);
        columnY[2] = (float) (gameContext.cardHeight * 0.75);
        columnY[3] = (float) (gameContext.cardHeight * 0.75);
        columnY[4] = (float) (gameContext.cardHeight * 0.75);


        // The eight foundation slots start one 0.35-width step in from the left and advance by the
        // same step, so slot k sits at 0.35 * cardWidth * (k + 1). With width 100 that is 35
        // through 280, overlapping like the stock piles.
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


        // 104 cards, two 52-card decks, each built with its array index as its id, so cards[i] and
        // id i must stay in step wherever ids are used as indices into this array.
        for (int i = 0; i < 104; i++) {
            cards[i] = new Card(0f, baseStep, gameContext.cardWidth, gameContext.cardHeight, i);
        }
        // One CardTexture per slot, all sized to a single card; the slot count is independent of
        // the 104 cards.
        for (int i = 0; i < 59; i++) {
            cardSlots[i] = new CardTexture(gameContext, gameContext.cardWidth, gameContext.cardHeight);

        }
        // Undo and settings icons are 35 by 35 and centred horizontally through (referenceWidth -
        // 35) / 2, stacked 35 units apart near the top of the reference area.
        hudRenderer2 = new TextureButton(gameContext.undoIcon, (gameContext.referenceWidth - 35f) / 2f, gameContext.referenceHeight - 155f, 35f, 35f);
        hudRenderer2.setPressed(true);
        menuRenderer = new TextureButton(gameContext.settingsIcon, (gameContext.referenceWidth - 35f) / 2f, gameContext.referenceHeight - 120f, 35f, 35f);
        animator = new MainMenu(gameContext);


        hudRenderer = new NewGameButton(gameContext);
        // The exit hint label spans the full width and is created fully transparent, so it stays
        // invisible until its alpha is raised.
        inputHandler = new TextLabel(0f, gameContext.referenceHeight - 100f, gameContext.referenceWidth, 50f, gameContext.hudFont);
        inputHandler.setAlpha(0f);
        inputHandler.setText("Press again to exit...");
        // The item keys "No_Exit" and "Yes_Exit" are what callers compare against, so renaming
        // them here must be matched wherever the selection is read.
        animator2 = new SelectionPanel(gameContext, "Exit?", (gameContext.referenceWidth - 275f) / 2f, (gameContext.referenceHeight - 130f) * 0.5f, 275f, 65f);
        animator2.addItem("No", "No_Exit");
        animator2.addItem("Yes", "Yes_Exit");
        // Sign Out and Back are full-width rows; Back sits 50 for the first row's height plus a 10
        // gap below Sign Out.
        rightButton = new TitledButton(gameContext, 0f, gameContext.referenceHeight - 130f, gameContext.referenceWidth, 50f, "Sign Out!");
        leftButton = new TitledButton(gameContext, 0f, gameContext.referenceHeight - 130f + 50f + 10f, gameContext.referenceWidth, 50f, "Back");
        // The win panel is 120 by 200, centred on the reference area, and scaled to zero at
        // construction.
        animator3 = new Slider(gameContext, gameContext.winRegion, (gameContext.referenceWidth - 120f) * 0.5f, (gameContext.referenceHeight - 200f) * 0.5f, 120f, 200f);
        animator3.startShrink(0f, 0f);
        // The streak is read once here, so later changes to the stored streak are not seen until a
        // new GameWorld is built.
        bonusCount = gameContext.getStreak();
    }


}
