/*
 * Wraps Google Play's in-app billing service for one-time products. startSetup binds the service
 * and, once it reports support, sets mSetupDone, which the buy flow, the inventory query and
 * consume all require. Each asynchronous operation claims a single busy flag through
 * flagStartAsync and releases it in flagEndAsync. For the buy flow this happens in
 * handleActivityResult; for worker-thread jobs it happens in finishAsync on the main looper, which
 * also runs a deferred dispose. The setup listener runs in the service connection callback, and
 * launchPurchaseFlow may call its listener before returning.
 */
package com.taldalio.gamesdk.module.google.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.taldalio.gamesdk.util.MkLog;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play in-app billing (API v3) for one-time ("inapp") products, over the billing service
 * bound as on a device: setup, owned purchases, the buy flow, consume, dispose.
 * One asynchronous operation runs at a time; starting another throws IabAsyncInProgressException.
 * Listeners are called on the main thread.
 */
public class IabHelper {
    // Google Play's response codes
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    /**
     * The helper also returns this code itself when the service can't be bound or setup isn't
     * done. The other service codes in this block serve only as labels in getResponseDesc.
     */
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    private static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    private static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    // the helper's own error codes
    private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    /**
     * These codes are negative, apart from the service's codes 0 to 8 listed above.
     */
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    private static final int IABHELPER_USER_CANCELLED = -1005;
    private static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    private static final int IABHELPER_MISSING_TOKEN = -1007;

    /**
     * Every service call that takes a product type passes this one, so subscriptions are never
     * queried or bought here.
     */
    private static final String ITEM_TYPE_INAPP = "inapp";

    // keys of the service's bundles and of the buy flow's result intent
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    /**
     * Key of the PendingIntent in getBuyIntent's bundle, which starts the purchase screen.
     */
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    /**
     * Key of the purchase JSON in the buy flow's result intent, which is parsed into a Purchase.
     */
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    /**
     * Key of the list of purchase JSON strings in one page of getPurchases.
     */
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    /**
     * Present and non-empty when getPurchases has more pages, and passed back to fetch the next
     * one.
     */
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    /**
     * Binding targets this package explicitly, because newer Android refuses implicit service
     * intents.
     */
    private static final String SERVICE_PACKAGE = "com.android.vending";
    private static final String SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    /**
     * Billing API version 3, which is sent with every service call.
     */
    private static final int API_VERSION = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Gets the purchase back along with the result, so the caller can tell which one finished.
     */
    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        /**
         * The two lists share their order and size: results.get(i) belongs to purchases.get(i).
         */
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    /** Thrown when an asynchronous operation is started while another one is in progress. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Off by default. Only logDebug checks this flag; logError always logs.
     */
    private boolean mDebugLog = false;
    /**
     * Set only after isBillingSupported returns OK, and cleared by dispose. launchPurchaseFlow,
     * queryPurchases and consume all check it.
     */
    private boolean mSetupDone = false;
    /**
     * Once true it stays true. It stops a late service connection from finishing setup and stops
     * finishAsync from reporting.
     */
    private boolean mDisposed = false;
    /**
     * Set when disposeWhenFinished is called while an operation runs; flagEndAsync then disposes.
     */
    private boolean mDisposeAfterAsync = false;
    private boolean mAsyncInProgress = false;
    /**
     * The running operation's name, kept only for log and exception messages.
     */
    private String mAsyncOperation = "";

