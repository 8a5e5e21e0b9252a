/*
 * Produces device identifiers: a client UUID persisted through MkUtil, the Android ID, and a
 * device number that falls back from one to the other. Also checks build strings for emulators.
 */
package com.taldalio.gamesdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识统计工具
 */
public class UsStatUtil {

    /**
     * 首次调用时生成客户端UUID并保存, 之后保持不变
     */
    public static String setMkClientUUID(Context context) {
        String uuid = MkUtil.getClientUUID4SP(context);
        // If the stored value is empty or missing, a random UUID is made and saved, so every later
        // call returns that same value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            MkUtil.setClientUUID4SP(context, uuid);
        }
        return uuid;
    }

    public static boolean isVirtualMachine(Context context) {
        // True if any Build fingerprint, model, hardware or product string matches a listed
        // emulator marker, such as a FINGERPRINT starting with "generic".
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 无谷歌广告ID时的设备号: Android ID, 取不到时用客户端UUID
     */
    public static String getFacNo(Context context) {
        String androidId = getAndroidId(context);
        return TextUtils.isEmpty(androidId) ? setMkClientUUID(context) : androidId;
    }
}
