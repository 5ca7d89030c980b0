/*
 * On each broadcast, reads a JSON notify_config string from the analytics agent and posts a
 * notification with its title and message. This happens at most once per 24 hours, and only while
 * the local hour is within minhour..maxhour, 18 to 23 by default. The launch intent carries
 * from=notify, which AndroidLauncher reads to track the tap.
 */
package com.beldafen.solitaire_spider.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.baozi.spider.solitaire.R;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Calendar;

import org.json.JSONObject;

public class NotifyMoniterReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		String value;

		value = UMGameAgent.getConfigParams(context, "notify_config");

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		long last_time = prefs.getLong("notify_last_time", 0);
		// A stored time of 0 means no broadcast has been handled yet. Saving now makes the first
		// notification wait a full day.
		if (last_time == 0) {
			editor.putLong("notify_last_time", System.currentTimeMillis());
			last_time = System.currentTimeMillis();
			editor.commit();
		}

		if (null != value) {
			try {
				JSONObject json = new JSONObject(value);

				String title = json.getString("title");
				String message = json.getString("message");
				int minHour = json.optInt("minhour", 18);
				int maxHour = json.optInt("maxhour", 23);

				// 24*60*60*1000 is 86,400,000 ms and fits in an int. If the last post was at
				// 20:00, a broadcast at 19:00 the next day is 23 h later and is skipped. One at
				// 20:30 passes, and hour 20 lies inside 18..23, both ends included.
				if ((System.currentTimeMillis() - last_time) >= 24 * 60 * 60 * 1000) {

					int curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
					if (curHour < minHour || curHour > maxHour) {

						return;
					}

					// Saved before the notification is built, so a failure below still uses up the
					// day. The empty catch hides bad JSON, a missing title or message, and any
					// other error.
					editor.putLong("notify_last_time", System.currentTimeMillis());
					editor.commit();

					//获取到Intent
					PackageManager pm = context.getPackageManager();
					Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());

					//设置Intent传递的参数
					launchIntent.putExtra("from", "notify");

					//实例化NotificationCompat.Builde并设置相关属性
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
							//设置小图标
							.setSmallIcon(R.mipmap.ic_launcher)
							//设置PendingIntent
							.setContentIntent(PendingIntent.getActivity(context,0,launchIntent, PendingIntent.FLAG_UPDATE_CURRENT))
							//设置标题
							.setContentTitle(title)
							//设置内容
							.setContentText(message)
							//设置大图标
							.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

					//创建通知
					Notification notification = builder.build();

					// With the fixed id 0, each new notification replaces the previous one.
					notificationManager.notify(0, notification);
				}
			} catch (Exception e) {

			}
		}
	}
}
