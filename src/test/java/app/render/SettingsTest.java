/*
 * Opens SettingsActivity over the running game and checks that its rows show and change the game's
 * config. Toggles are checked through both the config getters and the plain fields, and the
 * moveable-cards choice also through the stored preference. The orientation test picks a grid item
 * in the picker dialog, confirms with OK and Done, then attaches the game again to check its
 * layout.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.baozi.spider.solitaire.R;
import com.beldafen.solitaire_spider.android.CheckBoxPreferenceView;
import com.beldafen.solitaire_spider.android.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings screen, opened over the running game.
 */
public class SettingsTest extends GameTest {

	private ActivityController<SettingsActivity> open() {
		// setup takes the activity through create, start and resume, so its views can be found at
		// once.
		return Robolectric.buildActivity(SettingsActivity.class).setup();
	}

	private boolean checked(SettingsActivity settings, int row) {
		return ((CheckBoxPreferenceView) settings.findViewById(row)).isChecked();
	}

	@Test
	public void itOpensShowingTheStoredValues() {
		// Show time is set on and moveable cards off first, so the screen must read the stored
		// values; sound, moves and score are expected on.
		game.config.setShowTime(true);
		game.config.setShowMoveableCards(false);
		SettingsActivity settings = open().get();
		assertTrue(checked(settings, R.id.setting_sound));
		assertTrue(checked(settings, R.id.setting_show_move));
		assertTrue(checked(settings, R.id.setting_show_time));
		assertTrue(checked(settings, R.id.setting_show_score));
		assertFalse(checked(settings, R.id.setting_moveable_card));
	}

	@Test
	public void aTapOnARowOrItsCheckboxTogglesItForTheGame() {
		SettingsActivity settings = open().get();
		settings.findViewById(R.id.setting_sound).performClick();
		assertFalse(game.config.isSoundEnabled());
		assertFalse(game.config.soundEnabled);

		CheckBoxPreferenceView score = settings.findViewById(R.id.setting_show_score);
		((CheckBox) score.findViewById(R.id.preference_checkbox)).performClick();
		assertFalse(score.isChecked());
		assertFalse(game.config.isShowScore());
		assertFalse(game.config.showScore);

		// Judged by the asserts, show time starts off and one click turns it on, while moves and
		// moveable cards start on and go off.
		settings.findViewById(R.id.setting_show_time).performClick();
		assertTrue(game.config.showTime);
		settings.findViewById(R.id.setting_show_move).performClick();
		assertFalse(game.config.showMoves);
		settings.findViewById(R.id.setting_moveable_card).performClick();
		assertFalse(game.config.showMoveableCards);
		assertFalse(game.config.prefs.getBoolean("SHOW_MOVEABLE_CARDS", true));
	}

	/** Picks the orientation at the grid position, the other one being checked, then OK and Done. */
	private void pickOrientation(int position) {
		SettingsActivity settings = open().get();
		settings.findViewById(R.id.setting_orientation).performClick();
		// Idles the main looper so that the picker fragment is added before it is looked up by its
		// tag.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment picker = (DialogFragment) settings.getFragmentManager().findFragmentByTag("orientation");
		GridView grid = picker.getDialog().findViewById(R.id.gridview);
		// Item 1 - position is the other orientation and must be the checked one; for example,
		// picking 1 expects item 0 checked.
		View current = grid.getAdapter().getView(1 - position, null, grid);
		assertTrue(((CheckBox) current.findViewById(R.id.checkbox)).isChecked());
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
		picker.getDialog().findViewById(R.id.ok).performClick();
		settings.findViewById(R.id.done).performClick();
	}

	@Test
	public void theOrientationPickerStoresTheChoiceAndTheRelaunchedGameLaysOutForIt() {
		pickOrientation(1);
		host.frame();
		// Grid item 1 stores orientation 2, landscape with a 640 by 360 reference; item 0 stores
		// 1, with a 360 by 640 reference.
		assertEquals(2, game.config.getOrientation());
		attach();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity.getRequestedOrientation());
		assertEquals(640f, game.config.referenceWidth, 0.01f);
		assertEquals(360f, game.config.referenceHeight, 0.01f);

		pickOrientation(0);
		host.frame();
		attach();
		assertEquals(1, game.config.getOrientation());
		assertEquals(360f, game.config.referenceWidth, 0.01f);
		assertEquals(640f, game.config.referenceHeight, 0.01f);
	}

	@Test
	public void doneClosesTheScreen() {
		SettingsActivity settings = open().get();
		settings.findViewById(R.id.done).performClick();
		assertTrue(settings.isFinishing());
	}
}
