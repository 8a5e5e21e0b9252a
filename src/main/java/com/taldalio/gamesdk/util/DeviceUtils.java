/*
 * Reads the device model, OS release, network operator name, and this app's own version name and
 * code for reporting.
 */
package com.taldalio.gamesdk.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备与应用信息
 */
public class DeviceUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSDKVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 运营商名称, 取不到时为空字符串
     */
    public static String getCarriers(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperatorName();
    }

    public static String getAppVersionName(Context context) {
        // A failed package lookup or a null versionName both yield an empty string rather than
        // null; a failure is logged first.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
            return "";
        }
    }

    /**
     * The version code comes from MkUtil.getApkVerionCode for this app's own package name.
     */
    public static String getAppVersion(Context context) {
        return MkUtil.getApkVerionCode(context, context.getPackageName());
    }
}
