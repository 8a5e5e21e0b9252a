/*
 * Base for Robolectric tests of GameActivity. Before each test it takes the SdkServer from
 * SdkServer.get, clears its recorded requests and stores an empty ApiLoginAccount, so no login
 * carries over. The helpers pass through to AppStart for launching and waiting.
 */
package com.fenbetra.mbzj;

import com.taldalio.gamesdk.entity.ApiLoginAccount;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.AppStart;
import standin.SdkServer;

/** Starts the app as the device stand-in does; the helpers wait on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static SdkServer server;
	protected ActivityController<GameActivity> controller;

	@Before
	public void resetState() {
		server = SdkServer.get();
		server.requests.clear();
		UsLocalSaveHelper.getInstance().setApiLoginAccount(new ApiLoginAccount());
	}

	protected GameActivity launch() {
		// Kept so subclasses can drive further lifecycle steps on the launched activity.
		controller = AppStart.launch();
		return controller.get();
	}

	protected void waitFor(String what, BooleanSupplier cond) {
		AppStart.waitFor(what, cond);
	}

	protected List<String> nativeCalls() {
		return AppStart.nativeCalls();
	}

	protected String waitNative(String part) {
		return AppStart.waitNative(part);
	}

	protected String lastToast() {
		// Null when no toast has been shown yet.
		CharSequence text = ShadowToast.getTextOfLatestToast();
		return text == null ? null : text.toString();
	}
}
