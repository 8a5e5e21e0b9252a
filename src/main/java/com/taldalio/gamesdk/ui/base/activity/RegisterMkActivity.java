/*
 * Email registration screen. It binds its widgets by tag, fills their text from named string
 * resources, and validates input in registerLogic before calling MiKuJobHelper.doMkSdkRegister.
 * The policy check box starts checked, and its listener copies its state into mAgreePolicy, which
 * registerLogic checks first. Tapping the policy text opens VipPrivatePolicyActivity. Validation
 * runs in a fixed order: policy agreement, email pattern, minimum password length, then password
 * pattern. The first failure shows a tip and returns.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.regex.Pattern;

public class RegisterMkActivity extends BaseActivity {



    /**
     * 匹配邮箱的正则表达式
     */
    public static final String REGEX_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    /**
     * 密码格式 大小写字母+数字 5-12位
     */
    public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]{5,12}$";


    private TextView titleTv;
    private TextView agreePolicyTv;
    private EditText accountEt;
    private EditText pwdEt;
    private Button registerBtn;
    private ImageView backIv;
    private CheckBox eyeCb;
    private CheckBox agreePolicyCb;

    private Activity mActivity;
    /**
     * Starts true to match agreePolicyCb.setChecked(true). That call runs before the listener is
     * attached, so it never notifies the listener, and this initial value must agree with it.
     */
    private boolean mAgreePolicy = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View resApkLayoutView = getReflectResource()
                .getResApkLayoutView(this, "mk_game_sdk_register_mk_activity_layout");
        setContentView(resApkLayoutView);
        initView(resApkLayoutView);
        // Assigned after initView; it is read only in registerLogic, which runs from a button
        // click after onCreate has returned.
        mActivity = this;
    }

    private void initView(View view) {
        titleTv = view.findViewWithTag("register_mk_activity_title_tv");
        agreePolicyTv = view.findViewWithTag("register_mk_activity_agree_policy_tv");
        accountEt = view.findViewWithTag("register_mk_activity_account_et");
        pwdEt = view.findViewWithTag("register_mk_activity_pwd_et");
        registerBtn = view.findViewWithTag("register_mk_activity_register_btn");
        backIv = view.findViewWithTag("register_mk_activity_back_iv");
        eyeCb = view.findViewWithTag("register_mk_activity_eye_cb");
        agreePolicyCb = view.findViewWithTag("register_mk_activity_agree_policy_cb");
        // 注册隐私协议添加划线
        agreePolicyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 隐私协议默认选择  同意
        agreePolicyCb.setChecked(true);

        titleTv.setText(MkUtil.getReflectResString(this,"mk_game_register_mk_activity_title_txt"));
        accountEt.setHint(MkUtil.getReflectResString(this,"mk_game_register_mk_activity_account_txt"));
        pwdEt.setHint(MkUtil.getReflectResString(this,"mk_game_register_mk_activity_pwd_txt"));
        agreePolicyTv.setText(MkUtil.getReflectResString(this,"mk_game_register_mk_activity_agree_policy_txt"));
        registerBtn.setText(MkUtil.getReflectResString(this,"mk_game_register_mk_activity_register_txt"));

        // Each check box gets a pair of drawables for its two states, so the icon follows the
        // checked state with no extra code.
        setBackground(agreePolicyCb,getReflectResource().getCheckStatusDrawable("mk_icn_disagree","mk_agree"));
        setBackground(eyeCb,getReflectResource().getCheckStatusDrawable("mk_icn_eyec","mk_icn_eyeo"));

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Opens VipPrivatePolicyActivity, whose page has only a close button, not the agree-button
        // PrivatePolicyActivity.
        agreePolicyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterMkActivity.this, VipPrivatePolicyActivity.class);
                startActivity(intent);
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerLogic();
            }
        });
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {//选择状态 显示明文-眼睛睁着
                    pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//显示密文-眼睛闭着
                    pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        agreePolicyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // The only place mAgreePolicy changes after creation, so it always holds the box's
                // latest state.
                mAgreePolicy = isCheck;
            }
        });
    }

    private void registerLogic() {
        if (!mAgreePolicy) {
            //  Toast 隐私协议要先同意
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity,"mk_game_register_mk_activity_agree_policy_tip"));
            return;
        }

        // Unlike the login screen, the email is not trimmed, so leading or trailing spaces fail
        // REGEX_EMAIL.
        String email = accountEt.getText().toString();
        if (!checkFormat(REGEX_EMAIL, email)) {
            //  -- 请输入正确邮箱账号！
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity,"mk_game_register_mk_activity_email_tip"));
            return;
        }

        String pwd = pwdEt.getText().toString();
        // The length check runs before the pattern so a short password gets its own tip. For
        // example, "abc1" gets the length tip, "abc!1" passes length but fails the pattern, and a
        // 13-character "abcdefghijklm" also fails the pattern, which allows 5 to 12 letters or
        // digits.
        if (pwd.length() < 5) {
            //  -- 密码长度不足
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity,"mk_game_register_mk_activity_pwd_length_tip"));
            return;
        }
        if (!checkFormat(REGEX_PASSWORD, pwd)) {
            //  -- 密码需为5-12位的大小写字母加数字！
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity,"mk_game_register_mk_activity_pwd_tip"));
            return;
        }
        MiKuJobHelper.getInstance().doMkSdkRegister(mActivity, email, pwd, "1");
    }



    /**
     * @param regex 验证方式
     * @param str 待验证的字符串
     * @return 是否匹配
     */
    private boolean checkFormat(String regex, String str) {
        // Pattern.matches compiles the regex on every call and succeeds only when the whole string
        // matches.
        return Pattern.matches(regex, str);
    }

}
