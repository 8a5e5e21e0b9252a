/*
 * Sends role submissions from the native side through GameActivity.submitDataFromCpp. It then
 * checks what arrives at the test server's /reportRole path and what is logged under the AppsFlyer
 * tag. role builds each submission, reports filters the recorded server requests by path, and
 * events collects the tracker log messages. The single test depends on call order: one submission
 * before login, then login, then batches whose report counts add up across the test.
 */
package com.taldalio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenbetra.mbzj.AppTestBase;
import com.fenbetra.mbzj.GameActivity;
import com.taldalio.gamesdk.job.MiKuJobHelper;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import standin.SdkServer;

/** Role reports from the native game (submitDataFromCpp) to /reportRole and the event tracker. */
public class RoleReportTest extends AppTestBase {

	/**
	 * Every submission carries the same identity, server and guild fields, and only the trigger
	 * type, level and VIP change. Level and VIP are sent as strings, so role(4, 5, 0) carries
	 * role_level "5" and role_vip "0".
	 */
	private static String role(int type, int level, int vip) throws Exception {
		return new JSONObject().put("triggle_type", type).put("role_id", "r1").put("account_id", "a1")
				.put("role_level", String.valueOf(level)).put("role_coin", "0").put("role_ingot", "0")
				.put("server_id", "7").put("server_name", "S7").put("role_name", "Hero")
				.put("role_vip", String.valueOf(vip)).put("role_last_ingot", "0").put("role_exp", "0")
				.put("role_create_stamp", "1700000000").put("role_guild_id", "0").put("role_guild_level", "0")
				.put("role_last_coin", "0").put("role_guild_name", "").toString();
	}

	private List<SdkServer.Request> reports() {
		return server.requests.stream().filter(r -> r.path.equals("/reportRole")).collect(Collectors.toList());
	}

	private static List<String> events() {
		return ShadowLog.getLogsForTag("AppsFlyer").stream().map(i -> i.msg).collect(Collectors.toList());
	}

	/**
	 * Waits until at least count reports have arrived, then asserts the count is exact, so an
	 * unexpected extra report also fails the test.
	 */
	private void waitReports(int count) {
		waitFor(count + " role reports", () -> reports().size() >= count);
		assertEquals(count, reports().size());
	}

	@Test
	public void reportsFollowTheRoleLifecycleOnceLoggedIn() throws Exception {
		GameActivity game = launch();
		// not logged in: skipped (the first report below is the logged-in one)
		GameActivity.submitDataFromCpp(role(4, 2, 0));
		MiKuJobHelper.getInstance().doMkSdkRegister(game, "role" + System.nanoTime() + "@test.com", "abc12345", "1");
		waitNative("callLogin(");

		GameActivity.submitDataFromCpp(role(3, 1, 0));
		GameActivity.submitDataFromCpp(role(13, 1, 0));
		waitReports(2);
		// both reports are sent at once, so they may reach the server in either order
		assertEquals(List.of("2", "3"), reports().stream().map(r -> r.params.get("actionType")).sorted()
				.collect(Collectors.toList()));
		assertEquals("Hero", reports().get(1).params.get("roleName"));
		assertEquals("7", reports().get(1).params.get("serverId"));

		// A type-4 submission at level 5 gives the third report, with actionType "4" and roleLevel
		// "5", and a level_5 tracker event. reports() keeps arrival order, so index 2 is this
		// report.
		GameActivity.submitDataFromCpp(role(4, 5, 0));
		waitReports(3);
		assertEquals("4", reports().get(2).params.get("actionType"));
		assertEquals("5", reports().get(2).params.get("roleLevel"));
		assertTrue(events().stream().anyMatch(e -> e.startsWith("trackEvent level_5")));

		// charge verified: vip event only; a report with a missing key: logged, nothing sent
		GameActivity.submitDataFromCpp(role(10, 5, 3));
		JSONObject broken = new JSONObject(role(4, 6, 0));
		broken.remove("role_guild_name");
		GameActivity.submitDataFromCpp(broken.toString());
		// Of these three submissions, only this one adds a report, so the count goes from 3 to 4
		// and the new report's actionType is "3".
		GameActivity.submitDataFromCpp(role(13, 6, 0));
		waitReports(4);
		assertEquals("3", reports().get(3).params.get("actionType"));
		assertTrue(events().stream().anyMatch(e -> e.startsWith("trackEvent vip_3")));
		// The rejected type-4 submission at level 6 produces no level_6 event, and neither does
		// the type-13 one.
		assertTrue(events().stream().noneMatch(e -> e.startsWith("trackEvent level_6")));
	}
}
