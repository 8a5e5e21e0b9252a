/* Stand-in for Google Play's in-app billing service (the Play Store app's
 * com.android.vending.billing.InAppBillingService, API v3): the binder IabHelper gets from its
 * explicit bind. It answers as for a user who pays for nothing: billing supported, nothing owned,
 * every purchase declined (the buy request answers USER_CANCELED). Only test code (a subclass)
 * owns or accepts a purchase. */
package standin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

public class BillingService extends IInAppBillingService.Stub {
    public static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_NOT_OWNED = 8;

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
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle b = response(OK);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        return b;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return ITEM_NOT_OWNED;
    }

    protected static Bundle response(int code) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        return b;
    }
}
