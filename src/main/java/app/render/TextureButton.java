/*
 * Provides a tappable image region. contains hit-tests an axis-aligned rectangle with inclusive
 * edges, and render draws the region at 25% alpha. pressed is a flag that callers set and read,
 * and render does not consult it.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureButton {

	private boolean pressed;
	private TextureRegion region;
	private float left, top, width, height;

	public TextureButton(TextureRegion region, float x, float y, float width, float height) {
		this.region = region;
		this.left = x;
		this.top = y;
		this.width = width;
		this.height = height;
	}

	public boolean contains(float x, float y) {
		return x >= left && x <= left + width && y >= top && y <= top + height;
	}

	public void render(SpriteBatch batcher) {
		// Batch alpha drops to 0.25 for this draw and is reset to 1, so later draws in the same
		// batch are unaffected.
		batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.25f);
		batcher.draw(this.region, this.left, this.top, this.width, this.height);
		batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1);
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
}
