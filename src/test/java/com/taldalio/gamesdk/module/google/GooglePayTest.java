/*
 * Tests Google Play in-app billing from the native charge call through order creation, the
 * purchase screen, consumption and server notification. PlayStore extends BillingService to hold
 * owned purchases and count inventory queries. When pays is set, it also answers buy requests with
 * a purchase. loggedInWithRole registers the store, logs in as a guest, waits for the setup query
 * and submits a role. charge sends one fixed product through onChargeFromCpp, and logged searches
 * the SDKManager log for pay results. failTime is zeroed before each test so state left by an
 * earlier charge cannot affect the first charge.
 */
package com.taldalio.gamesdk.module.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.fenbetra.mbzj.AppTestBase;
import com.fenbetra.mbzj.GameActivity;
import com.fenbetra.mbzj.SDKManager;
import com.taldalio.gamesdk.job.MiKuJobHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import standin.BillingService;
import standin.SdkServer;

public class GooglePayTest extends AppTestBase {
    private static final String GEM60 = "com.braverex.sy.tw.gem60";
    /**
     * A type-4 role at level 5 on server 7. The server id appears at the end of the order's
     * extendInfo, as in "1001:ANDROID-TW:7".
     */
    private static final String ROLE = "{\"triggle_type\":4,\"role_id\":\"r1\",\"account_id\":\"a1\",\"role_level\":\"5\","
            + "\"role_coin\":\"0\",\"role_ingot\":\"0\",\"server_id\":\"7\",\"server_name\":\"S7\",\"role_name\":\"Hero\","
            + "\"role_vip\":\"1\",\"role_last_ingot\":\"0\",\"role_exp\":\"0\",\"role_create_stamp\":\"1700000000\","
            + "\"role_guild_id\":\"0\",\"role_guild_level\":\"0\",\"role_last_coin\":\"0\",\"role_guild_name\":\"\"}";

    /** Google Play as the tests set it: the stand-in, with owned purchases, counting inventory queries; `pays` accepts every buy. */
    static class PlayStore extends BillingService {
        /** Unconsumed purchases: purchase token -> purchase JSON. */
        final Map<String, String> owned = new LinkedHashMap<>();
        /**
         * These fields are volatile because the SDK's billing calls and the test thread's waitFor
         * polls touch them from different threads.
         */
        volatile boolean pays;
        volatile int queries;
        volatile String bought;

        /** A purchase of sku for an SDK order, owned until consumed; returns its purchase JSON. */
        synchronized String own(String sku, String orderId) {
            // The token is built from the order id, so order MK-earlier gets token tok-MK-earlier.
            // The order id is also stored as developerPayload, which the paid test reads back to
            // find the server order.
            String token = "tok-" + orderId;
            String json = String.format("{\"orderId\":\"GPA.%s\",\"packageName\":\"com.braverex.sy.tw\",\"productId\":\"%s\","
                    + "\"purchaseTime\":%d,\"purchaseState\":0,\"developerPayload\":\"%s\",\"purchaseToken\":\"%s\"}",
                    orderId, sku, System.currentTimeMillis(), orderId, token);
            owned.put(token, json);
            return json;
        }

        @Override
        public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle b = super.getPurchases(apiVersion, packageName, type, continuationToken);
            // Keeps the parent's bundle and replaces only its purchase list with the purchases
            // owned right now, in the order they were added.
            b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
            queries++;
            return b;
        }

