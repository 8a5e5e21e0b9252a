package com.fenbetra.mbzj;

/**
 * Calls from Java into the native game (implemented by the game library).
 */
public class NativeConnector {
	public static class EventType {
		public final static int kEventTypeSDKInitSucc = 1;
	}

	public static native void callLogin(String userId, String sessionSn, String serverId,
			String deviceId, String platform, String loginType, String channel, int sdkType,
			String zoneId, String sdkVersion, String accessToken);

	public static native void cancelLogin(boolean isCancel);

	public static native void onEventFromJava(int eventType, String jsonStr);

	public static native void exitApplication();
}
