/*
 * Wraps a title-less Dialog for an update prompt; the caller sets its title, version and size
 * texts after construction, then show displays it. Download only notifies the listener and leaves
 * the dialog open. Cancel closes the dialog first and then notifies.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taldalio.gamesdk.util.ReflectResource;

/**
 * 版本更新弹窗: 下载 / 取消
 */
public class GameUpdateDialog {
    private Dialog dialog;
    private TextView titleTv;
    private TextView versionTv;
    private TextView sizeTv;
    private ReflectResource reflectResource;

    public interface UpdateDialogOnClickListener {
        void onDownload();

        void onCancel();
    }

    /**
     * @param cancelable 是否允许返回键关闭弹窗
     */
    public GameUpdateDialog(Activity activity, boolean cancelable, final UpdateDialogOnClickListener listener) {
        reflectResource = ReflectResource.getInstance(activity.getResources(), activity.getPackageName());
        View view = reflectResource.getResApkLayoutView(activity, "mk_game_sdk_update_dialog_layout");
        titleTv = (TextView) view.findViewWithTag("mk_update_title_tv");
        versionTv = (TextView) view.findViewWithTag("mk_update_version_tv");
        sizeTv = (TextView) view.findViewWithTag("mk_update_size_tv");
        TextView downloadBtn = (TextView) view.findViewWithTag("mk_update_download_btn");
        TextView cancelBtn = (TextView) view.findViewWithTag("mk_update_cancel_btn");
        downloadBtn.setText(reflectResource.getResApkString("mk_game_update_downbtn_txt"));
        cancelBtn.setText(reflectResource.getResApkString("mk_msg_cancel"));
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownload();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads dialog only when it happens, and by then the constructor below
                // has assigned it. That is why building the view before the Dialog works.
                dialog.dismiss();
                listener.onCancel();
            }
        });
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // With cancelable false, neither the back key nor an outside tap closes the prompt, so
        // from the UI only the cancel button does.
        dialog.setCancelable(cancelable);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setVersionName(String versionName) {
        // The resource prefix is joined directly to the value with no separator, so any spacing
        // must be part of the resource string.
        versionTv.setText(reflectResource.getResApkString("mk_game_update_version_txt") + versionName);
    }

    public void setFileSize(String size) {
        // Same joining as the version line: the size resource text followed immediately by the
        // caller's size string.
        sizeTv.setText(reflectResource.getResApkString("mk_game_update_size_txt") + size);
    }

    public void show() {
        dialog.show();
    }
}
