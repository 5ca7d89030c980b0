/*
 * Shows the pending push from PushChecker as a custom notification and records it. checkAndNotify
 * asks PushChecker for a message. When one is due, showNotification fills the
 * smartads_notification layout with the message's title, text and an icon, and attaches a launch
 * intent for this app that carries the img and action extras. It then posts the notification.
 * Finally, saveRecord adds a time-to-id entry to the same "slen" file that PushHistory reads,
 * which drives the repeat limits.
 */
package app.render;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import com.smartads.plugin.GameApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PushNotifier {

	protected GameApplication app = null;
	private Context context = null;
	private NotificationManager notificationManager = null;

	public static Map<Object, Boolean> shownIds = null;
	public static Integer[] starIconIds = null;

	public PushNotifier(Context context) {
		this.context = context;
		// app and notificationManager are set only when the application context is a
		// GameApplication. showNotification uses both, so it needs that case.
		if (context.getApplicationContext() instanceof GameApplication) {
			this.app = (GameApplication) context.getApplicationContext();
			this.context = context;
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// shownIds is replaced with a new empty map on every construction. starIconIds is built
		// only once and holds the star drawable id only when that resource exists.
		PushNotifier.shownIds = Collections.synchronizedMap(new HashMap<Object, Boolean>());
		if (PushNotifier.starIconIds == null) {
			List<Integer> list = new ArrayList<Integer>();
			int id = ResourceUtil.getDrawableId(context, "smartads_push_star");
			if (id != 0) {
				list.add(id);
			}
			PushNotifier.starIconIds = list.toArray(new Integer[0]);
		}
	}

	public void checkAndNotify() {
		PushChecker checker = new PushChecker(context);
		PushMessage push = checker.getPendingPush();
		if (push != null) {
			showNotification(push);
		}
	}

	public void showNotification(final PushMessage push) {
		Notification notification = new Notification();
		RemoteViews contentView = new RemoteViews(context.getPackageName(), ResourceUtil.getLayoutId(context, "smartads_notification"));
		notification.contentView = contentView;
		// Default small icon, replaced just below by this app's own icon when its package info can
		// be read.
		notification.icon = android.R.drawable.star_on;
		notification.tickerText = push.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		String myPackageName = app.getPackageName();
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(myPackageName, 0);
			notification.icon = info.applicationInfo.icon;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		contentView.setTextViewText(ResourceUtil.getViewId(context, "tv_name"), push.title);
		contentView.setTextViewText(ResourceUtil.getViewId(context, "tv_explain"), push.message);
		int iconId = ResourceUtil.getDrawableId(context, "ic_launcher_push");
		// fall back to the app icon when no push icon is bundled
		if (iconId == 0) {
			try {
				PackageInfo info = app.getPackageManager().getPackageInfo(myPackageName, 0);
				iconId = info.applicationInfo.icon;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}		
		}
		contentView.setImageViewResource(ResourceUtil.getViewId(context, "iv_icon"), iconId);

		// The launch intent opens this app, and the push's img and action travel as extras for the
		// launched activity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.putExtra("img", push.img);
		intent.putExtra("action", push.action);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
		// updated to the latest push.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pendingIntent;

		// Notification id 0 means a new push replaces any earlier one still on screen.
		notificationManager.notify(0, notification);

		// The record is written only after posting, so a push counts toward the repeat limits once
		// it has been shown.
		saveRecord(push);
	}

	public void saveRecord(PushMessage push) {
		File saveFile = new File(GameApplication.CONFIG + File.separator + "slen");
		try {
			if (saveFile.exists()) {
				InputStream is = new FileInputStream(saveFile);
				Properties p = new Properties();
				p.load(is);
				is.close();
				// The key is the current time in ms and the value is the push id. PushHistory
				// takes the largest key as the newest showing.
				p.setProperty("" + System.currentTimeMillis(), push.id);
				OutputStream os = new FileOutputStream(saveFile);
				p.save(os, "");
				os.close();
			} else {
				Properties p = new Properties();
				p.setProperty("" + System.currentTimeMillis(), push.id);
				OutputStream os = new FileOutputStream(saveFile);
				p.save(os, "slen");
				os.close();
			}
		} catch (Exception e) {
		}
	}

}
