package com.beldafen.solitaire_spider.GameWorld_And_Renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import app.render.Card;
import app.render.CardTexture;
import app.render.SpiderAssets;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds a 104-card deal laid out as ten tableau columns plus five stock piles, with each column or
 * pile kept as a list of indices into cards.
 */
public class GameWorld {
    /**
     * Indexed by card id (0 to 103); both deal methods read cards[index] without creating it, so
     * every slot must already hold a Card before dealing.
     */
    private Card[] cards = new Card[104];
    private ArrayList<Integer> tableau1=new ArrayList<>();
    private ArrayList<Integer> tableau2=new ArrayList<>();
    private ArrayList<Integer> tableau3=new ArrayList<>();
    private ArrayList<Integer> tableau4=new ArrayList<>();
    private ArrayList<Integer> tableau5=new ArrayList<>();
    private ArrayList<Integer> tableau6=new ArrayList<>();
    private ArrayList<Integer> tableau7=new ArrayList<>();
    private ArrayList<Integer> tableau8=new ArrayList<>();
    private ArrayList<Integer> tableau9=new ArrayList<>();
    private ArrayList<Integer> tableau10=new ArrayList<>();
    /**
     * This pile and the three cardsOfType lists below, together with animatingIndices, hold ten
     * stock cards each after a deal; which list gets which range is fixed by the order of dealing.
     */
    private ArrayList<Integer> cardsOfType19=new ArrayList<>();
    private ArrayList<Integer> animatingIndices =new ArrayList<>();
    private ArrayList<Integer> cardsOfType21=new ArrayList<>();
    private ArrayList<Integer> cardsOfType22=new ArrayList<>();
    private ArrayList<Integer> cardsOfType23=new ArrayList<>();
    private ArrayList<Integer> foundation2=new ArrayList<>();
    private CardTexture[] cardSlots = new CardTexture[59];
    /**
     * Every index dealt by dealInitialLayout is appended here, and duplicates are rejected against
     * it. It is never cleared in the code shown, so a second deal without emptying it would find
     * fewer free indices and could loop forever.
     */
    ArrayList<Integer> history = new ArrayList<>();
    private boolean animating;
    private float cardWidth;
    private int dealIndex;
    private boolean isPaused;
    public SpiderAssets gameContext;
    public float baseStep;
    private float animTime;
    private int moveCount;
    /**
     * Five stock pile positions; index 4 receives the first ten stock cards dealt and index 0 the
     * last ten.
     */
    public float[] columnX = new float[5];
    public float[] columnY = new float[5];
    /**
     * One x position per tableau column, 0 for tableau1 through 9 for tableau10.
     */
    public float[] columnX2 = new float[10];
    
