/*
 * Checks the daily reminder end to end under Robolectric: the time zone is moved so that it is a
 * chosen local hour, the online parameter is written where UMGameAgent reads it, and an
 * ACTION_USER_PRESENT broadcast is sent. Posted notifications and the stored notify_last_time show
 * whether a reminder went out. It also checks that launching from a reminder clears notifications
 * and is tracked, and that the install analytics event goes out once.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.beldafen.solitaire_spider.android.AndroidLauncher;
import com.umeng.analytics.game.UMGameAgent;

import host.GameHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * The daily reminder, launching the game from it, and the analytics it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * The device time zone at the start, restored after each test because localHour changes the
	 * process-wide default.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Puts the device in a time zone where it is now the given hour. */
	private void localHour(int hour) {
		int utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
		// Java's % can be negative, so adding 36 keeps the value positive; the result stays
		// between -12 and 11. For UTC 3 and hour 20: (17 + 36) % 24 - 12 = -7, and 3 - 7 is 20 of
		// the day before.
		int offset = ((hour - utc) % 24 + 36) % 24 - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
	}

	private void onlineParameter(String value) {
		// Sets the notify_config online parameter by writing it into UMGameAgent's STORE
		// preferences.
		app.getSharedPreferences(UMGameAgent.STORE, 0).edit().putString("notify_config", value).commit();
	}

	private void broadcast() {
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// Idling the main looper delivers the broadcast before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aDayAfterTheFirstBroadcastTheReminderIsPostedInsideTheHourWindow() {
		localHour(20);
		onlineParameter("{\"title\":\"Spider\",\"message\":\"A new deal awaits\"}");
		// At 20:00 local time the first broadcast only records notify_last_time and posts nothing.
		broadcast();
		long first = prefs.getLong("notify_last_time", 0);
		assertTrue(first > 0);
		assertEquals(0, shadowOf(notifications).size());

		// Setting the stored time 25 hours back makes more than a day pass, so the next broadcast
		// posts one reminder. It carries the parameter's title and message, opens AndroidLauncher
		// with from=notify and moves the stored time forward.
		long dayBefore = first - Duration.ofHours(25).toMillis();
		prefs.edit().putLong("notify_last_time", dayBefore).commit();
		broadcast();
		assertEquals(1, shadowOf(notifications).size());
		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Spider", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("A new deal awaits", posted.extras.getString(Notification.EXTRA_TEXT));
		Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(AndroidLauncher.class.getName(), opens.getComponent().getClassName());
		assertEquals("notify", opens.getStringExtra("from"));
		assertTrue(prefs.getLong("notify_last_time", 0) >= first);
	}

	@Test
	public void outsideTheWindowOrWithoutAJsonParameterNothingIsPosted() {
		// A stored time of 1 makes the last reminder long past, so only the hour window or the
		// parameter can stop posting. The cases are 10:00 with no minhour or maxhour, 20:00
		// against a 21 to 22 window, text that is not JSON, and no parameter at all, and the
		// stored time must stay 1.
		prefs.edit().putLong("notify_last_time", 1).commit();
		localHour(10);
		onlineParameter("{\"title\":\"Spider\",\"message\":\"A new deal awaits\"}");
		broadcast();
		localHour(20);
		onlineParameter("{\"title\":\"Spider\",\"message\":\"later\",\"minhour\":21,\"maxhour\":22}");
		broadcast();
		onlineParameter("not json");
		broadcast();
		app.getSharedPreferences(UMGameAgent.STORE, 0).edit().clear().commit();
		broadcast();
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(1, prefs.getLong("notify_last_time", 0));
	}

	@Test
	public void launchingFromTheReminderTracksTheClickAndClearsTheNotifications() {
		notifications.notify(0, new Notification());
		notifications.notify(1, new Notification());
		// A launch whose intent has from=notify must cancel both notifications posted above and
		// log a Click event with action notification.
		GameHost host = new GameHost(new Intent(app, AndroidLauncher.class).putExtra("from", "notify"), 720, 1280);
		assertEquals(0, shadowOf(notifications).size());
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
				.anyMatch(log -> log.msg.contains("action=notification") && log.msg.contains("category=Click")));
		host.close();
	}

	@Test
	public void theInstallEventGoesOutOnceBeforeTheFirstEvent() {
		// A new tracker logs the screen hit, then one install event before its first event and
		// none after, so four hits in all.
		AnalyticsTracker tracker = new AnalyticsTracker(app);
		tracker.trackScreen("Setting");
		tracker.trackEvent("Game", "NewGame_RandomDeal", "");
		tracker.trackEvent("Game", "NewGame_WinningDeal", "");
		List<String> hits = ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).collect(Collectors.toList());
		assertEquals(4, hits.size());
		assertTrue(hits.get(0).contains("screen=Setting"));
		assertTrue(hits.get(1).contains("action=install") && hits.get(1).contains("category=Statistics"));
		assertTrue(hits.get(2).contains("action=NewGame_RandomDeal"));
		assertTrue(hits.get(3).contains("action=NewGame_WinningDeal"));
	}
}
