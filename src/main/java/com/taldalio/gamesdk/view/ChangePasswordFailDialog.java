/*
 * Builds a title-less dialog from a layout found by name. Its title comes from a string resource
 * and its message from the caller's text, and the close icon dismisses it.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;

/**
 * 修改密码失败提示, 显示失败原因
 */
public class ChangePasswordFailDialog extends Dialog {

    public ChangePasswordFailDialog(Activity activity, String msg) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Views are located by tag, so this layout must carry these exact tag strings.
        View view = ReflectResource.getInstance(activity.getResources(), activity.getPackageName())
                .getResApkLayoutView(activity, "mk_game_sdk_change_pwd_fail_dialog_layout");
        setContentView(view);
        ((TextView) view.findViewWithTag("change_pwd_fail_dialog_title_tv"))
                .setText(MkUtil.getReflectResString(activity, "change_pwd_fail_dialog_msg_txt"));
        ((TextView) view.findViewWithTag("change_pwd_fail_dialog_msg_tv")).setText(msg);
        view.findViewWithTag("change_pwd_fail_dialog_close_iv").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only forwards to Dialog.show; the constructor has already built all the content.
     */
    public void showDialog() {
        show();
    }
}
