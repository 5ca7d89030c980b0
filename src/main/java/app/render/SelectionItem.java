/*
 * A single selectable cell: it fills its rectangle white or orange by the selected flag, writes
 * its label, and draws a one-unit line along its top edge, while contains gives an inclusive hit
 * test and value is what callers read back on selection.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SelectionItem {


	private float x;
	private float y;
	private float width;
	private float height;
	private SpiderAssets context;
	private String label;
	private String value;
	private float textX;
	private GlyphLayout glyphs;
	private boolean selected;
	private boolean centered;
	
	public SelectionItem(SpiderAssets context, String label, String value, float x, float y, float width, float height){
		this.context = context;
		this.label = label;
		this.value = value;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		glyphs = new GlyphLayout();
		centered = false;
	}
	
	public boolean contains(float x, float y){
		return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
	}
	
	public void draw(SpriteBatch batch){
		if(!selected){
			batch.draw(context.whiteRegion, x, y, width, height);
		}
		else{
			batch.draw(context.orangeRegion, x, y, width, height);
		}
		if(!centered){
			// Left-aligned text sits 4 units in; both modes put the text at y + 22.5 whatever the
			// height.
			context.bodyFont.draw(batch, label, x + 4 , y + 22.5f);
		}
		else{
			context.bodyFont.draw(batch, label, textX , y + 22.5f);
		}
		batch.draw(context.lineRegion, x, y + height - 1, width, 1);
	}
	
	public void setX(float x){
		this.x = x;
	}
	
	public void setY(float y){
		this.y = y;
	}
	
	public void setSize(float width, float height){
		this.width = width;
		this.height = height;
	}
	
	public String getValue(){
		return value;
	}
	
	public boolean isSelected(){
		return selected;
	}
	
	public void setSelected(boolean selected){
		this.selected = selected;
	}
	
	/**
	 * textX comes from x and width at the time of this call and is not updated by setX or setSize,
	 * so call it after positioning, as SelectionPanel does. Example: x 100, width 200, a label 60
	 * wide gives textX = 100 + 100 - 30 = 170.
	 */
	public void setCentered(boolean centered){
		this.centered = centered;
		glyphs.setText(context.bodyFont, label);
		textX = x;
		textX += width/2.0f - glyphs.width/2.0f;
	}
}
