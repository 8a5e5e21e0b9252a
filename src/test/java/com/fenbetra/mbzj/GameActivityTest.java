package com.fenbetra.mbzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.util.MkUtil;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Checks GameActivity end to end through native calls, log messages, recorded server requests and
 * dialogs. It covers init and install tracking, lifecycle forwarding, logout, exit, and login-data
 * reporting.
 */
public class GameActivityTest extends AppTestBase {

	/**
	 * Collects the message text logged under one tag.
	 */
	private List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
		return out;
	}

	/**
	 * Opens guest login and blocks until a native call containing "callLogin(" is recorded.
	 */
	private GameActivity loginAsGuest() {
		GameActivity game = launch();
		MiKuJobHelper.getInstance().openGuestLoginActivity(game);
		waitNative("callLogin(");
		return game;
	}

	@Test
	public void startSendsInitEventWithPlatformAndTracksInstallOnce() {
		GameActivity game = launch();
		assertTrue(nativeCalls().contains("onEventFromJava(" + NativeConnector.EventType.kEventTypeSDKInitSucc
				+ ", {\"platForm\":\"ANDROID-TW\"})"));
		// After launch, the "af" preferences must hold first_open set to "fo", and an install
		// trackEvent must then appear in the AppsFlyer log.
		assertEquals("fo", game.getSharedPreferences("af", Context.MODE_PRIVATE).getString("first_open", ""));
		waitFor("install event", () -> logs("AppsFlyer").stream().anyMatch(m -> m.startsWith("trackEvent install ")));
	}

	@Test
	public void lifecycleIsForwardedToTheSdk() {
		launch();
		// Steps through pause to resume, a new intent, a state save, a configuration change and a
		// window focus change. Each hook must then appear as a log line starting with "MkGameSDK,
		// " and its name.
		controller.pause().stop().restart().start().resume()
				.newIntent(new Intent("again")).saveInstanceState(new Bundle())
				.configurationChange(new Configuration()).windowFocusChanged(true);
		controller.get().onActivityResult(1, 0, null);
		List<String> sdk = logs("mk.game.sdk");
		for (String hook : new String[] {"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
				"onNewIntent", "onSaveInstanceState", "onConfigurationChanged", "onActivityResult",
				"onWindowFocusChanged"}) {
			assertTrue(hook, sdk.stream().anyMatch(m -> m.startsWith("MkGameSDK, " + hook)));
		}
	}

	@Test
	public void logoutAndSwitchAccountCancelTheNativeLogin() {
		GameActivity game = loginAsGuest();
		assertEquals(MkLoginType.LOGIN_GUEST, MkUtil.getLastLoginTypeTag(game));
		// Logout must cancel the native login with false and clear the stored token and the last
		// login type.
		GameActivity.onLogOut("r", "s", "n", "1", "1", "srv", "0", "0");
		waitNative("cancelLogin(false)");
		assertTrue(MkUtil.usersLoginTokenIsEmpty());
		assertEquals(MkLoginType.LOGIN_UNKNOWN, MkUtil.getLastLoginTypeTag(game));

		// Logs are cleared, and opening the user center must again lead to cancelLogin(false).
		ShadowLog.clear();
		GameActivity.onOpenUserCenter();
		waitNative("cancelLogin(false)");
	}

	@Test
	public void exitAsksThenResendsTheLastRoleAndEndsTheNativeGame() throws Exception {
		loginAsGuest();
		JSONObject role = new JSONObject();
		for (String key : new String[] {"role_id", "account_id", "role_coin", "role_ingot", "server_name",
				"role_name", "role_last_ingot", "role_exp", "role_guild_id", "role_guild_level", "role_last_coin",
				"role_guild_name"}) {
			role.put(key, "x");
		}
		// With triggle_type 4, the submission must produce a /reportRole request; the other twelve
		// fields all hold "x".
		role.put("triggle_type", 4).put("role_level", "5").put("role_vip", "1").put("server_id", "7")
				.put("role_create_stamp", "1700000000");
		GameActivity.submitDataFromCpp(role.toString());
		waitFor("level report", () -> server.last("/reportRole") != null);

		SecurityManager before = System.getSecurityManager();
		// System.exit inside destroy would end the test JVM. This manager allows every other check
		// but turns exit into a SecurityException, so exit(0) arrives as "exit 0".
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			controller.destroy();
			fail("destroy returned without System.exit(0)");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(nativeCalls().contains("exitApplication()"));
		// The latest dialog must be the exit prompt with the mk_game_exit_msg_txt text. Its
		// neutral button must send a /reportRole request with actionType "5".
		AlertDialog exitDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(MkUtil.getReflectResString(controller.get(), "mk_game_exit_msg_txt"),
				shadowOf(exitDialog).getMessage().toString());
		exitDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		waitFor("exit report", () -> "5".equals(server.last("/reportRole").params.get("actionType")));
	}

	@Test
	public void doExitConfirmFinishesTheGame() {
		GameActivity game = launch();
		SDKManager.getInstance().doExit();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("finish", game::isFinishing);
	}

	@Test
	public void loginDataReportsLevelAndCrashUser() {
		launch();
		// The fifth argument, "Hero", must appear as the crash user id. The first and sixth, "u9"
		// and "12", must appear in the TalkingData account line.
		GameActivity.setLoginDataFromCpp("u9", "r1", "a1", "sess", "Hero", "12", "7", "S7", "2", "tok");
		waitFor("crash user", () -> logs("CrashReport").contains("userId=Hero"));
		assertTrue(logs("TalkingData").contains("account u9 level=12"));
	}
}
