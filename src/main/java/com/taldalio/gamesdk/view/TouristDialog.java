/*
 * Offers a guest user binding, with the title, message and both button labels read from string
 * resources by name. Each button closes the dialog first and then reports onAgree or onCancel to
 * the listener, if one is set.
 */
package com.taldalio.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;

/**
 * 游客绑定提示: 绑定 Facebook 或暂不绑定
 */
public class TouristDialog extends Dialog {

    public interface DialogActionListener {
        void onAgree();

        void onCancel();
    }

    /**
     * Optional and read at click time, so it may be set any time before the user taps. While it is
     * null, a tap only closes the dialog.
     */
    private DialogActionListener actionListener;

    public TouristDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = ReflectResource.getInstance(activity.getResources(), activity.getPackageName())
                .getResApkLayoutView(activity, "mk_game_sdk_tourist_dialog_layout");
        setContentView(view);
        ((TextView) view.findViewWithTag("tourist_dialog_title_tv"))
                .setText(MkUtil.getReflectResString(activity, "mk_game_tourist_dialog_big_txt"));
        ((TextView) view.findViewWithTag("tourist_dialog_msg_tv"))
                .setText(MkUtil.getReflectResString(activity, "mk_game_tourist_dialog_txt"));
        Button bindBtn = (Button) view.findViewWithTag("tourist_dialog_bind_btn");
        Button cancelBtn = (Button) view.findViewWithTag("tourist_dialog_cancel_btn");
        bindBtn.setText(MkUtil.getReflectResString(activity, "mk_game_tourist_dialog_banding_txt"));
        cancelBtn.setText(MkUtil.getReflectResString(activity, "mk_game_tourist_dialog_ubanding_txt"));
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback runs, so the listener finds this dialog already
                // closed.
                dismiss();
                if (actionListener != null) {
                    actionListener.onAgree();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onCancel();
                }
            }
        });
    }

    /**
     * A back-key cancel closes the dialog without calling either method, since only the two
     * buttons notify the listener.
     */
    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void showDialog() {
        show();
    }
}