    /**
     * The application context rather than the caller's; the service is bound and unbound through
     * it. It is null after dispose.
     */
    private Context mContext;
    private final String mPackageName;
    /**
     * Bound to the main looper, so finishAsync delivers reports there whatever thread built the
     * helper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the service connects, and again after a disconnect or dispose. Worker code copies
     * it into a local before use.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;

    /**
     * Request code and listener of the pending buy flow. handleActivityResult matches on both, and
     * a null listener means no flow is pending.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mPackageName = mContext.getPackageName();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Binds Google Play's billing service and checks that in-app billing is supported. The
     * listener gets BILLING_UNAVAILABLE when the service cannot be bound.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // A fresh connection is made on each call, and dispose unbinds whichever connection was
        // stored last.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                // Only the service is cleared here; queryPurchases and consume then return
                // BILLING_UNAVAILABLE through their null checks.
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose is ignored, so the setup listener is
                // never called in that case.
                if (mDisposed) return;
                mService = IInAppBillingService.Stub.asInterface(service);
                try {
                    // Asks whether v3 billing of inapp products works for this package. Any
                    // non-zero answer is passed on as the code of the setup result.
                    int response = mService.isBillingSupported(API_VERSION, mPackageName, ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response,
                                "Error checking for billing v3 support."));
                        return;
                    }
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                    return;
                }
                // Set only on success, so a failed check leaves every later operation reporting
                // that the helper is not set up.
                mSetupDone = true;
                logDebug("In-app billing v3 supported for " + mPackageName);
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };
        Intent serviceIntent = new Intent(SERVICE_ACTION);
        serviceIntent.setPackage(SERVICE_PACKAGE);
        // bindService returns false when no matching service exists, such as on a device without
        // Google Play. No connection callback will come then, so the listener is called here.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            // Cleared so that dispose does not unbind a connection that was never bound.
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /** Unbinds the service; the helper cannot be used afterwards. */
    private void dispose() {
        logDebug("Disposing.");
        mSetupDone = false;
        // Unbinds only while both a connection and a context are stored, so a second dispose skips
        // the unbind.
        if (mServiceConn != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
        // Setting this makes a late onServiceConnected, and any pending finishAsync report, do
        // nothing.
        mDisposed = true;
        mContext = null;
        mServiceConn = null;
        mService = null;
        // Dropping the purchase listener makes handleActivityResult return false for a result that
        // arrives after dispose.
        mPurchaseListener = null;
    }

    /** Disposes now, or when the asynchronous operation in progress ends. */
    public void disposeWhenFinished() {
        // Disposing now would unbind the service that the running operation is using, so the flag
        // defers the dispose to flagEndAsync.
        if (mAsyncInProgress) {
            logDebug("Will dispose after async operation finishes.");
            mDisposeAfterAsync = true;
        } else {
            dispose();
        }
    }

    /**
     * Starts Google Play's purchase screen for an in-app product. The result arrives through the
     * activity's onActivityResult, which must pass it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        // Checked before claiming the busy flag, so this failure neither throws nor blocks another
        // operation, and the listener is called synchronously.
        if (!mSetupDone) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "IAB helper is not set up."), null);
            return;
        }
        // Throws if another operation is running. The flag stays claimed from here until
        // handleActivityResult runs, or until a failure path below releases it.
        flagStartAsync("launchPurchaseFlow");
        IabResult result;
        try {
            logDebug("Constructing buy intent for " + sku);
            // extraData travels with the purchase as its developer payload. The bundle holds the
            // response code and, when that code is OK, the buy intent.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mPackageName, sku, ITEM_TYPE_INAPP, extraData);
            int response = getResponseCode(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                logError("Unable to buy item, Error response: " + getResponseDesc(response));
                result = new IabResult(response, "Unable to buy item");
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
                // Stored before the screen starts, so handleActivityResult can match the result.
                // The busy flag stays set while the screen is open.
                mRequestCode = requestCode;
                mPurchaseListener = listener;
                // Starts the screen with a blank fill-in intent and no flags; the result comes
                // back to act's onActivityResult under requestCode.
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                // Returns without calling the listener or ending the operation, because both wait
                // for handleActivityResult.
                return;
            }
        } catch (IntentSender.SendIntentException e) {
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
        }
        // Failure paths release the flag before telling the listener, so the listener may start
        // another operation.
        flagEndAsync();
        listener.onIabPurchaseFinished(result, null);
    }

    /**
     * Handles the purchase screen's activity result. Returns false when the request code is not
     * the buy flow's; otherwise ends the flow and calls its listener.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or results that arrive when no buy flow is pending, are
        // left to the caller.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before the listener runs, so a second delivery of the same result is ignored.
        mPurchaseListener = null;
        // If a dispose was deferred, it happens here, before the listener is told.
        flagEndAsync();

        // The purchase screen can finish with no intent, and that case is reported as a bad
        // response.
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE counts as OK (see getResponseCode), so success then depends on
        // resultCode and the purchase data.
        int responseCode = getResponseCode(data.getExtras());
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        IabResult result;
        Purchase purchase = null;
        // RESULT_OK with code 0 and parseable data gives Success with a Purchase. RESULT_OK with
        // code 7 gives "Problem purchasing item." with code 7. RESULT_CANCELED gives -1005
        // whatever the code is, and any other resultCode gives -1006.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "IAB returned null purchaseData");
            } else {
                try {
                    // A parse failure is reported as a bad response, and purchase stays null.
                    purchase = new Purchase(purchaseData);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            result = new IabResult(responseCode, "Problem purchasing item.");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        } else {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        }
        logDebug("Purchase result: " + result);
        // purchase is non-null only in the Success case.
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /** Queries the owned in-app purchases on a worker thread. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        // The flag is claimed on the calling thread before the worker starts, so a second call
        // throws at once.
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            public void run() {
                // The inventory reaches the listener even on failure, holding whatever purchases
                // were read before the error.
                final Inventory inv = new Inventory();
                final IabResult result = queryPurchases(inv);
                finishAsync(new Runnable() {
                    public void run() {
                        listener.onQueryInventoryFinished(result, inv);
                    }
                });
            }
        }).start();
    }

    /** Consumes one purchase on a worker thread. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        flagStartAsync("consume");
        new Thread(new Runnable() {
            public void run() {
                // consume runs on the worker thread because consumePurchase is a blocking binder
                // call to the service.
                final IabResult result = consume(purchase);
                finishAsync(new Runnable() {
                    public void run() {
                        listener.onConsumeFinished(purchase, result);
                    }
                });
            }
        }).start();
    }

    /** Consumes several purchases on a worker thread; the listener gets one result per purchase. */
    public void consumeAsync(final List<Purchase> purchases, final OnConsumeMultiFinishedListener listener)
            throws IabAsyncInProgressException {
        flagStartAsync("consume");
        new Thread(new Runnable() {
            public void run() {
                final List<IabResult> results = new ArrayList<IabResult>();
                // Purchases are consumed one by one in list order. A failure is recorded as that
                // purchase's result, and the loop goes on with the next one.
                for (Purchase purchase : purchases) {
                    results.add(consume(purchase));
                }
                finishAsync(new Runnable() {
                    public void run() {
                        listener.onConsumeMultiFinished(purchases, results);
                    }
                });
            }
        }).start();
    }

    /**
     * Formats a code as "code:text". A code not listed here gives, for example, "42:Unknown".
     */
    public static String getResponseDesc(int code) {
        switch (code) {
            case BILLING_RESPONSE_RESULT_OK: return "0:OK";
            case BILLING_RESPONSE_RESULT_USER_CANCELED: return "1:User Canceled";
            case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE: return "3:Billing Unavailable";
            case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE: return "4:Item unavailable";
            case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR: return "5:Developer Error";
            case BILLING_RESPONSE_RESULT_ERROR: return "6:Error";
            case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED: return "7:Item Already Owned";
            case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED: return "8:Item not owned";
            case IABHELPER_REMOTE_EXCEPTION: return "-1001:Remote exception during initialization";
            case IABHELPER_BAD_RESPONSE: return "-1002:Bad response received";
            case IABHELPER_SEND_INTENT_FAILED: return "-1004:Send intent failed";
            case IABHELPER_USER_CANCELLED: return "-1005:User cancelled";
            case IABHELPER_UNKNOWN_PURCHASE_RESPONSE: return "-1006:Unknown purchase response";
            case IABHELPER_MISSING_TOKEN: return "-1007:Missing token";
            default: return code + ":Unknown";
        }
    }

    /** Reads the owned in-app purchases page by page into inv. */
    private IabResult queryPurchases(Inventory inv) {
        // Copied once, so a disconnect on another thread can't change the reference between the
        // null check and the calls.
        IInAppBillingService service = mService;
        if (!mSetupDone || service == null) {
            return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "IAB helper is not set up.");
        }
        // A null token asks for the first page.
        String continueToken = null;
        try {
            // A first page carrying a continuation token, followed by a second page without one,
            // makes two calls and adds both pages' purchases to inv.
            do {
                Bundle ownedItems = service.getPurchases(API_VERSION, mPackageName, ITEM_TYPE_INAPP, continueToken);
                int response = getResponseCode(ownedItems);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    return new IabResult(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                if (purchaseDataList == null) {
                    // A page without the list fails the whole query, but purchases added from
                    // earlier pages stay in inv.
                    return new IabResult(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
                }
                for (String purchaseData : purchaseDataList) {
                    inv.addPurchase(new Purchase(purchaseData));
                }
                // A null or empty token ends the loop.
                continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
            } while (!TextUtils.isEmpty(continueToken));
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /**
     * Consumes one purchase by its token so the product can be bought again. Errors come back as
     * an IabResult rather than as a thrown exception.
     */
    private IabResult consume(Purchase purchase) {
        IInAppBillingService service = mService;
        if (!mSetupDone || service == null) {
            return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "IAB helper is not set up.");
        }
        String token = purchase.getToken();
        String sku = purchase.getSku();
        // Checked before the service call, so a purchase without a token never reaches Google
        // Play.
        if (TextUtils.isEmpty(token)) {
            return new IabResult(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + sku);
        }
        try {
            logDebug("Consuming sku: " + sku + ", token: " + token);
            int response = service.consumePurchase(API_VERSION, mPackageName, token);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error consuming sku " + sku);
            }
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase);
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + sku);
    }

    /** RESPONSE_CODE of a bundle; a missing code means OK, as Google Play sends it. */
    private int getResponseCode(Bundle b) {
        // A null bundle and a value that is not a Number also read as OK. Integer and Long values
        // both work through Number.
        Object o = b == null ? null : b.get(RESPONSE_CODE);
        return o instanceof Number ? ((Number) o).intValue() : BILLING_RESPONSE_RESULT_OK;
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    /**
     * Clears the busy flag, then runs any dispose deferred by disposeWhenFinished, so that dispose
     * happens before the listener is told.
     */
    private void flagEndAsync() {
        logDebug("Ending async operation: " + mAsyncOperation);
        mAsyncOperation = "";
        mAsyncInProgress = false;
        if (mDisposeAfterAsync) {
            dispose();
        }
    }

    /** On the main thread: ends the async operation, then reports (unless disposed meanwhile). */
    private void finishAsync(final Runnable report) {
        // Posting moves the flag release and the report onto the main thread. The release comes
        // first, so the report may start another operation.
        mHandler.post(new Runnable() {
            public void run() {
                flagEndAsync();
                // If dispose has run, including one triggered by the flagEndAsync just above, the
                // listener is not called.
                if (!mDisposed) {
                    report.run();
                }
            }
        });
    }

    private void logDebug(String msg) {
        if (mDebugLog) MkLog.d(msg);
    }

    private void logError(String msg) {
        // Errors are logged even when debug logging is off.
        MkLog.e("In-app billing error: " + msg);
    }
}
