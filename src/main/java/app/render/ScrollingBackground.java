/*
 * Holds one texture region that moves vertically at the same rates as ImageButton2's slides and
 * draws it at low opacity.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScrollingBackground {

	private TextureRegion texture;
	private float x;
	private float y;
	private float width;
	private float height;
	private float originX;
	private float originY;
	
	public ScrollingBackground(TextureRegion texture, float x, float y, float width, float height){
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.originX = x;
		this.originY = y;
	}
	
	public void scrollDown(float delta){
		y -= 400 * delta;
	}
	
	public void scrollUp(float delta){
		y += 450 * delta;
	}
	
	public void draw(SpriteBatch batch){
		// Drawn at alpha 0.15 keeping the batch's current RGB; afterwards alpha is set to 1.0, not
		// back to whatever the batch had before.
		batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,0.15f);
		batch.draw(texture, x, y, width, height);
		batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1.0f);
	}
	
	public float getY(){
		return y;
	}
	
	public void setY(float y){
		this.y = y;
	}
}
