/*
 * Shows a "new game" text label over a half-transparent rounded background, and that background is
 * also its tap area. layout re-centres both for orientation 1 or for any other value. setSelected
 * lifts the label by 5 units while pressed, and render draws the background raised to match.
 * contains tests the unraised rectangle.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class NewGameButton {

	private boolean selected;
	private TextLabel label;
        private SpiderAssets config;
	private float labelX, labelY, hitWidth, hitHeight;
	
	public NewGameButton(SpiderAssets config) {
		this.config = config;
		label = new TextLabel(0, config.referenceHeight - 130, config.referenceWidth, 50, config.hudFont); 
		label.setAlpha(0.8f);
		label.setText("new game");
		// labelX and hitWidth pad the text by 10 units on each side. Because setText put drawY at
		// baseY plus half the box and half the text height, labelY works out to baseY exactly. For
		// example, a box 480 wide with text 120 wide gives drawX 180, so the background spans 170
		// to 310.
		labelX = label.getDrawX() - 10;
		labelY = label.getDrawY() - ((label.getTextHeight() + label.getBoxHeight()) / 2);
		hitWidth = label.getTextWidth() + 20;
		hitHeight = label.getBoxHeight();
	}
		
	public void layout(int orientation) {

		if(orientation == 1) {
			// The font scale is re-applied before the base setters below re-measure the text, so
			// the text width and height reflect the hud font's current scale.
			label.getFont().getData().setScale(config.hudFont.getScaleX(), config.hudFont.getScaleY());
			label.setBoxWidth(config.referenceWidth);
			label.setBoxHeight(50);
			label.setBaseX(0);
			label.setBaseY(config.referenceHeight - 130);
			labelX = label.getDrawX() - 10;
			labelY = label.getDrawY() - ((label.getTextHeight() + label.getBoxHeight()) / 2);
			hitWidth = label.getTextWidth() + 20;
			hitHeight = label.getBoxHeight();
		}
		else {
			label.getFont().getData().setScale(config.hudFont.getScaleX(), config.hudFont.getScaleY());
			// Any orientation other than 1 uses a box 35% of the reference width, centred. With a
			// reference width of 800 the box is 280 wide and baseX is 260. The base setters run
			// after the box size changes because only they re-run the text alignment.
			label.setBoxWidth(config.referenceWidth * 0.35f);
			label.setBoxHeight(50);
			label.setBaseX((config.referenceWidth - label.getBoxWidth()) * 0.5f);
			label.setBaseY(config.referenceHeight - 110);
			labelX = label.getDrawX() - 10;
			labelY = label.getDrawY() - ((label.getTextHeight() + label.getBoxHeight()) / 2);
			hitWidth = label.getTextWidth() + 20;
			hitHeight = label.getBoxHeight();
		}
	}
	
	public void render(SpriteBatch batcher) {
		if(selected) {
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
			batcher.draw(config.roundedBlackRegion, labelX, labelY + 5, hitWidth, hitHeight);
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1);
			label.render(batcher);
		}
		else {
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
			batcher.draw(config.roundedBlackRegion, labelX, labelY, hitWidth, hitHeight);
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1);
			label.render(batcher);
		}
	}
	
	public boolean contains(float x, float y) {
		// Inclusive on all four edges, in the same world units as the unprojected touch point.
		return x >= labelX && x <= labelX + hitWidth && y >= labelY && y <= labelY + hitHeight;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		// Since labelY equals the label's unpressed base, these two calls move the text 5 units up
		// and back again.
		if(this.selected)
			label.setBaseY(labelY + 5);
		else
			label.setBaseY(labelY);
	}	
}
