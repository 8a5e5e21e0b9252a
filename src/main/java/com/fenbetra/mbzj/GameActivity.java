/*
 * Runs the game's main screen and forwards work between the game and the SDK and push-notification
 * singletons. Static methods take plain strings, log them, and mostly post the work to the UI
 * thread through the shared instance before passing it to SDKManager or XgPushSdk. Lifecycle
 * callbacks call the superclass first and then forward the same event to SDKManager, and pause and
 * resume also reach XgPushSdk. The static methods read the shared instance, so they can only be
 * used once an activity has been created.
 */
package com.fenbetra.mbzj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fenbetra.mbzj.bugly.BuglySDK;
import com.fenbetra.mbzj.xg.XgPushSdk;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("NewApi")
public class GameActivity extends MainActivity {
	static {
		// Runs once, when the class is first loaded, so these native libraries are in memory
		// before any method of the activity runs.
		System.loadLibrary("fmodex");
		System.loadLibrary("fmodevent");
		System.loadLibrary("Bugly");
	}

	protected void onCreate(Bundle savedInstanceState) {
		Log.i("XNan", "onCreate");
		// Set before super.onCreate, so the channel is already in place while the superclass's
		// onCreate runs, and it is later passed to SDKManager.init.
		m_appChannel = getResourceStrByName(this, "pre_channelId");
		super.onCreate(savedInstanceState);

		m_decorView = LuaGLSurfaceView.getInstance();

		SDKManager.getInstance().onCreate(savedInstanceState);
		SDKManager.getInstance().onCreate(savedInstanceState);

		// SDKManager gets its activity, channel and version here, before the lifecycle methods
		// below start forwarding events to it.
		SDKManager.getInstance().init(this, m_appChannel, m_appVer);
		

		// Push setup reports back through this callback; on success the token arrives here and a
		// task is posted to the GL thread.
		XgPushSdk.getinstance().init(this, new XgPushSdk.XgPushSdkCallback() {
			@Override
			public void onSuccess(String xgToken) {
				GameActivity.instance.runOnGLThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void onFailed() {
			}
		});

	}

	/**
	 * Looks up a string resource by name in the application's own package. Null and empty text
	 * both come back as an empty string. If no resource has that name, getIdentifier returns 0 and
	 * getString throws Resources.NotFoundException, so that case does not return an empty string.
	 */
	public String getResourceStrByName(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string",
				context.getApplicationContext().getPackageName());
		String str = context.getResources().getString(id);

		if (str == null || str.equals("")) {
			str = "";
		}

		return str;
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new LuaGLSurfaceView(this);
		// Asks for an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		Log.i("XNan", "onCreateView end");

		return glSurfaceView;
	}

