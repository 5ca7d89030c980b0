/*
 * A text label with a half-transparent rounded black backdrop, used as a toggle button. The
 * backdrop rectangle is taken from the label's draw position, text size and box height after each
 * placement (constructor, resize, placeAt), and contains tests against it. Selecting lifts the
 * backdrop by 5 units in draw and moves the label's base.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TitledButton {


	private TextLabel button;
	private SpiderAssets context;
	private boolean selected;
	private float buttonY;
	private float iconX;
	private float iconY;
	private float iconWidth;
	private float iconHeight;
	
	public TitledButton(SpiderAssets context, float buttonX, float buttonY, float width, float height, String text){
		this.context = context;
		button = new TextLabel(buttonX, buttonY, width, height, context.hudFont);
		button.setAlpha(0.8f);
		button.setText(text);
		this.buttonY = buttonY;
		// The backdrop reaches 10 units past the text on each side and matches the label's box
		// height.
		iconX = button.getDrawX() - 10;
		iconY = button.getDrawY() - (button.getTextHeight() + button.getBoxHeight()) / 2.0f;
		iconWidth = button.getTextWidth() + 20;
		iconHeight = button.getBoxHeight();
	}
	
	/**
	 * Only orientation 1 changes anything: a full-width box 50 high at x 0 and the constructor's
	 * y; other values leave the geometry as it is.
	 */
	public void resize(int orientation){
		if(orientation == 1){
			button.getFont().getData().setScale(context.hudFont.getScaleX(), context.hudFont.getScaleY());
			button.setBoxWidth(context.referenceWidth);
			button.setBoxHeight(50);
			button.setBaseX(0);
			button.setBaseY(buttonY);
			iconX = button.getDrawX() - 10;
			iconY = button.getDrawY() - (button.getTextHeight() + button.getBoxHeight()) / 2.0f;
			iconWidth = button.getTextWidth() + 20;
			iconHeight = button.getBoxHeight();
		}
	}
	
	public void placeAt(float y){
		// The font scale is copied from context.hudFont before the text is measured, so the
		// backdrop width uses that scale.
		button.getFont().getData().setScale(context.hudFont.getScaleX(), context.hudFont.getScaleY());
		button.setBoxWidth(context.referenceWidth * 0.35f);
		button.setBoxHeight(50);
		// Centres a box 35% of the width: referenceWidth 480 gives width 168 and base x (480 -
		// 168) / 2 = 156.
		button.setBaseX((context.referenceWidth - button.getBoxWidth()) * 0.5f);
		button.setBaseY(y);
		iconX = button.getDrawX() - 10;
		iconY = button.getDrawY() - (button.getTextHeight() + button.getBoxHeight()) / 2.0f;
		iconWidth = button.getTextWidth() + 20;
		iconHeight = button.getBoxHeight();
	}
	
	public void draw(SpriteBatch batch){
		if(selected){
			// The backdrop is drawn at 50% alpha, then alpha returns to 1.0 before the label
			// renders.
			batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,0.5f);
			batch.draw(context.roundedBlackRegion, iconX, iconY + 5, iconWidth, iconHeight);
			batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1.0f);
			button.render(batch);
		}
		else{
			batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,0.5f);
			batch.draw(context.roundedBlackRegion, iconX, iconY, iconWidth, iconHeight);
			batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1.0f);
			button.render(batch);
		}
		
	}
	

	/**
	 * Tests the unshifted backdrop rectangle; the 5-unit lift in draw does not move the hit area.
	 */
	public boolean contains(float x, float y){
		return x >= iconX && x <= iconX + iconWidth && y >= iconY && y <= iconY + iconHeight;
	}
	
	public boolean isSelected(){
		return selected;
	}
	
	/**
	 * The label's base is set from iconY, not the y it was placed at, and the backdrop rectangle
	 * is not recomputed here.
	 */
	public void setSelected(boolean selected){
		this.selected = selected;
		if(this.selected){
			button.setBaseY(iconY + 5);
		}
		else{
			button.setBaseY(iconY);
		}
		
	}
}