    // Deals a random layout: 6 cards to each of the first four columns, 5 to the rest,
    // and the remaining 50 cards into the five stock piles.
    private void dealInitialLayout(){
        // Drawing random indices until an unused one turns up takes longer as the deck fills; the
        // last stock card waits on a 1-in-104 hit, but the loop always ends because history never
        // reaches 104 entries before the deal is complete.
        boolean placed=false;
        for(int i=0;i<6;i++){
            placed=false;
            while(placed==false) {
                // Both bounds are passed as 0 and 103 so that every card id can be drawn; if
                // randomInt excluded the upper bound, card 103 would never be dealt and the final
                // stock loop would never finish.
                int index = randomInt(0,103);
                // retry with another card if this one was already dealt
                boolean contains=false;
                // The search runs from the newest entry back, but it is still linear, so each draw
                // costs up to 104 comparisons.
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    // The id is set to the array index, so later lookups can go from id straight
                    // back to cards[id].
                    cards[index].setId(index);
                    cards[index].setX(columnX2[0]);
                    // Rows stack downward from baseStep by cardHeight * paddingRatio each, so a
                    // card at row 3 sits at baseStep + 3 * cardHeight * paddingRatio.
                    cards[index].setY(baseStep + i * gameContext.cardHeight * gameContext.paddingRatio);
                    // Rank and suit come only from the index, so a given index always stands for
                    // the same card no matter which column it lands in.
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau1.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        // Only the last card added, the top of the column, is turned face up; the cards under it
        // stay face down.
        cards[tableau1.get(tableau1.size() - 1)].setFaceUp(true);
        for(int i=0;i<6;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[1]);
                    cards[index].setY(baseStep + i * gameContext.cardHeight * gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau2.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau2.get(tableau2.size() - 1)].setFaceUp(true);
        for(int i=0;i<6;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[2]);
                    cards[index].setY(baseStep + i * gameContext.cardHeight * gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau3.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau3.get(tableau3.size() - 1)].setFaceUp(true);
        for(int i=0;i<6;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[3]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau4.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau4.get(tableau4.size() - 1)].setFaceUp(true);
        // Columns 5 through 10 get five cards each: 4 * 6 + 6 * 5 = 54 cards on the tableau, which
        // leaves 50 for the stock.
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[4]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau5.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau5.get(tableau5.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[5]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau6.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau6.get(tableau6.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[6]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau7.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau7.get(tableau7.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[7]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau8.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau8.get(tableau8.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[8]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau9.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau9.get(tableau9.size() - 1)].setFaceUp(true);
        for(int i=0;i<5;i++){
            placed=false;
            while(placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                for(int l=history.size() - 1;l >= 0;l--){
                    if(history.get(l) == index) {
                        contains=true;
                        break;
                    }
                }
                if(!contains){
                    cards[index].setId(index);
                    cards[index].setX(columnX2[9]);
                    cards[index].setY(baseStep+ i*gameContext.cardHeight* gameContext.paddingRatio);
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    tableau10.add(index);
                    history.add(index);
                    placed=true;
                }
            }
        }
        cards[tableau10.get(tableau10.size() - 1)].setFaceUp(true);
        
        // the remaining 50 cards go into five stock piles of ten
        for (int i=0; i<50; i++) {
            placed=false;
            while (placed==false) {
                int index = randomInt(0,103);
                boolean contains=false;
                
                for (int j=history.size() - 1;j >= 0;j--) {
                    if (history.get(j) == index) {
                        contains = true;
                        break;
                    }
                }
                if (contains==false) {
                    cards[index].setId(index);
                    // Stock cards 0 to 9 go to position 4 and cardsOfType23, 10 to 19 to position
                    // 3 and cardsOfType22, and so on down to 40 to 49 at position 0 in
                    // cardsOfType19. The position chosen here and the list chosen below must stay
                    // paired.
                    if (i <= 9) {
                        cards[index].setX(columnX[4]);
                        // All cards in a stock pile share one x and y, so each pile draws as a
                        // single stack.
                        cards[index].setY(columnY[4]);
                    } else if (i >= 10 && i < 20) {
                        cards[index].setX(columnX[3]);
                        cards[index].setY(columnY[3]);
                    } else if (i >= 20 && i < 30) {
                        cards[index].setX(columnX[2]);
                        cards[index].setY(columnY[2]);
                    } else if (i >= 30 && i < 40) {
                        cards[index].setX(columnX[1]);
                        cards[index].setY(columnY[1]);
                    } else {
                        cards[index].setX(columnX[0]);
                        cards[index].setY(columnY[0]);
                    }
                    
                    cards[index].setRank(getRank(index));
                    cards[index].setSuit(getSuit(index));
                    cards[index].setFaceUp(false);
                    
                    if(i <= 9) {
                        cardsOfType23.add(index);
                    } else if (i >=10 && i < 20) {
                        cardsOfType22.add(index);
                    } else if (i >=20 && i < 30) {
                        cardsOfType21.add(index);
                    } else if (i >=30 && i < 40) {
                        animatingIndices.add(index);
                    } else {
                        cardsOfType19.add(index);
                    }
                    
                    history.add(index);
                    placed = true;
                }
            }
        }
        // Layout is set before renderCards runs, so the first frame shows the finished deal.
        renderCards(0);
        // A random deal ends with animating set, while a deal loaded from file ends with it
        // cleared.
        animating = true;
    }
    
    // Loads one of the stored winnable deals; each line of the file holds a card index.
    public void loadDeckFromFile() {
        // Picks deck number 1 to 24 for the filename; the range must match the deck files bundled
        // under data/winablegames.
        int randomDeck = randomInt(1,24);
        FileHandle file = Gdx.files.internal("data/winablegames/solitaire_spider" + randomDeck + ".txt");
        // If the file is missing, file.reader() throws before the try block, so the stream is
        // never opened and the close below is never reached.
        BufferedReader reader = new BufferedReader(file.reader());
        String line;
        int row = 0;
        // Row within the current column. It is reset to 0 after each column's last card so the
        // next column starts again at baseStep.
        int correction = 0;
        try {
            while ((line = reader.readLine()) != null) {
                // A blank or non-numeric line throws NumberFormatException, which the IOException
                // catch does not handle. An index outside 0 to 103 throws when cards[i] is read.
                int i = Integer.parseInt(line);
                cards[i].setId(i);
                cards[i].setRank(getRank(i));
                cards[i].setSuit(getSuit(i));
                cards[i].setFaceUp(false);
                
                // The range tests are separate ifs, not else-ifs, but the ranges do not overlap,
                // so each row goes to exactly one column or pile.
                if (row < 6) {
                    tableau1.add(cards[i].getId());
                    cards[i].setX(columnX2[0]);
                    cards[i].setY(baseStep + correction * gameContext.cardHeight * gameContext.paddingRatio);
                    correction += 1;
                    // The last row of each column (5, 11, 17, 23, 28, 33, 38, 43, 48, 53) is
                    // turned face up and resets correction to 0.
                    if (row == 5) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 6 && row < 12) {
                    tableau2.add(cards[i].getId());
                    cards[i].setX(columnX2[1]);
                    cards[i].setY(baseStep + correction * gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 11) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 12 && row < 18) {
                    tableau3.add(cards[i].getId());
                    cards[i].setX(columnX2[2]);
                    cards[i].setY(baseStep + correction * gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 17) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 18 && row < 24) {
                    tableau4.add(cards[i].getId());
                    cards[i].setX(columnX2[3]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 23) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 24 && row < 29) {
                    tableau5.add(cards[i].getId());
                    cards[i].setX(columnX2[4]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 28) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 29 && row < 34) {
                    tableau6.add(cards[i].getId());
                    cards[i].setX(columnX2[5]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 33) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 34 && row < 39) {
                    tableau7.add(cards[i].getId());
                    cards[i].setX(columnX2[6]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 38) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 39 && row < 44) {
                    tableau8.add(cards[i].getId());
                    cards[i].setX(columnX2[7]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 43) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 44 && row < 49) {
                    tableau9.add(cards[i].getId());
                    cards[i].setX(columnX2[8]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 48) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                if (row >= 49 && row < 54) {
                    tableau10.add(cards[i].getId());
                    cards[i].setX(columnX2[9]);
                    cards[i].setY(baseStep + correction*gameContext.cardHeight* gameContext.paddingRatio);
                    correction += 1;
                    if (row == 53) {
                        cards[i].setFaceUp(true);
                        correction = 0;
                    }
                }
                // Stock rows map by tens in the same order as the random deal: 54 to 63 go to
                // cardsOfType23 at position 4, and 94 onward go to cardsOfType19 at position 0.
                if (row >= 54) {
                    if (row >= 54 && row < 64) {
                        cardsOfType23.add(cards[i].getId());
                    }
                    if (row >= 64 && row < 74) {
                        cardsOfType22.add(cards[i].getId());
                    }
                    if (row >= 74 && row < 84) {
                        cardsOfType21.add(cards[i].getId());
                    }
                    if (row >= 84 && row < 94) {
                        animatingIndices.add(cards[i].getId());
                    }
                    // This test is open-ended, so a file with more than 104 lines adds the extra
                    // rows to cardsOfType19 as well.
                    if (row >= 94) {
                        cardsOfType19.add(cards[i].getId());
                    }
                    
                    if (row >= 54 && row < 64) {
                        cards[i].setX(columnX[4]);
                        cards[i].setY(columnY[4]);
                    }
                    if (row >= 64 && row < 74) {
                        cards[i].setX(columnX[3]);
                        cards[i].setY(columnY[3]);
                    }
                    if (row >= 74 && row < 84) {
                        cards[i].setX(columnX[2]);
                        cards[i].setY(columnY[2]);
                    }
                    if (row >= 84 && row < 94) {
                        cards[i].setX(columnX[1]);
                        cards[i].setY(columnY[1]);
                    }
                    if (row >= 94) {
                        cards[i].setX(columnX[0]);
                        cards[i].setY(columnY[0]);
                    }
                }
                
                row += 1;
            }
        } catch (IOException e) {
            // A read error is only printed; the cards already placed stay as they are, and loading
            // goes on to close the reader and render.
            e.printStackTrace();
        }
        // The reader is closed after both normal completion and a caught read error.
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        renderCards(0);
        animating = false;
    }
    
}
