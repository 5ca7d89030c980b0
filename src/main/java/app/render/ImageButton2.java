/*
 * Draws a rectangular button from texture regions and tests whether a point lies inside it, while
 * callers move it by setting coordinates or sliding it vertically each frame. The only constructor
 * takes an array of regions and turns on multi-state mode, so draw picks a frame by the pressed
 * flag.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageButton2 {


	private TextureRegion texture;
	private float x;
	private float y;
	private float width;
	private float height;
	private boolean pressed;
	private boolean multiState;
	private float originX;
	private float originY;
	private TextureRegion[] textures;
	
	public ImageButton2(TextureRegion[] texture, float x, float y, float width, float height){
		multiState = true;
		this.textures = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.originX = x;
		this.originY = y;
	}
	
	/**
	 * Bounds are inclusive on all four edges, so a point exactly on the right or top edge counts
	 * as inside; isHit applies the identical test.
	 */
	public boolean contains(float x, float y){
		return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
	}
	
	public boolean isHit(float x, float y){
		return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
	}
	
	public void slideDown(float delta){
		// Rates are units per second scaled by the frame delta: at delta 0.02 slideDown moves 8
		// units and slideUp 9, the same rates ScrollingBackground uses, so a menu built from both
		// moves in step.
		y -= 400 * delta;
	}
	
	public void slideUp(float delta){
		y += 450 * delta;
	}
	
	public void draw(SpriteBatch batch){
		if(multiState){
			// textures[1] is the pressed frame and textures[0] the normal one, so the array needs
			// at least two entries before drawing.
			if(pressed){
				batch.draw(textures[1], x, y, width, height);
			}
			else{
				batch.draw(textures[0], x, y, width, height);
			}
		}
		else{
			batch.draw(texture, x, y, width, height);
		}
		
	}
	
	public float getX(){
		return this.x;
	}
	
	public void setX(float x){
		this.x = x;
	}
	
	public float getY(){
		return this.y;
	}
	
	public void setY(float y){
		this.y = y;
	}
	
	public float getWidth(){
		return this.width;
	}
	
	public void setSize(float width, float height){
		this.width = width;
		this.height = height;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
}
