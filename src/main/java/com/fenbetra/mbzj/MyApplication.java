/*
 * Application subclass that keeps the running instance in a static field once onCreate has run, so
 * other code can reach it through getApplication.
 */
package com.fenbetra.mbzj;

import android.content.Context;

import com.taldalio.gamesdk.MkSDKApplication;

public class MyApplication extends MkSDKApplication {
	private static MyApplication mApp = null;

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("MyApplication oncreate");
		mApp = this;
	}
	
	
	public String getResourceStrByName(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string",
				context.getApplicationContext().getPackageName());
		String str = context.getResources().getString(id);

		if (str == null || str.equals("")) {
			str = "";
		}

		return str;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Returns null until onCreate has stored the instance.
	 */
	public static MyApplication getApplication() {
		return mApp;
	}
}
