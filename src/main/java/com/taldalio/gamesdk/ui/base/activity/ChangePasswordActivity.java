/*
 * Change-password screen: it inflates a layout by resource name, fills the title, hints and button
 * text from named strings, and checks the three fields in a fixed order when the button is
 * pressed. The first failed check shows one message and stops the rest, so a press shows at most
 * one error. An empty old password gets a ChangePasswordFailDialog, and every other failure uses
 * MkUtil.showTip. Only when all checks pass does it call MiKuJobHelper.doModifyPassword with the
 * stored account name. The back icon simply runs onBackPressed.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.ChangePasswordFailDialog;

import java.util.regex.Pattern;

public class ChangePasswordActivity extends BaseActivity {
	private Activity mActivity;
	/**
	 * 修改密码
	 */
	private EditText oldPwdEt;
	private EditText newPwdEt;
	private EditText newPwdAgainEt;
	private TextView titleTv;
	private Button changePwdBtn;
	private ImageView backIv;
	/**
	 * Five to twelve ASCII letters or digits and nothing else: "abc12" passes, while "abcd" (too
	 * short) and "abc_12" (underscore) fail.
	 */
	public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]{5,12}$";
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The layout is found by resource name through ReflectResource, and its views are then
		// found by tag rather than by id.
		View view = getReflectResource().getResApkLayoutView(this,
				"mk_game_sdk_change_pwd_activity_layout");
		setContentView(view);
		initView(view);
		// mActivity is assigned after initView, but it is only read inside click handlers, which
		// cannot run before onCreate returns.
		mActivity = this;

	}

	private void initView(View view) {
		titleTv = (TextView) view
				.findViewWithTag("change_pwd_dialog_title_tv");
		oldPwdEt = (EditText) view
				.findViewWithTag("change_pwd_dialog_oldpwd_et");
		newPwdEt = (EditText) view
				.findViewWithTag("change_pwd_dialog_newpwd_et");
		newPwdAgainEt = (EditText) view
				.findViewWithTag("change_pwd_dialog_newpwd_again_et");
		changePwdBtn = (Button) view
				.findViewWithTag("change_pwd_dialog_changepwd_btn");
		backIv = (ImageView) view
				.findViewWithTag("change_pwd_login_dialog_back_iv");
		titleTv.setText(MkUtil.getReflectResString(this,
				"mk_game_change_pwd_activity_title_txt"));
		oldPwdEt.setHint(MkUtil.getReflectResString(this,
				"mk_game_change_pwd_activity_oldpwd_txt"));
		newPwdEt.setHint(MkUtil.getReflectResString(this,
				"mk_game_change_pwd_activity_newpwd_txt"));
		newPwdAgainEt.setHint(MkUtil.getReflectResString(this,
				"mk_game_change_pwd_activity_newpwd_again_txt"));
		changePwdBtn.setText(MkUtil.getReflectResString(this,
				"mk_game_change_pwd_activity_changepwd_txt"));
		changePwdBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				changePasswordLogic();
			}
		});
		backIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	/**
	 * Checks run in this order: old password not empty, new password not empty, both new entries
	 * equal, new differs from old, new matches REGEX_PASSWORD. hasError records any failure, so
	 * the request is sent only when every check passes.
	 */
	private void changePasswordLogic() {
		boolean hasError = false;
		String oldPwd = oldPwdEt.getText().toString();

		if (TextUtils.isEmpty(oldPwd)) {
			String msg = MkUtil.getReflectResString(mActivity,
					"mk_game_change_pwd_fail_dialog_old_pwd_tip");
			// 修改密码，旧密码输入为空
			ChangePasswordFailDialog oldPwdErrDialog = new ChangePasswordFailDialog(
					this, msg);
			oldPwdErrDialog.showDialog();
			hasError = true;
		} else {
			String newPwd = newPwdEt.getText().toString();
			String newPwdAgain = newPwdAgainEt.getText().toString();

			if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
				MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_change_pwd_empty_pwd_tip"));
				hasError = true;
			} else {
				// Example: new "abc12" with repeat "abc13" stops here with the mismatch tip, even
				// though both would pass the format check.
				if (!newPwd.equals(newPwdAgain)) {
					// 修改密码，两次输入的密码不一致
					MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_change_pwd_two_pwd_diff_tip"));
					hasError = true;
				} else {
					if(oldPwd.equals(newPwd)){
						//新旧密码一致
						MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_register_mk_activity_new_old_pwd_tip"));
						hasError = true;
					}else {

						// Reached only when the new password is non-empty, confirmed, and
						// different from the old one.
						if (!checkFormat(REGEX_PASSWORD, newPwd)) {
							MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_register_mk_activity_pwd_tip"));
							hasError = true;
						}
					}
				}
			}

			if (!hasError) {
				String accountName = MkUtil
						.getMkSdkAccountName(mActivity);

				// The account name comes from MkUtil's stored SDK account, not from any field on
				// this screen.
				MiKuJobHelper.getInstance().doModifyPassword(mActivity,
						accountName, oldPwd, newPwd);
			}
		}
	}
	private boolean checkFormat(String regex, String str) {

		// Pattern.matches compiles the regex on every call and needs the whole string to match,
		// not just a part of it.
		return Pattern.matches(regex, str);
	}
}
