/* Stand-in for Facebook's SDK log categories (com.facebook.LoggingBehavior). */
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
