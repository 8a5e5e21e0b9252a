/*
 * Routes each SDK job call to the shared MiKuJobHelper instance, which does the actual init,
 * logout, pay, exit and role-info work. Login first sends a BI login-page event and then picks a
 * flow from the login type saved last time. Activity results are passed on to the Facebook login
 * and Google billing helpers, and destroy stops the BI beat tracking and closes the billing
 * helper.
 */
package com.taldalio.gamesdk.job;

import android.app.Activity;
import android.content.Intent;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.module.facebook.SdkFacebookLoginHelper;
import com.taldalio.gamesdk.module.google.SdkGoogleBillingHelper;
import com.taldalio.gamesdk.util.BiTrackingUtil;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;

public class MiKuJob extends MkBaseJob {
	
	@Override
	public void initSDK(final Activity activity) {
		MiKuJobHelper.getInstance().doInitSdk(activity);
	}

	@Override
	public void login(final Activity activity) {
		BiTrackingUtil.getInstance().sendLoginPage4Fs(activity);
		// Only the three known types get a direct flow; any other stored value goes to the login
		// select screen.
		int lastLoginType = MkUtil.getLastLoginTypeTag(activity);
		if(lastLoginType == MkLoginType.LOGIN_FACEBOOK){
			MiKuJobHelper.getInstance().openFacebookLogin(activity);
		}else if(lastLoginType == MkLoginType.LOGIN_GUEST){
			MiKuJobHelper.getInstance().openGuestLoginActivity(activity);
		}else if(lastLoginType == MkLoginType.LOGIN_SDK){
			MiKuJobHelper.getInstance().openMKSdkLoginActivity(activity);
		}else{
			MiKuJobHelper.getInstance().openLoginSelectActivity(activity);
		}
	}
	
	@Override
	public void logout(final Activity activity) {
		MiKuJobHelper.getInstance().onLogout(activity);
	}

	@Override
	public void pay(final Activity activity, MkPayParams payParams, MkGameRoleInfo roleInfo) {
		MiKuJobHelper.getInstance().doPay(activity, payParams, roleInfo);
	}
	
	@Override
	public void exit(Activity activity) {
		MiKuJobHelper.getInstance().doExit(activity);
	}
	
	@Override
	public void submitGameRoleInfo(Activity activity, MkGameRoleInfo roleInfo) {
		MiKuJobHelper.getInstance().submitGameRoleInfo(activity, roleInfo);
	}
	
	@Override
	public void showFloatView(Activity activity, boolean isShow) {
	}

	@Override
	public void onActivityResult(Activity activity ,int requestCode, int resultCode, Intent data) {
		// The base job handles the result before the helpers see it.
		super.onActivityResult(activity, requestCode, resultCode, data);
		// Both helpers share one try block, so if the Facebook helper throws, the Google billing
		// helper gets no result for this call; the error is only logged.
		try {
			SdkFacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
			SdkGoogleBillingHelper.getInstance().onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			MkLog.e(e.getMessage(), e);
		}
	}
	
	@Override
	public void onDestroy(Activity activity) {
		// The base job is destroyed before the BI beat tracking stops and the billing helper is
		// closed.
		super.onDestroy(activity);
		
		// BI上报
		BiTrackingUtil.getInstance().closeBiBeatTracking();
		
		SdkGoogleBillingHelper.getInstance().closeIabGPPayHelper(activity);
	}
}
