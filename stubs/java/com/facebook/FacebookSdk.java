/* Stand-in for Facebook's SDK entry point (com.facebook.FacebookSdk): reads the app id from the
 * manifest meta-data com.facebook.sdk.ApplicationId; the debug / logging switches change nothing,
 * as this stand-in writes no SDK log. */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk {
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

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

    /** "fb" prefixed ids are stripped, as the SDK does for literal ids in the manifest. */
    private static String loadApplicationId(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            Object id = metaData == null ? null : metaData.get(APPLICATION_ID_PROPERTY);
            if (id instanceof String) {
                String s = (String) id;
                return s.toLowerCase().startsWith("fb") ? s.substring(2) : s;
            }
            if (id != null) {
                throw new FacebookException("App Ids cannot be directly placed in the manifest."
                        + " They must be prefixed by 'fb' or be placed in the string resource file.");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no app id then
        }
        return null;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
