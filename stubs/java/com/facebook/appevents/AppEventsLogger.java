/* Stand-in for Facebook's app events logger (com.facebook.appevents.AppEventsLogger): app events
 * are written to the device log (tag "AppEventsLogger") instead of being sent to Facebook. */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
        Log.i("AppEventsLogger", context.getPackageName() + ": fb_mobile_activate_app");
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }
}
