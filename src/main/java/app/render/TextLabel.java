/*
 * Draws one string centred in a box with a bitmap font, at a chosen alpha, optionally over an
 * offset shadow. setText measures the string with a GlyphLayout and derives the draw position from
 * the box's base corner and size. setBaseX and setBaseY re-run that alignment, but the box-size
 * and font setters do not, so a base setter or setText must follow them for a change to take
 * effect.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextLabel {

	private GlyphLayout layout;
	private BitmapFont font;
	private float drawX, drawY;
	private float baseX, baseY;
	private float boxWidth, boxHeight;
	private float alpha;
	private String text;
	private boolean visible;
	private boolean hasShadow;
	private boolean centered;
	private BitmapFont shadowFont;
	/**
	 * Added to x and subtracted from y when drawing the shadow copy of the text.
	 */
	private float shadowOffset;

	public TextLabel(float drawX, float drawY, float boxWidth, float boxHeight, BitmapFont font) {
		this.drawX = drawX;
		this.drawY = drawY;
		this.baseX = drawX;
		this.baseY = drawY;
		this.boxWidth = boxWidth;
		this.boxHeight = boxHeight;
		text = "";
		this.font = font;
		this.layout = new GlyphLayout();
		this.hasShadow = false;
		this.visible = true;
		this.centered = true;
		this.alpha = 1.0f;
	}

	/**
	 * Alpha is applied to the font colour only for this draw and then reset to 1, not to its
	 * earlier value. The font can be shared, since NewGameButton's label draws with
	 * config.hudFont.
	 */
	public void render(SpriteBatch batcher) {
		if(visible && centered) {
			if(hasShadow) {
				shadowFont.setColor(shadowFont.getColor().r, shadowFont.getColor().g, shadowFont.getColor().b, this.alpha);
				shadowFont.draw(batcher, text, drawX + shadowOffset, drawY - shadowOffset);
				shadowFont.setColor(shadowFont.getColor().r, shadowFont.getColor().g, shadowFont.getColor().b, 1.0f);
			}
			font.setColor(font.getColor().r, font.getColor().g, font.getColor().b, this.alpha);
			font.draw(batcher, text, drawX, drawY);
			font.setColor(font.getColor().r, font.getColor().g, font.getColor().b, 1.0f);
		}
		else {
			if(hasShadow) {
				shadowFont.setColor(shadowFont.getColor().r, shadowFont.getColor().g, shadowFont.getColor().b, this.alpha);
				shadowFont.draw(batcher, text, baseX + shadowOffset, drawY - shadowOffset);
				shadowFont.setColor(shadowFont.getColor().r, shadowFont.getColor().g, shadowFont.getColor().b, 1.0f);
			}
			font.setColor(font.getColor().r, font.getColor().g, font.getColor().b, this.alpha);
			font.draw(batcher, text, baseX, drawY);
			font.setColor(font.getColor().r, font.getColor().g, font.getColor().b, 1.0f);
		}
	}

	public void setBaseX(float x) {
		this.baseX = x;
		this.setText(text);
	}
	
	public void setBaseY(float y) {
		this.baseY = y;
		this.setText(text);
	}

	public void setText(String text) {
		this.text = text;
		layout.setText(font, this.text);
		// Alignment restarts from the base on every call, so repeated calls do not pile up
		// offsets. For example, a box 200 wide with text 80 wide gives drawX = baseX + 60.
		drawX = baseX;
		drawY = baseY;
		
		// Align.
		drawX += boxWidth/2 - layout.width/2;
		// BitmapFont.draw takes y at the top of the text, so adding half the text height centres
		// it vertically. For example, baseY 0, a box 50 high and text 20 high give drawY 35, so
		// the text spans 15 to 35.
		drawY += boxHeight/2 + layout.height/2;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
	
	public float getAlpha() {
		return alpha;
	}

	public float getDrawX() {
		return drawX;
	}

	public float getDrawY() {
		return drawY;
	}
	
	public float getBoxWidth() {
		return boxWidth;
	}
	
	/**
	 * Does not re-align the text; call setText or a base setter afterwards.
	 */
	public void setBoxWidth(float width) {
		boxWidth = width;
	}
	
	public float getBoxHeight() {
		return boxHeight;
	}
	
	public void setBoxHeight(float height) {
		boxHeight = height;
	}

	public float getTextWidth() {
		return layout.width;
	}

	public float getTextHeight() {
		return layout.height;
	}

	public BitmapFont getFont() {
		return font;
	}

	public void setFont(BitmapFont font) {
		this.font = font;
	}
}
