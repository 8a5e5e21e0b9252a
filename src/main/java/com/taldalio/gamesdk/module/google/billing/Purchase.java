/*
 * Parses one purchase JSON string from Google Play into its order id, sku, developer payload and
 * token. The raw string is kept unchanged for getOriginalJson and toString.
 */
package com.taldalio.gamesdk.module.google.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase as Google Play reports it: the purchase JSON (INAPP_PURCHASE_DATA).
 */
public class Purchase {
    private final String mOrderId;
    private final String mSku;
    private final String mDeveloperPayload;
    private final String mToken;
    private final String mOriginalJson;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        // Throws JSONException if the text is not a JSON object. optString yields an empty string,
        // never null, for an absent key, so a purchase JSON without purchaseToken makes getToken
        // return "".
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSku() {
        return mSku;
    }

    /** The payload given to the buy flow (the SDK's order id). */
    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + mOriginalJson;
    }
}