	public static void onLoginFromCpp(final String type) {
		// runOnUiThread runs the task at once when the caller is already on the UI thread, and
		// otherwise queues it. In that case the caller returns before the login starts.
		instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.i("sdk", "onLoginFromCpp type:" + type);
				SDKManager.getInstance().doLogin(type);
			}
		});
	}

	/**
	 * Only the logout call is passed on; none of the role or server arguments reach SDKManager.
	 */
	public static void onLogOut(String roleId, String sessionSn, String nickName,
			String lvstr, String serstr, String serverName,
			String powerStr, String vipLevelStr) {

		Log.i("unisdk", "onLogOut");
		instance.runOnUiThread(new Runnable() {
			public void run() {
				SDKManager.getInstance().onLogout();

			}
		});
	}

	public static void onOpenUserCenter() {
		Log.i("===onOpenUserCenter", "onOpenUserCenter");
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKManager.getInstance().switchAccount();

			}
		});
	}

	public static void onChargeFromCpp(final String p_id,
			final String p_orderId, final String p_orderDesc,
			final String p_orderEtc, final String p_price,
			final String p_callbackUrl, final String p_gameGrade,
			final String p_gameVipGradeStr) {

		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKManager.getInstance().doPay(p_id, p_orderId, p_orderDesc,
						p_orderEtc, p_price, p_callbackUrl, p_gameGrade,
						p_gameVipGradeStr);
			}
		});
	};

	public static void submitDataFromCpp(final String jsonStr) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKManager.getInstance().submitDataFromCpp(jsonStr);
			}
		});

	}

	/**
	 * Unlike the methods around it, this runs on the caller's thread and returns SDKManager's
	 * answer directly.
	 */
	public static String returnJsonParamToCPP(final String jsonStr) {
		return SDKManager.getInstance().returnJsonParamToCPP(jsonStr);
	}

	public static void setLoginDataFromCpp(final String p_uid,
			final String p_roleid, final String p_aid,
			final String p_session, final String p_roleName,
			final String p_roleLevel, final String p_hostID,
			final String p_hostName, final String p_vipLevel,
			final String p_accessToken) {
		Log.i("logindata", "setLoginDataFromCpp:p_uid:" + p_uid +"p_roleid"+p_roleid
				+ " p_aid:" + p_aid
				+ " p_roleName:" + p_roleName + " p_roleLevel:" + p_roleLevel
				+ " p_hostID:" + p_hostID + " p_hostName:" + p_hostName
				+ " p_vipLevel:" + p_vipLevel);

		// Within the one UI task, the level-up report runs first, then SDKManager gets the full
		// login data, and finally Bugly is tagged with the role name.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				doSendPlayerInfoWhenLevelUp(p_uid, p_roleLevel);
				SDKManager
						.getInstance()
						.setLoginDataFromCpp(p_uid, p_roleid, p_aid, p_session,
								p_roleName, p_roleLevel, p_hostID, p_hostName,
								p_vipLevel, p_accessToken);

				BuglySDK.setUserName(p_roleName);
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("GameActivity", "onKeyDown");

		// Returns true only for the back key, marking it as handled. It returns false for every
		// other key without calling super, so no key gets the default Activity handling here.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		System.out.println("onTouchEvent.....");

		// Every touch that reaches the activity is reported as consumed.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("GameActivity", "onPause");
		SDKManager.getInstance().onPause();
		XgPushSdk.getinstance().onPause();

	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("GameActivity", "onStart");
		SDKManager.getInstance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("GameActivity", "onStop");
		SDKManager.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Log.i("GameActivity", "onDestroy");
		SDKManager.getInstance().onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKManager.getInstance().onResume();
		XgPushSdk.getinstance().onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("GameActivity", "onRestart");
		SDKManager.getInstance().onRestart();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.i("GameActivity", "onBackPressed");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKManager.getInstance()
				.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		Log.i("GameActivity", "onWindowFocusChanged");
		SDKManager.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		Log.i("GameActivity", "onConfigurationChanged");
		SDKManager.getInstance().onConfigurationChanged(config);
	}

	@Override
	public void onTrimMemory(int level) {
		Log.e("cocos2d", " onTrimMemory...");
		super.onTrimMemory(level);
	}

	@Override
	public void onLowMemory() {
		Log.e("cocos2d", "onLowMemory...");
		super.onLowMemory();
	}

	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("GameActivity", "onNewIntent");
		// Replaces the stored intent, so later getIntent calls see the new one and not the one
		// that first launched the activity.
		setIntent(intent);
		SDKManager.getInstance().onNewIntent(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SDKManager.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
	}

	public static void pushNotificationFromCpp(String title, String msg,
			String ext) {
		Log.i("push", "pushNotificationFromCpp:title:" + title + " msg:" + msg
				+ " ext:" + ext);
		// Unlike the login and payment calls, the push methods run straight on the caller's
		// thread, with no hop to the UI thread.
		XgPushSdk.getinstance().pushNotificationFromCpp(title, msg, ext);
	}

	public static void pushNotificationFromCppOnceLater(String title,
			String msg, String ext, String delaySecond) {
		Log.i("pushNotificationFromCppOnceLater",
				"pushNotificationFromCppOnceLater:"+ delaySecond+"title:" + title + " msg:" + msg
						+ " ext:" + ext);
		XgPushSdk.getinstance().pushNotificationFromCppOnceLater(title, msg,
				ext, delaySecond);
	}

	public static void pushNotificationRepeatEveryDay(String title, String msg,
			String ext, String hour, String minutes, String second) {
		Log.i("pushNotificationRepeatEveryDay",
				"pushNotificationRepeatEveryDay,hour:"+hour+",minutes:"+minutes+",second:"+second+"title:" + title  + " msg:" + msg + " ext:" + ext);
		XgPushSdk.getinstance().pushNotificationRepeatEveryDay(title, msg, ext,hour,minutes,second);
	}
	public static void cancelAllLocalNotificationsFromCpp(){
		Log.i("cancelAllLocalNotificationsFromCpp",
				"cancelAllLocalNotificationsFromCpp");
		XgPushSdk.getinstance().cancelAllLocalNotificationsFromCpp();
		
	}
}
