/*
 * Guest login screen. It shows the stored guest account name when both the guest name and password
 * are saved, and it offers three routes: start as guest, Facebook login through
 * SdkFacebookLoginHelper, or the account login screen opened by MiKuJobHelper. Start game compares
 * today with a per-day tag kept by MkUtil. On the first press of a day it stores today and shows
 * TouristDialog, whose agree path goes to Facebook binding and whose cancel path logs in as guest.
 * Later presses on the same day log in as guest directly. The guest name and password are read
 * once in initView and reused by both guest paths.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.module.facebook.SdkFacebookLoginHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.TouristDialog;

public class LoginTouristActivity extends BaseActivity {


    /**
     * Set in onCreate before initView, because initView reads the guest credentials through it;
     * the anonymous listeners also use it in place of LoginTouristActivity.this.
     */
    private Activity mActivity;

    private TextView accountTv;
    private TextView selectLoginTv;
    private TextView facebookTv;
    private TextView mkTv;
    private Button startGameBtn;

    /**
     * Read once in initView and passed to doGuestLogin as they are, even when empty or null.
     */
    private String guestName;
    private String guestPwd;
    private LinearLayout facebookLinearLayout;
    private LinearLayout mkLinearLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View resApkView = getReflectResource().getResApkLayoutView(
                this,
                "mk_game_sdk_login_tourist_activity_layout");
        setContentView(resApkView);
        mActivity = this;
        initView(resApkView);

    }


    private void initView(View view) {
        accountTv = (TextView) view
                .findViewWithTag("login_tourist_activity_account_tv");
        selectLoginTv = (TextView) view
                .findViewWithTag("login_tourist_activity_select_login_tv");
        facebookTv = (TextView) view
                .findViewWithTag("login_tourist_activity_facebook_tv");
        mkTv = (TextView) view.findViewWithTag("login_tourist_activity_mk_tv");
        startGameBtn = (Button) view
                .findViewWithTag("login_tourist_activity_startgame_btn");
        facebookLinearLayout = (LinearLayout) view
                .findViewWithTag("login_tourist_activity_facebook_ll");
        mkLinearLayout = (LinearLayout) view
                .findViewWithTag("login_tourist_activity_mk_ll");


        accountTv.setText(MkUtil.getReflectResString(this, "mk_game_login_tourist_activity_account_txt"));
        selectLoginTv.setText(MkUtil.getReflectResString(this, "mk_game_login_tourist_activity_select_login_txt"));
        facebookTv.setText(MkUtil.getReflectResString(this, "mk_game_login_tourist_activity_facebook_txt"));
        mkTv.setText(MkUtil.getReflectResString(this, "mk_game_login_tourist_activity_mk_txt"));
        startGameBtn.setText(MkUtil.getReflectResString(this, "mk_game_login_tourist_activity_startgame_txt"));


        guestName = MkUtil.getGuestAccountName(mActivity);
        guestPwd = MkUtil.getGuestAccountPwd(mActivity);

        // The saved name replaces the account label only when both values exist; otherwise the
        // label keeps the resource text set above.
        if (!TextUtils.isEmpty(guestName) && !TextUtils.isEmpty(guestPwd)) {
            accountTv.setText(guestName);
        }

        // The day check uses equals on getCurrentDay()'s string, so both values must use the same
        // format. If the stored tag is null, equals returns false and the dialog is shown.
        startGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 每天首次登录先弹出绑定提示
                if (!(MkUtil.getCurrentDay()).equals(MkUtil.getGuestLoginTipTag(mActivity))) {
                    // The tag is stored before the dialog appears, so a second press on the same
                    // day skips the dialog, whichever choice, if any, was made in it.
                    MkUtil.setGuestLoginTipTag(mActivity, MkUtil.getCurrentDay());

                    guestLoginLogic(mActivity);

                } else {

                    //游客直接登录
                    MiKuJobHelper.getInstance().doGuestLogin(mActivity, guestName, guestPwd, MkLoginType.LOGIN_GUEST);
                }

            }
        });

        facebookLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkFacebookLoginHelper.getInstance().login4Fb(mActivity);
            }
        });

        mkLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the account login screen through MiKuJobHelper, not with a direct Intent.
                MiKuJobHelper.getInstance().openMKSdkLoginActivity(mActivity);
            }
        });
    }


    private void guestLoginLogic(final Activity activity) {

        //弹游客绑定提示dialog
        TouristDialog touristDialog = new TouristDialog(activity);
        touristDialog.showDialog();
        touristDialog.setActionListener(new TouristDialog.DialogActionListener() {
            @Override
            public void onAgree() {
                // The agree path makes no guest login call here; it hands off to
                // SdkFacebookLoginHelper.bindLogin4Fb.
                SdkFacebookLoginHelper.getInstance().bindLogin4Fb(mActivity);
            }

            @Override
            public void onCancel() {
                // The cancel path falls back to the same guest login that a repeat press on the
                // same day uses.
                MiKuJobHelper.getInstance().doGuestLogin(activity, guestName, guestPwd, MkLoginType.LOGIN_GUEST);
            }
        });

    }
}
