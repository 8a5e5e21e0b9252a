/*
 * Screen for a stored SDK account. It reads the saved account name and password through MkUtil,
 * shows the name, and lets the user log in again with them through MiKuJobHelper.doLogin as
 * LOGIN_SDK. It can also open ChangePasswordActivity, or switch to Facebook or guest login through
 * MiKuJobHelper.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;

/**
 * 登录成功后
 */
public class LoginMk2Activity extends BaseActivity {
	private Activity mActivity;
	private TextView facebookTv;
	private TextView touristTv;
	private TextView accountTv;
	private TextView msgTv;
	private Button changePwdBtn;
	private Button startGameBtn;
	private LinearLayout facebookLinearLayout;
	private LinearLayout touristLinearLayout;
	/**
	 * Both are set only in setAccountInfo during onCreate, so coming back from
	 * ChangePasswordActivity leaves the earlier values in place.
	 */
	private String accountName;
	private String accountPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getReflectResource().getResApkLayoutView(this,
				"mk_game_sdk_login_mk2_activity_layout");
		setContentView(view);
		mActivity = this;
		initView(view);
	}

	private void initView(View view) {
		facebookTv = view.findViewWithTag("login_mk2_activity_facebook_tv");
		touristTv = view.findViewWithTag("login_mk2_activity_tourist_tv");
		accountTv = view.findViewWithTag("login_mk2_activity_account_tv");
		msgTv = view.findViewWithTag("login_mk2_activity_msg_tv");
		changePwdBtn = view.findViewWithTag("login_mk2_activity_change_pwd_btn");
		startGameBtn = view.findViewWithTag("login_mk2_activity_startgame_btn");
		facebookLinearLayout = view.findViewWithTag("login_mk2_activity_facebook_ll");
		touristLinearLayout = view.findViewWithTag("login_mk2_activity_tourist_ll");
		facebookTv
				.setText(MkUtil.getReflectResString(this,
						"mk_game_login_mk2_activity_facebook_txt"));
		touristTv
				.setText(MkUtil.getReflectResString(this,
						"mk_game_login_mk2_activity_tourist_txt"));
		accountTv
				.setText(MkUtil.getReflectResString(this,
						"mk_game_login_mk2_activity_account_txt"));
		msgTv
				.setText(MkUtil.getReflectResString(this,
						"mk_game_login_mk2_activity_binding_txt"));
		changePwdBtn.setText(MkUtil.getReflectResString(this,
				"mk_game_login_mk2_activity_change_pwd_txt"));
		startGameBtn.setText(MkUtil.getReflectResString(this,
				"mk_game_login_mk2_activity_startgame_txt"));
		changePwdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(mActivity, ChangePasswordActivity.class);
			// Uses this activity's own startActivity, so this screen stays underneath and keeps
			// its fields as they were.
			startActivity(intent);
			}
		});

		startGameBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No emptiness check is made here; the name and password go to doLogin exactly as
				// setAccountInfo read them.
				MiKuJobHelper.getInstance().doLogin(mActivity,
						accountName, accountPwd, MkLoginType.LOGIN_SDK);
			}
		});
		facebookLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MiKuJobHelper.getInstance().openFacebookLogin(mActivity);
			}
		});
		touristLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MiKuJobHelper.getInstance().openGuestLoginActivity(mActivity);
			}
		});
		setAccountInfo(mActivity);
	}

	/**
	 *
	 * @param mActivity
	 * 设置账号信息
	 */
	private void setAccountInfo(Activity mActivity) {
		accountName = MkUtil.getMkSdkAccountName(mActivity);
		accountPwd = MkUtil.getMkSdkAccountPwd(mActivity);
		// The label shows the name only when both name and password are stored; otherwise the
		// default account text stays, though the fields still hold whatever was read.
		if (!TextUtils.isEmpty(accountName)&& !TextUtils.isEmpty(accountPwd)) {
			accountTv.setText(accountName);
		}
	}
}
