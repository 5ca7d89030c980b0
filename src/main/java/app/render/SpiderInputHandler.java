/*
 * Routes libGDX input to the GameWorld according to the world's game state. Each touch is first
 * unprojected through the renderer's camera into world units. It is then tested against the
 * world's buttons, menu panel, exit panel, stock stacks and cards. In READY, touchDown records the
 * press, touchDragged turns enough movement into a card pick-up and then moves the held cards, and
 * touchUp completes taps, button releases, stock deals and drops. The world's tutorialOn and
 * soundOn flags and its -100 offsets carry this drag state between the three calls. Key presses
 * are all reported handled, and only BACK has an effect.
 */
package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.beldafen.solitaire_spider.GameWorld_And_Renderer.GameWorld;

import java.util.ArrayList;

public class SpiderInputHandler implements InputProcessor {

	private ArrayList<Integer> pendingIndices;
	private ArrayList<Integer> stockIndices;
	private ArrayList<Integer> wasteIndices;
	private ArrayList<Integer> foundationIndices;
	private ArrayList<Integer> emptyIndices;
	private ArrayList<Integer> reserveIndices;
	private ArrayList<Integer> freeCellIndices;
	private ArrayList<Integer> column0Indices, column1Indices, column2Indices, column3Indices, column4Indices;

        private GameWorld world;
	private ArrayList<Integer> dragIndices;
        
	private OrthographicCamera camera;
        private SpiderAssets config;
	private Vector3 touchPoint;
	/**
	 * The world's card array, indexed by the values in dragIndices when touchDragged moves held
	 * cards.
	 */
	private Card cards[];
	private TextureButton downButton, upButton;
	private MainMenu menuPanel;
	private NewGameButton newGameButton;
	private boolean dragging;

	/**
	 * Fetches the lists, buttons and panels from the world once, here. Later events use these
	 * stored references rather than asking the world again.
	 */
	public SpiderInputHandler(GameWorld world, OrthographicCamera camera) {
		this.world = world;
		this.camera = camera;
                this.config = world.gameContext;
		touchPoint = new Vector3();
		cards = world.getCards();
		pendingIndices = world.getStockPileIndices();
		stockIndices = world.getWastePileIndices();
		wasteIndices = world.getFoundationPileIndices();
		foundationIndices = world.getTableauPileIndices();
		emptyIndices = world.getDealQueueIndices();
		reserveIndices = world.getMoveHistoryIndices();
		freeCellIndices = world.getSelectionIndices();
		column0Indices = world.getFlipIndices();
		column1Indices = world.getAnimatingIndices();
		column2Indices = world.getHighlightIndices();
		column3Indices = world.getDragIndices();
		column4Indices = world.getDropTargetIndices();
		dragIndices = world.getRankIndices();                
		downButton = world.getDownButton();
		upButton = world.getUpButton();
		menuPanel = world.getMainMenu();
		newGameButton = world.getNewGameButton();
		dragging = false;
	}

	@Override
	public boolean keyDown(int keycode) {
                
                // While the world is in the GOOGLE_PLAY_SCREEN state, every key, BACK included, is
                // swallowed.
                if(world.getGameState() == GameWorld.GameState.GOOGLE_PLAY_SCREEN)
                    return true;
                
		// BACK closes an open overlay first. If the config is not ready, the first press only sets
		// needsRelayout and a second press exits. If it is ready, the first press shows exitPanel,
		// and repeats do nothing until needsRelayout is cleared again.
		if(keycode == Keys.BACK) {
			// When isFullscreenAdReady is true, BACK only calls onGameResumed and leaves ready,
			// needsRelayout and the exit panel untouched.
			if(SpiderGame.getInstance().platform.isFullscreenAdReady()) {
                                SpiderGame.getInstance().platform.onGameResumed();
                        }
                        else {
                            if(!config.ready) {
                                if(config.needsRelayout)
                                    Gdx.app.exit();
                                else
                                    config.needsRelayout = true;
                            }
                            else {
                                if(!config.needsRelayout) {
                                    config.needsRelayout = true;
                                    world.exitPanel.finish();
                                }
                            }
                        }
                }
		return true;
	}
        
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

        @Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// unproject rewrites touchPoint in place from screen pixels into camera world units, so
		// its x and y compare directly with button, stack and card bounds.
		camera.unproject(touchPoint.set(x, y, 0));
                
