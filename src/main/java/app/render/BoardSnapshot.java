package app.render;

/**
 * The whole board at one moment, for undo: one entry per card, in the order the piles were
 * written, with its id, its pile code (1-10 tableau, 11-18 foundations, 19-23 stock piles) and
 * whether it lay face up.
 */
public class BoardSnapshot {
	public byte[] cardIds = new byte[104];
	public byte[] pileTypes = new byte[104];
	private boolean[] faceUp = new boolean[104];
	private int count;

	/**
	 * Holds at most 104 cards; a 105th add throws ArrayIndexOutOfBoundsException.
	 */
	public void addCard(byte cardId, byte pileType, boolean isFaceUp) {
		cardIds[count] = cardId;
		pileTypes[count] = pileType;
		faceUp[count] = isFaceUp;
		count++;
	}

	public boolean isFaceUp(int index) {
		return faceUp[index];
	}
}
