package app.render;

import com.badlogic.gdx.Screen;

/**
 * The menu screen SpiderGame builds beside the game screen. Nothing switches to it, so it has
 * nothing to draw or lay out; it holds the flag that tells enterGame whether a menu choice changed
 * the difficulty.
 */
public class MenuScreen implements Screen {
	public boolean difficultyChanged;

	/**
	 * The game is not kept; this screen calls nothing back.
	 */
	public MenuScreen(SpiderGame game) {
	}

	/**
	 * Accepts a mode and ignores it.
	 */
	public void setMode(int mode) {
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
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