		switch(world.getGameState()) {
                        // These only mark the buttons selected; the action runs on release in
                        // touchUp. The right button can be selected only while
                        // GameFlags.soundEnabled is true, which SpiderGame.loadSoundSetting
                        // refreshes from isRewardedAdReady.
                        case GOOGLE_PLAY_SCREEN :
                            if(world.leftButton.contains(touchPoint.x, touchPoint.y))
                                world.leftButton.setSelected(true);
                            if(world.rightButton.contains(touchPoint.x, touchPoint.y)) {
                                if(GameFlags.soundEnabled)
                                    world.rightButton.setSelected(true);
                            }
                          break;
			case READY:
				// The new game button answers only while getUndoEnabled is true, whereas undo
				// further down runs only while it is false, so the two act in opposite states of
				// that flag.
				if(world.getUndoEnabled()) {
					if(newGameButton.contains(touchPoint.x, touchPoint.y)) {
						newGameButton.setSelected(true);
					}
				}
				// Handle dragging cards.
				if(dragIndices.size() == 0) {
                                        // With no cards held, the drag state is reset. An offset
                                        // of -100 is the value touchDragged reads as no press
                                        // origin, and tutorialOn and soundOn set to false mean no
                                        // pick-up has started.
                                        dragging = false;
                                        world.setTutorialOn(false);
                                        world.setSoundOn(false);
                                        world.setOffsetX(-100);
                                        world.setOffsetY(-100);
                                        if(!newGameButton.isSelected() && !world.isLocked()) {
                                            // Equivalent to !autoMove || getHintShown(). A
                                            // selected new game button or a locked world also
                                            // blocks the drag from starting.
                                            if(!world.autoMove || (world.autoMove && world.getHintShown())) {
					            world.beginDrag(touchPoint.x, touchPoint.y);
                                            }
                                        }
				}
				// Opening the menu with the up button ends this touch, which skips the exit panel
				// and undo handling. The isPressed check stops a repeated press from restarting
				// the animation.
				if(!menuPanel.isOpen()) {
					if(upButton.contains(touchPoint.x,  touchPoint.y) && !upButton.isPressed()) {
						upButton.setPressed(true);
                                                downButton.setPressed(false);
						menuPanel.startAnimation(true, "up");
						break;
					}
				}
				else {
                                        if(menuPanel.isOpen()) {
                                            // All three menu buttons are released first, so only
                                            // those under the current touch end up pressed.
                                            // touchUp decides the action from the touch position,
                                            // not from these flags.
                                            menuPanel.playButton.setPressed(false);
				            menuPanel.settingButton.setPressed(false);
				            menuPanel.undoButton.setPressed(false);
                                            if(menuPanel.playButton.contains(touchPoint.x, touchPoint.y)) {
                                                    menuPanel.playButton.setPressed(true);
                                            }
                                            if(menuPanel.settingButton.contains(touchPoint.x, touchPoint.y)) {
                                                    menuPanel.settingButton.setPressed(true);
                                            }
                                            if(menuPanel.undoButton.contains(touchPoint.x, touchPoint.y)) {
                                                    menuPanel.undoButton.setPressed(true);
                                            }
                                        }
					// Closing mirrors opening: it presses down, releases up, animates "down" and
					// ends the touch.
					if(downButton.contains(touchPoint.x, touchPoint.y) && !downButton.isPressed()) {
						downButton.setPressed(true);
                                                upButton.setPressed(false);
						menuPanel.startAnimation(true,  "down");
						break;
					}
				}
                                // While exitPanel is visible, it takes the touch and the undo
                                // check is skipped.
                                if(world.exitPanel.isDone()) {
                                    world.exitPanel.handleTouch(touchPoint.x, touchPoint.y);
                                    break;
                                }
                                // Undo fires on press rather than release, and only with the menu
                                // open and getUndoEnabled false.
                                if(menuPanel.isUndoTouched(touchPoint.x, touchPoint.y) && menuPanel.isOpen())
                                    if(!world.getUndoEnabled())
                                        world.undo();
			break;
			default:
				break;
		}

		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {		
		camera.unproject(touchPoint.set(x, y, 0));

                // Handle states that affect touchUp differently
		switch(world.getGameState()) {
                        case GOOGLE_PLAY_SCREEN :
                            // A button acts only if it was selected on touchDown and the release
                            // is still inside it. Its selection is cleared either way, so sliding
                            // off before release cancels the action.
                            if(world.leftButton.isSelected()) {
                                if(world.leftButton.contains(touchPoint.x, touchPoint.y))
                                    world.toggleGooglePlayScreen(false);
                                world.leftButton.setSelected(false);
                            }
                            if(world.rightButton.isSelected()) {
                                if(world.rightButton.contains(touchPoint.x, touchPoint.y))
                                    world.setSoundEnabled(true);
                                world.rightButton.setSelected(false);
                            }
                        break;
			case READY:
				// Starts a random game only when the press began on the button and ends on it. The
				// selection is cleared wherever the release lands.
				if(world.getUndoEnabled()) {
					if(newGameButton.contains(touchPoint.x, touchPoint.y)) {                                            
						if(newGameButton.isSelected())
							world.startNewGame("Random");
					}
					newGameButton.setSelected(false);
				}
                                if(menuPanel.isOpen()) {
                                        menuPanel.playButton.setPressed(false);
                                        menuPanel.settingButton.setPressed(false);
                                        menuPanel.undoButton.setPressed(false);
                                        // Each menu action ends the touch, so no stock deal or
                                        // card move also runs. Play asks the platform to open its
                                        // new-game dialog.
                                        if(menuPanel.isPlayTouched(touchPoint.x, touchPoint.y)) {
                                            SpiderGame.getInstance().platform.openNewGameDialog();
                                            break;
                                        }
                                        else
                                            if(menuPanel.isSettingTouched(touchPoint.x, touchPoint.y)) {
                                                // GameScreen.render sees this flag on the next
                                                // frame, calls showSettings and clears the flag.
                                                world.setHintShown(true);
                                                break;
                                            }
                                            else if(menuPanel.isInactiveTouched(touchPoint.x, touchPoint.y)) {
                                                // The left button handled in the GOOGLE_PLAY_SCREEN
                                                // case calls this same method with false.
                                                world.toggleGooglePlayScreen(true);
                                                break;
                                            }
                                }
				// Exit confirmation dialog.
				if(world.exitPanel.isDone()) {
					if(world.exitPanel.getSelectedName().equals("No_Exit") &&
                                                world.exitPanel.isItemTouched(world.exitPanel.getSelectedName(), touchPoint.x, touchPoint.y)) {
                                            // Clearing needsRelayout lets a later BACK press show
                                            // the panel again, because keyDown does that only
                                            // while the flag is false.
                                            config.needsRelayout = false;
                                            world.exitPanel.reset();
					}
					else if(world.exitPanel.getSelectedName().equals("Yes_Exit") &&
                                                world.exitPanel.isItemTouched(world.exitPanel.getSelectedName(), touchPoint.x, touchPoint.y)) {
                                            config.needsRelayout = false;
                                            world.exitPanel.reset();
                                            Gdx.app.exit();
					}
                                        world.exitPanel.deselectAll();
                                        // The dialog takes the whole touch, so nothing under it is dealt or moved.
                                        break;
				}
				// The stock deal and card moves below run only while dragging is false.
				if(!dragging) {
					// Handle stock deal.
					if(dragIndices.size() == 0) {
						// Only the highest-numbered non-empty stock stack answers a tap. Stack 4
						// is tested first, and each lower stack is tested only when the one above
						// it is empty. For example, with column4Indices empty and column3Indices
						// holding cards, a tap inside one card's size from columnX[3], columnY[3]
						// calls dealStack(4). A tap that misses falls through to card handling.
						if(touchPoint.x >= world.columnX[4] && touchPoint.x <= world.columnX[4] + config.cardWidth) {
							if(touchPoint.y >= world.columnY[4] && touchPoint.y <= world.columnY[4] + config.cardHeight) {
								if(column4Indices.size() > 0) {
									// dealStack receives the stack index plus one.
									world.dealStack(5);
									break;									
								}
							}
						}
						if(column4Indices.size() == 0) {
							if(touchPoint.x >= world.columnX[3] && touchPoint.x <= world.columnX[3] + config.cardWidth) {
								if(touchPoint.y >= world.columnY[3] && touchPoint.y <= world.columnY[3] + config.cardHeight) {
									if(column3Indices.size() > 0) {
										world.dealStack(4);
										break;									
									}
								}
							}
						}
						if(column3Indices.size() == 0) {
							if(touchPoint.x >= world.columnX[2] && touchPoint.x <= world.columnX[2] + config.cardWidth) {
								if(touchPoint.y >= world.columnY[2] && touchPoint.y <= world.columnY[2] + config.cardHeight) {
									if(column2Indices.size() > 0) {
										world.dealStack(3);
										break;									
									}
								}
							}
						}
						if(column2Indices.size() == 0) {
							if(touchPoint.x >= world.columnX[1] && touchPoint.x <= world.columnX[1] + config.cardWidth) {
								if(touchPoint.y >= world.columnY[1] && touchPoint.y <= world.columnY[1] + config.cardHeight) {
									if(column1Indices.size() > 0) {
										world.dealStack(2);
										break;									
									}
								}
							}
						}
						if(column1Indices.size() == 0) {
							if(touchPoint.x >= world.columnX[0] && touchPoint.x <= world.columnX[0] + config.cardWidth) {
								if(touchPoint.y >= world.columnY[0] && touchPoint.y <= world.columnY[0] + config.cardHeight) {
									if(column0Indices.size() > 0) {
										world.dealStack(1);
										break;									
									}
								}
							}
						}
                                        }
                                        // Uses the same gating as touchDragged: nothing happens
                                        // while the new game button is selected or the world is
                                        // locked, and action requires either not dealt or a hint
                                        // shown.
                                        if(!newGameButton.isSelected() && !world.isLocked()) {
                                                if(!world.getDealt() || (world.getDealt() && world.getHintShown())) {                                               
                                                    // tutorialOn false means touchDragged never crossed
                                                    // its threshold, so this is a tap: select, pick up
                                                    // and drop at one point. Otherwise the cards were
                                                    // already picked up while dragging and are only
                                                    // dropped.
                                                    if(!world.getTutorialOn()) {
                                                        world.selectCardAt(touchPoint.x, touchPoint.y);
                                                        world.pickUpCards();
                                                        world.dropCards(touchPoint.x, touchPoint.y);
                                                    }
                                                    else {
                                                        world.dropCards(touchPoint.x, touchPoint.y);
                                                    }
					        }
                                        }
				}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {		
		camera.unproject(touchPoint.set(x, y, 0));

		switch(world.getGameState()) {
			case READY:
                                // Before pick-up, movement is measured from the press origin in
                                // getOffsetX and getOffsetY. A value of -100 on either axis means
                                // no origin was recorded.
                                if(!world.getTutorialOn()) {
                                    if(world.getSoundOn() && !(world.getOffsetX() == -100) && !(world.getOffsetY() == -100)) {
					if(!newGameButton.isSelected() && !world.isLocked()) {
                                            if(!world.getDealt() || (world.getDealt() && world.getHintShown())) {
                                                // Pick-up starts once the pointer has moved at least
                                                // 0.4 card widths along either axis, and the
                                                // vertical test also uses cardWidth. With cardWidth
                                                // 100, a move of 40 units in any of the four
                                                // directions qualifies.
                                                if((touchPoint.x - world.getOffsetX()) >= config.cardWidth*0.4f || (world.getOffsetX() - touchPoint.x) >= config.cardWidth*0.4f ||
                                                        (touchPoint.y - world.getOffsetY()) >= config.cardWidth*0.4f || (world.getOffsetY() - touchPoint.y) >= config.cardWidth*0.4f) {                                                
                                                    // Setting tutorialOn sends later drag events to the
                                                    // branch that moves cards, and makes touchUp only
                                                    // drop.
                                                    world.setTutorialOn(true);
                                                    world.pickUpCards();
						}
                                            }
					}
                                    }
                                }
                                else {
                                    if(!newGameButton.isSelected() && !world.isLocked()) {
                                        if(!world.getDealt() || (world.getDealt() && world.getHintShown())) {
                                            if(world.getTutorialOn()) {
                                                // Each held card follows the pointer plus the
                                                // world's drag offset, spaced by index at 0.35 card
                                                // heights. With cardHeight 140, the third card (i =
                                                // 2) sits 98 units from the first.
                                                for(int i = 0; i < dragIndices.size(); ++i) {
                                                    cards[dragIndices.get(i)].setX(touchPoint.x + world.getDragOffsetX());
                                                    cards[dragIndices.get(i)].setY(touchPoint.y + world.getDragOffsetY() + (i * config.cardHeight * 0.35f));
                                                }
                                            }
					}
				}
                                }
                                break;
			default:
			break;
		}
		return true;
	}

	@Override
	public boolean mouseMoved(int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
