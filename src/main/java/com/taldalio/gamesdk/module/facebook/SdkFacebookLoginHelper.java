/*
 * Runs Facebook sign-in and turns a successful result into an SDK server login. init sets up the
 * Facebook SDK once and registers a login callback on a static CallbackManager. Results reach that
 * callback only when the host forwards onActivityResult here. login4Fb starts a read-permission
 * sign-in. On success the token is sent through GameSDKApiManager, and the reply either completes
 * the login, opens a confirm screen or shows a tip. Failure and cancel close the loading dialog
 * and show a tip. All state is static and shared by every caller.
 */
package com.taldalio.gamesdk.module.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.module.BaseHelper;
import com.taldalio.gamesdk.net.GameSDKApiManager;
import com.taldalio.gamesdk.ui.base.activity.LoginFBConfirmActivity;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.LoadingProgressDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SdkFacebookLoginHelper extends BaseHelper {

	private static SdkFacebookLoginHelper instance;
	/**
	 * Created in init; onActivityResult ignores results while this is still null.
	 */
	private static CallbackManager callbackManager;
	private static AppEventsLogger logger;
	/**
	 * Becomes true only when the Facebook SDK calls onInitialized, not when init returns. Until
	 * then login4Fb only logs an error.
	 */
	private static boolean isInitSuccess = false;
	/**
	 * Set by bindLogin4Fb once its sign-in has started; cleared by every plain login4Fb.
	 */
	private static boolean isBindLogin = false;
	private static final String PERMISSION = "public_profile";
	/**
	 * Set by login4Fb only when initialised; failure tips are shown on this activity.
	 */
	private static Activity loginPageActivity;

	@Override
	public String setLogTag() {
		return "FacebookLogin";
	}

	public static SdkFacebookLoginHelper getInstance() {
		if (null == instance) {
			instance = new SdkFacebookLoginHelper();
		}
		return instance;
	}

	public void init(final Activity activity) {
		if (!isInitSuccess) {
			printInfoLog("init");
			FacebookSdk.sdkInitialize(activity, new FacebookSdk.InitializeCallback() {
				@Override
				public void onInitialized() {
					isInitSuccess = true;
				}
			});
			AppEventsLogger.activateApp(activity);
			//初始化回调句柄
			callbackManager = CallbackManager.Factory.create();
			// The callback keeps this init activity, and the success path later uses it for the
			// server login and screen changes.
			setLoginCallback(activity);
			
			FacebookSdk.setIsDebugEnabled(false);
			FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
			
			//初始化事件
			initAppEventsLogger(activity);
		}
	}

	private void setLoginCallback(final Activity activity) {
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			public void onSuccess(LoginResult loginResult) {
				onLoginSuccess(activity, loginResult);
			}

			public void onCancel() {
				// A cancel is reported with code 22001 and the string found by the resource name
				// mk_msg_login_cancel.
				int cancelCode = 22001;
				String cancelMsg = MkUtil.getReflectResString(activity, "mk_msg_login_cancel");
				onFBLoginResultFail(cancelCode, cancelMsg);
			}

			public void onError(FacebookException exception) {
				// An authorization error logs out the current Facebook session first. Every error
				// is reported with code 22002 and the exception message.
				if (exception instanceof FacebookAuthorizationException) {
					LoginManager.getInstance().logOut();
				}
				int failCode = 22002;
				String failMsg = exception.getMessage();
				onFBLoginResultFail(failCode, failMsg);
			}
		});
	}

	private void initAppEventsLogger(Activity activity) {
		logger = AppEventsLogger.newLogger(activity);
	}

	/**
	 * 登录成功后上报服务器
	 * @param activity
	 * @param loginResult
	 */
	private void onLoginSuccess(final Activity activity, LoginResult loginResult) {
		MkLog.i("login success ");
		AccessToken accessToken = loginResult.getAccessToken();
		Map<String, String> extMap = new HashMap<String, String>();
		extMap.put("token", accessToken.getToken());
		extMap.put("accountID", accessToken.getUserId());
		extMap.put("applicationId", accessToken.getApplicationId());
		// Stays empty for a plain login; a bind login sends the stored guest account name so the
		// server can link it.
		String guestAccountName = "";
		if(isBindLogin){
			guestAccountName = MkUtil.getGuestAccountName(activity);
		}

		GameSDKApiManager.getInstance().callMkSdkLogin(activity, guestAccountName, "", MkLoginType.LOGIN_FACEBOOK, extMap, new IMkRequestCallback() {
			@Override
			public void onFusionSDKRequestCallback(int code, String msg, Map<String, Object> mapForJson) {
				// Only code 0 counts as success here. A bind clears the stored guest account and
				// tip tag and then completes login. A plain login whose saved type is Facebook
				// opens LoginFBConfirmActivity with the response JSON under login_response; any
				// other saved type completes at once. Any non-zero code shows msg as a tip.
				if (code == 0) {
					if(isBindLogin){
						MkUtil.setGuestAccount(activity, "", "");
						MkUtil.setGuestLoginTipTag(activity, "");
						MiKuJobHelper.getInstance().onLoginSuccess(activity, mapForJson);
					}else{
						int loginType = MkUtil.getLastLoginTypeTag(activity);
						if(loginType == MkLoginType.LOGIN_FACEBOOK){
							Intent intent = new Intent();
							intent.putExtra("login_response", MkUtil.getJsonObject4Map(mapForJson).toString());
							intent.setClass(activity, LoginFBConfirmActivity.class);
							activity.startActivity(intent);
						}else{
							MiKuJobHelper.getInstance().onLoginSuccess(activity, mapForJson);
						}
					}
				} else {
					MkUtil.showTip(activity, msg);
				}
			}
		});
	}
	
	/**
	 * 关闭加载框
	 */
	public void dismissLoadingDialog(){
		LoadingProgressDialog.getInstance().disProgressDialog();
	}
	
	/**
	 * 登录失败和取消
	 * @param code
	 * @param message
	 */
	public void onFBLoginResultFail(int code, String message){
		// The loading dialog is closed before the tip, so it does not stay on screen after a
		// failure.
		dismissLoadingDialog();

		String msg = "login fail or cancel about FacebookSdk, code: " + code + " msg: " + message;
		MkLog.e(msg);
		// Tip text joins code and message with a space, for example a cancel gives 22001 followed
		// by the cancel string.
		MkUtil.showTip(loginPageActivity, code + " " + message);
	}

	/**
	 * 在Activity的onActivityResult回调
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(callbackManager != null){
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public void bindLogin4Fb(final Activity activity){
		MkLog.i("bindLogin4Fb");
		// The flag is set after login4Fb because login4Fb clears it. The success callback reads it
		// only once the sign-in result comes back through onActivityResult.
		login4Fb(activity);
		isBindLogin = true;
	}

	public void login4Fb(final Activity activity) {
		MkLog.i("login4Fb");
		isBindLogin = false;
		if (isInitSuccess) {
			loginPageActivity = activity;
			LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(PERMISSION));
		} else {
			// No tip is shown, and loginPageActivity keeps its earlier value.
			MkLog.e("The FacebookSdk has not been initialized");
		}
	}
}
