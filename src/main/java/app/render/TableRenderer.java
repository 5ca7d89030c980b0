/*
 * Draws each frame of a card table with a libGDX SpriteBatch through a y-down orthographic camera
 * sized to the reference resolution held in the shared assets object. The constructor builds the
 * camera and batches, then copies references to the card array, many index lists and the UI
 * widgets out of the GameWorld once. render opens the batch and draws, in order, the background,
 * ten column placeholders, all cards through drawCards, the HUD text, then buttons, menus and
 * panels, so each layer paints over the ones before it. drawCards turns card ids into texture
 * frames with mapCardToFrame and draws a mirrored face for a flipping card. fadingIn is the only
 * state this class carries from frame to frame; it drives a fade of the input overlay.
 */
package app.render;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.beldafen.solitaire_spider.GameWorld_And_Renderer.GameWorld;

import java.util.ArrayList;

public class TableRenderer {
    /**
     * Widget references filled by syncFromWorld. render draws the up and down buttons only while
     * they are not pressed, and draws the main menu only while it is animating or open.
     */
    TextureButton downButton;
    TextureButton upButton;
    NewGameButton newGameButton;
    MainMenu mainMenu;

    boolean[] columnFlags = new boolean[11];

    /**
     * Ten index lists, each drawn as one pile. Every entry is used both as an index into cards and
     * as the card id given to mapCardToFrame. List order is draw order, so a later entry paints
     * over an earlier one.
     */
    ArrayList<Integer> column1;
    ArrayList<Integer> column2;
    ArrayList<Integer> column3;
    ArrayList<Integer> column4;
    ArrayList<Integer> column5;
    ArrayList<Integer> column6;
    ArrayList<Integer> column7;
    ArrayList<Integer> column8;
    ArrayList<Integer> column9;
    ArrayList<Integer> column10;

    /**
     * Only whether each of these lists is empty matters here. A non-empty list is shown as a
     * single card back at its columnX/columnY position, whatever its size.
     */
    ArrayList<Integer> slot1;
    ArrayList<Integer> slot2;
    ArrayList<Integer> slot3;
    ArrayList<Integer> slot4;
    ArrayList<Integer> slot5;

    /**
     * Every card in these eight lists is drawn with its face image, and its face-up flag is never
     * checked.
     */
    ArrayList<Integer> foundation1;
    ArrayList<Integer> foundation2;
    ArrayList<Integer> foundation3;
    ArrayList<Integer> foundation4;
    ArrayList<Integer> foundation5;
    ArrayList<Integer> foundation6;
    ArrayList<Integer> foundation7;
    ArrayList<Integer> foundation8;

    /**
     * Starts as an empty list but is replaced in syncFromWorld. It is drawn like a column, except
     * while the game state is STOCKSTACK_TO_TABLEAU, when the deal cards are drawn in its place.
     */
    ArrayList<Integer> wasteStack = new ArrayList<Integer>();

    /**
     * Indexed by the integers stored in the lists above, so every stored index must fall inside
     * this array.
     */
    Card[] cards;
    /**
     * The 32-slot array made here is replaced by world.getPileSlots() in syncFromWorld. Its
     * entries are read in the locked pass of drawCards and, as slots 0 to 9, in the dealing state.
     */
    CardTexture[] dealCards = new CardTexture[32];

    private GameWorld world;
    private SpiderAssets assets;

    /**
     * The camera is built with y pointing down, so y = 0 is the top edge. The batch and the shape
     * renderer both take its combined matrix.
     */
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;

    /**
     * Holds the phase of the overlay fade between frames. It is false while the alpha is rising,
     * becomes true once the alpha reaches 1, and goes back to false when the alpha has fallen to
     * 0.
     */
    private boolean fadingIn;

