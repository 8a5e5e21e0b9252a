/*
 * Turns an alarm broadcast into a posted notification. onReceive reads the id, title and msg
 * extras that XgPushSdk put on the alarm's intent and hands them to post. XgPushSdk also calls
 * post directly for immediate notifications. post builds an auto-cancelling notification whose tap
 * opens the app's launch activity, and on Android O and later it first creates the channel it
 * posts on.
 */
package com.fenbetra.mbzj.xg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts the local notification an alarm set by XgPushSdk carries; tapping it opens the game.
 */
public class XgNotificationReceiver extends BroadcastReceiver {
	private static final String CHANNEL = "xg_local";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing id extra falls back to 0.
		post(context, intent.getIntExtra("id", 0), intent.getStringExtra("title"),
				intent.getStringExtra("msg"));
	}

	static void post(Context context, int id, String title, String msg) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Using id as the request code keeps each notification's PendingIntent distinct from the
		// others.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title)
				.setContentText(msg).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getApplicationInfo().loadLabel(context.getPackageManager()),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL);
		}
		// Posting with an id that is already shown replaces that notification.
		nm.notify(id, builder.build());
	}
}
