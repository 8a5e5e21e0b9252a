/*
 * Runs MkGameSDK.init on a game activity against the test server and covers its outcomes: an
 * update prompt, a server failure, the reconnect dialog, a missing config asset and the splash
 * screen. Recorder stores the init callbacks as strings, so each test can compare the exact
 * sequence it got. viewWithTag finds views by tag inside dialogs that are showing, and params
 * builds init parameters with error tips on and a chosen reconnect type. Server flags such as
 * failNext and latestVersionCode are set before the call they affect. latestVersionCode is reset
 * afterwards so later tests see no update.
 */
package com.taldalio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenbetra.mbzj.AppTestBase;
import com.fenbetra.mbzj.GameActivity;
import com.taldalio.gamesdk.entity.LoginUserInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.listener.MkGameSDKListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** SDK init, its branches, and ApiRequestCallback's network-error policy. */
public class SdkInitTest extends AppTestBase {

	/** The game's listener as MkGameSDK.init receives it, recording the init results. */
	static class Recorder implements MkGameSDKListener {
		/**
		 * Uses a concurrent list because the test thread reads it in waitFor polls while init
		 * callbacks add to it.
		 */
		final List<String> events = new CopyOnWriteArrayList<>();
		public void onInitSuccess(String msg) { events.add("initSuccess"); }
		public void onInitFailed(int code, String msg) { events.add("initFailed " + code); }
		public void onLoginSuccess(int type, LoginUserInfo info) {}
		public void onLoginFailed(int type, int code, String msg) {}
		public void onLogoutSuccess() {}
		public void onLogoutFailed(int code, String msg) {}
		public void onPaySuccess(int type) {}
		public void onPayFailed(int type, int code, String msg) {}
		public void onExitSuccess() {}
		public void onCallExtMethodResult(String method, boolean success, Object... results) {}
	}

	/** An activity whose resources hold no assets once hide is set: the config file is missing. */
	public static class NoConfigActivity extends Activity {
		/**
		 * While true, getResources returns resources backed by an empty AssetManager, so asset
		 * lookups find nothing.
		 */
		boolean hide;
		private Resources empty;

		@Override
		public Resources getResources() {
			if (!hide) return super.getResources();
			// The empty Resources is built once and then reused, keeping the display metrics and
			// configuration of the real resources.
			if (empty == null) {
				Resources res = super.getResources();
				empty = new Resources(new AssetManager(), res.getDisplayMetrics(), res.getConfiguration());
			}
			return empty;
		}
	}

