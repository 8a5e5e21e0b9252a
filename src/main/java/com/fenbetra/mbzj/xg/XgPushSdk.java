package com.fenbetra.mbzj.xg;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.Calendar;

/**
 * Registers with the XG push service and shows the native game's local notifications: posted at
 * once, or set on the alarm service for XgNotificationReceiver to post. Each notification takes the
 * next id from the prefs, which is also its alarm's request code, so cancel can find them all.
 * init must run first: the other methods use the context it keeps.
 */
public class XgPushSdk {
	private static final String TAG = "XgPushSdk";
	private static final XgPushSdk instance = new XgPushSdk();
	private Context mContext;

	public interface XgPushSdkCallback {
		void onSuccess(String token);

		void onFailed();
	}

	public static XgPushSdk getinstance() {
		return instance;
	}

	public void init(Context context, final XgPushSdkCallback callback) {
		mContext = context;
		XGPushManager.registerPush(context, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.i(TAG, "register ok, token:" + data);
				callback.onSuccess(String.valueOf(data));
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.e(TAG, "register failed:" + errCode + " " + msg);
				callback.onFailed();
			}
		});
	}

	public void onPause() {
		XGPushManager.onActivityStoped((Activity) mContext);
	}

	public void onResume() {
		XGPushManager.onActivityStarted((Activity) mContext);
	}

	public void pushNotificationFromCpp(String title, String msg, String ext) {
		XgNotificationReceiver.post(mContext, nextId(), title, msg);
	}

	public void pushNotificationFromCppOnceLater(String title, String msg, String ext, String delaySecond) {
		schedule(title, msg, System.currentTimeMillis() + (long) (num(delaySecond) * 1000), 0);
	}

	public void pushNotificationRepeatEveryDay(String title, String msg, String ext, String hour,
			String minutes, String second) {
		Calendar at = Calendar.getInstance();
		at.set(Calendar.HOUR_OF_DAY, (int) num(hour));
		at.set(Calendar.MINUTE, (int) num(minutes));
		at.set(Calendar.SECOND, (int) num(second));
		at.set(Calendar.MILLISECOND, 0);
		if (at.getTimeInMillis() <= System.currentTimeMillis()) {
			at.add(Calendar.DAY_OF_MONTH, 1);
		}
		schedule(title, msg, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY);
	}

	public void cancelAllLocalNotificationsFromCpp() {
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		for (int id = prefs().getInt("last_id", 0); id > 0; id--) {
			PendingIntent pi = PendingIntent.getBroadcast(mContext, id,
					new Intent(mContext, XgNotificationReceiver.class),
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
			if (pi != null) {
				am.cancel(pi);
				pi.cancel();
			}
		}
		prefs().edit().putInt("last_id", 0).apply();
		((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	/** interval 0: once at triggerAt; else from triggerAt on, every interval ms. */
	private void schedule(String title, String msg, long triggerAt, long interval) {
		int id = nextId();
		Intent intent = new Intent(mContext, XgNotificationReceiver.class).putExtra("id", id)
				.putExtra("title", title).putExtra("msg", msg);
		PendingIntent pi = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		if (interval > 0) {
			am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, interval, pi);
		} else {
			am.set(AlarmManager.RTC_WAKEUP, triggerAt, pi);
		}
	}

	private int nextId() {
		int id = prefs().getInt("last_id", 0) + 1;
		prefs().edit().putInt("last_id", id).apply();
		return id;
	}

	private SharedPreferences prefs() {
		return mContext.getSharedPreferences("xg_local_notifications", Context.MODE_PRIVATE);
	}

	// The game may send numbers as "60" or "60.0".
	private static double num(String s) {
		return Double.parseDouble(s.trim());
	}
}
