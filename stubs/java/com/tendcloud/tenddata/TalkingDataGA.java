/* Stand-in for the TalkingData game analytics client: keeps a device id and logs each event
 * (tag "TalkingData") instead of sending it to the analytics service. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
	static final String TAG = "TalkingData";

	public static void init(Context context, String appId, String channel) {
		Log.i(TAG, "init appId=" + appId + " channel=" + channel + " device=" + getDeviceId(context));
	}

	public static void onEvent(String eventId, Map<String, Object> values) {
		Log.i(TAG, "event " + eventId + " " + values);
	}

	public static String getDeviceId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("talkingdata", Context.MODE_PRIVATE);
		String id = sp.getString("device_id", "");
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("device_id", id).commit();
		}
		return id;
	}
}
