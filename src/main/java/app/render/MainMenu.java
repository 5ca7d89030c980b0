/*
 * Builds a bar of three labelled buttons over a faint background and animates it sliding in and
 * out vertically. The constructor places everything at the reference height, setLayout picks sizes
 * and x positions for one of two layouts, and startAnimation arms a slide. update, called once per
 * frame, moves the background and buttons together, snaps them when the background reaches its
 * target, then places each label above its button. draw renders the background first, then each
 * button followed by its label, and the touch checks go straight to the buttons.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MainMenu {


	public ImageButton2 playButton;
	public TextLabel playLabel;
	public ImageButton2 settingButton;
	public ImageButton2 undoButton;
	public TextLabel undoLabel;
	public TextLabel settingLabel;
	/**
	 * animating is true while a slide runs; open becomes true when an "up" slide finishes and
	 * false after the other direction or resetPosition.
	 */
	boolean animating;
	boolean open;
	private float buttonWidth;
	private float buttonHeight;
	ScrollingBackground background;
	private String direction;
	private SpiderAssets context;
	private int layoutMode;
	
	public MainMenu(SpiderAssets context){
		layoutMode = 1;
		this.context = context;
		int padding = (((int)(context.referenceWidth / 6.0f)) - 50) / 2;
		background = new ScrollingBackground(context.blackRegion, 0, context.referenceHeight, context.referenceWidth, context.referenceHeight);
		settingButton = new ImageButton2(context.settingsButtonRegions, 0, context.referenceHeight, 50, 50);
		settingLabel = new TextLabel(settingButton.getX(), settingButton.getY(), settingButton.getWidth(), 20, context.hudFont);
		settingLabel.setText("Setting");
		playButton = new ImageButton2(context.playButtonRegions, context.referenceWidth/2.0f, context.referenceHeight, 50, 50);
		playLabel = new TextLabel(playButton.getX(), playButton.getY(), playButton.getWidth(), 20, context.hudFont);
		playLabel.setText("Play");
		undoButton = new ImageButton2(context.undoButtonRegions, context.referenceWidth, context.referenceHeight, 50, 50);
		undoLabel = new TextLabel(undoButton.getX(), undoButton.getY(), undoButton.getWidth(), 20, context.hudFont);
		undoLabel.setText("Undo");
	}
	
	/**
	 * Layout 1 gives 50 by 50 buttons at reference height minus 50, with settings at x 30, play
	 * centred (half width minus half of 50) and undo 75 in from the right; any other value gives
	 * 18-wide buttons at the reference height.
	 */
	public void setLayout(int orientation){
		layoutMode = orientation;
		if(orientation == 1){
			buttonWidth = 50;
			buttonHeight = 50;
			playButton.setY(context.referenceHeight - 50);
			settingButton.setY(context.referenceHeight - 50);
			undoButton.setY(context.referenceHeight - 50);
			playButton.setSize(buttonWidth, buttonHeight);
			settingButton.setSize(buttonWidth, buttonHeight);
			undoButton.setSize(buttonWidth, buttonHeight);
			settingButton.setX(30);
			playButton.setX(context.referenceWidth/2.0f - 25);
			undoButton.setX(context.referenceWidth - 75);
		}
		else{
			buttonWidth = 18;
			buttonHeight = 50;
			playButton.setY(context.referenceHeight);
			settingButton.setY(context.referenceHeight);
			undoButton.setY(context.referenceHeight);
			playButton.setSize(buttonWidth, buttonHeight);
			settingButton.setSize(buttonWidth, buttonHeight);
			undoButton.setSize(buttonWidth, buttonHeight);
			settingButton.setX(40);
			playButton.setX(context.referenceWidth/2.0f - 10);
			undoButton.setX(context.referenceWidth - 55);
		}
	}
	
	public void update(float delta){
		// offset sets where the "up" slide stops: with referenceHeight 800, layout 1 stops at 800
		// - 70 - 50 = 680 and any other layout at 800 - 20 - 50 = 730.
		int offset = 20;
		if(layoutMode == 1){
			offset = 70;
		}
		if(animating){
			// direction must be set through startAnimation before update runs with animating true;
			// a null direction here throws NullPointerException, and any string other than "up"
			// slides back.
			if(direction.equals("up")){
				background.scrollDown(delta);
				playButton.slideDown(delta);
				settingButton.slideDown(delta);
				undoButton.slideDown(delta);
				// Only the background's y is checked; the buttons move at the same rates (400
				// down, 450 up), and the snap sets all four to the exact target, removing the last
				// frame's overshoot.
				if(background.getY() <= context.referenceHeight - offset - 50){
					background.setY(context.referenceHeight - offset - 50);
					playButton.setY(context.referenceHeight - offset - 50);
					settingButton.setY(context.referenceHeight - offset - 50);
					undoButton.setY(context.referenceHeight - offset - 50);
					animating = false;
					open = true;
				}
			}
			else{
				background.scrollUp(delta);
				playButton.slideUp(delta);
				settingButton.slideUp(delta);
				undoButton.slideUp(delta);
				if(background.getY() >= context.referenceHeight){
					background.setY(context.referenceHeight);
					playButton.setY(context.referenceHeight);
					settingButton.setY(context.referenceHeight);
					undoButton.setY(context.referenceHeight);
					animating = false;
					open = false;
				}
			}
		}
		// Labels are refreshed on every call, animating or not, so changes from setLayout or
		// resetPosition show on the next update; each label's base sits 50 above its button's y.
		playLabel.setBaseY(playButton.getY() + 50);
		playLabel.setBaseX(playButton.getX());
		playLabel.setBoxWidth(playButton.getWidth());
		settingLabel.setBaseY(settingButton.getY() + 50);
		settingLabel.setBaseX(settingButton.getX());
		settingLabel.setBoxWidth(settingButton.getWidth());
		undoLabel.setBaseY(undoButton.getY() + 50);
		undoLabel.setBaseX(undoButton.getX());
		undoLabel.setBoxWidth(undoButton.getWidth());
	}
	
	public void draw(SpriteBatch batch){
		background.draw(batch);
		playButton.draw(batch);
		playLabel.render(batch);
		settingButton.draw(batch);
		settingLabel.render(batch);
		undoButton.draw(batch);
		undoLabel.render(batch);
	}
	
	public boolean isPlayTouched(float x, float y){
		return playButton.isHit(x, y);
	}
	
	public boolean isSettingTouched(float x, float y){
		return settingButton.isHit(x, y);
	}
	
	public boolean isUndoTouched(float x, float y){
		return undoButton.isHit(x, y);
	}
	
	public boolean isInactiveTouched(float x, float y){
		return false;
	}
	
	public boolean isAnimating() {
		return animating;
	}

	public void startAnimation(boolean animating, String direction) {
		this.animating = animating;
		this.direction = direction;
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * Returns everything to the reference height and clears both flags at once, cancelling any
	 * slide in progress.
	 */
	public void resetPosition() {
		background.setY(context.referenceHeight);
		playButton.setY(context.referenceHeight);
		settingButton.setY(context.referenceHeight);
		undoButton.setY(context.referenceHeight);
		animating = false;
		open = false;
	}
}
