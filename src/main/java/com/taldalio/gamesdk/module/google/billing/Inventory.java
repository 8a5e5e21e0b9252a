package com.taldalio.gamesdk.module.google.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases the user owns (bought and not yet consumed), by sku.
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new LinkedHashMap<String, Purchase>();

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }

    public List<Purchase> getAllPurchasesList() {
        return new ArrayList<Purchase>(mPurchaseMap.values());
    }

    /** The owned skus, comma-separated. */
    public String getAllOwnedSkusStr() {
        return android.text.TextUtils.join(",", mPurchaseMap.keySet());
    }
}
