/*
 * Drives PushNotifier against a push stored as op_push in the UMGameAgent preferences and against
 * a Properties file recording earlier shows. Before each test the record file is deleted and the
 * push JSON written; a check then runs checkAndNotify and counts the posted notifications. Records
 * map a show time in milliseconds to the push id, and the tests fix which gaps since earlier shows
 * allow a new post.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.smartads.plugin.GameApplication;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The push message the ad-mediation SDK asks for, and the rules on how often it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * One day in milliseconds, 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final File records = new File(GameApplication.CONFIG, "slen");

	@Before
	public void onlineParameter() {
		records.delete();
		app.getSharedPreferences(UMGameAgent.STORE, 0).edit().putString("op_push",
				"{\"id\":\"p7\",\"type\":\"op\",\"pname\":\"com.example.other\",\"action\":\"open\",\"icon\":\"i.png\","
						+ "\"img\":\"m.png\",\"title\":\"Try this\",\"message\":\"A new game\"}").commit();
	}

	/** Writes a record file with one show of p7 at each of the given days ago. */
	private void shownDaysAgo(double... days) throws IOException {
		Properties p = new Properties();
		long now = System.currentTimeMillis();
		for (int i = 0; i < days.length; i++) {
			// Subtracting the index keeps two keys apart even if their times would match; for
			// example, 2.9 days ago is now minus 250,560,000 ms.
			p.setProperty("" + (now - (long) (days[i] * DAY) - i), "p7");
		}
		p.store(new FileOutputStream(records), "slen");
	}

	/** Whether a check posts the push now. */
	private boolean posts() {
		// Cancels first so that the count covers only this check.
		notifications.cancelAll();
		new PushNotifier(app).checkAndNotify();
		return shadowOf(notifications).size() == 1;
	}

	@Test
	public void thePushIsPostedWithItsTextsAndRecorded() throws IOException {
		assertTrue(posts());
		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		View view = posted.contentView.apply(app, null);
		assertEquals("Try this", ((TextView) view.findViewById(ResourceUtil.getViewId(app, "tv_name"))).getText().toString());
		assertEquals("A new game", ((TextView) view.findViewById(ResourceUtil.getViewId(app, "tv_explain"))).getText().toString());
		assertEquals(1, new PushHistory(app).loadSavedIds(app).size());
		assertEquals("p7", new PushHistory(app).loadSavedIds(app).get(0));
	}

	@Test
	public void aSecondShowWaitsThreeDaysAThirdFiveAndThereIsNoFourth() throws IOException {
		// Going by the asserts, a second show needs more than three days since the first, a third
		// needs more than five since the last, and after three shows none follows.
		shownDaysAgo(2.9);
		assertEquals(false, posts());
		shownDaysAgo(3.1);
		assertEquals(true, posts());
		shownDaysAgo(9, 4.9);
		assertEquals(false, posts());
		shownDaysAgo(9, 5.1);
		assertEquals(true, posts());
		shownDaysAgo(9, 8, 7);
		assertEquals(false, posts());
	}

	@Test
	public void recordsAreForgottenAfterTenDaysAndNothingIsPushedForAnInstalledAppOrWithoutAPush() throws IOException {
		// Shows 10.5 or more days old no longer count, so three of them still allow a post.
		shownDaysAgo(12, 11, 10.5);
		assertEquals(true, posts());

		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(app.getPackageManager()).installPackage(other);
		// The records are cleared so that only the installed package can block the post.
		records.delete();
		assertEquals(false, posts());

		// Without op_push there is nothing to post.
		app.getSharedPreferences(UMGameAgent.STORE, 0).edit().remove("op_push").commit();
		assertEquals(false, posts());
	}
}
