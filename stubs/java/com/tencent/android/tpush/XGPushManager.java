/* Stand-in for Tencent XG push's XGPushManager (the push client is served only as an AAR):
 * registerPush gives this device's token (made once from a UUID and kept in the app's prefs) to the
 * callback on the main thread; onActivityStarted/onActivityStoped report the activity in front,
 * which the real client sends to the push server and this one logs. */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
	private static final String TAG = "XGPushManager";

	public static void registerPush(Context context, final XGIOperateCallback callback) {
		final SharedPreferences sp = context.getApplicationContext()
				.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String token = sp.getString("token", null);
				if (token == null) {
					token = UUID.randomUUID().toString().replace("-", "");
					sp.edit().putString("token", token).apply();
				}
				callback.onSuccess(token, 0);
			}
		});
	}

	public static void onActivityStarted(Activity activity) {
		Log.i(TAG, "activity started: " + activity.getLocalClassName());
	}

	public static void onActivityStoped(Activity activity) {
		Log.i(TAG, "activity stopped: " + activity.getLocalClassName());
	}
}
