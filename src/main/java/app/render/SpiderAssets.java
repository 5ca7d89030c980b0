/*
 * Loads and holds the card game's textures, fonts and sounds through a libGDX AssetManager, and
 * keeps settings and win statistics in a Preferences store named "solitaire_spider". The
 * constructor registers the object as the static instance, opens the preferences, copies each
 * stored setting into its public field, then queues the asset files. The caller then has to call
 * updateLoading repeatedly until isAssetsLoaded turns true. At that point finishLoading has pulled
 * the atlases and sounds from the manager, flipped every region vertically and built the fonts.
 * Setters write only to preferences, and the cached public fields are changed only by whoever sets
 * them directly.
 */
package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class SpiderAssets {
    /**
     * False from loadAssets until updateLoading sees the manager finish; isAssetsLoaded exposes
     * it.
     */
    private boolean loaded;
    /**
     * Assigned in the constructor, so getInstance returns null before any construction and the
     * most recently built object afterwards.
     */
    private static SpiderAssets instance;
    public TextureAtlas cardsFace1Atlas, cardsFace2Atlas, miscAtlas;
    public boolean ready = false;
    /**
     * Read during field initialization, so the object can only be built once libGDX graphics
     * exist; these sizes reflect the window at construction and are not refreshed here.
     */
    public float screenWidth = Gdx.graphics.getWidth();
    public float screenHeight = Gdx.graphics.getHeight();
    public float referenceWidth = 360f;
    /**
     * Keeps the screen's aspect ratio at a fixed 360-unit width, e.g. a 1080x1920 screen gives
     * 1920 / (1080 / 360) = 640.
     */
    public float referenceHeight = screenHeight / (screenWidth / referenceWidth);
    public float spacingUnit = 1f;
    /**
     * Twelve entries, all 0.32.
     */
    public float[] fadeAlphas = {0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.32f};
    public float paddingRatio = 0.12f;
    /**
     * Ten card columns with nine gaps of spacingUnit across the reference width: (360 - 9) / 10 =
     * 35.1, so cardHeight is 52.65. Field initializers run in declaration order, so referenceWidth
     * and spacingUnit are already set here.
     */
    public float cardWidth = (referenceWidth - (9) * spacingUnit) / 10f;
    public float cardHeight = cardWidth * 1.5f;
    public float cardMoveSpeed = 240f;
    public float cardSpacingRatio = 0.25f;
    public final float topInsetRatio = 0.2f;
    public final float midRatio = 0.38f;
    public final float largeRatio = 0.55f;
    public final float cornerRadius = 20f;
    public TextureRegion spadeRegion, spadeHeartRegion, allSuitsRegion;
    public TextureRegion phonePortraitRegion, phoneLandscapeRegion;
    public boolean needsRelayout = false;
    public int orientation = 1;
    public int backgroundId = 2;
    public int backCardId = 0;
    public int faceCardId = 0;
    public int amountOfSuits = 1;
    /**
     * finishLoading fills slots 0 to 3 from the regions background1 to background4; backRegions is
     * filled the same way from back1 to back4.
     */
    public TextureRegion[] backgroundRegions = new TextureRegion[5];
    public TextureRegion[] backRegions = new TextureRegion[5];
    /**
     * After loading holds 104 regions: 52 from the first face atlas, then 52 from the second, each
     * ordered by rank with the four letters a, b, c, d per rank. Index = set * 52 + (rank - 1) * 4
     * + letter, e.g. "c5" of the second atlas is 52 + 16 + 2 = 70.
     */
    public ArrayList<TextureRegion> cardRegions = new ArrayList<>();
    public TextureRegion freecellRegion, roundedBlackRegion, blackRegion, blackTransRegion, whiteRegion;
    public TextureRegion orangeRegion, frameRegion, frame2Region, undoRegion, lineRegion, playRegion, settingsRegion, undoPressRegion, playPressRegion, settingsPressRegion;
    public TextureRegion arrowDownRegion, arrowUpRegion;
    /**
     * Slot 0 holds the normal image and slot 1 the pressed image; the settings and undo arrays
     * follow the same layout.
     */
    public TextureRegion[] playButtonRegions = new TextureRegion[2];
    public TextureRegion[] settingsButtonRegions = new TextureRegion[2];
    public TextureRegion[] undoButtonRegions = new TextureRegion[2];
    /**
     * Every font is scaled with a negative y factor, matching the vertical flip applied to every
     * atlas region.
     */
    public BitmapFont hudFont, hudShadowFont, titleFont, mediumFont, bodyFont, smallFont, smallFontAlt;
    public GlyphLayout timeLayout, movesLayout;
    public Sound[] bridgeSounds = new Sound[2];
    public Sound[] slideSounds = new Sound[3];
    public Sound[] shoveSounds = new Sound[3];
    public AssetManager assetManager = new AssetManager();
    public Preferences prefs;
    public boolean showScore, showTime, showMoves, soundEnabled, showMoveableCards;
    public boolean unrestrictedDeal;
    public TextureRegion winRegion;

    /**
     * Preferences must be opened before the getters below run, since each of them reads from
     * prefs.
     */
    public SpiderAssets() {
        instance = this;
        prefs = Gdx.app.getPreferences("solitaire_spider");
        // Initialize settings at startup
        showScore = isShowScore();
        showTime = isShowTime();
        showMoves = isShowMoves();
        soundEnabled = isSoundEnabled();
        showMoveableCards = isShowMoveableCards();
        // The public field initializers are overwritten here, so the stored value or the getter's
        // default wins, e.g. faceCardId becomes 1 and backgroundId becomes 0 on a fresh install.
        amountOfSuits = getAmountOfSuits();
        unrestrictedDeal = isUnrestrictedDeal();
        faceCardId = getFaceCardId();
        backCardId = getBackCardId();
        backgroundId = getBackgroundId();
        orientation = getOrientation();
        // Only queues the files; atlases, regions, fonts and sounds stay null until updateLoading
        // completes.
        loadAssets();
    }

    public static SpiderAssets getInstance() {
        return instance;
    }

    // ==================== STATISTICS ====================

    public int getWins() {
        return prefs.getInteger("WINS", 0);
    }

    /**
     * Read-modify-write on the stored count, flushed at once so the new total survives an abrupt
     * exit.
     */
    public void addWin() {
        prefs.putInteger("WINS", getWins() + 1);
        prefs.flush();
    }

    public int getStreak() {
        return prefs.getInteger("STREAK", 0);
    }

    /**
     * Same pattern as addWin; resetStreak below sets the value back to 0.
     */
    public void incrementStreak() {
        prefs.putInteger("STREAK", getStreak() + 1);
        prefs.flush();
    }

    public void resetStreak() {
        prefs.putInteger("STREAK", 0);
        prefs.flush();
    }

    // ==================== SAVE/LOAD ====================

    public void updateLoading() {
        // AssetManager.update loads part of the queue per call and returns true once everything
        // queued is loaded, so this is meant to be called each frame until it reports loaded.
        if (assetManager.update()) {
            finishLoading();
            loaded = true;
        }
    }

    /**
     * Queues eleven files: three texture atlases and eight sounds, which finishLoading later reads
     * back by the same paths.
     */
    public void loadAssets() {
        assetManager.load("data/tex/cardsFace1.atlas", TextureAtlas.class);
        assetManager.load("data/tex/cardsFace2.atlas", TextureAtlas.class);
        assetManager.load("data/tex/misc.atlas", TextureAtlas.class);
        assetManager.load("data/sound/cardBridge1.wav", Sound.class);
        assetManager.load("data/sound/cardBridge2.wav", Sound.class);
        assetManager.load("data/sound/cardSlide3.wav", Sound.class);
        assetManager.load("data/sound/cardSlide4.wav", Sound.class);
        assetManager.load("data/sound/cardSlide5.wav", Sound.class);
        assetManager.load("data/sound/cardShove2.wav", Sound.class);
        assetManager.load("data/sound/cardShove3.wav", Sound.class);
        assetManager.load("data/sound/cardShove4.wav", Sound.class);
        loaded = false;
    }

    /**
     * AssetManager.get throws for an asset that is not finished, so this runs only from
     * updateLoading after update returned true.
     */
    private void finishLoading() {
        cardsFace1Atlas = assetManager.get("data/tex/cardsFace1.atlas", TextureAtlas.class);
        cardsFace2Atlas = assetManager.get("data/tex/cardsFace2.atlas", TextureAtlas.class);
        miscAtlas = assetManager.get("data/tex/misc.atlas", TextureAtlas.class);
        // flip(false, true) mirrors each region vertically; every region taken from the atlases
        // below gets the same flip.
        spadeRegion = miscAtlas.findRegion("spade");
        spadeRegion.flip(false, true);
        spadeHeartRegion = miscAtlas.findRegion("spadeheart");
        spadeHeartRegion.flip(false, true);
        allSuitsRegion = miscAtlas.findRegion("spadeheartclubdiamond");
        allSuitsRegion.flip(false, true);
        phonePortraitRegion = miscAtlas.findRegion("phone_portrait");
        phonePortraitRegion.flip(false, true);
        phoneLandscapeRegion = miscAtlas.findRegion("phone_landscape");
        phoneLandscapeRegion.flip(false, true);

        // Names are 1-based in the atlas ("background1") and 0-based in the array.
        for (int i = 0; i < 4; i++) {
            backgroundRegions[i] = miscAtlas.findRegion("background" + (i + 1));
            backgroundRegions[i].flip(false, true);
        }

        for (int i = 0; i < 4; i++) {
            backRegions[i] = miscAtlas.findRegion("back" + (i + 1));
            backRegions[i].flip(false, true);
        }

        freecellRegion = miscAtlas.findRegion("freecell");
        freecellRegion.flip(false, true);

        // For each rank 1 to 13, adds the a, b, c and d regions in that order, producing the
        // indexing described on cardRegions.
        for (int i = 0; i < 13; i++) {
            cardRegions.add(cardsFace1Atlas.findRegion("a" + (i + 1)));
            cardRegions.add(cardsFace1Atlas.findRegion("b" + (i + 1)));
            cardRegions.add(cardsFace1Atlas.findRegion("c" + (i + 1)));
            cardRegions.add(cardsFace1Atlas.findRegion("d" + (i + 1)));
        }

        for (int i = 0; i < 13; i++) {
            cardRegions.add(cardsFace2Atlas.findRegion("a" + (i + 1)));
            cardRegions.add(cardsFace2Atlas.findRegion("b" + (i + 1)));
            cardRegions.add(cardsFace2Atlas.findRegion("c" + (i + 1)));
            cardRegions.add(cardsFace2Atlas.findRegion("d" + (i + 1)));
        }

        // Flipped in one pass after both atlases have been added, covering all 104 entries.
        for (int i = 0; i < cardRegions.size(); i++) {
            cardRegions.get(i).flip(false, true);
        }

        undoRegion = miscAtlas.findRegion("ui_undo");
        undoRegion.flip(false, true);
        roundedBlackRegion = miscAtlas.findRegion("black_rounded");
        roundedBlackRegion.flip(false, true);
        blackRegion = miscAtlas.findRegion("black");
        blackRegion.flip(false, true);
        blackTransRegion = miscAtlas.findRegion("black_trans");
        blackTransRegion.flip(false, true);
        whiteRegion = miscAtlas.findRegion("white");
        whiteRegion.flip(false, true);
        orangeRegion = miscAtlas.findRegion("orange");
        orangeRegion.flip(false, true);
        frameRegion = miscAtlas.findRegion("frame");
        frameRegion.flip(false, true);
        frame2Region = miscAtlas.findRegion("frame2");
        frame2Region.flip(false, true);
        lineRegion = miscAtlas.findRegion("line");
        lineRegion.flip(false, true);
        arrowDownRegion = miscAtlas.findRegion("arrow_down");
        arrowDownRegion.flip(false, true);
        arrowUpRegion = miscAtlas.findRegion("arrow_up");
        arrowUpRegion.flip(false, true);
        playRegion = miscAtlas.findRegion("ui_play");
        playRegion.flip(false, true);
        settingsRegion = miscAtlas.findRegion("ui_settings");
        settingsRegion.flip(false, true);
        playPressRegion = miscAtlas.findRegion("ui_play_press");
        playPressRegion.flip(false, true);
        settingsPressRegion = miscAtlas.findRegion("ui_settings_press");
        settingsPressRegion.flip(false, true);
        undoPressRegion = miscAtlas.findRegion("ui_undo_press");
        undoPressRegion.flip(false, true);

        // Pairs each button's normal and pressed regions for index lookup by pressed state.
        playButtonRegions[0] = playRegion;
        playButtonRegions[1] = playPressRegion;
        settingsButtonRegions[0] = settingsRegion;
        settingsButtonRegions[1] = settingsPressRegion;
        undoButtonRegions[0] = undoRegion;
        undoButtonRegions[1] = undoPressRegion;
        // Fonts are read straight from internal files, synchronously, rather than through the
        // AssetManager queue. The shadow font uses the same file and scale as hudFont but black,
        // so the two overlap exactly when drawn with an offset.
        hudFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        hudFont.setColor(1f, 1f, 1f, 0.9f);
        hudFont.getData().setScale(0.23f, -0.23f);
        hudShadowFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        hudShadowFont.setColor(0f, 0f, 0f, 0.9f);
        hudShadowFont.getData().setScale(0.23f, -0.23f);
        titleFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        // The only font never rescaled by updateTextLayout.
        titleFont.getData().setScale(0.53f, -0.53f);
        mediumFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        mediumFont.setColor(1f, 1f, 1f, 1f);
        mediumFont.getData().setScale(0.32f, -0.32f);
        bodyFont = new BitmapFont(Gdx.files.internal("data/font/gillsans.fnt"));
        bodyFont.setColor(0f, 0f, 0f, 1f);
        bodyFont.getData().setScale(0.28f, -0.28f);
        timeLayout = new GlyphLayout();
        // Measures a sample string so its width and height are known for layout; the text here is
        // not the live time.
        timeLayout.setText(hudFont, "Time: 0:12");
        smallFont = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        smallFont.setColor(1f, 1f, 1f, 1f);
        smallFont.getData().setScale(0.15f, -0.15f);
        smallFontAlt = new BitmapFont(Gdx.files.internal("data/font/gillsans_bold.fnt"));
        smallFontAlt.setColor(1f, 1f, 1f, 1f);
        smallFontAlt.getData().setScale(0.15f, -0.15f);
        winRegion = miscAtlas.findRegion("win");
        winRegion.flip(false, true);
        movesLayout = new GlyphLayout();
        // Two-digit sample; updateTextLayout switches to a three-digit sample once the move count
        // reaches 100.
        movesLayout.setText(hudFont, "Moves: 00");

        bridgeSounds[0] = assetManager.get("data/sound/cardBridge1.wav", Sound.class);
        bridgeSounds[1] = assetManager.get("data/sound/cardBridge2.wav", Sound.class);
        slideSounds[0] = assetManager.get("data/sound/cardSlide3.wav", Sound.class);
        slideSounds[1] = assetManager.get("data/sound/cardSlide4.wav", Sound.class);
        slideSounds[2] = assetManager.get("data/sound/cardSlide5.wav", Sound.class);
        shoveSounds[0] = assetManager.get("data/sound/cardShove2.wav", Sound.class);
        shoveSounds[1] = assetManager.get("data/sound/cardShove3.wav", Sound.class);
        shoveSounds[2] = assetManager.get("data/sound/cardShove4.wav", Sound.class);
    }

    /**
     * Requires the fonts from finishLoading, so it works only after loading. viewMode 1 restores
     * the scales set in finishLoading; any other value uses smaller, non-uniform scales where x is
     * narrower than y, e.g. 0.07 by 0.16 for the HUD fonts. Both layouts are re-measured
     * afterwards because a GlyphLayout keeps the size computed at its last setText.
     */
    public void updateTextLayout(int viewMode, int movesDone) {
        if (viewMode == 1) {
            hudFont.setColor(1f, 1f, 1f, 0.9f);
            hudFont.getData().setScale(0.23f, -0.23f);
            hudShadowFont.setColor(0f, 0f, 0f, 0.9f);
            hudShadowFont.getData().setScale(0.23f, -0.23f);
            mediumFont.getData().setScale(0.32f, -0.32f);
            bodyFont.getData().setScale(0.28f, -0.28f);
            smallFont.getData().setScale(0.15f, -0.15f);
            smallFontAlt.getData().setScale(0.15f, -0.15f);
            timeLayout.setText(hudFont, "Time: 0:12");
            // 99 moves measures "Moves: 00" and 100 measures "Moves: 000", so the measured width
            // grows by one digit at that point.
            if (movesDone >= 100) {
                movesLayout.setText(hudFont, "Moves: 000");
            } else {
                movesLayout.setText(hudFont, "Moves: 00");
            }
        } else {
            hudFont.setColor(1f, 1f, 1f, 0.9f);
            hudFont.getData().setScale(0.07f, -0.16f);
            hudShadowFont.setColor(0f, 0f, 0f, 0.9f);
            hudShadowFont.getData().setScale(0.07f, -0.16f);
            mediumFont.getData().setScale(0.1f, -0.2f);
            bodyFont.getData().setScale(0.1f, -0.2f);
            smallFont.getData().setScale(0.1f, -0.2f);
            smallFontAlt.getData().setScale(0.1f, -0.2f);
            timeLayout.setText(hudFont, "Time: 0:12");
            if (movesDone >= 100) {
                movesLayout.setText(hudFont, "Moves: 000");
            } else {
                movesLayout.setText(hudFont, "Moves: 00");
            }
        }
    }

    /**
     * Each setter stores and flushes only; the matching public field, such as showScore, keeps its
     * old value until the caller assigns it.
     */
    public void setShowScore(boolean showScore) {
        prefs.putBoolean("SHOW_SCORE", showScore);
        prefs.flush();
    }

    public void setShowTime(boolean showTime) {
        prefs.putBoolean("SHOW_TIME", showTime);
        prefs.flush();
    }

    public void setShowMoves(boolean showMoves) {
        prefs.putBoolean("SHOW_MOVES", showMoves);
        prefs.flush();
    }

    public void setShowMoveableCards(boolean showMoveableCards) {
        prefs.putBoolean("SHOW_MOVEABLE_CARDS", showMoveableCards);
        prefs.flush();
    }

    public void setSoundEnabled(boolean soundEnabled) {
        prefs.putBoolean("SOUND_ENABLED", soundEnabled);
        prefs.flush();
    }

    public void setUnrestrictedDeal(boolean unrestrictedDeal) {
        prefs.putBoolean("UNRESTRICTED_DEAL", unrestrictedDeal);
        prefs.flush();
    }

    /**
     * Stored as given with no range check; getAmountOfSuits falls back to 1 when the key is
     * absent.
     */
    public void setAmountOfSuits(int amountOfSuits) {
        prefs.putInteger("AMOUNT_OF_SUITS", amountOfSuits);
        prefs.flush();
    }

    public void setFaceCardId(int faceCardId) {
        prefs.putInteger("FACE_CARD_ID", faceCardId);
        prefs.flush();
    }

    public void setBackCardId(int backCardId) {
        prefs.putInteger("BACK_CARD_ID", backCardId);
        prefs.flush();
    }

    public void setBackgroundId(int backgroundId) {
        prefs.putInteger("BACKGROUND_ID", backgroundId);
        prefs.flush();
    }

    public void setOrientation(int orientation) {
        prefs.putInteger("ORIENTATION", orientation);
        prefs.flush();
    }

    // Getters
    public boolean isShowScore() {
        // Defaults apply only when the key was never stored: score, moves, moveable cards, sound
        // and unrestricted deal default to on, time to off.
        return prefs.getBoolean("SHOW_SCORE", true);
    }

    public boolean isShowTime() {
        return prefs.getBoolean("SHOW_TIME", false);
    }

    public boolean isShowMoves() {
        return prefs.getBoolean("SHOW_MOVES", true);
    }

    public boolean isShowMoveableCards() {
        return prefs.getBoolean("SHOW_MOVEABLE_CARDS", true);
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean("SOUND_ENABLED", true);
    }

    public boolean isUnrestrictedDeal() {
        return prefs.getBoolean("UNRESTRICTED_DEAL", true);
    }

    public int getAmountOfSuits() {
        return prefs.getInteger("AMOUNT_OF_SUITS", 1);
    }

    public int getFaceCardId() {
        return prefs.getInteger("FACE_CARD_ID", 1);

    }

    public int getBackCardId() {
        return prefs.getInteger("BACK_CARD_ID", 0);

    }

    public int getBackgroundId() {
        // The stored default of 0 differs from the field initializer of 2; the constructor takes
        // this value, so 0 is what a fresh install uses.
        return prefs.getInteger("BACKGROUND_ID", 0);

    }

    public int getOrientation() {
        // Defaults to 1, the same value the orientation field starts with.
        return prefs.getInteger("ORIENTATION", 1);
    }

    public boolean isAssetsLoaded() {
        // Reports whether the last updateLoading found every queued asset loaded; reset to false
        // by loadAssets.
        return loaded;
    }
}
