/*
 * Drives the running app with taps and key events in pixels, doubling world units as GameTest's
 * surface requires. It checks that the top menu slides in and out, that its play and setting
 * buttons work, that Back exits in two steps and that the rate dialog shows only once until
 * preferences are cleared. Each test starts from the freshly dealt game that GameTest waits for.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.baozi.spider.solitaire.R;
import com.beldafen.solitaire_spider.android.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The top menu and what it opens, the Back key and the rate dialog.
 */
public class MenuTest extends GameTest {

	private void openMenu() {
		// referenceWidth pixels is referenceWidth / 2 world units, the horizontal centre; the tap
		// lands at world height referenceHeight - 102.5, and 30 frames give the bar time to slide.
		host.tap(game.config.referenceWidth, (game.config.referenceHeight - 120 + 17.5f) * 2);
		host.frames(30);
	}

	/** Taps the menu button whose left edge is at x, once the bar is down. */
	private void tapMenuButton(float x) {
		// Taps 25 units right of the given left edge at world height referenceHeight - 95, doubled
		// to pixels.
		host.tap((x + 25) * 2, (game.config.referenceHeight - 95) * 2);
	}

	@Test
	public void theArrowsSlideTheTopMenuDownAndAway() {
		assertFalse(world.getMainMenu().isOpen());
		openMenu();
		assertTrue(world.getMainMenu().isOpen());
		// When open, the undo button sits at referenceHeight - 120; after closing it must be back
		// at referenceHeight.
		assertEquals(game.config.referenceHeight - 120, world.getMainMenu().undoButton.getY(), 0.01f);
		// This tap is 35 units below the opening one, at referenceHeight - 137.5, and 60 frames
		// let the bar slide back.
		host.tap(game.config.referenceWidth, (game.config.referenceHeight - 155 + 17.5f) * 2);
		host.frames(60);
		assertFalse(world.getMainMenu().isOpen());
		assertEquals(game.config.referenceHeight, world.getMainMenu().undoButton.getY(), 0.01f);
	}

	@Test
	public void playOpensTheNewGameDialogWhoseButtonsDealOrClose() throws Exception {
		openMenu();
		// A left edge of referenceWidth / 2 - 25 makes tapMenuButton tap exactly at the horizontal
		// centre.
		tapMenuButton(game.config.referenceWidth / 2 - 25);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());

		List<Integer> before = new ArrayList<>(columns.get(0));
		game.platform.openNewGameDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.random).performClick();
		host.framesUntil(() -> !world.isLocked(), 300);
		// A random deal must leave 54 card ids across the ten column lists, with column 0 no
		// longer holding the same ids as before.
		assertEquals(54, columns.stream().mapToInt(ArrayList::size).sum());
		assertFalse(before.equals(columns.get(0)));

		game.platform.openNewGameDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.winning).performClick();
		host.framesUntil(() -> !world.isLocked(), 300);
		List<Integer> dealt = new ArrayList<>();
		for (ArrayList<Integer> column : columns) dealt.addAll(column);
		// A winning deal must equal, id for id and column after column, the first 54 lines of one
		// of the 24 bundled deal files.
		boolean fromAFile = false;
		for (int n = 1; n <= 24; n++) {
			String[] lines = new String(host.activity.getAssets().open("data/winablegames/solitaire_spider" + n + ".txt")
					.readAllBytes()).trim().split("\n");
			List<Integer> file = new ArrayList<>();
			for (int i = 0; i < 54; i++) file.add(Integer.parseInt(lines[i].trim()));
			fromAFile |= file.equals(dealt);
		}
		assertTrue(fromAFile);
	}

	@Test
	public void settingOpensTheSettingsScreenWithTheBannerHidden() {
		openMenu();
		// A left edge of 30 is the setting button; the test expects SettingsActivity to start and
		// hideBanner to be the last Plugins log line.
		tapMenuButton(30);
		host.frame();
		Intent started = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		List<ShadowLog.LogItem> plugins = ShadowLog.getLogsForTag("Plugins");
		assertEquals("hideBanner", plugins.get(plugins.size() - 1).msg);
	}

	@Test
	public void backShowsTheExitHintAndASecondBackWhileItShowsEndsTheApp() {
		// Calling onBackPressed directly must not finish the activity; the Back key event below is
		// what goes through the game.
		host.activity.onBackPressed();
		assertFalse(host.activity.isFinishing());

		host.key(KeyEvent.KEYCODE_BACK);
		// After 20 frames the exit hint is fading in, and 120 frames later its alpha is back at 0
		// with needsRelayout still false.
		host.frames(20);
		assertTrue(world.inputHandler.getAlpha() > 0);
		host.frames(120);
		assertEquals(0f, world.inputHandler.getAlpha(), 0f);
		assertFalse(game.config.needsRelayout);
		assertFalse(host.activity.isFinishing());

		// A second Back sent 10 frames after the first, while the hint still shows, must finish
		// the activity.
		host.key(KeyEvent.KEYCODE_BACK);
		host.frames(10);
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void onceReadyBackAsksToExitAndNoCardMovesUnderTheDialogTillNoClosesIt() {
		// By GameTest's rule that rank r starts at id 4(r-1), ids 8, 16 and 20 are ranks 3, 5 and
		// 6, so card 16 on column 0 could move onto 20 on column 1.
		layOut(new int[][]{{8, 16}, {20}}, new int[]{2, 1}, new int[0][], new int[0][]);
		// With ready set, Back opens the exit panel, and while the panel is up a tap on card 16
		// must leave it on top of column 0.
		game.config.ready = true;
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(world.exitPanel.isDone());
		tapCard(16);
		settle();
		assertEquals(Integer.valueOf(16), Integer.valueOf(top(0)));
		assertTrue(world.exitPanel.isDone());

		// The panel is 275 by 130 units and centred; the tap lands a quarter of the way across and
		// 65 * 1.5 = 97.5 units past top, three quarters of its height, where the No button is.
		float left = (game.config.referenceWidth - 275) / 2;
		float top = (game.config.referenceHeight - 130) / 2;
		host.tap((left + 275 / 4f) * 2, (top + 65 * 1.5f) * 2);
		assertFalse(world.exitPanel.isDone());
		assertFalse(host.activity.isFinishing());
		tapCard(16);
		settle();
		// Once the panel is closed the same tap moves 16 onto 20, so 8 becomes column 0's top
		// card.
		assertEquals(Integer.valueOf(8), Integer.valueOf(top(0)));
	}

	@Test
	public void theRateDialogShowsOnceAndItsButtonsOpenTheStoreOrClose() {
		host.activity.openRateDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Tapping bg must close the dialog and start a view intent for the store page of this app.
		dialog.findViewById(R.id.bg).performClick();
		assertFalse(dialog.isShowing());
		Intent store = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.baozi.spider.solitaire", store.getData().toString());

		host.activity.openRateDialog();
		// While preferences keep the first showing, a second call opens no new dialog.
		assertTrue(dialog == ShadowDialog.getLatestDialog());

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host.activity);
		prefs.edit().clear().commit();
		// Clearing preferences lets the dialog show again, and cancel then closes it without
		// starting any activity.
		host.activity.openRateDialog();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(host.activity).getNextStartedActivity() == null);
	}
}
