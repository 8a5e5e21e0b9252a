/* Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesRepairableException:
 * thrown when Google Play services are present but need an update. */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
