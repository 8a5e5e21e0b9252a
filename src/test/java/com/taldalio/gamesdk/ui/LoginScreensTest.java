/*
 * Walks the SDK's login screens, from GameActivity.onLoginFromCpp to the native callLogin, against
 * the test server. It covers first-time selection, guest registration and the tourist screen,
 * email login and registration, forgotten and changed passwords, Facebook sign-in and binding, and
 * the policy screens. Started screens are captured rather than run: open waits until the game's
 * started intent names the expected class, then builds that activity from it. The facebook helper
 * builds FacebookActivity from the caller's request and hands its result back. Each test starts
 * from a fresh game activity created before it runs. assertLoggedIn compares the native call with
 * the account the SDK saved locally.
 */
package com.taldalio.gamesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.fenbetra.mbzj.AppTestBase;
import com.fenbetra.mbzj.GameActivity;
import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.entity.ApiLoginAccount;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.module.facebook.SdkFacebookLoginHelper;
import com.taldalio.gamesdk.net.GameSDKApiManager;
import com.taldalio.gamesdk.ui.base.activity.ChangePasswordActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginFBConfirmActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginMk2Activity;
import com.taldalio.gamesdk.ui.base.activity.LoginMkAccountActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginTouristActivity;
import com.taldalio.gamesdk.ui.base.activity.PrivatePolicyActivity;
import com.taldalio.gamesdk.ui.base.activity.RegisterMkActivity;
import com.taldalio.gamesdk.ui.base.activity.VipPrivatePolicyActivity;
import com.taldalio.gamesdk.util.Base64Utils;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.ChangePasswordFailDialog;
import com.taldalio.gamesdk.view.ChangePasswordSuccDialog;
import com.taldalio.gamesdk.view.TouristDialog;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The SDK's login screens, from the native game's login call to its callLogin. */
public class LoginScreensTest extends AppTestBase {
	/**
	 * The game activity launched for the current test. Every helper starts and reads screens
	 * through it.
	 */
	private GameActivity game;

	@Before
	public void facebookHelperRegistersWithThisGame() throws Exception {
		// The helper registers its sign-in callback once per process, with the first game activity;
		// every test launches a new one.
		Field field = SdkFacebookLoginHelper.class.getDeclaredField("isInitSuccess");
		field.setAccessible(true);
		// The flag is cleared before launch, so the game activity launched next is the one the
		// helper registers with.
		field.setBoolean(null, false);
		game = launch();
	}

	private String s(String name) {
		// Resolves a string resource by name, so assertions compare against the app's own text
		// rather than copies typed into the test.
		return MkUtil.getReflectResString(game, name);
	}

