/*
 * Filters Android log output by severity and writes every message under one fixed tag. Each public
 * method passes its own level to checkLogLevel, which compares it with the level saved through
 * UsLocalSaveHelper.
 */
package com.taldalio.gamesdk.util;

import android.util.Log;

import com.taldalio.gamesdk.helper.UsLocalSaveHelper;

public class MkLog {
    /**
     * Levels rise with severity, and 0 stands for no logging.
     */
    public static final int LV_NOLOG = 0;
    public static final int LV_DEBUG = 1;
    public static final int LV_INFO = 2;
    public static final int LV_WARN = 3;
    public static final int LV_ERROR = 4;

    private static String TAG = "mk.game.sdk";

    private static int getLogLevel4Config() {
        return 0;
    }


    private static boolean checkLogLevel(int funLv) {
        boolean islog = false;

        // getLogLevel4Config returns 0 here, so neither override branch is taken and the saved
        // level always decides.
        if (getLogLevel4Config() == 1) {
            // debug控制台打印所有等级
            return true;
        } else if (getLogLevel4Config() == 2) {
            // release不打印
            return false;
        }

        // 其余情况按本地保存的日志等级过滤
        int lv = UsLocalSaveHelper.getInstance().getLogLevel();
        // A saved level of 0 or below logs nothing. Otherwise a call prints when its level is at
        // least the saved one: a saved 3 lets w and e through but not d or i.
        if (lv > 0) {
            islog = (funLv >= lv);
        }
        return islog;
    }

    public static void d(String msg) {
        if (checkLogLevel(LV_DEBUG)) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg, Throwable tr) {
        if (checkLogLevel(LV_DEBUG)) {
            Log.d(TAG, msg, tr);
        }
    }

    public static void i(String msg) {
        if (checkLogLevel(LV_INFO)) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String msg, Throwable tr) {
        if (checkLogLevel(LV_INFO)) {
            Log.i(TAG, msg, tr);
        }
    }

    public static void w(String msg) {
        if (checkLogLevel(LV_WARN)) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String msg, Throwable tr) {
        if (checkLogLevel(LV_WARN)) {
            Log.w(TAG, msg, tr);
        }
    }

    public static void e(String msg) {
        if (checkLogLevel(LV_ERROR)) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (checkLogLevel(LV_ERROR)) {
            Log.e(TAG, msg, tr);
        }
    }

    public static void printStackTrace() {
        if (checkLogLevel(LV_ERROR)) {
            // A new Throwable captures the current call stack, so this logs where printStackTrace
            // was called from, at error level.
            Log.e(TAG, Log.getStackTraceString(new Throwable()));
        }
    }
}
