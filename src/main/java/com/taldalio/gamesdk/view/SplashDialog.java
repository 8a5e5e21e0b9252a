/*
 * Builds the splash layout when constructed and exposes its ImageView, so the caller can set the
 * picture before showing. showDialog and dismissDialog both go through runOnUiThread, so the
 * dialog field is only written and read on the UI thread. From a background thread, a show
 * followed by a dismiss runs in that order.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.ReflectResource;

/**
 * 全屏闪屏弹窗; 可在任意线程调用, 弹窗的创建与关闭都在主线程进行
 */
public class SplashDialog {
    private final Activity activity;
    private final View view;
    private final ImageView imageView;
    private Dialog dialog;

    public SplashDialog(Activity activity) {
        this.activity = activity;
        view = ReflectResource.getInstance(activity.getResources(), activity.getPackageName())
                .getResApkLayoutView(activity, "mk_game_sdk_splash_layout");
        imageView = (ImageView) view.findViewWithTag("mk_splash_iv");
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void showDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new Dialog is made on each show, wrapping the view built in the constructor.
                dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    public void dismissDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Null when dismiss runs before any show has reached the UI thread; nothing
                    // happens then.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    MkLog.e(e.getMessage(), e);
                }
            }
        });
    }
}
