/* Stand-in for Google Play services' advertising id client (play-services-ads-identifier): answers as
 * a device without Google Play services, the way the real client does when the Play services package
 * is missing: getAdvertisingIdInfo throws GooglePlayServicesNotAvailableException. */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final int SERVICE_MISSING = 1;

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException, IllegalStateException,
            GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        }
        try {
            context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
        }
        // Play services present: the id comes from its service, which this stand-in does not provide.
        throw new IOException("Google Play services advertising id service unavailable");
    }
}
