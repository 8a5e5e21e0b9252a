/*
 * Entry login screen offering Facebook, guest and MK-account sign-in, plus a privacy policy link.
 * It inflates a layout by resource name, finds views by tag, fills their text from named string
 * resources, and shows MkConstant.GAME_SDK_VERSION. The Facebook and guest choices hand off to
 * MiKuJobHelper. The MK-account and policy choices start LoginMkAccountActivity and
 * PrivatePolicyActivity directly. Pressing back closes every collected SDK activity and reports a
 * cancelled login to MiKuJobHelper.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.SdkActivityCollector;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Holds this activity for use as a Context; the click handlers below use LoginActivity.this
     * instead.
     */
    private Activity mActivity;
    //登录界面
    private TextView loginModeTv;
    private TextView facebookTv;
    private TextView touristTv;
    private TextView mkTv;
    private TextView businessTv;
    private TextView policyTv;
    private TextView versionConsultTv;
    private TextView versionTv;
    private LinearLayout facebookLinearLayout;
    private LinearLayout touristLinearLayout;
    private LinearLayout mkLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = getReflectResource().getResApkLayoutView(this,
                "mk_game_sdk_login_activity_layout");
        setContentView(view);
        this.mActivity = this;
        initView(view);
    }

    private void initView(View view) {
        // findViewWithTag returns null when no view carries the tag, and the setText and
        // setOnClickListener calls below would then throw, so every tag must exist in the layout.
        loginModeTv = view.findViewWithTag("login_dialog_login_mode_tv");
        facebookTv = view.findViewWithTag("login_dialog_facebook_tv");
        touristTv = view.findViewWithTag("login_dialog_tourist_tv");
        mkTv = view.findViewWithTag("login_dialog_mk_tv");
        businessTv = view.findViewWithTag("login_dialog_business_tv");
        policyTv = view.findViewWithTag("login_dialog_policy_tv");
        versionConsultTv = view.findViewWithTag("login_dialog_version_consult_tv");
        versionTv = view.findViewWithTag("login_dialog_version_tv");
        facebookLinearLayout = view.findViewWithTag("login_dialog_facebook_ll");
        touristLinearLayout = view.findViewWithTag("login_dialog_tourist_ll");
        mkLinearLayout = view.findViewWithTag("login_dialog_mk_ll");
        //隐私政策文字加下划线
        policyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 设置默认值等
        // 登录模式
        loginModeTv.setText(MkUtil
                .getReflectResString(this, "mk_game_login_mode_txt"));
        // Facebook 登录
        facebookTv.setText(MkUtil.getReflectResString(this,
                "mk_game_login_facebook_txt"));
        // 游客登录
        touristTv
                .setText(MkUtil.getReflectResString(this,
                        "mk_game_login_youke_txt"));
        // MK 游戏账号
        mkTv.setText(MkUtil
                .getReflectResString(this, "mk_game_login_mk_txt"));
        //商务接入
        businessTv.setText(MkUtil
                .getReflectResString(this, "mk_game_login_business_txt"));
        //隐私政策
        policyTv.setText(MkUtil
                .getReflectResString(this, "mk_game_login_private_policy_txt"));
        //版本查询
        versionConsultTv.setText(MkUtil
                .getReflectResString(this, "mk_game_login_version_consult_txt"));
        //sdk版本
        versionTv.setText(MkConstant.GAME_SDK_VERSION);
        facebookLinearLayout
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // If this flow ends in an activity result, BaseActivity.onActivityResult
                        // passes it on to SdkFacebookLoginHelper.
                        MiKuJobHelper.getInstance().openFacebookLogin(LoginActivity.this);
                    }
                });

        touristLinearLayout
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Guest login is handed to MiKuJobHelper with this activity as its
                        // Context; this screen is not finished here.
                        MiKuJobHelper.getInstance().openGuestLoginActivity(LoginActivity.this);
                   }
                });
        mkLinearLayout
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Opened as a normal activity on top of this one, so this screen stays on
                        // the back stack beneath it.
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, LoginMkAccountActivity.class);
                        LoginActivity.this.startActivity(intent);
                    }
                });
        policyTv
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // The privacy policy screen is opened the same way, leaving this login
                        // screen underneath.
                        intent.setClass(LoginActivity.this, PrivatePolicyActivity.class);
                        LoginActivity.this.startActivity(intent);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the whole login. finishAll closes every activity registered through
        // BaseActivity, this one included. Then MiKuJobHelper.onLoginFailed is called with
        // LOGIN_UNKNOWN, code 22001 and the localised cancel message.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //登录框取消处理
            SdkActivityCollector.finishAll();
            MiKuJobHelper.getInstance().onLoginFailed(this,
                    MkLoginType.LOGIN_UNKNOWN, 22001,
                    MkUtil.getReflectResString(this, "mk_msg_login_cancel"));
            // super.onKeyDown is skipped for the back key, so Activity's default back handling
            // does not start from this key press; finishAll above already closes the screen.
            return false;
        } else {
            // Every other key keeps the default behaviour.
            return super.onKeyDown(keyCode, event);
        }
    }
}
