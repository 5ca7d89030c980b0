/*
 * Animates a texture region growing out from its centre to full size or collapsing back to it.
 * startGrow and startShrink set speed and target, update advances each frame after an initial
 * delay, and draw renders the current rectangle. A finished animation snaps to the origin and
 * final size and toggles the shrunk flag, which starts false and is true after one completed grow;
 * startShrink does nothing unless it is set.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Slider {


	private TextureRegion texture;
	private float sizeX;
	private float sizeY;
	private float width;
	private float height;
	private Vector2 origin;
	private Vector2 grown;
	private Vector2 maxGrowth;
	private SpiderAssets context;
	private Vector2 position;
	private Vector2 speed;
	private boolean shrunk;
	private float finalWidth;
	private float finalHeight;
	private float elapsed;
	private float duration;
	private boolean running;
	
	public Slider(SpiderAssets context, TextureRegion texture, float x, float y, float sizeX, float sizeY){
		this.context = context;
		origin = new Vector2(x, y);
		position = new Vector2(x, y);
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.width = 0;
		this.height = 0;
		this.texture = texture;
		grown = new Vector2();
		maxGrowth = new Vector2();
		speed = new Vector2();
		shrunk = false;
		running = false;
	}
	
	/**
	 * elapsed builds up until it reaches duration, so duration is a delay before any motion;
	 * afterwards x and y move back by half the size change to keep growth centred. Example: sizeX
	 * 200 with time 0.5 gives speed 400, so at delta 1/60 width gains about 6.67 and x moves about
	 * 3.33 left.
	 */
	public void update(float delta){
		if(running){
			elapsed += delta;
			if(elapsed >= duration){
				setX(getX() - (speed.x * delta * 0.5f));
				setY(getY() - (speed.y * delta * 0.5f));
				setWidth(getWidth() + (speed.x * delta));
				setHeight(getHeight() + (speed.y * delta));
				grown.x += Math.abs(speed.x * delta);
				grown.y += Math.abs(speed.y * delta);
				// Both axes must reach their full size before stopping, and the snap removes
				// overshoot; a time of zero makes speed infinite, so with positive sizes and delta
				// the first moving frame goes straight to the snap.
				if(grown.x >= maxGrowth.x && grown.y >= maxGrowth.y){
					setX(origin.x);
					setY(origin.y);
					setWidth(finalWidth);
					setHeight(finalHeight);
					shrunk = !shrunk;
					running = false;
				}
			}
		}
	}
	
	public void draw(SpriteBatch batch){
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
	}
	
	public void startGrow(float time, float duration){
		elapsed = 0.0f;
		this.duration = duration;
		speed.x = sizeX / time;
		speed.y = sizeY / time;
		// Moves from the current position to the centre of the target rectangle at zero size, and
		// a finished animation leaves position at origin.
		setX(getX() + sizeX/2.0f);
		setY(getY() + sizeY/2.0f);
		setWidth(0.0f);
		setHeight(0.0f);
		grown.x = 0.0f;
		grown.y = 0.0f;
		maxGrowth.x = sizeX;
		maxGrowth.y = sizeY;
		finalWidth = sizeX;
		finalHeight = sizeY;
		running = true;
	}
	
	public void startShrink(float time, float duration){
		if(isShrunk()){
			elapsed = 0.0f;
			this.duration = duration;
			// Negative speed makes update move x and y forward by half the change while the size
			// shrinks toward 0; grown takes absolute values, so the same completion test applies.
			speed.x = sizeX / time * -1.0f;
			speed.y = sizeY / time * -1.0f;
			grown.x = 0.0f;
			grown.y = 0.0f;
			maxGrowth.x = sizeX;
			maxGrowth.y = sizeY;
			finalWidth = 0.0f;
			finalHeight = 0.0f;
			running = true;
		}
	}
	
	public void setX(float x){
		position.x = x;
	}
	
	public void setY(float y){
		position.y = y;
	}
	
	public void setWidth(float width){
		this.width = width;
	}
	
	public void setHeight(float height){
		this.height = height;
	}
	
	public float getX(){
		return position.x;
	}
	
	public float getY(){
		return position.y;
	}
	
	public float getWidth(){
		return width;
	}
	
	public float getHeight(){
		return height;
	}
	
	public boolean isShrunk(){
		return shrunk;
	}
}
