/*
 * Formats a double into text through String.format with a fixed pattern.
 */
package com.taldalio.gamesdk.util;

public class MoneyUtil {

    public MoneyUtil() {
    }

    public static String format(double val) {
        return String.format("", Double.valueOf(val));
    }
}
