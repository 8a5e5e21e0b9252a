/* Stand-in for Google Play's in-app billing service (the Play Store app's
 * com.android.vending.billing.InAppBillingService, API v3): the binder IabHelper gets from its
 * explicit bind. It answers as for a user who pays for nothing: billing supported, nothing owned,
 * every purchase declined (the buy request answers USER_CANCELED). Owned purchases are kept in
 * `owned`; only test code fills it or accepts a purchase (a subclass). */
package standin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public class BillingService extends IInAppBillingService.Stub {
    public static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_NOT_OWNED = 8;

    /** Unconsumed purchases: purchase token -> {purchase JSON, signature}. */
    public final Map<String, String[]> owned = new LinkedHashMap<>();

    /** Makes `service` the binder for IabHelper's bind (action ...InAppBillingService.BIND, package com.android.vending). */
    public static void register(Application app, BillingService service) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), service);
    }

    public static void register(Application app) {
        register(app, new BillingService());
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return response(USER_CANCELED);
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (String[] p : owned.values()) {
            try {
                skus.add(new JSONObject(p[0]).getString("productId"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            data.add(p[0]);
            signatures.add(p[1]);
        }
        Bundle b = response(OK);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return b;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }

    protected static Bundle response(int code) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        return b;
    }
}
