/* Stand-in for AppsFlyer's tracking library (com.appsflyer:af-android-sdk): keeps the dev key and
 * listener from init and logs each tracked event under the tag "AppsFlyer" instead of sending it to
 * AppsFlyer's servers; there is no attribution data, so the listener reports a failure. */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static AppsFlyerLib instance;
    private String devKey;
    private AppsFlyerConversionListener listener;
    private boolean tracking;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    public void startTracking(Application application) {
        if (devKey == null || devKey.isEmpty()) {
            Log.w(TAG, "startTracking before init");
            return;
        }
        tracking = true;
        Log.i(TAG, "startTracking " + application.getPackageName());
        if (listener != null) {
            listener.onAttributionFailure("no attribution data");
        }
    }

    public void sendDeepLinkData(Activity activity) {
        Log.i(TAG, "sendDeepLinkData " + activity.getIntent().getDataString());
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (!tracking) {
            Log.w(TAG, "trackEvent before startTracking: " + eventName);
            return;
        }
        Log.i(TAG, "trackEvent " + eventName + " " + eventValues);
    }
}
