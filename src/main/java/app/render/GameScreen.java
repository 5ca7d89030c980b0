/*
 * Drives one frame of play: it advances the GameWorld, draws it through TableRenderer, and then
 * turns each one-shot flag the world raised into a call on SpiderGame. It clears each flag after
 * use, so every request fires only once. Two float timers add up frame deltas and trigger periodic
 * platform calls. The constructor deals a "Random" game at once, and show installs
 * SpiderInputHandler, so touches reach the world only while this screen is current.
 */
package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.beldafen.solitaire_spider.GameWorld_And_Renderer.GameWorld;

public class GameScreen implements Screen {
	
	/**
	 * SpiderGame builds this screen only after the assets report loaded, so config is ready here.
	 * The input handler shares the renderer's camera, so touch unprojection matches what is drawn.
	 */
	public GameScreen(SpiderGame game2) {
                game = game2;
                config = game.config;
                world = new GameWorld(config);
                renderer = new TableRenderer(world);
                inputHandler = new SpiderInputHandler(world, renderer.getCamera());      
                world.startNewGame("Random");
	}

	/**
	 * Starts at 20 against a threshold of 25, so the first showBannerAd comes after about 5
	 * seconds of frames and then every 25 seconds.
	 */
	float primaryTimer= 20;
	/**
	 * Starts at 15, so the first loadSoundSetting comes after 10 seconds counted only while
	 * timersEnabled is on, then every 25 seconds.
	 */
	float secondaryTimer = 15;
	
	private SpiderAssets config;
	SpiderGame game;
	GameWorld world;
	TableRenderer renderer;
	SpiderInputHandler inputHandler;
        
        /**
         * SpiderGame.applyDifficulty calls this with orientation 1 or 2, and both the world and
         * the renderer are laid out again for it.
         */
        public void setMode(int mode) {
            world.refreshView(mode);
            renderer.resize(mode);
        }
        
	
	@Override
	public void show() {
		Gdx.input.setInputProcessor(inputHandler);
	}


	@Override
	public void render(float f) {
                world.update(f);
                renderer.render(f);
                if(world.isHintShown()) {
                    game.showSettings();
                    world.setHintShown(false);
                }
                // These world flags are consumed only while timersEnabled is true; until then they
                // stay set.
                if(GameFlags.timersEnabled) {
                    if(world.isAutoPlay()) {
                	game.showLeaderboard();
                	world.setAutoPlay(false);
                    }
                    if(world.isMusicEnabled()) {
                	game.hideBanner();
                	world.setMusicEnabled(false);
                    }
                    if(world.isSoundEnabled()) {
                	game.showAd();
                	world.setSoundEnabled(false);
                    }
                
                    if(world.getPaused()) {
                	game.setPlatformState(world.getScore(), config.getStreak(), config.getWins());
                	world.setPaused(false);
                    }
                }
                primaryTimer += f;
                if(primaryTimer >= 25) {
                    primaryTimer = 0;
                    game.showBannerAd();
                }
                if(world.isGameOver()) {
                    // Fires only on positive multiples of interval. With interval 3, counters 3
                    // and 6 qualify but 0 and 4 do not. An interval of 0 makes the modulo throw
                    // ArithmeticException.
                    if((GameFlags.counter % GameFlags.interval == 0) && GameFlags.counter > 0)
                        game.showFullscreenAd();
                    world.setGameOver(false);
                }
                if(GameFlags.timersEnabled) {
                    secondaryTimer += f;
                    if(secondaryTimer >= 25.0) {
                	secondaryTimer = 0;
                	game.loadSoundSetting();
                    }
                }
	}
        
        /**
         * Both deal methods notify the platform before dealing. They differ only in the order of
         * the two platform calls and in the deal type passed.
         */
        public void startRandomDeal() {
            SpiderGame.getInstance().platform.showGameAds();
            SpiderGame.getInstance().platform.trackEvent("Game", "NewGame_RandomDeal", "");
            world.startNewGame("Random");
    	}
    	
    	public void startWinningDeal() {
            SpiderGame.getInstance().platform.trackEvent("Game", "NewGame_WinningDeal", "");
            SpiderGame.getInstance().platform.showGameAds();
            world.startNewGame("Winning");
    	}

	@Override
	public void resize(int width, int height) {
	
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}
	
	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}
}
