/*
 * Keeps a static list of SDK activities so finishAll can close them together.
 */
package com.taldalio.gamesdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录SDK打开的界面, 便于统一关闭
 */
public class SdkActivityCollector {
    private static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after finishing so a later finishAll does not revisit these activities; any
        // already finishing were skipped above.
        activities.clear();
    }
}
