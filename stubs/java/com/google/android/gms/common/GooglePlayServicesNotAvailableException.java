/* Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesNotAvailableException:
 * thrown when the device has no Google Play services. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available, code " + errorCode);
    }
}
