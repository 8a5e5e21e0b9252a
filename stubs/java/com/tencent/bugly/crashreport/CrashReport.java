/* Stand-in for the Bugly crash reporter: logs uncaught crashes (tag "CrashReport") with the app's
 * channel, version and user id instead of uploading them, then hands them on. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
	private static String sUserId = "";

	public static class UserStrategy {
		String channel, version, packageName;

		public UserStrategy(Context context) {
		}

		public void setAppChannel(String channel) {
			this.channel = channel;
		}

		public void setAppVersion(String version) {
			this.version = version;
		}

		public void setAppPackageName(String packageName) {
			this.packageName = packageName;
		}
	}

	public static void initCrashReport(Context context, String appId, boolean debug, final UserStrategy strategy) {
		final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				Log.e("CrashReport", strategy.packageName + " " + strategy.version + " " + strategy.channel
						+ " user=" + sUserId, e);
				if (next != null) {
					next.uncaughtException(t, e);
				}
			}
		});
		Log.i("CrashReport", "init appId=" + appId + " debug=" + debug);
	}

	public static void setUserId(String userId) {
		sUserId = userId;
		Log.i("CrashReport", "userId=" + userId);
	}
}
