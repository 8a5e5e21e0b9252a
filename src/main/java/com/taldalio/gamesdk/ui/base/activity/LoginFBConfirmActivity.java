/*
 * Confirmation screen opened with a login response string in the intent extra "login_response". It
 * reads userId from that response into the account label and hides the change-password button. It
 * offers three ways forward: start the game with this response, switch to the MK SDK login, or
 * switch to guest login. Starting the game parses the same string again and passes the map to
 * MiKuJobHelper.onLoginSuccess. When no response was passed, it reopens Facebook login instead.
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

import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.Map;

public class LoginFBConfirmActivity extends BaseActivity {

	private Activity mActivity;
	/**
	 * FB登录后确认信息
	 */
	private TextView mikuTv;
	private TextView touristTv;
	private TextView accountTv;
	private TextView msgTv;
	private Button changePwdBtn;
	private Button startGameBtn;
	private String loginResponseStr;
	private LinearLayout mikuLinearLayout;
	private LinearLayout touristLinearLayout;
	private String accountName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getReflectResource().getResApkLayoutView(this,
				"mk_game_sdk_login_fb_confirm_activity_layout");
		setContentView(view);
		mActivity = this;
		Intent intent = getIntent();
		// Null when the extra is absent; startGame treats null and empty alike.
		loginResponseStr = intent.getStringExtra("login_response");
		initView(view);
	}

	private void initView(View view) {
		mikuTv = view.findViewWithTag("login_fb_confirm_activity_miku_tv");
		touristTv = view.findViewWithTag("login_fb_confirm_activity_tourist_tv");
		accountTv = view.findViewWithTag("login_fb_confirm_activity_account_tv");
		msgTv = view.findViewWithTag("login_fb_confirm_activity_msg_tv");
		changePwdBtn = view.findViewWithTag("login_fb_confirm_activity_change_pwd_btn");
		startGameBtn = view.findViewWithTag("login_fb_confirm_activity_startgame_btn");
		mikuLinearLayout = view.findViewWithTag("login_fb_confirm_activity_miku_ll");
		touristLinearLayout = view.findViewWithTag("login_fb_confirm_activity_tourist_ll");
		mikuTv
				.setText(MkUtil.getReflectResString(this,
						"mk_game_login_fb_confirm_activity_miku_txt"));
		touristTv
				.setText(MkUtil.getReflectResString(this,
						"mk_game_login_fb_confirm_activity_tourist_txt"));
		accountTv
				.setText(MkUtil.getReflectResString(this,
						"mk_game_login_fb_confirm_activity_account_txt"));
		msgTv
				.setText(MkUtil.getReflectResString(this,
						"mk_game_login_fb_confirm_activity_binding_txt"));
		startGameBtn.setText(MkUtil.getReflectResString(this,
				"mk_game_login_fb_confirm_activity_startgame_txt"));
		// GONE removes the button from the layout as well as hiding it, and no click handler is
		// attached to it.
		changePwdBtn.setVisibility(View.GONE);
		startGameBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startGame(mActivity, loginResponseStr);
			}
		});
		mikuLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MiKuJobHelper.getInstance().openMKSdkLoginActivity(mActivity);
			}
		});
		touristLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MiKuJobHelper.getInstance().openGuestLoginActivity(mActivity);
			}
		});
		// Must come after accountTv is found above, since it writes into that view.
		setAccountInfo(mActivity, loginResponseStr);
	}

	/**
	 * 设置账号信息
	 */
	private void setAccountInfo(Activity activity, String loginResponseStr) {
		// Example: if the parsed map holds userId 12345, accountName becomes "12345". A missing or
		// null userId gives "", and the label keeps its default text.
		Map<String, Object> map = MkUtil.getMap4RequestResponseJsonStr(activity, loginResponseStr);
		accountName = map.get("userId") == null ? "" : String.valueOf(map.get("userId"));
		if (!TextUtils.isEmpty(accountName)){
			accountTv.setText(accountName);
		}
	}

	private void startGame(Activity mActivity, String loginResponseStr){
		try {
			// TextUtils.isEmpty covers both null and "", and in either case the user is sent back
			// through Facebook login.
			if(TextUtils.isEmpty(loginResponseStr)){
				MiKuJobHelper.getInstance().openFacebookLogin(mActivity);
			}else {
				Map<String, Object> map = MkUtil.getMap4RequestResponseJsonStr(mActivity, loginResponseStr);
				MiKuJobHelper.getInstance().onLoginSuccess(mActivity, map);
			}
		}catch (Exception e){
			MkLog.e(e.getMessage(), e);
		}
	}
}
