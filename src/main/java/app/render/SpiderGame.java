/*
 * Owns the libGDX lifecycle. create builds the SpiderAssets, and render advances their loading
 * each frame until they are loaded; it then builds MenuScreen and GameScreen and enters the game.
 * After that, render forwards the frame delta only to whichever of those two screens is current.
 * The remaining methods turn screen and world requests into PlatformBridge calls, and the static
 * instance lets the input code reach that bridge.
 */
package app.render;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class SpiderGame extends Game {

        /**
         * Set by the constructor, so getInstance returns null before any SpiderGame exists and
         * returns the latest one after.
         */
        private static SpiderGame instance;
        public SpiderAssets config;
        public GameScreen gameScreen;
        public MenuScreen menuScreen;
        private boolean initialized;
        /**
         * Makes the first enterGame always apply the orientation layout. Later calls do so only
         * when the menu reports a difficulty change.
         */
        boolean firstLaunch = true;
        public PlatformBridge platform;
    
    public SpiderGame(PlatformBridge platform) {
        instance = this;
        this.platform = platform;
    }
        
	public static SpiderGame getInstance() {
            return instance;
        }
        
	@Override
	public void create() {                
                config = new SpiderAssets();
	}

	@Override
	public void render() {
            // Screens need loaded assets, so they are built on the first frame where
            // isAssetsLoaded is true, and never again once initialized is set.
            if (!initialized) {
                config.updateLoading();
                if (config.isAssetsLoaded()) {
                    menuScreen = new MenuScreen(this);
                    gameScreen = new GameScreen(this);
                    enterGame();
                    initialized = true;
                }
            } 
            else {
                
		// super.render is not called, so only gameScreen or menuScreen receive frames; any other
		// screen set on the Game is not rendered here.
		if(getScreen() == gameScreen)
			gameScreen.render(Gdx.graphics.getDeltaTime());
                else
                    if(getScreen() == menuScreen)
                        menuScreen.render(Gdx.graphics.getDeltaTime());
                
		if(!config.isAssetsLoaded())
                        config.updateLoading();
            }
	}
        
        public void enterGame() {
            platform.trackScreen("Game");
            // Orientation 1 shows the platform banner, and any other value hides it.
            if(config.orientation == 1)
                platform.showBanner();
            else
                platform.hideBanner();
		// setScreen triggers GameScreen.show, which installs its input handler.
		setScreen(gameScreen);
                if(firstLaunch) {
                    applyDifficulty();
                    firstLaunch = false;
                }
                else {
                    // On later entries the layout is re-applied only if the menu changed
                    // difficulty. Otherwise orientation 1 or 2 is only re-sent to the platform,
                    // and other values send nothing.
                    if(menuScreen.difficultyChanged)
                        applyDifficulty();
                    else
                        if(config.orientation == 1)
                            platform.setOrientation(1);
                        else
                            if(config.orientation == 2)
                                platform.setOrientation(2);
                }
	}
        
	public void showSettings() {
		platform.trackScreen("Setting");
                platform.hideBanner();
                platform.openSettings();
	}
        
        /**
         * A type of 1 starts a random deal, and any other value starts a winning deal.
         */
        public void startDeal(int type) {
            if(type == 1)
                gameScreen.startRandomDeal();
            else
                gameScreen.startWinningDeal();
	}
	
	/**
	 * Calls onGamePaused on the platform. GameScreen invokes this when the world's autoPlay flag
	 * is set.
	 */
	public void showLeaderboard() {
                platform.onGamePaused();
        }
        
        public void hideBanner() {
                platform.hideBanner();
        }
        
        public void showAd() {
                platform.disableSound();
        }
        
        public void loadSoundSetting() {
                // The input handler lets world.rightButton be selected only while this is true.
                GameFlags.soundEnabled = platform.isRewardedAdReady();
        }
        
        /**
         * GameScreen passes the world score, streak and wins, in that order, when the world
         * reports paused.
         */
        public void setPlatformState(int score, int streak, int wins) {
                platform.setFaceCard(score);
                platform.setCardBack(streak);
                platform.setBackground(wins);
        }
        
        public void applyDifficulty() {
                // Orientations other than 1 and 2 change nothing.
                if(config.orientation == 1) {
                        platform.setOrientation(1);
                        gameScreen.setMode(1);
                        menuScreen.setMode(1);
                }
                else
                if(config.orientation == 2) {
                        platform.setOrientation(2);
                        gameScreen.setMode(2);
                        menuScreen.setMode(2);
                }
        }
        
        public void showFullscreenAd() {
            platform.setOrientation(3);
        }
        
        public void showBannerAd() {
            platform.setOrientation(4);
        }

        @Override
        public void dispose() {
            super.dispose();
        }
}
