package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import app.render.Card;
import app.render.CardTexture;
import app.render.MainMenu;
import app.render.NewGameButton;
import app.render.SelectionPanel;
import app.render.SpiderAssets;
import app.render.TextLabel;
import app.render.TextureButton;
import app.render.TitledButton;
import java.util.ArrayList;

public class GameWorld {
    private Card[] cards = new Card[104]; 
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
    private CardTexture[] cardSlots = new CardTexture[59];
    public float[] columnX = new float[5]; 
    public float[] columnY = new float[5];
    public float[] foundationX = new float[8];
    public float[] foundationY = new float[8];
    public float[] columnX2 = new float[10];
    private int moveCount; 
    private int score;
    private int dealIndex; 
    private int cardStep; 
    private float moveDuration;
    private float dragOffsetX; 
    private String scoreText = "";
    private String messageText = ""; 
    private String timeText = "";
    public SpiderAssets gameContext;
    public float baseStep; 
    private TextureButton menuRenderer; 
    private TextureButton hudRenderer2;
    private MainMenu animator;
    private NewGameButton hudRenderer;
    public TextLabel inputHandler;

    public SelectionPanel animator2;
    public TitledButton rightButton;
    public TitledButton leftButton;
    private void updateScoreAndMoves() {this.scoreText = "Score: " + this.score; this.messageText = "Moves: " + this.moveCount; }
    private void updateTimeText() {
        this.timeText = "Time: " + this.dealIndex;
        if(this.cardStep < 10) {
            this.timeText += ":0" + this.cardStep; 
        } else {this.timeText += ":" + this.cardStep; }
    }

