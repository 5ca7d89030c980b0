/*
 * A modal picker: a title bar above SelectionItems, drawn over a dimmed full screen. addItem adds
 * cells, layout(orientation) recomputes panel geometry and every item rectangle, handleTouch marks
 * at most one item selected, and getSelectedName reads it back. The done flag is a separate
 * marker, set by finish, cleared by reset and polled through isDone.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class SelectionPanel {


	private float x;
	private float y;
	private float width;
	private float itemHeight;
	private SpiderAssets context;
	private ArrayList<SelectionItem> items;
	/**
	 * addItem always sets this, and it is the only way to add items, so any panel holding items
	 * takes the side-by-side branches of layout and draw.
	 */
	private boolean sideBySide;
	private float baseWidth;
	private float baseHeight;
	private boolean done;
	private String title;
	
	public SelectionPanel(SpiderAssets context, String title, float x, float y, float width, float itemHeight){
		items = new ArrayList<SelectionItem>();
		this.context = context;
		this.title = title;
		this.x = x;
		this.y = y;
		this.width = width;
		this.itemHeight = itemHeight;
		sideBySide = false;
		// Keeps the constructor's size so layout 1 can restore it after the other layout forced 95
		// by 55.
		baseWidth = width;
		baseHeight = itemHeight;
		
	}
	
	public void layout(int orientation){
		if(!sideBySide){
			if(orientation == 1){
				width = baseWidth;
				itemHeight = baseHeight;
				x = (context.referenceWidth - width) * 0.5f;
				// Panel height is a title row plus one row per item, centred vertically:
				// referenceHeight 800, itemHeight 40 and three items give y = (800 - 40 - 120) / 2
				// = 320, with the title at 320 and items at 360, 400 and 440.
				y = (context.referenceHeight - itemHeight - itemHeight * items.size()) * 0.5f;
				for(int i = 0; i < items.size(); i++){
					items.get(i).setX(x);
					items.get(i).setSize(width, itemHeight);
					items.get(i).setY(y + (i + 1) * itemHeight);
				}
			}
			else{
				width = 95;
				x = (context.referenceWidth - width) / 2.0f;
				itemHeight = 55;
				y = (context.referenceHeight - itemHeight - itemHeight * items.size()) * 0.5f;
				for(int i = 0; i < items.size(); i++){
					items.get(i).setX(x);
					items.get(i).setSize(width, itemHeight);
					items.get(i).setY(y + (i + 1) * itemHeight);
				}
			}
		}
		else{
			if(orientation == 1){
				width = baseWidth;
				itemHeight = baseHeight;
				x = (context.referenceWidth - width) * 0.5f;
				// Side by side, the block is two rows tall, title plus one row of cells:
				// referenceHeight 800 and itemHeight 40 give y = 360 and cells at 400.
				y = (context.referenceHeight - itemHeight - itemHeight * 1) * 0.5f;
				for(int i = 0; i < items.size(); i++){
					// Each cell is half the panel width and the i-th starts i halves across, so
					// two items fill the row and a third begins at the right edge; setCentered
					// runs after setX and setSize so the text centres in the new rectangle.
					items.get(i).setX(x + i * width/2.0f);
					items.get(i).setSize(width/2.0f, itemHeight);
					items.get(i).setY(y + itemHeight * 1);
					items.get(i).setCentered(true);
				}
			}
			else{
				width = 95;
				x = (context.referenceWidth - width) / 2.0f;
				itemHeight = 55;
				y = (context.referenceHeight - itemHeight - itemHeight * 1) * 0.5f;
				for(int i = 0; i < items.size(); i++){
					items.get(i).setX(x + i * width/2.0f);
					items.get(i).setSize(width/2.0f, itemHeight);
					items.get(i).setY(y + itemHeight * 1);
					items.get(i).setCentered(true);
				}
			}
			
		}
	}

	
	public void addItem(String name, String value){
		// The loop re-places every item from the current x, y, width and itemHeight, so items
		// added before layout keep the constructor's geometry until layout is called.
		items.add(new SelectionItem(context, name, value, x, y + itemHeight * 1, width / 2.0f, itemHeight));
		for(int i = 0; i < items.size(); i++){
			items.get(i).setY(y + itemHeight * 1);
			items.get(i).setX(x + i * width / 2.0f);
			items.get(i).setCentered(true);
		}
		sideBySide = true;
	}
	
	public void draw(SpriteBatch batch){
		if(!sideBySide){
			// Branches on context.orientation rather than the value last passed to layout, so the
			// two must agree for the frame to match the item rectangles.
			if(context.orientation == 1){
				// The whole reference area is dimmed with black at 40% before the panel is drawn
				// at full alpha; the frames span the title row plus all items, and in landscape
				// the outer frame is 2 units taller.
				batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,0.4f);
				batch.draw(context.blackRegion, 0, 0, context.referenceWidth, context.referenceHeight);
				batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1.0f);
				batch.draw(context.frameRegion, x - 1, y - 1, width + 2, itemHeight * (items.size() + 1) + 1);
				batch.draw(context.frame2Region, x - 2, y - 1, width + 4, itemHeight * (items.size() + 1) + 3);
				batch.draw(context.blackRegion, x, y, width, itemHeight);
				context.mediumFont.draw(batch, title, x + 4, y + 20.5f);
				for(int i = 0; i < items.size(); i++){
					items.get(i).draw(batch);
				}
			}
			else{
				batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,0.4f);
				batch.draw(context.blackRegion, 0, 0, context.referenceWidth, context.referenceHeight);
				batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1.0f);
				batch.draw(context.frameRegion, x - 1, y - 1, width + 2, itemHeight * (items.size() + 1) + 1);
				batch.draw(context.frame2Region, x - 2, y - 1, width + 4, itemHeight * (items.size() + 1) + 5);
				batch.draw(context.blackRegion, x, y, width, itemHeight);
				context.mediumFont.draw(batch, title, x + 4, y + 20.5f);
				for(int i = 0; i < items.size(); i++){
					items.get(i).draw(batch);
				}
			}
		}
		else{
			if(context.orientation == 1){
				batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,0.4f);
				batch.draw(context.blackRegion, 0, 0, context.referenceWidth, context.referenceHeight);
				batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1.0f);
				batch.draw(context.frameRegion, x - 1, y - 1, width + 2, itemHeight * (2) + 1);
				batch.draw(context.frame2Region, x - 2, y - 1, width + 4, itemHeight * (2) + 3);
				batch.draw(context.blackRegion, x, y, width, itemHeight);
				context.mediumFont.draw(batch, title, x + 4, y + 20.5f);
				for(int i = 0; i < items.size(); i++){
					items.get(i).draw(batch);
				}
				// A one-unit vertical divider at the centre of the item row, between the two
				// halves.
				batch.draw(context.lineRegion, x + width/2.0f - 0.5f, y + itemHeight, 1, itemHeight);
			}
			else{
				batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,0.4f);
				batch.draw(context.blackRegion, 0, 0, context.referenceWidth, context.referenceHeight);
				batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1.0f);
				batch.draw(context.frameRegion, x - 1, y - 1, width + 2, itemHeight * (2) + 1);
				batch.draw(context.frame2Region, x - 2, y - 1, width + 4, itemHeight * (2) + 5);
				batch.draw(context.blackRegion, x, y, width, itemHeight);
				context.mediumFont.draw(batch, title, x + 4, y + 20.5f);
				for(int i = 0; i < items.size(); i++){
					items.get(i).draw(batch);
				}
				batch.draw(context.lineRegion, x + width/2.0f - 0.5f, y + itemHeight, 1, itemHeight);
			}
		}
	}

	
	public void handleTouch(float x, float y){
		for(int i = 0; i < items.size(); i++){
			if(items.get(i).contains(x, y)){
				// Selection takes the first touch only: once any item is selected, later touches
				// change nothing until reset or deselectAll, and the loop stops at the first item
				// containing the point.
				if(getSelectedName().equals("Nothing")){
					items.get(i).setSelected(true);
				}
				break;
			}
		}
	}
	
	/**
	 * Matches on an item's value, not its label, and is true only when the point also lies inside
	 * that item.
	 */
	public boolean isItemTouched(String name, float d, float f){
		boolean touched = false; 
		for(int i = 0; i < items.size(); i++){
			if(items.get(i).getValue().equals(name) && items.get(i).contains(d, f)){
				touched = true;
				break;
			}
		}
		return touched;
	}
	
	public String getSelectedName(){
		for(int i = 0; i < items.size(); i++){
			if(items.get(i).isSelected()){
				return items.get(i).getValue();
			}
		}
		// "Nothing" is the sentinel for no selection, which handleTouch relies on.
		return "Nothing";
	}
	
	public void reset(){
		for(int i = 0; i < items.size(); i++){
			items.get(i).setSelected(false);
		}
		done = false;
	}
	
	/**
	 * Unlike reset, this leaves the done flag as it is.
	 */
	public void deselectAll(){
		for(int i = 0; i < items.size(); i++){
			items.get(i).setSelected(false);
		}
	}

	public void finish(){
		done = true;
	}
	
	public boolean isDone(){
		return done;
	}
}
