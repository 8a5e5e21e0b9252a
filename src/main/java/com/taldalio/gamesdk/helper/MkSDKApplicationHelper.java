/*
 * Runs the SDK's start-up work from the application's onCreate, but only in the main process,
 * whose name equals the package name; other processes return early. It loads the config file
 * before starting Bugly crash reporting, an order initBugly depends on because it reads its app
 * key, debug flag and channel from that config. Any exception is logged and swallowed, so
 * application start-up continues.
 */
package com.taldalio.gamesdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.taldalio.gamesdk.util.DeviceUtils;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Locale;

public class MkSDKApplicationHelper {
    public static void onApplicationOnCreate(Context context){
        initComponents(context);
    }


    private static void initComponents(Context context) {
        try {
            String packageName = context.getPackageName();
            String processName = MkUtil.getCurProcessName(context);
            if (!processName.equals(packageName)) {//判断不等于默认进程名称
                return;
            }
//            初始化配置文件
            initMkSdkConfig(context);
//            初始化bugly
            initBugly(context);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }
    private static void initMkSdkConfig(Context context) {
        MkConfigParamHelper.getInstance().initConfigParam(context);
    }
    /**
     * 初始化Bugly SDK
     */
    private static void initBugly(Context context) {
        String fsAppID = MkConfigParamHelper.getInstance().getConfigParam("mk_bugly_appkey");
        String isOpenBuglyDebugLog = MkConfigParamHelper.getInstance().getConfigParam("mk_bugly_debugmode");


        boolean isBuglyDebug = false;
        // Debug logging turns on only for "true" in any letter case, e.g. "TRUE"; a missing key
        // (null) or any other text keeps it off.
        if (isOpenBuglyDebugLog != null && isOpenBuglyDebugLog.toLowerCase(Locale.US).equals("true")) {
            isBuglyDebug = true;
        }

        // A missing key gives null and an unloaded config gives an empty string; TextUtils.isEmpty
        // treats both as absent, so Bugly is skipped.
        if (TextUtils.isEmpty(fsAppID)) {
            MkLog.d("AppID为空 不进行BuglySDK初始化 ");
        }
        else if (!TextUtils.isEmpty(fsAppID)){
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppChannel(MkConfigParamHelper.getInstance().getConfigParam("mk_channel_name"));
            strategy.setAppVersion(DeviceUtils.getAppVersionName(context));
            strategy.setAppPackageName(context.getPackageName());
            CrashReport.initCrashReport(context, fsAppID, isBuglyDebug,strategy);
            MkLog.d("BuglySDK 初始化成功 ");
        }
    }
}
