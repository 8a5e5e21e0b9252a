/*
 * Forwards each Activity lifecycle and system callback it receives to the shared static job, after
 * logging the callback name. Each method logs first, then calls the matching method on mkSdkJob
 * only when that field is set. Callbacks that arrive before a job is assigned are therefore logged
 * and otherwise dropped. MkGameSDK extends this class and assigns the job during init, so these
 * callbacks reach a job only after init passes its config check.
 */
package com.taldalio.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taldalio.gamesdk.inf.IMkActivitySDK;
import com.taldalio.gamesdk.job.MkBaseJob;
import com.taldalio.gamesdk.util.MkLog;

/**
 * ProjectName: MK_AndroidGameSDK
 * ClassName: MkActivitySDK
 * Description: SDK内部接口实现类
 */
public class MkActivitySDK implements IMkActivitySDK{

    /**
     * Static, so it is shared by every instance and subclass. It stays null until MkGameSDK.init
     * passes its config check, and each forwarding method below tests it for null on every call.
     */
    public static MkBaseJob mkSdkJob = null;     // 由具体的融合Job去实现

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Logging happens even when no job is set, so the log also shows callbacks received before
        // init.
        printActivityInfo("onCreate");
        if (mkSdkJob != null) {
            mkSdkJob.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        printActivityInfo("onStart");
        if (mkSdkJob != null) {
            mkSdkJob.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        printActivityInfo("onRestart");
        if (mkSdkJob != null) {
            mkSdkJob.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        printActivityInfo("onResume");
        if (mkSdkJob != null) {
            mkSdkJob.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        printActivityInfo("onPause");
        if (mkSdkJob != null) {
            mkSdkJob.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        printActivityInfo("onStop");
        if (mkSdkJob != null) {
            mkSdkJob.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        printActivityInfo("onDestroy");
        if (mkSdkJob != null) {
            mkSdkJob.onDestroy(activity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No Activity is passed here, so the job receives only the Bundle.
        printActivityInfo("onSaveInstanceState");
        if (mkSdkJob != null) {
            mkSdkJob.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        printActivityInfo("onActivityResult");
        if (mkSdkJob != null) {
            mkSdkJob.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        printActivityInfo("onNewIntent");
        if (mkSdkJob != null) {
            mkSdkJob.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        printActivityInfo("onConfigurationChanged");
        if (mkSdkJob != null) {
            mkSdkJob.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        printActivityInfo("onBackPressed");
        if (mkSdkJob != null) {
            mkSdkJob.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // The focus flag is folded into the name, so with hasFocus true the log reads "MkGameSDK,
        // onWindowFocusChanged, hasFocus=true()".
        printActivityInfo("onWindowFocusChanged" + ", " + "hasFocus=" + hasFocus);

        if (mkSdkJob != null) {
            mkSdkJob.onWindowFocusChanged(activity, hasFocus);
        }
    }

    /**
     * @description 打印Activity接口日志
     *
     * @param methodName 接口名称
     */
    private void printActivityInfo(String methodName) {
        // Wraps the name as "MkGameSDK, <name>()", for example "MkGameSDK, onStart()".
        MkLog.i("MkGameSDK, " + methodName + "()");
    }
}