    /**
     * Recomputes the per-column face-up step, then restacks every column. Other orientations keep
     * the fadeAlphas values already set, for example the fixed 0.32 written by initBoardGeometry.
     */
    private void updateColumnOffsets() {
        // В ориентации 2 длинные столбцы (от 16 карт) сжимают шаг открытых карт
        if(this.gameContext.orientation == 2) {
            // Orientation-2 step for face-up cards: 0.32 of card height up to 15 cards, then 0.01
            // less per extra card. Example: 20 cards gives 0.32 + (16 - 20) * 0.01 = 0.28, so the
            // column grows more slowly as it lengthens.
            if(this.tableau1.size() >= 16) {
                // At exactly 16 cards the term (16 - size) is zero, so the step is still 0.32;
                // shrinking starts at 17. Past 48 cards the step would reach zero or below.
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
        // Must run after the steps are set, because applyCardSpacing reads fadeAlphas for every
        // column.
        applyCardSpacing();
    }

    // Каждая карта столбца ставится ниже предыдущей: шаг зависит от того, открыта ли предыдущая
    private void applyCardSpacing() {
        // Card 0 of each column keeps the Y it already has; each later card is placed relative to
        // the one before it, so the loop must run from the top of the column down. Empty or
        // one-card columns are left unchanged.
        for(int i = 0; i < this.tableau1.size(); i++) {
            if(i > 0) {
                float val;
                // A face-up card above shows more of itself (the column's fadeAlphas step); a
                // face-down card above uses the tighter paddingRatio, 0.12 in initBoardGeometry.
                val = this.cards[this.tableau1.get(i-1)].isFaceUp() ? this.gameContext.fadeAlphas[0] : this.gameContext.paddingRatio;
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
         * Rebuilds the whole layout for the given orientation. Orientation 1 uses
         * initBoardGeometry and 2 uses computeLayout; any other value skips geometry and reuses
         * the previous sizes and positions.
         */
        public void refreshView(int orientation) {
       
        if(orientation == 1) {
            initBoardGeometry();
        } else if(orientation == 2) {
            computeLayout();
        }

        // Every tableau card is first snapped to its column X at baseStep. applyCardSpacing at the
        // end then spreads the cards downward from that top card, so both steps are needed and
        // this one must come first.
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

        // These five lists are each drawn as one pile, with every card at the same point; no
        // vertical spread is applied to them.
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

        // Foundation piles also stack all cards on one point.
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

        // The bound 59 matches the length of cardSlots, and every slot must already be non-null or
        // setWidth fails.
        for(int i = 0; i < 59; i++) {
            this.cardSlots[i].setWidth(this.gameContext.cardWidth);
            this.cardSlots[i].setHeight(this.gameContext.cardHeight);
        }

        // Text layout takes the move count as well as the orientation, so it is refreshed here
        // after the geometry has changed.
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
        this.animator.setLayout(orientation);
        this.animator2.layout(orientation);
        this.hudRenderer.layout(orientation);
        if(orientation == 1) {
            this.leftButton.resize(1);
            this.rightButton.resize(1);
        } else {
            // In orientation 2 the two buttons are centred around the midpoint of (referenceHeight
            // - 130). With a reference height of 640 the midpoint is 255, so the left button is at
            // 185 and the right at 395, 210 apart.
            this.leftButton.placeAt((this.gameContext.referenceHeight - 120 - 10) * 0.5f - 10 - 60);
            this.rightButton.placeAt((this.gameContext.referenceHeight - 120 - 10) * 0.5f + 60 + 10 + 60 + 10);
        }
        this.animator.resetPosition();
        
        // The first button is forced pressed and the second released on every refresh, whatever
        // state they had before.
        menuRenderer.setPressed(true);
        hudRenderer2.setPressed(false);
        
        // Runs last so that it starts from the baseStep tops set above and the new card height.
        applyCardSpacing();
        }

        /**
         * Builds the orientation-1 geometry. The width is fixed at 360 units and the height
         * follows the screen's aspect ratio. Example: an 1080 x 1920 screen gives a scale of 3, so
         * the reference height is 640.
         */
        private void initBoardGeometry() {
            // Номинальный размер: ширина 360, высота по соотношению экрана
        this.gameContext.referenceWidth = 360.0f;
        this.gameContext.referenceHeight = this.gameContext.screenHeight / (this.gameContext.screenWidth / this.gameContext.referenceWidth);
        this.gameContext.spacingUnit = 1.0f;
        // Resets all ten face-up steps to the default, undoing any shrinking from long columns.
        for(int i = 0; i < 10; i++) {
            this.gameContext.fadeAlphas[i] = 0.32f;
        }
        this.gameContext.paddingRatio = 0.12f;
        // Ten columns plus nine gaps of spacingUnit fill the 360 width: (360 - 9) / 10 = 35.1 wide
        // and 52.65 tall at a 1.5 ratio.
        this.gameContext.cardWidth = (float)((this.gameContext.referenceWidth - 9.0f * this.gameContext.spacingUnit) / 10f);
        this.gameContext.cardHeight = (float)(this.gameContext.cardWidth * 1.5f);
        this.gameContext.cardMoveSpeed = 240.0f;
        // All 104 cards must already exist in the cards array before this call.
        for(int i = 0; i < 104; i++) {
            this.cards[i].setWidth(this.gameContext.cardWidth);
            this.cards[i].setHeight(this.gameContext.cardHeight);
        }
        // Tableau tops start two card heights down: 0.5 + 1.5 card heights, which is 105.3 at the
        // example height.
        this.baseStep = this.gameContext.cardHeight * 0.5f + this.gameContext.cardHeight * 1.5f;
        // Позиции столбцов
        this.columnX2[0] = (float)((0 + this.gameContext.cardWidth * 0));
        this.columnX2[1] = (float)((0 + this.gameContext.cardWidth * 1 + 1.0f * this.gameContext.spacingUnit));
        this.columnX2[2] = (float)((0 + this.gameContext.cardWidth * 2 + 2.0f * this.gameContext.spacingUnit));
        this.columnX2[3] = (float)((0 + this.gameContext.cardWidth * 3 + 3.0f * this.gameContext.spacingUnit));
        this.columnX2[4] = (float)((0 + this.gameContext.cardWidth * 4 + 4.0f * this.gameContext.spacingUnit));
        this.columnX2[5] = (float)((0 + this.gameContext.cardWidth * 5 + 5.0f * this.gameContext.spacingUnit));
        this.columnX2[6] = (float)((0 + this.gameContext.cardWidth * 6 + 6.0f * this.gameContext.spacingUnit));
        this.columnX2[7] = (float)((0 + this.gameContext.cardWidth * 7 + 7.0f * this.gameContext.spacingUnit));
        this.columnX2[8] = (float)((0 + this.gameContext.cardWidth * 8 + 8.0f * this.gameContext.spacingUnit));
        this.columnX2[9] = (float)((0 + this.gameContext.cardWidth * 9 + 9.0f * this.gameContext.spacingUnit));
        // These five points run leftward from the last column, each 0.35 card width (about 12.3)
        // further left. The pile at index 0 is the rightmost.
        this.columnX[0] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f);
        this.columnX[1] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f*2);
        this.columnX[2] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f*3);
        this.columnX[3] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f*4);
        this.columnX[4] = (float)(this.columnX2[9] - this.gameContext.cardWidth * 0.35f*5);
        this.columnY[0] = (float)(this.gameContext.cardHeight * 0.75);
        this.columnY[1] = (float)(this.gameContext.cardHeight * 0.75);
        this.columnY[2] = (float)(this.gameContext.cardHeight * 0.75);
        this.columnY[3] = (float)(this.gameContext.cardHeight * 0.75);
        this.columnY[4] = (float)(this.gameContext.cardHeight * 0.75);
        // Foundation points run rightward from 0.35 card width in steps of 0.35 width, so the
        // eight piles overlap rather than sitting side by side.
        this.foundationX[0] = (float)(0 + this.gameContext.cardWidth * 0.35f);
        this.foundationX[1] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 1);
        this.foundationX[2] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 2);
        this.foundationX[3] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 3);
        this.foundationX[4] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 4);
        this.foundationX[5] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 5);
        this.foundationX[6] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 6);
        this.foundationX[7] = (float)(0 + this.gameContext.cardWidth * 0.35f + (this.gameContext.cardWidth * 0.35f) * 7);
        this.foundationY[0] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[1] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[2] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[3] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[4] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[5] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[6] = (float)(this.gameContext.cardHeight * 0.75f);
        this.foundationY[7] = (float)(this.gameContext.cardHeight * 0.75f);
        // Both 35-unit buttons are centred horizontally. The second sits 35 units below the first,
        // so they touch edge to edge: 155 and 120 units above the bottom.
        this.menuRenderer.setLeft((this.gameContext.referenceWidth - 35) * 0.5f);
        this.menuRenderer.setWidth(35);
        this.menuRenderer.setTop(this.gameContext.referenceHeight - 155);
        this.menuRenderer.setHeight(35);
        this.hudRenderer2.setLeft((this.gameContext.referenceWidth - 35) * 0.5f);
        this.hudRenderer2.setWidth(35);
        this.hudRenderer2.setTop(this.gameContext.referenceHeight - 120);
        this.hudRenderer2.setHeight(35);
    }
}
