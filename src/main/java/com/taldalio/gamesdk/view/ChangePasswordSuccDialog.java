/*
 * Shows a fixed success message from a string resource in a title-less dialog. The caller can run
 * code once it closes through onDialogDismissListener.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;

/**
 * 修改密码成功提示, 关闭后回调 onDismiss
 */
public class ChangePasswordSuccDialog extends Dialog {

    public interface onDialogDismissListener {
        void onDismiss();
    }

    public ChangePasswordSuccDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout and its views are found by name and tag through ReflectResource, not by
        // resource ids.
        View view = ReflectResource.getInstance(activity.getResources(), activity.getPackageName())
                .getResApkLayoutView(activity, "mk_game_sdk_change_pwd_success_dialog_layout");
        setContentView(view);
        ((TextView) view.findViewWithTag("change_pwd_success_dialog_msg_tv"))
                .setText(MkUtil.getReflectResString(activity, "change_pwd_success_dialog_msg_txt"));
        view.findViewWithTag("change_pwd_success_dialog_close_iv").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Dialog keeps one dismiss listener, so calling this again replaces the earlier one. It fires
     * for the close icon, for dismiss from code and for a back-key cancel, since cancel also
     * dismisses.
     */
    public void setDialogDimissListener(final onDialogDismissListener listener) {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
    }

    public void showDialog() {
        show();
    }
}
