/*
 * Base for the SDK's screens. On creation each screen registers with SdkActivityCollector and has
 * MiKuJobHelper set up login components against it. Every activity result is forwarded to
 * SdkFacebookLoginHelper. Subclasses build their layouts through getReflectResource, which looks
 * resources up by name in this activity's own package.
 */
package com.taldalio.gamesdk.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.module.facebook.SdkFacebookLoginHelper;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.ReflectResource;
import com.taldalio.gamesdk.util.SdkActivityCollector;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets SdkActivityCollector.finishAll close this screen along with the
		// others, as LoginActivity does on back.
		SdkActivityCollector.addActivity(this);
		MiKuJobHelper.getInstance().initLoginComponents(this);
	}

	private Resources otherApkRes;

	// 懒加载当前资源
	private Resources getOtherApkRes() {
		if (otherApkRes == null) {
			otherApkRes = getResources();
		}
		return otherApkRes;
	}

	public ReflectResource getReflectResource() {
		// The Resources object is cached on first use, so every call passes the same Resources and
		// package name to ReflectResource.getInstance.
		return ReflectResource.getInstance(getOtherApkRes(), getPackageName());
	}

	public static void setBackground(View view, Drawable drawable) {
		if (view == null || drawable == null)
			return;

		// Catching Throwable means a failing background call is only logged and never reaches the
		// caller. JELLY_BEAN (API 16) added setBackground, and older versions fall back to
		// setBackgroundDrawable.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				view.setBackground(drawable);
			else
				view.setBackgroundDrawable(drawable);
		} catch (Throwable e) {
			MkLog.e("set background failed(Throwable): ", e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//Facebook 登录返回
		try {
			// Exceptions from the Facebook helper are logged and swallowed here, so a bad result
			// never escapes this method.
			SdkFacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
		} catch (Exception e){
			MkLog.e(e.getMessage(), e);
		}
	}
}