	private static View viewWithTag(String tag) {
		// Dismissed dialogs stay in the shown-dialogs list, so a match counts only in a dialog
		// that is still showing. The first such match is returned.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			View view = dialog.getWindow().getDecorView().findViewWithTag(tag);
			if (view != null && dialog.isShowing()) return view;
		}
		return null;
	}

	private static MkInitParams params(int reconnectType) {
		MkInitParams params = new MkInitParams();
		params.showErrTip = true;
		params.networkErrorReconnectType = reconnectType;
		return params;
	}

	@Test
	public void updateStatusShowsUpdateDialogWhoseDownloadOpensTheUrl() {
		// A latest version code of 103 makes init show the update dialog, which displays it as
		// version 1.0.3.
		server.latestVersionCode = 103;
		try {
			GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
			waitFor("update dialog", () -> viewWithTag("mk_update_download_btn") != null);
			assertEquals("版本: 1.0.3", ((TextView) viewWithTag("mk_update_version_tv")).getText().toString());
			assertEquals("大小: 85MB", ((TextView) viewWithTag("mk_update_size_tv")).getText().toString());
			assertTrue(((TextView) viewWithTag("mk_update_title_tv")).getText().toString().endsWith("有新版本"));
			viewWithTag("mk_update_download_btn").performClick();
			Intent view = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://127.0.0.1:18766/download/game.apk", view.getDataString());
			// No onEventFromJava call reaches the native side while the update dialog is up.
			assertFalse(nativeCalls().stream().anyMatch(c -> c.startsWith("onEventFromJava(")));
		} finally {
			// Reset in finally so the update status cannot leak into other tests, even when an
			// assertion fails.
			server.latestVersionCode = 0;
		}
	}

	@Test
	public void serverErrorTipsAndFailsInitWithoutRetry() {
		GameActivity game = launch();
		// Clears the recorded requests so the /initApp count below sees only the request made by
		// this init.
		server.requests.clear();
		Recorder listener = new Recorder();
		// failNext makes the next request fail. With reconnect type 0, init fails at once with
		// code 11002 and a toast, shows no dialog, and sends exactly one /initApp request.
		server.failNext = true;
		MkGameSDK.getInstance().init(game, params(0), listener);
		waitFor("init failure", () -> !listener.events.isEmpty());
		assertEquals("[initFailed 11002]", listener.events.toString());
		assertEquals("初始化失败", lastToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, server.requests.stream().filter(r -> r.path.equals("/initApp")).count());
	}

	@Test
	public void networkErrorDialogRetriesForReconnectTypesOneAndTwo() {
		GameActivity game = launch();
		// Reconnect types 1 and 2 both show the reconnect dialog, but only type 1 shows the
		// negative button. The positive button retries, so the second /initApp succeeds and the
		// listener sees only initSuccess.
		for (int type = 1; type <= 2; type++) {
			Recorder listener = new Recorder();
			server.requests.clear();
			server.failNext = true;
			MkGameSDK.getInstance().init(game, params(type), listener);
			waitFor("reconnect dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("网络连接失败", shadowOf(dialog).getTitle().toString());
			assertEquals(type == 1, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
			// No callback fires while the dialog is waiting for the user.
			assertTrue(listener.events.isEmpty());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			waitFor("init after retry", () -> !listener.events.isEmpty());
			assertEquals("[initSuccess]", listener.events.toString());
			assertEquals(2, server.requests.stream().filter(r -> r.path.equals("/initApp")).count());
			// Clears the latest dialog so the next round's waitFor cannot match the dialog from
			// this round.
			ShadowAlertDialog.reset();
		}
	}

	@Test
	public void missingConfigTipsAndFailsInitWith21001() throws Exception {
		// the config is parsed once per process: start from a fresh helper, as in a new process
		Field instance = MkConfigParamHelper.class.getDeclaredField("instance");
		// Nulling the static instance through reflection makes the next getInstance read the
		// config again.
		instance.setAccessible(true);
		instance.set(null, null);
		NoConfigActivity activity = Robolectric.buildActivity(NoConfigActivity.class).setup().get();
		// hide is on only during init, so the config lookup fails with 21001 before any request is
		// sent. Switching it off lets the last line confirm that the same activity loads the
		// config normally.
		activity.hide = true;
		Recorder listener = new Recorder();
		MkGameSDK.getInstance().init(activity, params(0), listener);
		activity.hide = false;
		// Asserted right after init with no waitFor, because the missing-config failure is
		// reported before init returns.
		assertEquals("[initFailed 21001]", listener.events.toString());
		assertTrue(lastToast().startsWith("初始化失败"));
		assertTrue(server.requests.isEmpty());
		assertTrue(MkConfigParamHelper.getInstance().initConfigParam(activity));
	}

	@Test
	public void splashIsShownOnceThenInitRuns() {
		GameActivity game = launch();
		server.requests.clear();
		Recorder listener = new Recorder();
		MkInitParams params = params(0);
		params.showSplash = true;
		MkGameSDK.getInstance().init(game, params, listener);
		waitFor("init after splash", () -> {
			// Each poll advances the main looper by 500 ms, so the splash timer can fire and init
			// can go on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return !listener.events.isEmpty();
		});
		assertEquals("[initSuccess]", listener.events.toString());
		// Exactly one splash dialog was ever shown, and the next line checks it is no longer
		// showing.
		assertEquals(1, ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.getWindow().getDecorView().findViewWithTag("mk_splash_iv") != null).count());
		assertNull(viewWithTag("mk_splash_iv"));
		// After five more seconds there is still only one /initApp request, so no second init
		// follows the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, server.requests.stream().filter(r -> r.path.equals("/initApp")).count());
	}
}
