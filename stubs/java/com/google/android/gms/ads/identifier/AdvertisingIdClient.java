/* Stand-in for Google Play services' advertising id client (play-services-ads-identifier): answers as
 * a device without Google Play services, the way the real client does when the Play services package
 * is missing: getAdvertisingIdInfo throws GooglePlayServicesNotAvailableException. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
    private static final int SERVICE_MISSING = 1;

    public abstract static class Info {
        public abstract String getId();
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException, IllegalStateException,
            GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
    }
}
