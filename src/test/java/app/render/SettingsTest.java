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
		return Robolectric.buildActivity(SettingsActivity.class).setup();
	}

	private boolean checked(SettingsActivity settings, int row) {
		return ((CheckBoxPreferenceView) settings.findViewById(row)).isChecked();
	}

	@Test
	public void itOpensShowingTheStoredValues() {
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

		settings.findViewById(R.id.setting_show_time).performClick();
		assertTrue(game.config.showTime);
		settings.findViewById(R.id.setting_show_move).performClick();
		assertFalse(game.config.showMoves);
		settings.findViewById(R.id.setting_moveable_card).performClick();
		assertFalse(game.config.showMoveableCards);
		assertFalse(game.config.prefs.getBoolean("SHOW_MOVEABLE_CARDS", true));
	}

	@Test
	public void theOrientationPickerStoresAndAppliesTheChoice() {
		SettingsActivity settings = open().get();
		settings.findViewById(R.id.setting_orientation).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment picker = (DialogFragment) settings.getFragmentManager().findFragmentByTag("orientation");
		GridView grid = picker.getDialog().findViewById(R.id.gridview);
		View portrait = grid.getAdapter().getView(0, null, grid);
		assertTrue(((CheckBox) portrait.findViewById(R.id.checkbox)).isChecked());

		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
		picker.getDialog().findViewById(R.id.ok).performClick();
		host.frame();
		assertEquals(2, game.config.getOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity.getRequestedOrientation());
		assertEquals(360f, game.config.referenceHeight, 0.01f);
	}

	@Test
	public void doneClosesTheScreen() {
		SettingsActivity settings = open().get();
		settings.findViewById(R.id.done).performClick();
		assertTrue(settings.isFinishing());
	}
}
