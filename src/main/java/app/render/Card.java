package app.render;

/**
 * One of the 104 cards: where it lies on the table, its size, which card it is and how it shows.
 * Its id is its index in the world's card array; rank runs 1 to 13 and suit 'a' to 'd'.
 */
public class Card {
	private float x, y, width, height;
	private int id;
	private int rank;
	private char suit;
	private boolean faceUp;
	private boolean flipping;
	/**
	 * Set by the world on cards that may be lifted; the renderer shades the face-up cards above
	 * the first one that may.
	 */
	private boolean movable;
	/**
	 * Set on the cards of a run in one suit that ends on the column's top card.
	 */
	private boolean suitRun;

	public Card(float x, float y, float width, float height, int id) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.id = id;
	}

	public boolean contains(float px, float py) {
		// Edges count as inside, so a point on the border of two overlapping cards hits both.
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Same value as getId.
	 */
	public int getCardId() {
		return id;
	}

	/**
	 * The card's place in the deck, which is its id.
	 */
	public int getPosition() {
		return id;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * The rank again: a completed run is recognised by its top card being an Ace (1).
	 */
	public int getState() {
		return rank;
	}

	public char getSuit() {
		return suit;
	}

	public void setSuit(char suit) {
		this.suit = suit;
	}

	public boolean isFaceUp() {
		return faceUp;
	}

	public void setFaceUp(boolean faceUp) {
		this.faceUp = faceUp;
	}

	public boolean isFlipping() {
		return flipping;
	}

	public void setFlipping(boolean flipping) {
		this.flipping = flipping;
	}

	public void setMovable(boolean movable) {
		this.movable = movable;
	}

	/**
	 * Returns the movable flag, not whether the card is on screen.
	 */
	public boolean isVisible() {
		return movable;
	}

	public void setSuitRun(boolean suitRun) {
		this.suitRun = suitRun;
	}

	/**
	 * Returns the suit-run flag, not a selection.
	 */
	public boolean isSelected() {
		return suitRun;
	}
}
