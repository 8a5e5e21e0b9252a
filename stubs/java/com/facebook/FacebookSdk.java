/* Stand-in for Facebook's SDK entry point (com.facebook.FacebookSdk): reads the app id from the
 * manifest meta-data com.facebook.sdk.ApplicationId; the debug / logging switches change nothing,
 * as this stand-in writes no SDK log. */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk {
    private static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    public interface InitializeCallback {
        void onInitialized();
    }

    private static volatile boolean initialized;
    private static volatile String applicationId;

    public static synchronized void sdkInitialize(Context context, InitializeCallback callback) {
        if (!initialized) {
            applicationId = loadApplicationId(context.getApplicationContext());
            initialized = true;
        }
        if (callback != null) {
            callback.onInitialized();
        }
    }

    private static String loadApplicationId(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            return metaData == null ? null : metaData.getString(APPLICATION_ID_PROPERTY);
        } catch (PackageManager.NameNotFoundException e) {
            return null; // no app id then
        }
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
