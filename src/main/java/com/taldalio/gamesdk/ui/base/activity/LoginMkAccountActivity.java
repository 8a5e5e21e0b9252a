/*
 * Email-and-password login screen. onCreate inflates a layout fetched by name through
 * getReflectResource, and initView finds the widgets by tag, fills their text from named string
 * resources through MkUtil.getReflectResString, and wires the click handlers. Start game runs
 * login, which requires both fields non-empty, then checks the account with MkUtil.isValidEmail
 * and the password with MkUtil.isAWPwdFormat before calling MiKuJobHelper.doLogin. Each failed
 * check shows one tip and stops. Forgot password checks the account text the same way and calls
 * doFindPassword, the register link opens RegisterMkActivity, and a saved account name from MkUtil
 * prefills the account field.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;

public class LoginMkAccountActivity extends BaseActivity {

    private TextView registerTv;
    private EditText accountEt;
    private EditText passwordEt;
    private TextView forgetPasswordTv;
    private Button startGameBtn;
    private ImageView backIv;
    private CheckBox eyeCb;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is looked up by name, not by an R.layout id, so the widgets inside it are
        // found by tag strings in initView, and those tags must match the layout.
        View resApkView = getReflectResource()
                .getResApkLayoutView(this, "mk_game_sdk_login_mk_activity_layout");
        setContentView(resApkView);
        initView(resApkView);
    }

    private void initView(View view) {
        // findViewWithTag returns null when no view carries the tag, so a tag missing from the
        // layout fails with a NullPointerException at the first use below.
        titleTv = (TextView) view.findViewWithTag("login_mk_activity_title_tv");
        registerTv = (TextView) view.findViewWithTag("login_mk_activity_register_tv");
        forgetPasswordTv = (TextView) view.findViewWithTag("login_mk_activity_forget_pwd_tv");
        accountEt = (EditText) view.findViewWithTag("login_mk_activity_account_et");
        passwordEt = (EditText) view.findViewWithTag("login_mk_activity_pwd_et");
        startGameBtn = (Button) view.findViewWithTag("login_mk_activity_startgame_btn");
        backIv = (ImageView) view.findViewWithTag("login_mk_activity_back_iv");
        eyeCb = (CheckBox) view.findViewWithTag("login_mk_activity_eye_cb");
        // 注册忘记密码添加划线
        registerTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces the paint's whole flag set with the underline flag alone, both here
        // and on the line above.
        forgetPasswordTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        titleTv.setText(MkUtil.getReflectResString(this,"mk_game_login_mk_activity_title_txt"));
        registerTv.setText(MkUtil.getReflectResString(this,"mk_game_login_mk_activity_register_txt"));
        forgetPasswordTv.setText(MkUtil.getReflectResString(this,"mk_game_login_mk_activity_forget_pwd_txt"));
        accountEt.setHint(MkUtil.getReflectResString(this,"mk_game_login_mk_activity_account_txt"));
        passwordEt.setHint(MkUtil.getReflectResString(this,"mk_game_login_mk_activity_pwd_txt"));
        startGameBtn.setText(MkUtil.getReflectResString(this,"mk_game_login_mk_activity_startgame_txt"));


        // Must run after the register text is set, because setPromptMsg colours whatever text the
        // view holds when it is called.
        setPromptMsg(registerTv);

        setBackground(eyeCb,getReflectResource().getCheckStatusDrawable("mk_icn_eyec","mk_icn_eyeo"));

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginMkAccountActivity.this, RegisterMkActivity.class);
                startActivity(intent);
            }
        });
        forgetPasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account text is trimmed first, so surrounding spaces do not fail the email
                // check in findPassword.
                findPassword(LoginMkAccountActivity.this,accountEt.getText().toString().trim());
            }
        });
        startGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login(LoginMkAccountActivity.this);
            }
        });
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {//选择状态 显示明文-眼睛睁着
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//显示密文-眼睛闭着
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });


        // Runs last, so a saved account name replaces the empty field after the hint is set; an
        // empty or null saved name leaves the hint showing.
        setAccountInfo(this);
    }

    /**
     * Wraps the view's current text in a SpannableStringBuilder with one colour span from 0 to its
     * length. EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either end.
     * Empty text is left unchanged.
     */
    private void setPromptMsg(TextView registerTv) {
        String msg = registerTv.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            SpannableStringBuilder textRule = new SpannableStringBuilder(msg);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3AE1A9"));
            textRule.setSpan(colorSpan, 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            registerTv.setText(textRule);
        }
    }

    private void setAccountInfo(Activity activity) {
        String userName = MkUtil.getMkSdkAccountName(activity);
        if (!TextUtils.isEmpty(userName)){
            accountEt.setText(userName);
        }
    }

    /**
     * Order of checks: both fields present, then the account format, then the password format,
     * then the network call. With a bad account and a bad password together, only the account tip
     * is shown.
     */
    private void login(Activity activity) {
        String userName = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        // TextUtils.isEmpty treats null and "" alike, and the values are trimmed, so a field
        // holding only spaces also counts as empty.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            MkUtil.showTip(activity, MkUtil.getReflectResString(activity,"mk_game_login_mk_activity_info_empty_txt"));
        } else {
            if (!MkUtil.isValidEmail(userName)){
                MkUtil.showTip(activity, MkUtil.getReflectResString(activity,"mk_game_login_mk_activity_account_invalid_txt"));
            }else if (!MkUtil.isAWPwdFormat(password)){
                MkUtil.showTip(activity, MkUtil.getReflectResString(activity,"mk_game_login_mk_activity_pwd_invalid_txt"));
            }else{
                // MkLoginType.LOGIN_SDK marks this as account login, while the guest screen passes
                // LOGIN_GUEST to doGuestLogin.
                MiKuJobHelper.getInstance().doLogin(activity,userName,password, MkLoginType.LOGIN_SDK);
            }
        }
    }


    private void findPassword(Activity activity,String userEmail){
        // An empty account and a badly formed account both get the same invalid-account tip, and
        // no request is sent.
        if (TextUtils.isEmpty(userEmail) || !MkUtil.isValidEmail(userEmail)){
            MkUtil.showTip(activity, MkUtil.getReflectResString(activity,"mk_game_login_mk_activity_account_invalid_txt"));
        }else{
            MiKuJobHelper.getInstance().doFindPassword(activity,userEmail);
        }
    }
}