        @Override
        public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            // Consuming a known token removes it and returns OK. An unknown token falls through to
            // the parent's answer.
            return owned.remove(purchaseToken) != null ? OK : super.consumePurchase(apiVersion, packageName, purchaseToken);
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            // Without pays, the parent's answer is used, and the declined test expects that to end
            // in pay failure code 1.
            if (!pays) return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
            // The payload is the SDK order id, so the purchase is owned under that order before
            // the screen starts. It stays owned until the SDK consumes it.
            bought = own(sku, payload);
            Bundle b = response(OK);
            // The PendingIntent carries only an action. The test never runs the screen: it reads
            // the request via getLastIntentSenderRequest and returns a result by hand.
            b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
            return b;
        }
    }

    @Before
    public void noRecentPay() {
        ReflectionHelpers.setStaticField(MiKuJobHelper.class, "failTime", 0L);
    }

    private GameActivity loggedInWithRole(PlayStore store) {
        GameActivity game = launch();
        // The store is registered before guest login, so billing setup talks to this store. The
        // queries counter confirms that setup happened.
        BillingService.register(game.getApplication(), store);
        MiKuJobHelper.getInstance().openGuestLoginActivity(game);
        waitNative("callLogin(");
        waitFor("owned purchases queried at billing setup", () -> store.queries > 0);
        GameActivity.submitDataFromCpp(ROLE);
        return game;
    }

    private void charge(String price) {
        // In argument order: the product id, 1001 (which appears at the start of extendInfo), a
        // name, a description, the price (sent as totalCoin), a notify URL and two more values.
        GameActivity.onChargeFromCpp(GEM60, "1001", "60 gems", "gems", price, "http://cp.example/notify", "5", "1");
    }

    private boolean logged(String start) {
        // Scans every SDKManager log line, and a matching prefix anywhere counts as found.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKManager")) if (item.msg.startsWith(start)) return true;
        return false;
    }

    @Test
    public void declinedPurchaseShowsTipAndReportsPayFailed() {
        PlayStore store = new PlayStore();
        loggedInWithRole(store);
        charge("199");
        waitFor("pay failed", () -> logged("--> sdk pay fail, code = 1,"));
        SdkServer.Request order = server.last("/createOrder");
        assertEquals(GEM60, order.params.get("productId"));
        // productName is not the "60 gems" passed to charge.
        assertEquals("60钻石", order.params.get("productName"));
        assertEquals("199", order.params.get("totalCoin"));
        assertEquals("1001:ANDROID-TW:7", order.params.get("extendInfo"));
        assertEquals("支付未完成，请重试", lastToast());
        // A declined purchase ends without any server notification.
        assertNull(server.last("/googlePayNotify"));
    }

    @Test
    public void paidPurchaseIsConsumedNotifiedAndTracked() throws Exception {
        PlayStore store = new PlayStore();
        store.pays = true;
        GameActivity game = loggedInWithRole(store);
        charge("199");
        waitFor("Play's purchase screen", () -> shadowOf(game).getLastIntentSenderRequest() != null);
        IntentSenderRequest buy = shadowOf(game).getLastIntentSenderRequest();
        // Builds the purchase result: response code 0 and the purchase JSON that getBuyIntent
        // recorded.
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", store.bought);
        // onActivityResult is called through reflection with the request code of the started
        // IntentSender, as the SDK issued it.
        ReflectionHelpers.callInstanceMethod(game, "onActivityResult",
                from(int.class, buy.requestCode), from(int.class, Activity.RESULT_OK), from(Intent.class, result));

        waitFor("pay success", () -> logged("--> sdk pay success"));
        assertEquals(store.bought, server.last("/googlePayNotify").params.get("payData"));
        // developerPayload holds the SDK order id, which is the key in the server's order map.
        String orderId = new JSONObject(store.bought).getString("developerPayload");
        assertEquals("paid", server.orders.get(orderId).get("status"));
        // An empty owned map shows the purchase was consumed.
        assertTrue(store.owned.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").stream().anyMatch(i -> i.msg.startsWith("trackEvent af_purchase")));
    }

    @Test
    public void ownedPurchaseIsConsumedAndNotifiedAtSetup() {
        // A server order in status created, plus a purchase for it that is owned before setup,
        // models a purchase left unconsumed. Setup must notify the server and consume it.
        Map<String, String> earlier = new HashMap<>();
        earlier.put("status", "created");
        server.orders.put("MK-earlier", earlier);
        PlayStore store = new PlayStore();
        String purchase = store.own(GEM60, "MK-earlier");
        loggedInWithRole(store);
        waitFor("notify", () -> server.last("/googlePayNotify") != null);
        assertEquals(purchase, server.last("/googlePayNotify").params.get("payData"));
        // earlier is the same map object stored in server.orders, so the server's status change is
        // visible through it.
        waitFor("order paid", () -> "paid".equals(earlier.get("status")));
        assertTrue(store.owned.isEmpty());
        // A purchase recovered at setup logs no pay success or failure.
        assertFalse(logged("--> sdk pay"));
    }

    @Test
    public void noBillingServiceShowsUnsupportedTip() {
        GameActivity game = launch();
        // An unbindable billing service plus a cleared static init flag make billing unavailable.
        // The order is still created before the unsupported tip appears.
        shadowOf(game.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        ReflectionHelpers.setStaticField(SdkGoogleBillingHelper.class, "isInitSuccess", false);
        MiKuJobHelper.getInstance().openGuestLoginActivity(game);
        waitNative("callLogin(");
        GameActivity.submitDataFromCpp(ROLE);
        charge("199");
        waitFor("unsupported tip", () -> "当前设备不支持Google Play支付".equals(lastToast()));
        assertTrue(server.last("/createOrder") != null);
    }

    @Test
    public void checksBeforeTheOrder() throws Exception {
        GameActivity game = launch();
        // With no role info, charge is refused before any other check.
        ReflectionHelpers.setField(SDKManager.getInstance(), "mkGameRoleInfo", null);
        charge("199");
        assertEquals("无法获取角色信息", lastToast());

        // With a role but no login, charge is refused for not being logged in. An immediate repeat
        // is refused with a different tip.
        GameActivity.submitDataFromCpp(ROLE);
        charge("199");
        assertEquals("暂未登陆，不能使用充值功能！", lastToast());
        charge("199");
        assertEquals("操作过于频繁，请稍后再试", lastToast());

        MiKuJobHelper.getInstance().openGuestLoginActivity(game);
        waitNative("callLogin(");
        // The 510 ms pause lets the next charge get past the repeat refusal, so a price of 0 is
        // what it is refused for.
        Thread.sleep(510);
        charge("0");
        assertEquals("充值金额不能小于1分", lastToast());
        // Every refusal in this test comes before an order is created or a pay result is logged.
        assertNull(server.last("/createOrder"));
        assertFalse(logged("--> sdk pay"));
    }
}
