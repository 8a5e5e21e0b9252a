/*
 * Converts dip to whole pixels. For example, 10 dip at density 1.5 rounds 15.0 to 15, using
 * metrics read once when the enum loads.
 */
package com.taldalio.gamesdk.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 单位转换工具
 */

public enum PixValue {
    dip {
        @Override
        public int valueOf(float dip) {
            return Math.round(dip * displayMetrics.density);

        }
    };

    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    /**
     * 将float转换成int
     */
    abstract public int valueOf(float value);
}
