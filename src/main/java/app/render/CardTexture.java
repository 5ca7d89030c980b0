package app.render;

/**
 * One flying card of the deal animations. setCard sends it from the deck to its tableau place
 * after a delay; moveTo sends it from a stock pile to a column and turns it face up at a given
 * time. update moves it, step plays the turn.
 */
public class CardTexture {
	/** Seconds a card takes from its start to its target. */
	private static final float FLIGHT = 0.3f;
	/** Seconds a turn takes; the face changes half-way. */
	private static final float TURN = 0.2f;

	private float x, y, width, height;
	private float startX, startY, targetX, targetY;
	private float delay, time, turnAt = -1f;
	private int cardId;
	private boolean faceUp, flipping, visible, arrived, finished;

	/**
	 * The context is not kept.
	 */
	public CardTexture(SpiderAssets context, float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setCard(int cardId, boolean faceUp, float fromX, float fromY, float toX, float toY, float delay) {
		start(cardId, faceUp, fromX, fromY, toX, toY, delay);
		// -1 means no turn, so update finishes the card on arrival.
		turnAt = -1f;
	}

	public void moveTo(int cardId, boolean faceUp, float fromX, float fromY, float toX, float toY, float delay, float turnAt) {
		start(cardId, faceUp, fromX, fromY, toX, toY, delay);
		this.turnAt = turnAt;
		// Hidden until the delay runs out; update then shows it.
		visible = false;
	}

	private void start(int cardId, boolean faceUp, float fromX, float fromY, float toX, float toY, float delay) {
		this.cardId = cardId;
		this.faceUp = faceUp;
		startX = x = fromX;
		startY = y = fromY;
		targetX = toX;
		targetY = toY;
		this.delay = delay;
		time = 0f;
		arrived = false;
		finished = false;
		flipping = false;
	}

	public void update(float delta) {
		time += delta;
		// Until the delay is over, the card neither moves nor changes its visibility.
		if (time < delay) {
			return;
		}
		visible = true;
		// Progress runs 0 to 1 over FLIGHT. With delay 0.1 and time 0.25, p = 0.15 / 0.3 = 0.5.
		float p = Math.min(1f, (time - delay) / FLIGHT);
		x = startX + (targetX - startX) * p;
		y = startY + (targetY - startY) * p;
		arrived = p >= 1f;
		// A card with no turn finishes on arrival; a turning card finishes in step.
		if (turnAt < 0f) {
			finished = arrived;
		}
	}

	public void step(float delta) {
		// step only reads the clock that update advances, and delta is unused. turnAt counts from
		// the start, not from arrival.
		if (turnAt < 0f || finished || time < turnAt) {
			return;
		}
		// With turnAt 0.4 and time 0.5, q = 0.5: the face shows from here, and the turn ends at
		// 0.6.
		float q = (time - turnAt) / TURN;
		flipping = q < 1f;
		if (q >= 0.5f) {
			faceUp = true;
		}
		finished = !flipping;
	}

	public boolean isArrived() {
		return arrived;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isFaceUp() {
		return faceUp;
	}

	public boolean isFlipping() {
		return flipping;
	}

	/**
	 * A deal card follows its path, never a finger.
	 */
	public boolean isDragging() {
		return false;
	}

	public int getCardId() {
		return cardId;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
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
}