	/** Waits until cls is the latest screen started and builds it as Android would. */
	private <T extends Activity> T open(Class<T> cls) {
		waitFor(cls.getSimpleName(), () -> {
			// peek only inspects the intent. Once it names cls, getNextStartedActivity takes that
			// intent and the activity is built with it.
			Intent next = shadowOf(game).peekNextStartedActivity();
			return next != null && cls.getName().equals(next.getComponent().getClassName());
		});
		return Robolectric.buildActivity(cls, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	private <T extends Activity> T login(Class<T> cls) {
		// Clears the logs so later checks of SDKManager lines see only this login attempt.
		ShadowLog.clear();
		GameActivity.onLoginFromCpp("0");
		return open(cls);
	}

	private static View view(Activity activity, String tag) {
		return activity.getWindow().getDecorView().findViewWithTag(tag);
	}

	private static void click(Activity activity, String tag) {
		View view = view(activity, tag);
		// Uses the tag as the assertion message, so a missing view is named instead of failing
		// with a bare null dereference.
		assertNotNull(tag, view);
		view.performClick();
	}

	private static void type(Activity activity, String tag, String text) {
		((EditText) view(activity, tag)).setText(text);
	}

	private static <T extends Dialog> T shown(Class<T> cls) {
		T found = null;
		// Keeps the last showing dialog of the class in the shown list, so a newer one wins over
		// an older one still open.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) if (cls.isInstance(dialog) && dialog.isShowing()) found = cls.cast(dialog);
		return found;
	}

	private static void click(Dialog dialog, String tag) {
		// Unlike the activity click, this has no null check, so a missing tag throws.
		dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
	}

	/** The native game got callLogin with the account the server logged in; returns its id. */
	private String assertLoggedIn(String username) {
		String call = waitNative("callLogin(");
		ApiLoginAccount account = UsLocalSaveHelper.getInstance().getApiLoginAccount();
		assertEquals(username, account.getUsername());
		// Both ends of the callLogin argument list must match the stored account: it starts with
		// the user id and ends with the login access token.
		assertTrue(call, call.startsWith("callLogin(" + account.getUserId() + ", ")
				&& call.endsWith(", " + account.getLoginAccessToken() + ")"));
		return account.getUserId();
	}

	/** An account registered earlier (another device): through the SDK's API, not a screen. */
	private void accountOnServer(String email, String password) {
		boolean[] done = {false};
		// The password is passed Base64-encoded. The callback sets done only for code 0, so a
		// failed registration makes waitFor time out.
		GameSDKApiManager.getInstance().callMkSdkRegister(game, email, Base64Utils.encode(password.getBytes()), "1",
				(code, msg, map) -> done[0] = code == 0);
		waitFor("registered " + email, () -> done[0]);
	}

	/** Taps the given button on the Facebook sign-in screen the caller started, and hands the result back. */
	private void facebook(Activity caller, String button) {
		waitFor("Facebook sign-in", () -> shadowOf(caller).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		// A real FacebookActivity is built from the request intent. The button click sets its
		// result, and receiveResult delivers that result to the caller with the original request
		// intent.
		FacebookActivity signIn = Robolectric.buildActivity(FacebookActivity.class, request.intent).setup().get();
		click(signIn, button);
		shadowOf(caller).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
	}

	private String guestRegisters() {
		click(login(LoginActivity.class), "login_dialog_tourist_ll");
		waitNative("callLogin(");
		// After registration the guest name and password are cached locally, and the cached
		// password must equal the one the server holds.
		String name = MkUtil.getGuestAccountName(game);
		assertLoggedIn(name);
		assertEquals(s("mk_game_guest_register_success_tip"), lastToast());
		assertEquals(server.passwordOf(name), MkUtil.getGuestAccountPwd(game));
		return name;
	}

	private static String md5(String text) throws Exception {
		// Formats the MD5 digest as hex, padded to 32 characters because BigInteger drops leading
		// zeros.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	public void noLastLoginOpensSelectionAndBackCancelsLogin() {
		LoginActivity selection = login(LoginActivity.class);
		assertEquals(s("mk_game_login_youke_txt"), ((TextView) view(selection, "login_dialog_tourist_tv")).getText().toString());
		// Back on the selection screen finishes it and logs login failure 22001 with the cancel
		// message, and no callLogin follows.
		selection.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(selection.isFinishing());
		boolean failed = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKManager")) {
			failed |= item.msg.equals("--> sdk login fail, code = 22001, msg = " + s("mk_msg_login_cancel"));
		}
		assertTrue(failed);
		assertFalse(nativeCalls().toString().contains("callLogin("));
	}

	@Test
	public void guestRegistersThenCachedGuestStartsFromTouristScreenWithDailyTipFirst() {
		String guest = guestRegisters();
		// A guest registration sends registerType "0"; email registration sends "1".
		assertEquals("0", server.last("/registerAccount").params.get("registerType"));

		LoginTouristActivity tourist = login(LoginTouristActivity.class);
		assertEquals(guest, ((TextView) view(tourist, "login_tourist_activity_account_tv")).getText().toString());
		click(tourist, "login_tourist_activity_startgame_btn");
		// The first tourist start shows TouristDialog, and cancelling it goes on with login. The
		// second start in this test shows no dialog.
		TouristDialog tip = shown(TouristDialog.class);
		click(tip, "tourist_dialog_cancel_btn");
		assertLoggedIn(guest);
		// A guest logs in with the cached password exactly as the server stores it, unlike an
		// email account, which sends its MD5 hex.
		assertEquals(server.passwordOf(guest), server.last("/loginApplication").params.get("password"));

		tourist = login(LoginTouristActivity.class);
		click(tourist, "login_tourist_activity_startgame_btn");
		assertNull(shown(TouristDialog.class));
		assertLoggedIn(guest);
	}

	@Test
	public void accountLoginChecksInputThenLogsInWithMd5AndCaches() throws Exception {
		accountOnServer("player4@mail.com", "abc123");
		click(login(LoginActivity.class), "login_dialog_mk_ll");
		LoginMkAccountActivity screen = open(LoginMkAccountActivity.class);
		// With both fields empty the empty-input tip shows. Next, an account without a domain and
		// then a password with an underscore each get their own tip. No login request is made.
		click(screen, "login_mk_activity_startgame_btn");
		assertEquals(s("mk_game_login_mk_activity_info_empty_txt"), lastToast());
		type(screen, "login_mk_activity_account_et", "player4");
		type(screen, "login_mk_activity_pwd_et", "abc123");
		click(screen, "login_mk_activity_startgame_btn");
		assertEquals(s("mk_game_login_mk_activity_account_invalid_txt"), lastToast());
		type(screen, "login_mk_activity_account_et", "player4@mail.com");
		type(screen, "login_mk_activity_pwd_et", "abc_123");
		click(screen, "login_mk_activity_startgame_btn");
		assertEquals(s("mk_game_login_mk_activity_pwd_invalid_txt"), lastToast());
		assertNull(server.last("/loginApplication"));

		EditText pwd = (EditText) view(screen, "login_mk_activity_pwd_et");
		assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
		// The eye checkbox switches the password field from masked to plain text.
		click(screen, "login_mk_activity_eye_cb");
		assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);

		type(screen, "login_mk_activity_pwd_et", "abc123");
		click(screen, "login_mk_activity_startgame_btn");
		assertLoggedIn("player4@mail.com");
		// The server gets the MD5 hex of the password. The plain password is cached locally and
		// the last login type is recorded as SDK.
		assertEquals(md5("abc123"), server.last("/loginApplication").params.get("password"));
		assertEquals("abc123", MkUtil.getMkSdkAccountPwd(game));
		assertEquals(MkLoginType.LOGIN_SDK, MkUtil.getLastLoginTypeTag(game));
	}

	@Test
	public void registerChecksConsentEmailAndPasswordThenRegistersAndLogsIn() {
		click(login(LoginActivity.class), "login_dialog_mk_ll");
		click(open(LoginMkAccountActivity.class), "login_mk_activity_register_tv");
		RegisterMkActivity screen = open(RegisterMkActivity.class);

		// The consent link opens the VIP policy screen, and its close button finishes it.
		click(screen, "register_mk_activity_agree_policy_tv");
		VipPrivatePolicyActivity policy = open(VipPrivatePolicyActivity.class);
		assertTrue(((TextView) view(policy, "vip_private_policy_dialog_policy_tv")).getText().toString().startsWith("Privacy Policy"));
		click(policy, "vip_private_policy_dialog_close_tv");
		assertTrue(policy.isFinishing());

		// Each row is email, password and expected tip key. The first row expects the consent tip,
		// so the checkbox click just before the loop turns consent off. The click after that row
		// turns it back on for the other rows.
		String[][] mistakes = {
				{"player5@mail.com", "abc123", "mk_game_register_mk_activity_agree_policy_tip"},
				{"player5@mail", "abc123", "mk_game_register_mk_activity_email_tip"},
				{"player5@mail.com", "abc", "mk_game_register_mk_activity_pwd_length_tip"},
				{"player5@mail.com", "abc_123", "mk_game_register_mk_activity_pwd_tip"}};
		click(screen, "register_mk_activity_agree_policy_cb");
		for (String[] mistake : mistakes) {
			type(screen, "register_mk_activity_account_et", mistake[0]);
			type(screen, "register_mk_activity_pwd_et", mistake[1]);
			click(screen, "register_mk_activity_register_btn");
			// The tip key doubles as the assertion message, naming the row that failed.
			assertEquals(mistake[2], s(mistake[2]), lastToast());
			if (mistake == mistakes[0]) click(screen, "register_mk_activity_agree_policy_cb");
		}
		assertNull(server.last("/registerAccount"));

		// The email from the last row is still in the field, so only a valid password is typed.
		type(screen, "register_mk_activity_pwd_et", "abc123");
		click(screen, "register_mk_activity_register_btn");
		assertLoggedIn("player5@mail.com");
		// The server holds the password for the new account, registerType is "1", and the email is
		// cached as the SDK account name.
		assertEquals("abc123", server.passwordOf("player5@mail.com"));
		assertEquals("1", server.last("/registerAccount").params.get("registerType"));
		assertEquals("player5@mail.com", MkUtil.getMkSdkAccountName(game));
	}

	@Test
	public void forgotPasswordChecksEmailThenShowsServersAnswer() {
		accountOnServer("player6@mail.com", "abc123");
		click(login(LoginActivity.class), "login_dialog_mk_ll");
		LoginMkAccountActivity screen = open(LoginMkAccountActivity.class);
		// "player6@" fails the local check, so no /forgetPassword request is sent. An unknown
		// email reaches the server, and both its refusal and its success message are shown as
		// toasts.
		type(screen, "login_mk_activity_account_et", "player6@");
		click(screen, "login_mk_activity_forget_pwd_tv");
		assertEquals(s("mk_game_login_mk_activity_account_invalid_txt"), lastToast());
		assertNull(server.last("/forgetPassword"));

		type(screen, "login_mk_activity_account_et", "nobody@mail.com");
		click(screen, "login_mk_activity_forget_pwd_tv");
		waitFor("refusal", () -> "account does not exist".equals(lastToast()));

		type(screen, "login_mk_activity_account_et", "player6@mail.com");
		click(screen, "login_mk_activity_forget_pwd_tv");
		waitFor("server message", () -> "A new password was sent to player6@mail.com".equals(lastToast()));
		assertEquals("player6@mail.com", server.last("/forgetPassword").params.get("userEmail"));
	}

	@Test
	public void cachedAccountStartsGameAndChangedPasswordLeadsToLoginAgain() {
		accountOnServer("player7@mail.com", "abc123");
		// A cached SDK account with the last login type set to SDK makes login open
		// LoginMk2Activity, which shows the cached email.
		MkUtil.setMkSdkAccount(game, "player7@mail.com", "abc123");
		MkUtil.setLastLoginTypeTag(game, MkLoginType.LOGIN_SDK);
		LoginMk2Activity cached = login(LoginMk2Activity.class);
		assertEquals("player7@mail.com", ((TextView) view(cached, "login_mk2_activity_account_tv")).getText().toString());
		click(cached, "login_mk2_activity_startgame_btn");
		assertLoggedIn("player7@mail.com");

		click(login(LoginMk2Activity.class), "login_mk2_activity_change_pwd_btn");
		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		type(change, "change_pwd_dialog_oldpwd_et", "abc123");
		type(change, "change_pwd_dialog_newpwd_et", "xyz789");
		type(change, "change_pwd_dialog_newpwd_again_et", "xyz789");
		click(change, "change_pwd_dialog_changepwd_btn");
		// Once the server accepts the change, closing the success dialog opens the account login
		// screen. There the email is prefilled and the cached password is cleared, so the new
		// password must be typed.
		waitFor("success dialog", () -> shown(ChangePasswordSuccDialog.class) != null);
		assertEquals("xyz789", server.passwordOf("player7@mail.com"));
		click(shown(ChangePasswordSuccDialog.class), "change_pwd_success_dialog_close_iv");

		LoginMkAccountActivity again = open(LoginMkAccountActivity.class);
		assertTrue(change.isFinishing());
		assertEquals("", MkUtil.getMkSdkAccountPwd(game));
		assertEquals("player7@mail.com", ((EditText) view(again, "login_mk_activity_account_et")).getText().toString());
		type(again, "login_mk_activity_pwd_et", "xyz789");
		ShadowLog.clear();
		click(again, "login_mk_activity_startgame_btn");
		assertLoggedIn("player7@mail.com");
	}

	@Test
	public void changePasswordChecksInputAndShowsServerRefusal() {
		accountOnServer("player8@mail.com", "abc123");
		MkUtil.setMkSdkAccount(game, "player8@mail.com", "abc123");
		MkUtil.setLastLoginTypeTag(game, MkLoginType.LOGIN_SDK);
		click(login(LoginMk2Activity.class), "login_mk2_activity_change_pwd_btn");
		ChangePasswordActivity change = open(ChangePasswordActivity.class);

		// An empty old password is reported in ChangePasswordFailDialog, while the mistakes below
		// are reported as toasts.
		click(change, "change_pwd_dialog_changepwd_btn");
		ChangePasswordFailDialog emptyOld = shown(ChangePasswordFailDialog.class);
		assertEquals(s("mk_game_change_pwd_fail_dialog_old_pwd_tip"),
				((TextView) emptyOld.getWindow().getDecorView().findViewWithTag("change_pwd_fail_dialog_msg_tv")).getText().toString());
		click(emptyOld, "change_pwd_fail_dialog_close_iv");

		// Each row is old, new and repeated password, then the expected tip key. The mistakes are
		// an empty new password, a repeat that differs, a new password equal to the old one, and
		// an underscore in the new password.
		String[][] mistakes = {
				{"abc123", "", "", "mk_game_change_pwd_empty_pwd_tip"},
				{"abc123", "xyz789", "xyz780", "mk_game_change_pwd_two_pwd_diff_tip"},
				{"abc123", "abc123", "abc123", "mk_game_register_mk_activity_new_old_pwd_tip"},
				{"abc123", "xyz_789", "xyz_789", "mk_game_register_mk_activity_pwd_tip"}};
		for (String[] mistake : mistakes) {
			type(change, "change_pwd_dialog_oldpwd_et", mistake[0]);
			type(change, "change_pwd_dialog_newpwd_et", mistake[1]);
			type(change, "change_pwd_dialog_newpwd_again_et", mistake[2]);
			click(change, "change_pwd_dialog_changepwd_btn");
			assertEquals(mistake[3], s(mistake[3]), lastToast());
		}
		assertNull(server.last("/changePassword"));

		// A wrong old password passes the local checks and reaches the server. The server's
		// refusal text appears in the fail dialog.
		type(change, "change_pwd_dialog_oldpwd_et", "wrong1");
		type(change, "change_pwd_dialog_newpwd_et", "xyz789");
		type(change, "change_pwd_dialog_newpwd_again_et", "xyz789");
		click(change, "change_pwd_dialog_changepwd_btn");
		waitFor("refusal dialog", () -> shown(ChangePasswordFailDialog.class) != null);
		assertEquals("wrong password", ((TextView) shown(ChangePasswordFailDialog.class).getWindow().getDecorView()
				.findViewWithTag("change_pwd_fail_dialog_msg_tv")).getText().toString());
	}

	@Test
	public void facebookSignInLogsInAndRepeatLoginGoesThroughConfirmScreen() throws Exception {
		LoginActivity selection = login(LoginActivity.class);
		click(selection, "login_dialog_facebook_ll");
		facebook(selection, "com_facebook_continue_btn");
		waitNative("callLogin(");
		// After sign-in the SDK logs in with the Facebook login type and a userExt JSON holding a
		// non-empty token. The account's username is fb_ followed by the accountID.
		JSONObject ext = new JSONObject(server.last("/loginApplication").params.get("userExt"));
		assertEquals(String.valueOf(MkLoginType.LOGIN_FACEBOOK), server.last("/loginApplication").params.get("loginUserType"));
		assertTrue(ext.getString("token").length() > 0);
		String userId = assertLoggedIn("fb_" + ext.getString("accountID"));

		ShadowLog.clear();
		// A second Facebook login goes through LoginFBConfirmActivity, which shows the same user
		// id before the game starts. Sign-in is started from the game activity this time, so
		// facebook() reads the game's request.
		GameActivity.onLoginFromCpp("0");
		facebook(game, "com_facebook_continue_btn");
		LoginFBConfirmActivity confirm = open(LoginFBConfirmActivity.class);
		assertEquals(userId, ((TextView) view(confirm, "login_fb_confirm_activity_account_tv")).getText().toString());
		click(confirm, "login_fb_confirm_activity_startgame_btn");
		assertEquals(userId, assertLoggedIn("fb_" + ext.getString("accountID")));
	}

	@Test
	public void guestBindsFacebookFromTheDailyTip() {
		String guest = guestRegisters();
		String guestId = UsLocalSaveHelper.getInstance().getApiLoginAccount().getUserId();
		LoginTouristActivity tourist = login(LoginTouristActivity.class);
		click(tourist, "login_tourist_activity_startgame_btn");
		// The tip's bind button starts Facebook sign-in. The bind logs in with the guest's
		// username and keeps the guest's user id. Then the cached guest name is emptied and the
		// last login type becomes Facebook.
		click(shown(TouristDialog.class), "tourist_dialog_bind_btn");
		facebook(tourist, "com_facebook_continue_btn");
		waitNative("callLogin(");
		assertEquals(guest, server.last("/loginApplication").params.get("username"));
		assertEquals(guestId, UsLocalSaveHelper.getInstance().getApiLoginAccount().getUserId());
		assertTrue(waitNative("callLogin(").startsWith("callLogin(" + guestId + ", "));
		assertEquals("", MkUtil.getGuestAccountName(game));
		assertEquals(MkLoginType.LOGIN_FACEBOOK, MkUtil.getLastLoginTypeTag(game));

		// A later plain Facebook login is no bind: it goes through the repeat-login screen.
		GameActivity.onLoginFromCpp("0");
		facebook(game, "com_facebook_continue_btn");
		open(LoginFBConfirmActivity.class);
	}

	@Test
	public void facebookCancelAndErrorShowTips() {
		LoginActivity selection = login(LoginActivity.class);
		click(selection, "login_dialog_facebook_ll");
		facebook(selection, "com_facebook_cancel_btn");
		// Cancelling sign-in shows code 22001 with the cancel text.
		assertEquals("22001 " + s("mk_msg_login_cancel"), lastToast());

		// With no active network, continuing sign-in fails with 22002 and the network error text,
		// and neither a login request nor callLogin follows.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(selection, "login_dialog_facebook_ll");
		facebook(selection, "com_facebook_continue_btn");
		assertEquals("22002 net::ERR_INTERNET_DISCONNECTED", lastToast());
		assertNull(server.last("/loginApplication"));
		assertFalse(nativeCalls().toString().contains("callLogin("));
	}

	@Test
	public void policyScreenShowsAssetTextAndAgreeCloses() {
		click(login(LoginActivity.class), "login_dialog_policy_tv");
		PrivatePolicyActivity policy = open(PrivatePolicyActivity.class);
		String text = ((TextView) view(policy, "private_policy_dialog_policy_tv")).getText().toString();
		// The policy text is shown from an asset, and only its opening line and one section
		// heading are checked.
		assertTrue(text, text.startsWith("Privacy Policy\r\n") && text.contains("5. Children"));
		click(policy, "private_policy_dialog_agree_btn");
		assertTrue(policy.isFinishing());
	}
}
