/*
 * Keeps one lazily created instance holding at most one loading dialog. Showing a new one first
 * dismisses the old one, and disProgressDialog closes and forgets it.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.ReflectResource;

/**
 * 全局唯一的加载框, 同一时间只显示一个
 */
public class LoadingProgressDialog {
    private static LoadingProgressDialog instance;
    private Dialog dialog;

    public static LoadingProgressDialog getInstance() {
        if (instance == null) {
            instance = new LoadingProgressDialog();
        }
        return instance;
    }

    public void showProgressDialog(Activity activity, String tip) {
        // Runs before the activity check, so a call with a null or finishing activity still clears
        // any dialog already showing.
        disProgressDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            View view = ReflectResource.getInstance(activity.getResources(), activity.getPackageName())
                    .getResApkLayoutView(activity, "mk_game_sdk_loading_layout");
            ((TextView) view.findViewWithTag("mk_loading_tip_tv")).setText(tip);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            // Not cancelable, so the back key cannot close it; only disProgressDialog does.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    public void disProgressDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        // Cleared even if dismiss threw, so a failed dismiss is not retried on the next call.
        dialog = null;
    }
}
