/* Stand-in for the device that runs the game: under Robolectric it starts the SDK server stand-in,
 * registers the billing service stand-in, launches MyApplication and GameActivity as Android does,
 * and prints what the native game receives and which SDK screen opens on login.
 * Run: mvn -q test -Dtest=AppStart (see README). */
package standin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetra.mbzj.GameActivity;
import com.fenbetra.mbzj.NativeConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		GameActivity game = launch().get();
		for (String call : nativeCalls()) System.out.println("native game <- " + call);
		GameActivity.onLoginFromCpp("1");
		waitFor("a login screen", () -> shadowOf(game).peekNextStartedActivity() != null);
		Intent next = shadowOf(game).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
		System.out.println("SDK screen: " + screen.getClass().getSimpleName());
		printTexts(screen.getWindow().getDecorView());
	}

	/** Starts the server and billing stand-ins and GameActivity, and waits for the SDK-init event. */
	public static ActivityController<GameActivity> launch() {
		SdkServer.get();
		BillingService.register(RuntimeEnvironment.getApplication());
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		waitNative("onEventFromJava(" + NativeConnector.EventType.kEventTypeSDKInitSucc + ",");
		return controller;
	}

	/** Runs the main looper until cond holds; fails after 5 s. */
	public static void waitFor(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The calls the native game stand-in received, in order. */
	public static List<String> nativeCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NativeGame")) calls.add(item.msg);
		return calls;
	}

	public static String waitNative(String part) {
		String[] found = new String[1];
		waitFor("native call " + part, () -> {
			for (String call : nativeCalls()) if (call.contains(part)) found[0] = call;
			return found[0] != null;
		});
		return found[0];
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) System.out.println("  text: " + ((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