    /**
     * The world must already have gameContext set, because the reference size read from it fixes
     * the camera viewport before anything is drawn.
     */
    public TableRenderer(GameWorld world) {
        this.world = world;
        this.assets = world.gameContext;

        this.camera = new OrthographicCamera();
        // Passing true makes the y axis point down, so every y coordinate in this class counts
        // from the top. For example, the HUD y of 9 is near the top of the screen.
        camera.setToOrtho(true, assets.referenceWidth, assets.referenceHeight);
        batch = new SpriteBatch();
        // A projection matrix is handed over only when it is set. After the camera changes, it has
        // to be set again, as resize does for the batch.
        batch.setProjectionMatrix(camera.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(camera.combined);

        // This is the only call to syncFromWorld, so the fields keep whatever references the world
        // getters returned at construction time.
        syncFromWorld();
    }

    /**
     * Assigns each field from one world getter. The field names do not follow the getter names, so
     * check the getter on each line before changing how a pile is drawn.
     */
    private void syncFromWorld() {
        cards = world.getCards();
        column1 = world.getStockPileIndices();
        column2 = world.getWastePileIndices();
        column3 = world.getFoundationPileIndices();
        column4 = world.getTableauPileIndices();
        column5 = world.getDealQueueIndices();
        column6 = world.getMoveHistoryIndices();
        column7 = world.getSelectionIndices();
        column8 = world.getHintIndices();
        column9 = world.getUndoIndices();
        column10 = world.getRedoIndices();
        slot1 = world.getFlipIndices();
        slot2 = world.getAnimatingIndices();
        slot3 = world.getHighlightIndices();
        slot4 = world.getDragIndices();
        slot5 = world.getDropTargetIndices();
        foundation1 = world.getEmptySlotIndices();
        foundation2 = world.getSortedIndices();
        foundation3 = world.getScoreIndices();
        foundation4 = world.getCompletedRunIndices();
        foundation5 = world.getFaceDownIndices();
        foundation6 = world.getFaceUpIndices();
        foundation7 = world.getPendingIndices();
        foundation8 = world.getMovableIndices();
        wasteStack = world.getRankIndices();
        dealCards = world.getPileSlots();
        downButton = world.getDownButton();
        upButton = world.getUpButton();
        mainMenu = world.getMainMenu();
        newGameButton = world.getNewGameButton();
    }

    /**
     * delta is the frame time in seconds. It is used only to move the overlay alpha. The helpers
     * drawCards and drawCounterLabels draw into the open batch, so they must run between begin and
     * end, as they do here.
     */
    public void render(float delta) {
        SpriteBatch g = batch;

        // All drawing in this frame goes through this one begin/end pair. Any helper that draws
        // must be called after this point.
        batch.begin();


        // The background covers the whole reference area and needs no transparency, so blending is
        // turned off for it. It is turned back on before cards and text, which need alpha.
        g.disableBlending();
        g.draw(assets.backgroundRegions[assets.backgroundId], 0, 0, assets.referenceWidth,
                assets.referenceHeight);
        g.enableBlending();

        // Everything up to the matching else belongs to the table view. The else branch draws only
        // two buttons on top of the background.
        if (world.getGameState() != GameWorld.GameState.GOOGLE_PLAY_SCREEN) {
            // Ten placeholder frames, one per columnX2 entry, all at height baseStep. They are
            // drawn before drawCards so that cards placed in a column cover them.
            g.draw(assets.freecellRegion, world.columnX2[0], world.baseStep, assets.cardWidth,
                    assets.cardHeight);
            g.draw(assets.freecellRegion, world.columnX2[1], world.baseStep, assets.cardWidth,
                    assets.cardHeight);
            g.draw(assets.freecellRegion, world.columnX2[2], world.baseStep, assets.cardWidth,
                    assets.cardHeight);
            g.draw(assets.freecellRegion, world.columnX2[3], world.baseStep, assets.cardWidth,
                    assets.cardHeight);
            g.draw(assets.freecellRegion, world.columnX2[4], world.baseStep, assets.cardWidth,
                    assets.cardHeight);
            g.draw(assets.freecellRegion, world.columnX2[5], world.baseStep, assets.cardWidth,
                    assets.cardHeight);
            g.draw(assets.freecellRegion, world.columnX2[6], world.baseStep, assets.cardWidth,
                    assets.cardHeight);
            g.draw(assets.freecellRegion, world.columnX2[7], world.baseStep, assets.cardWidth,
                    assets.cardHeight);
            g.draw(assets.freecellRegion, world.columnX2[8], world.baseStep, assets.cardWidth,
                    assets.cardHeight);
            g.draw(assets.freecellRegion, world.columnX2[9], world.baseStep, assets.cardWidth,
                    assets.cardHeight);

            // Cards come before the labels and widgets, so text and buttons always stay on top of
            // the cards.
            drawCards();
            drawCounterLabels();

            // A pressed button is not drawn by this method at all.
            if (!upButton.isPressed()) {
                upButton.render(g);
            }
            if (!downButton.isPressed()) {
                downButton.render(g);
            }

            if (mainMenu.isAnimating() || mainMenu.isOpen()) {
                mainMenu.draw(g);
            }
            // The paused flag alone decides whether the win panel is shown.
            if (world.getPaused()) {
                world.winPanel.draw(g);
            }
            // The new-game button is shown only when undo is enabled and no automatic move is
            // running.
            if (world.getUndoEnabled() && !world.autoMove) {
                newGameButton.render(g);
            }
            // When needsRelayout is set and assets.ready is false, the input overlay fades in and
            // then out over several frames, and the flag is cleared at the end. When ready is
            // true, the exit panel is drawn each frame instead, and the flag stays set.
            if (assets.needsRelayout) {
                if (!assets.ready) {
                    // The overlay is rendered before its alpha is changed, so each frame shows the
                    // alpha left by the previous frame.
                    world.inputHandler.render(g);
                    if (!fadingIn) {
                        if (world.inputHandler.getAlpha() < 1) {
                            // Alpha rises 1.5 per second. At a delta of 0.016 that is 0.024 per
                            // frame, so going from 0 to 1 takes about 42 frames, or about 0.67 s.
                            // The fall back to 0 takes the same time.
                            world.inputHandler.setAlpha(world.inputHandler.getAlpha() + 1.5f * delta);
                            if (world.inputHandler.getAlpha() >= 1) {
                                fadingIn = true;
                                // Clamped to exactly 1, so the falling phase starts from a known
                                // value no matter how far the last step overshot.
                                world.inputHandler.setAlpha(1);
                            }
                        }
                    } else {
                        if (world.inputHandler.getAlpha() > 0) {
                            world.inputHandler.setAlpha(world.inputHandler.getAlpha() - 1.5f * delta);
                            if (world.inputHandler.getAlpha() <= 0) {
                                // Clearing needsRelayout ends the overlay. fadingIn is reset so
                                // the next relayout starts with a rising fade, and alpha is
                                // clamped to 0.
                                assets.needsRelayout = false;
                                fadingIn = false;
                                world.inputHandler.setAlpha(0);
                            }
                        }
                    }
                } else {
                    // This branch never touches the overlay alpha or fadingIn.
                    world.exitPanel.draw(g);
                }
            }
        } else {
            // The right button is drawn only while sound is enabled in GameFlags. The left button
            // is always drawn.
            if (GameFlags.soundEnabled) {
                world.rightButton.draw(g);
            }
            world.leftButton.draw(g);
        }


        // Ending the batch flushes every queued sprite to the screen. No drawing from this class
        // happens after this point in the frame.
        batch.end();
    }

    /**
     * Draws up to three text labels: score, message and time. Each one is shown only if its assets
     * flag is set. Each label is drawn twice: first with the shadow font, shifted right and down,
     * then with the main font on top, so the shadow shows as an edge.
     */
    private void drawCounterLabels() {
        boolean timeLabel1 = assets.showTime;
        boolean scoreLabel1 = assets.showScore;
        boolean movesLabel1 = assets.showMoves;
        // Orientation 1 puts the labels along the top edge at y 9 and 10. Any other value puts
        // them about 19 units above the bottom edge, with smaller half-unit shadow offsets and a
        // 2-unit side inset.
        if (assets.orientation == 1) {
            if (scoreLabel1) {
                assets.hudShadowFont.draw(batch, world.getScoreText(), 1, 10);
                assets.hudFont.draw(batch, world.getScoreText(), 0, 9);
            }
            if (movesLabel1) {
                // Right-aligned with the width in assets.movesLayout, not a width measured from
                // the text drawn here. That layout must match the current message text, or the
                // label will sit off the edge. For example, with width 480 and layout width 90,
                // the text starts at x 390.
                assets.hudShadowFont.draw(batch, world.getMessageText(), assets.referenceWidth - assets.movesLayout.width + 1, 10);
                assets.hudFont.draw(batch, world.getMessageText(), assets.referenceWidth - assets.movesLayout.width, 9);
            }
            if (timeLabel1) {
                // Centred with timeLayout's width. For example, (480 - 60) / 2 = 210.
                assets.hudShadowFont.draw(batch, world.getTimeText(), (assets.referenceWidth - assets.timeLayout.width) / 2f + 1, 10);
                assets.hudFont.draw(batch, world.getTimeText(), (assets.referenceWidth - assets.timeLayout.width) / 2f, 9);
            }
        } else {
            if (scoreLabel1) {
                // Here the shadow is the lower of the two (y = H - 19) and the main text sits half
                // a unit above it (H - 19.5), with the shadow half a unit to the right.
                assets.hudShadowFont.draw(batch, world.getScoreText(), 2.5f, assets.referenceHeight - 19);
                assets.hudFont.draw(batch, world.getScoreText(), 2, assets.referenceHeight - 19 - 0.5f);
            }
            if (movesLabel1) {
                assets.hudShadowFont.draw(batch, world.getMessageText(), assets.referenceWidth - assets.movesLayout.width + 0.5f - 2, assets.referenceHeight - 19);
                assets.hudFont.draw(batch, world.getMessageText(), assets.referenceWidth - assets.movesLayout.width - 2, assets.referenceHeight - 19 - 0.5f);
            }
            if (timeLabel1) {
                assets.hudShadowFont.draw(batch, world.getTimeText(), (assets.referenceWidth - assets.timeLayout.width) / 2f + 0.5f, assets.referenceHeight - 19);
                assets.hudFont.draw(batch, world.getTimeText(), (assets.referenceWidth - assets.timeLayout.width) / 2f, assets.referenceHeight - 19 - 0.5f);
            }
        }
    }


    // Maps a card id to its texture frame for the current number of suits
    private int mapCardToFrame(int card) {
        // Returns a frame index in 0 to 51 within one face set. Callers add faceCardId * 52 to
        // pick the set. The result depends on assets.amountOfSuits. For 1 or 2 suits the frame
        // comes from the rank group and, for 2 suits, also from world.getSuit. For 4 suits the
        // folded id is returned as-is. Any other suit count returns 0.
        int decCard = 0;
        int intCard = 0;

        // Ids 52 to 103 are folded onto 0 to 51, so both decks share the same 52 frames. Only one
        // 52 is subtracted.
        if (card >= 52) {
            card -= 52;
        }
        // This chain sets intCard to card / 4 + 1 for ids 0 to 51, so four consecutive ids share
        // one rank group. For example, id 9 gives group 3, and id 51 gives group 13.
        if (card <= 3) {
            intCard = 1;
        }
        if (card >= 4 && card <= 7) {
            intCard = 2;
        }
        if (card >= 8 && card <= 11) {
            intCard = 3;
        }
        if (card >= 12 && card <= 15) {
            intCard = 4;
        }
        if (card >= 16 && card <= 19) {
            intCard = 5;
        }
        if (card >= 20 && card <= 23) {
            intCard = 6;
        }
        if (card >= 24 && card <= 27) {
            intCard = 7;
        }
        if (card >= 28 && card <= 31) {
            intCard = 8;
        }
        if (card >= 32 && card <= 35) {
            intCard = 9;
        }
        if (card >= 36 && card <= 39) {
            intCard = 10;
        }
        if (card >= 40 && card <= 43) {
            intCard = 11;
        }
        if (card >= 44 && card <= 47) {
            intCard = 12;
        }
        if (card >= 48 && card <= 51) {
            intCard = 13;
        }

        // With one suit, every group maps to frame 4 * intCard - 2, so all cards use one column of
        // the sheet. For example, id 57 folds to 5, which is group 2, which is frame 6.
        if (assets.amountOfSuits == 1) {
            if (intCard == 1) {
                decCard = 2;
            }
            if (intCard == 2) {
                decCard = 6;
            }
            if (intCard == 3) {
                decCard = 10;
            }
            if (intCard == 4) {
                decCard = 14;
            }
            if (intCard == 5) {
                decCard = 18;
            }
            if (intCard == 6) {
                decCard = 22;
            }
            if (intCard == 7) {
                decCard = 26;
            }
            if (intCard == 8) {
                decCard = 30;
            }
            if (intCard == 9) {
                decCard = 34;
            }
            if (intCard == 10) {
                decCard = 38;
            }
            if (intCard == 11) {
                decCard = 42;
            }
            if (intCard == 12) {
                decCard = 46;
            }
            if (intCard == 13) {
                decCard = 50;
            }
            return decCard;
        } else if (assets.amountOfSuits == 2) {
            // With two suits, suits 'a' and 'c' use frame 4 * intCard - 2. getSuit is called with
            // the folded id. For example, group 3 of suit 'c' gives frame 10.
            if (intCard == 1 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 2;
            }
            if (intCard == 2 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 6;
            }
            if (intCard == 3 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 10;
            }
            if (intCard == 4 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 14;
            }
            if (intCard == 5 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 18;
            }
            if (intCard == 6 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 22;
            }
            if (intCard == 7 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 26;
            }
            if (intCard == 8 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 30;
            }
            if (intCard == 9 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 34;
            }
            if (intCard == 10 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 38;
            }
            if (intCard == 11 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 42;
            }
            if (intCard == 12 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 46;
            }
            if (intCard == 13 && (world.getSuit(card) == 'a' || world.getSuit(card) == 'c')) {
                decCard = 50;
            }
            // Suits 'b' and 'd' use frame 4 * intCard - 1, the frame right after the 'a'/'c' one.
            // For example, group 3 of suit 'd' gives frame 11. A suit character outside 'a' to 'd'
            // matches neither set and leaves the frame at 0.
            if (intCard == 1 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 3;
            }
            if (intCard == 2 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 7;
            }
            if (intCard == 3 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 11;
            }
            if (intCard == 4 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 15;
            }
            if (intCard == 5 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 19;
            }
            if (intCard == 6 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 23;
            }
            if (intCard == 7 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 27;
            }
            if (intCard == 8 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 31;
            }
            if (intCard == 9 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 35;
            }
            if (intCard == 10 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 39;
            }
            if (intCard == 11 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 43;
            }
            if (intCard == 12 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 47;
            }
            if (intCard == 13 && (world.getSuit(card) == 'b' || world.getSuit(card) == 'd')) {
                decCard = 51;
            }
            return decCard;
        } else if (assets.amountOfSuits == 4) {
            // With four suits, the folded id is itself the frame. For example, id 60 becomes frame
            // 8.
            return card;
        }
        return decCard;
    }

    /**
     * Draws all cards in a fixed layer order: the ten columns, the five slot stacks, the eight
     * foundations, then either the deal cards or the waste stack, and finally the optional shading
     * over the columns. Later layers paint over earlier ones.
     */
    private void drawCards() {
        // -10 marks that no shading start has been found yet for that column. Any real list index
        // is 0 or more, so the marker cannot clash with one.
        int start1 = -10;
        int start2 = -10;
        int start3 = -10;
        int start4 = -10;
        int start5 = -10;
        int start6 = -10;
        int start7 = -10;
        int start8 = -10;
        int start9 = -10;
        int start10 = -10;

        // While the world is locked, only the deal-card slots are drawn. Each visible slot is
        // drawn face or back by its face-up flag, without the flip mirroring.
        if (world.isLocked()) {
            // This loop reads entries 0 to 58, so the array returned by getPileSlots must hold at
            // least 59 slots while the world is locked.
            for (int i = 0; i < 59; i++) {
                if (dealCards[i].isVisible()) {
                    if (dealCards[i].isFaceUp()) {
                        // The final region index is the frame plus 52 times the face set. For
                        // example, frame 6 with faceCardId 2 gives cardRegions index 110.
                        batch.draw(assets.cardRegions.get(mapCardToFrame(dealCards[i].getCardId()) + assets.faceCardId * 52), dealCards[i].getX(), dealCards[i].getY(), (dealCards[i].getWidth()), (dealCards[i].getHeight()));
                    } else {
                        batch.draw(assets.backRegions[assets.backCardId], dealCards[i].getX(), dealCards[i].getY(), (dealCards[i].getWidth()), (dealCards[i].getHeight()));
                    }
                }
            }
            // Returning here skips the piles, the waste stack and the shading for every locked
            // frame.
            return;
        }


        for (int f = 0; f < 11; f++) {
            columnFlags[f] = false;
        }
        // Each column loop draws a face-up card that is not flipping normally, a face-up flipping
        // card mirrored, and a face-down card as the current back image.
        for (int i = 0; i < column1.size(); i++) {
            if (cards[column1.get(i)].isFaceUp()) {
                if (!cards[column1.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column1.get(i)) + assets.faceCardId * 52), cards[column1.get(i)].getX(), cards[column1.get(i)].getY(), (cards[column1.get(i)].getWidth()), (cards[column1.get(i)].getHeight()));
                } else {
                    // A negative width flips the image horizontally. Anchoring at x + width makes
                    // the mirrored image cover the same x to x + width rectangle as the normal
                    // draw. With scale 1 and rotation 0, the origin values have no visible effect.
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column1.get(i)) + assets.faceCardId * 52), cards[column1.get(i)].getX() + cards[column1.get(i)].getWidth(), cards[column1.get(i)].getY(), -cards[column1.get(i)].getWidth() / 2f, cards[column1.get(i)].getHeight() / 2f, -cards[column1.get(i)].getWidth(), cards[column1.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                // A face-down card is always drawn unmirrored, even while it is flipping.
                batch.draw(assets.backRegions[assets.backCardId], cards[column1.get(i)].getX(), cards[column1.get(i)].getY(), (cards[column1.get(i)].getWidth()), (cards[column1.get(i)].getHeight()));
            }
        }
        for (int i = 0; i < column2.size(); i++) {
            if (cards[column2.get(i)].isFaceUp()) {
                if (!cards[column2.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column2.get(i)) + assets.faceCardId * 52), cards[column2.get(i)].getX(), cards[column2.get(i)].getY(), (cards[column2.get(i)].getWidth()), (cards[column2.get(i)].getHeight()));
                } else {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column2.get(i)) + assets.faceCardId * 52), cards[column2.get(i)].getX() + cards[column2.get(i)].getWidth(), cards[column2.get(i)].getY(), -cards[column2.get(i)].getWidth() / 2f, cards[column2.get(i)].getHeight() / 2f, -cards[column2.get(i)].getWidth(), cards[column2.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                batch.draw(assets.backRegions[assets.backCardId], cards[column2.get(i)].getX(), cards[column2.get(i)].getY(), (cards[column2.get(i)].getWidth()), (cards[column2.get(i)].getHeight()));
            }
        }
        for (int i = 0; i < column3.size(); i++) {
            if (cards[column3.get(i)].isFaceUp()) {
                if (!cards[column3.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column3.get(i)) + assets.faceCardId * 52), cards[column3.get(i)].getX(), cards[column3.get(i)].getY(), (cards[column3.get(i)].getWidth()), (cards[column3.get(i)].getHeight()));
                } else {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column3.get(i)) + assets.faceCardId * 52), cards[column3.get(i)].getX() + cards[column3.get(i)].getWidth(), cards[column3.get(i)].getY(), -cards[column3.get(i)].getWidth() / 2f, cards[column3.get(i)].getHeight() / 2f, -cards[column3.get(i)].getWidth(), cards[column3.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                batch.draw(assets.backRegions[assets.backCardId], cards[column3.get(i)].getX(), cards[column3.get(i)].getY(), (cards[column3.get(i)].getWidth()), (cards[column3.get(i)].getHeight()));
            }
        }
        for (int i = 0; i < column4.size(); i++) {
            if (cards[column4.get(i)].isFaceUp()) {
                if (!cards[column4.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column4.get(i)) + assets.faceCardId * 52), cards[column4.get(i)].getX(), cards[column4.get(i)].getY(), (cards[column4.get(i)].getWidth()), (cards[column4.get(i)].getHeight()));
                } else {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column4.get(i)) + assets.faceCardId * 52), cards[column4.get(i)].getX() + cards[column4.get(i)].getWidth(), cards[column4.get(i)].getY(), -cards[column4.get(i)].getWidth() / 2f, cards[column4.get(i)].getHeight() / 2f, -cards[column4.get(i)].getWidth(), cards[column4.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                batch.draw(assets.backRegions[assets.backCardId], cards[column4.get(i)].getX(), cards[column4.get(i)].getY(), (cards[column4.get(i)].getWidth()), (cards[column4.get(i)].getHeight()));
            }
        }
        for (int i = 0; i < column5.size(); i++) {
            if (cards[column5.get(i)].isFaceUp()) {
                if (!cards[column5.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column5.get(i)) + assets.faceCardId * 52), cards[column5.get(i)].getX(), cards[column5.get(i)].getY(), (cards[column5.get(i)].getWidth()), (cards[column5.get(i)].getHeight()));
                } else {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column5.get(i)) + assets.faceCardId * 52), cards[column5.get(i)].getX() + cards[column5.get(i)].getWidth(), cards[column5.get(i)].getY(), -cards[column5.get(i)].getWidth() / 2f, cards[column5.get(i)].getHeight() / 2f, -cards[column5.get(i)].getWidth(), cards[column5.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                batch.draw(assets.backRegions[assets.backCardId], cards[column5.get(i)].getX(), cards[column5.get(i)].getY(), (cards[column5.get(i)].getWidth()), (cards[column5.get(i)].getHeight()));
            }
        }
        for (int i = 0; i < column6.size(); i++) {
            if (cards[column6.get(i)].isFaceUp()) {
                if (!cards[column6.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column6.get(i)) + assets.faceCardId * 52), cards[column6.get(i)].getX(), cards[column6.get(i)].getY(), (cards[column6.get(i)].getWidth()), (cards[column6.get(i)].getHeight()));
                } else {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column6.get(i)) + assets.faceCardId * 52), cards[column6.get(i)].getX() + cards[column6.get(i)].getWidth(), cards[column6.get(i)].getY(), -cards[column6.get(i)].getWidth() / 2f, cards[column6.get(i)].getHeight() / 2f, -cards[column6.get(i)].getWidth(), cards[column6.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                batch.draw(assets.backRegions[assets.backCardId], cards[column6.get(i)].getX(), cards[column6.get(i)].getY(), (cards[column6.get(i)].getWidth()), (cards[column6.get(i)].getHeight()));
            }
        }
        for (int i = 0; i < column7.size(); i++) {
            if (cards[column7.get(i)].isFaceUp()) {
                if (!cards[column7.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column7.get(i)) + assets.faceCardId * 52), cards[column7.get(i)].getX(), cards[column7.get(i)].getY(), (cards[column7.get(i)].getWidth()), (cards[column7.get(i)].getHeight()));
                } else {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column7.get(i)) + assets.faceCardId * 52), cards[column7.get(i)].getX() + cards[column7.get(i)].getWidth(), cards[column7.get(i)].getY(), -cards[column7.get(i)].getWidth() / 2f, cards[column7.get(i)].getHeight() / 2f, -cards[column7.get(i)].getWidth(), cards[column7.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                batch.draw(assets.backRegions[assets.backCardId], cards[column7.get(i)].getX(), cards[column7.get(i)].getY(), (cards[column7.get(i)].getWidth()), (cards[column7.get(i)].getHeight()));
            }
        }
        for (int i = 0; i < column8.size(); i++) {
            if (cards[column8.get(i)].isFaceUp()) {
                if (!cards[column8.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column8.get(i)) + assets.faceCardId * 52), cards[column8.get(i)].getX(), cards[column8.get(i)].getY(), (cards[column8.get(i)].getWidth()), (cards[column8.get(i)].getHeight()));
                } else {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column8.get(i)) + assets.faceCardId * 52), cards[column8.get(i)].getX() + cards[column8.get(i)].getWidth(), cards[column8.get(i)].getY(), -cards[column8.get(i)].getWidth() / 2f, cards[column8.get(i)].getHeight() / 2f, -cards[column8.get(i)].getWidth(), cards[column8.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                batch.draw(assets.backRegions[assets.backCardId], cards[column8.get(i)].getX(), cards[column8.get(i)].getY(), (cards[column8.get(i)].getWidth()), (cards[column8.get(i)].getHeight()));
            }
        }
        for (int i = 0; i < column9.size(); i++) {
            if (cards[column9.get(i)].isFaceUp()) {
                if (!cards[column9.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column9.get(i)) + assets.faceCardId * 52), cards[column9.get(i)].getX(), cards[column9.get(i)].getY(), (cards[column9.get(i)].getWidth()), (cards[column9.get(i)].getHeight()));
                } else {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column9.get(i)) + assets.faceCardId * 52), cards[column9.get(i)].getX() + cards[column9.get(i)].getWidth(), cards[column9.get(i)].getY(), -cards[column9.get(i)].getWidth() / 2f, cards[column9.get(i)].getHeight() / 2f, -cards[column9.get(i)].getWidth(), cards[column9.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                batch.draw(assets.backRegions[assets.backCardId], cards[column9.get(i)].getX(), cards[column9.get(i)].getY(), (cards[column9.get(i)].getWidth()), (cards[column9.get(i)].getHeight()));
            }
        }
        for (int i = 0; i < column10.size(); i++) {
            if (cards[column10.get(i)].isFaceUp()) {
                if (!cards[column10.get(i)].isFlipping()) {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column10.get(i)) + assets.faceCardId * 52), cards[column10.get(i)].getX(), cards[column10.get(i)].getY(), (cards[column10.get(i)].getWidth()), (cards[column10.get(i)].getHeight()));
                } else {
                    batch.draw(assets.cardRegions.get(mapCardToFrame(column10.get(i)) + assets.faceCardId * 52), cards[column10.get(i)].getX() + cards[column10.get(i)].getWidth(), cards[column10.get(i)].getY(), -cards[column10.get(i)].getWidth() / 2f, cards[column10.get(i)].getHeight() / 2f, -cards[column10.get(i)].getWidth(), cards[column10.get(i)].getHeight(), 1, 1, 0);
                }
            } else {
                batch.draw(assets.backRegions[assets.backCardId], cards[column10.get(i)].getX(), cards[column10.get(i)].getY(), (cards[column10.get(i)].getWidth()), (cards[column10.get(i)].getHeight()));
            }
        }

        // A single back image stands in for each non-empty slot list. Positions come from the
        // first five entries of columnX and columnY.
        if (slot1.size() > 0) {
            batch.draw(assets.backRegions[assets.backCardId], world.columnX[0], world.columnY[0], assets.cardWidth, assets.cardHeight);
        }
        if (slot2.size() > 0) {
            batch.draw(assets.backRegions[assets.backCardId], world.columnX[1], world.columnY[1], assets.cardWidth, assets.cardHeight);
        }
        if (slot3.size() > 0) {
            batch.draw(assets.backRegions[assets.backCardId], world.columnX[2], world.columnY[2], assets.cardWidth, assets.cardHeight);
        }
        if (slot4.size() > 0) {
            batch.draw(assets.backRegions[assets.backCardId], world.columnX[3], world.columnY[3], assets.cardWidth, assets.cardHeight);
        }
        if (slot5.size() > 0) {
            batch.draw(assets.backRegions[assets.backCardId], world.columnX[4], world.columnY[4], assets.cardWidth, assets.cardHeight);
        }

        // Foundation cards use their own stored position and size, with no flipping or face-down
        // handling.
        for (int j = 0; j < foundation1.size(); j++) {
            batch.draw(assets.cardRegions.get(mapCardToFrame(foundation1.get(j)) + assets.faceCardId * 52), cards[foundation1.get(j)].getX(), cards[foundation1.get(j)].getY(), (cards[foundation1.get(j)].getWidth()), (cards[foundation1.get(j)].getHeight()));
        }
        for (int k = 0; k < foundation2.size(); k++) {
            batch.draw(assets.cardRegions.get(mapCardToFrame(foundation2.get(k)) + assets.faceCardId * 52), cards[foundation2.get(k)].getX(), cards[foundation2.get(k)].getY(), (cards[foundation2.get(k)].getWidth()), (cards[foundation2.get(k)].getHeight()));
        }
        for (int l = 0; l < foundation3.size(); l++) {
            batch.draw(assets.cardRegions.get(mapCardToFrame(foundation3.get(l)) + assets.faceCardId * 52), cards[foundation3.get(l)].getX(), cards[foundation3.get(l)].getY(), (cards[foundation3.get(l)].getWidth()), (cards[foundation3.get(l)].getHeight()));
        }
        for (int m = 0; m < foundation4.size(); m++) {
            batch.draw(assets.cardRegions.get(mapCardToFrame(foundation4.get(m)) + assets.faceCardId * 52), cards[foundation4.get(m)].getX(), cards[foundation4.get(m)].getY(), (cards[foundation4.get(m)].getWidth()), (cards[foundation4.get(m)].getHeight()));
        }
        for (int o = 0; o < foundation5.size(); o++) {
            batch.draw(assets.cardRegions.get(mapCardToFrame(foundation5.get(o)) + assets.faceCardId * 52), cards[foundation5.get(o)].getX(), cards[foundation5.get(o)].getY(), (cards[foundation5.get(o)].getWidth()), (cards[foundation5.get(o)].getHeight()));
        }
        for (int p = 0; p < foundation6.size(); p++) {
            batch.draw(assets.cardRegions.get(mapCardToFrame(foundation6.get(p)) + assets.faceCardId * 52), cards[foundation6.get(p)].getX(), cards[foundation6.get(p)].getY(), (cards[foundation6.get(p)].getWidth()), (cards[foundation6.get(p)].getHeight()));
        }
        for (int q = 0; q < foundation7.size(); q++) {
            batch.draw(assets.cardRegions.get(mapCardToFrame(foundation7.get(q)) + assets.faceCardId * 52), cards[foundation7.get(q)].getX(), cards[foundation7.get(q)].getY(), (cards[foundation7.get(q)].getWidth()), (cards[foundation7.get(q)].getHeight()));
        }
        for (int r = 0; r < foundation8.size(); r++) {
            batch.draw(assets.cardRegions.get(mapCardToFrame(foundation8.get(r)) + assets.faceCardId * 52), cards[foundation8.get(r)].getX(), cards[foundation8.get(r)].getY(), (cards[foundation8.get(r)].getWidth()), (cards[foundation8.get(r)].getHeight()));
        }

        // During this state, the deal cards replace the waste stack for the whole frame.
        if (world.getGameState() == GameWorld.GameState.STOCKSTACK_TO_TABLEAU) {
            // While slot 9 is hidden, an extra back is drawn at slot 0's position, under the slots
            // that are drawn next.
            if (!dealCards[9].isVisible()) {
                batch.draw(assets.backRegions[assets.backCardId], dealCards[0].getX(), dealCards[0].getY(), (dealCards[0].getWidth()), (dealCards[0].getHeight()));
            }

            // Only the first ten deal slots are used in this state.
            for (int s = 0; s < 10; s++) {
                if (dealCards[s].isVisible()) {
                    if (dealCards[s].isFlipping()) {
                        // A card that is both flipping and dragging is drawn as an unmirrored
                        // face, whatever its face-up flag says.
                        if (dealCards[s].isDragging()) {
                            batch.draw(assets.cardRegions.get(mapCardToFrame(dealCards[s].getCardId()) + assets.faceCardId * 52), dealCards[s].getX(), dealCards[s].getY(), (dealCards[s].getWidth()), (dealCards[s].getHeight()));
                        } else {
                            if (dealCards[s].isFaceUp()) {
                                // Mirrored face during the flip, anchored at x + width as in the
                                // column loops.
                                batch.draw(assets.cardRegions.get(mapCardToFrame(dealCards[s].getCardId()) + assets.faceCardId * 52), dealCards[s].getX() + dealCards[s].getWidth(), dealCards[s].getY(), -dealCards[s].getWidth() / 2f, dealCards[s].getHeight() / 2f, -dealCards[s].getWidth(), dealCards[s].getHeight(), 1, 1, 0);
                            } else {
                                // Mirrored back for a face-down card that is flipping.
                                batch.draw(assets.backRegions[assets.backCardId], dealCards[s].getX() + dealCards[s].getWidth(), dealCards[s].getY(), -dealCards[s].getWidth() / 2f, dealCards[s].getHeight() / 2f, -dealCards[s].getWidth(), dealCards[s].getHeight(), 1, 1, 0);
                            }
                        }
                    } else {
                        if (dealCards[s].isFaceUp()) {
                            batch.draw(assets.cardRegions.get(mapCardToFrame(dealCards[s].getCardId()) + assets.faceCardId * 52), dealCards[s].getX(), dealCards[s].getY(), (dealCards[s].getWidth()), (dealCards[s].getHeight()));
                        } else {
                            batch.draw(assets.backRegions[assets.backCardId], dealCards[s].getX(), dealCards[s].getY(), (dealCards[s].getWidth()), (dealCards[s].getHeight()));
                        }
                    }
                }
            }
        } else {
            // Drawn after the foundations, so waste cards cover them where they overlap.
            for (int q = 0; q < wasteStack.size(); q++) {
                if (cards[wasteStack.get(q)].isFaceUp()) {
                    if (!cards[wasteStack.get(q)].isFlipping()) {
                        batch.draw(assets.cardRegions.get(mapCardToFrame(wasteStack.get(q)) + assets.faceCardId * 52), cards[wasteStack.get(q)].getX(), cards[wasteStack.get(q)].getY(), (cards[wasteStack.get(q)].getWidth()), (cards[wasteStack.get(q)].getHeight()));
                    } else {
                        batch.draw(assets.cardRegions.get(mapCardToFrame(wasteStack.get(q)) + assets.faceCardId * 52), cards[wasteStack.get(q)].getX() + cards[wasteStack.get(q)].getWidth(), cards[wasteStack.get(q)].getY(), -cards[wasteStack.get(q)].getWidth() / 2f, cards[wasteStack.get(q)].getHeight() / 2f, -cards[wasteStack.get(q)].getWidth(), cards[wasteStack.get(q)].getHeight(), 1, 1, 0);
                    }
                } else {
                    batch.draw(assets.backRegions[assets.backCardId], cards[wasteStack.get(q)].getX(), cards[wasteStack.get(q)].getY(), (cards[wasteStack.get(q)].getWidth()), (cards[wasteStack.get(q)].getHeight()));
                }
            }
        }
        // With this option off, no shading is drawn. It is the last step, so returning skips
        // nothing else.
        if (!assets.showMoveableCards) {
            return;
        }

        // Shade each column's face-up run from its first face-up card down to the first visible card after it
        for (int i = 0; i < column1.size(); i++) {
            // The start is the first card that is face-up but not visible. Once start is set, this
            // test cannot move it.
            if (cards[column1.get(i)].isFaceUp() && !cards[column1.get(i)].isVisible() && start1 == -10) {
                start1 = i;
            }
            // The shade ends at the first visible card found after the start. If no card after the
            // start is visible, nothing is drawn for this column.
            if (cards[column1.get(i)].isVisible() && start1 != -10) {
                // The height is the card count times cardHeight times fadeAlphas for this column,
                // drawn from the start card's y at the column's columnX2 x. For example, start 2,
                // end 5, cardHeight 100 and fadeAlphas 0.5 give 3 * 100 * 0.5 = 150.
                batch.draw(assets.blackTransRegion, world.columnX2[0], cards[column1.get(start1)].getY(), assets.cardWidth, ((i - start1) * assets.cardHeight) * assets.fadeAlphas[0]);
                break;
            }
        }
        for (int j = 0; j < column2.size(); j++) {
            if (cards[column2.get(j)].isFaceUp() && !cards[column2.get(j)].isVisible() && start2 == -10) {
                start2 = j;
            }
            if (cards[column2.get(j)].isVisible() && start2 != -10) {
                batch.draw(assets.blackTransRegion, world.columnX2[1], cards[column2.get(start2)].getY(), assets.cardWidth, ((j - start2) * assets.cardHeight) * assets.fadeAlphas[1]);
                break;
            }
        }
        for (int k = 0; k < column3.size(); k++) {
            if (cards[column3.get(k)].isFaceUp() && !cards[column3.get(k)].isVisible() && start3 == -10) {
                start3 = k;
            }
            if (cards[column3.get(k)].isVisible() && start3 != -10) {
                batch.draw(assets.blackTransRegion, world.columnX2[2], cards[column3.get(start3)].getY(), assets.cardWidth, ((k - start3) * assets.cardHeight) * assets.fadeAlphas[2]);
                break;
            }
        }
        for (int l = 0; l < column4.size(); l++) {
            if (cards[column4.get(l)].isFaceUp() && !cards[column4.get(l)].isVisible() && start4 == -10) {
                start4 = l;
            }
            if (cards[column4.get(l)].isVisible() && start4 != -10) {
                batch.draw(assets.blackTransRegion, world.columnX2[3], cards[column4.get(start4)].getY(), assets.cardWidth, ((l - start4) * assets.cardHeight) * assets.fadeAlphas[3]);
                break;
            }
        }
        for (int m = 0; m < column5.size(); m++) {
            if (cards[column5.get(m)].isFaceUp() && !cards[column5.get(m)].isVisible() && start5 == -10) {
                start5 = m;
            }
            if (cards[column5.get(m)].isVisible() && start5 != -10) {
                batch.draw(assets.blackTransRegion, world.columnX2[4], cards[column5.get(start5)].getY(), assets.cardWidth, ((m - start5) * assets.cardHeight) * assets.fadeAlphas[4]);
                break;
            }
        }
        for (int n = 0; n < column6.size(); n++) {
            if (cards[column6.get(n)].isFaceUp() && !cards[column6.get(n)].isVisible() && start6 == -10) {
                start6 = n;
            }
            if (cards[column6.get(n)].isVisible() && start6 != -10) {
                batch.draw(assets.blackTransRegion, world.columnX2[5], cards[column6.get(start6)].getY(), assets.cardWidth, ((n - start6) * assets.cardHeight) * assets.fadeAlphas[5]);
                break;
            }
        }
        for (int o = 0; o < column7.size(); o++) {
            if (cards[column7.get(o)].isFaceUp() && !cards[column7.get(o)].isVisible() && start7 == -10) {
                start7 = o;
            }
            if (cards[column7.get(o)].isVisible() && start7 != -10) {
                batch.draw(assets.blackTransRegion, world.columnX2[6], cards[column7.get(start7)].getY(), assets.cardWidth, ((o - start7) * assets.cardHeight) * assets.fadeAlphas[6]);
                break;
            }
        }
        for (int p = 0; p < column8.size(); p++) {
            if (cards[column8.get(p)].isFaceUp() && !cards[column8.get(p)].isVisible() && start8 == -10) {
                start8 = p;
            }
            if (cards[column8.get(p)].isVisible() && start8 != -10) {
                batch.draw(assets.blackTransRegion, world.columnX2[7], cards[column8.get(start8)].getY(), assets.cardWidth, ((p - start8) * assets.cardHeight) * assets.fadeAlphas[7]);
                break;
            }
        }
        for (int q = 0; q < column9.size(); q++) {
            if (cards[column9.get(q)].isFaceUp() && !cards[column9.get(q)].isVisible() && start9 == -10) {
                start9 = q;
            }
            if (cards[column9.get(q)].isVisible() && start9 != -10) {
                batch.draw(assets.blackTransRegion, world.columnX2[8], cards[column9.get(start9)].getY(), assets.cardWidth, ((q - start9) * assets.cardHeight) * assets.fadeAlphas[8]);
                break;
            }
        }
        for (int r = 0; r < column10.size(); r++) {
            if (cards[column10.get(r)].isFaceUp() && !cards[column10.get(r)].isVisible() && start10 == -10) {
                start10 = r;
            }
            if (cards[column10.get(r)].isVisible() && start10 != -10) {
                batch.draw(assets.blackTransRegion, world.columnX2[9], cards[column10.get(start10)].getY(), assets.cardWidth, ((r - start10) * assets.cardHeight) * assets.fadeAlphas[9]);
                break;
            }
        }
    }

    /**
     * Rebuilds the camera at the fixed reference size and gives the batch the new matrix. The
     * width argument plays no part, because the world area never depends on the window size.
     */
    public void resize(int width) {
        camera.setToOrtho(true, assets.referenceWidth, assets.referenceHeight);
        batch.setProjectionMatrix(camera.combined);
    }

    /**
     * Returns the same camera instance the batch's matrix was taken from. Changes made through it
     * reach the batch only after its projection matrix is set again.
     */
    public OrthographicCamera getCamera() {
        return camera;
    }
}
