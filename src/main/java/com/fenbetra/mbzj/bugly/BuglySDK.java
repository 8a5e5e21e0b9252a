package com.fenbetra.mbzj.bugly;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash reporter hooks of the game.
 */
public class BuglySDK {
	public static void setUserName(String userName) {
		CrashReport.setUserId(userName);
	}
}
