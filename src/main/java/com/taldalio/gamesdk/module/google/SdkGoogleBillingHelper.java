/*
 * Drives in-app purchases through an IabHelper held by a lazily created singleton. init starts
 * billing setup, sets the static success flag, queries owned purchases and registers a receiver
 * whose broadcasts trigger new queries. A purchase goes googlePay, launchPurchaseFlow, the
 * purchase listener, consumeAsync, the consume listener, payNotify and then a server notify;
 * payment outcomes are passed to MiKuJobHelper through afterPaySDK. Owned purchases found by a
 * query are batch-consumed and reported through payNotify4Local, and while isNeedQueryInventory is
 * set, a purchase request re-queries instead of buying. The host must forward onActivityResult and
 * call closeIabGPPayHelper to unregister the receiver and dispose of the helper.
 */
package com.taldalio.gamesdk.module.google;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.taldalio.gamesdk.entity.ApiOrderInfo;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.module.BaseHelper;
import com.taldalio.gamesdk.module.appflyer.SdkAppsFlyerHelper;
import com.taldalio.gamesdk.module.google.billing.IabBroadcastReceiver;
import com.taldalio.gamesdk.module.google.billing.IabHelper;
import com.taldalio.gamesdk.module.google.billing.IabResult;
import com.taldalio.gamesdk.module.google.billing.Inventory;
import com.taldalio.gamesdk.module.google.billing.Purchase;
import com.taldalio.gamesdk.net.GameSDKApiManager;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.LoadingProgressDialog;

import java.util.List;
import java.util.Map;

public class SdkGoogleBillingHelper extends BaseHelper {
    /**
     * Request code used to start the purchase screen; IabHelper receives it back through
     * onActivityResult.
     */
    private final int RC_REQUEST = 10001;
    /**
     * Activity from the latest init or googlePay call, used for resource strings, tips and result
     * reporting.
     */
    private Activity mActivity;
    /**
     * Order from the latest googlePay call; payNotifyRequest reads its pay money for AppsFlyer
     * tracking.
     */
    private ApiOrderInfo fsOrderInfo;

    // The helper object
    private IabHelper mIabHelper;
    //是否初始化成功
    private static boolean isInitSuccess = false;
    //是否需要消耗补单,最大3次
    private boolean isNeedQueryInventory = false;
    /**
     * Consume retry counter shared by all single purchases; reset to 0 on success or after giving
     * up.
     */
    private int consumeAsyncTimes = 0;
    //初始化错误提示内容
    private static String initErrorMsg = "";

    // Listener that's called when we finish querying the items and subscriptions we own
    private IabHelper.QueryInventoryFinishedListener qFinishedListener =
            new IabHelper.QueryInventoryFinishedListener() {
                // Does nothing after disposal or on a failed query. Owned purchases set the
                // pending flag and are consumed as a batch; none clears the flag and dismisses the
                // loading dialog that launchPurchaseFlow shows when it re-queries.
                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                    // Have we been disposed of in the meantime? If so, quit.
                    if (mIabHelper == null){
                        return;
                    }
                    // A failed query leaves isNeedQueryInventory as it was, so if it was set the
                    // next purchase request queries again.
                    if (result.isFailure()) {
                        printDebugLog("查询失败：" + result);
                        return;
                    }else{
                        printDebugLog("查询完成");
                        if (inventory.getAllPurchasesList().size() > 0){
                            printDebugLog("本地存在未消耗商品");
                            printDebugLog("Sku:" + inventory.getAllOwnedSkusStr());
                            // Set before consuming so that a purchase request arriving during the
                            // batch consume re-queries instead of buying.
                            isNeedQueryInventory = true;
                            consumeAllPurchase(inventory);
                        }else{
                            isNeedQueryInventory = false;
                            LoadingProgressDialog.getInstance().disProgressDialog();
                            printDebugLog("本地不存在未消耗商品");
                        }
                    }
                }
            };


    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener =
            new IabHelper.OnIabPurchaseFinishedListener() {
                // A failed purchase reports the billing response code from the result; a
                // successful one is consumed before the server is told to deliver.
                public void onIabPurchaseFinished(IabResult result, Purchase purchase){
                    // Have we been disposed of in the meantime? If so, quit.
                    if (mIabHelper == null) {
                        return;
                    }
                    if (result.isFailure()) {
                        String xmlMsg = MkUtil.getReflectResString(mActivity,"mk_game_pay_gp_try_again_tip");
                        showTip(mActivity, xmlMsg);
                        String msg = result + "";
                        printDebugLog(msg);
                        afterPaySDK(mActivity, false, result.getResponse(), msg);
                        return;
                    }
                    if (!verifyDeveloperPayload(purchase)) {
                        String msg = "Verify failed:Authenticity verification failed.";
                        printDebugLog(msg);
                        afterPaySDK(mActivity, false, 24002, msg);
                        return;
                    }
                    printDebugLog("支付成功,Sku:" + purchase.getSku() + " , orderId" + purchase.getOrderId());
                    String sku = purchase.getSku();
                    if (purchase.getSku().equals(sku)) {
                        printDebugLog("支付成功,调用消耗接口,SKu:" + purchase.getSku() + " , orderId" + purchase.getOrderId());
                        // The server is not notified here; that happens only in the consume
                        // listener once consumption succeeds.
                        consumeAsync(purchase);
                    }
                }
            };


    // Called when consumption is complete
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                // The developer payload holds the SDK order id that googlePay passed as payload.
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    // Have we been disposed of in the meantime? If so, quit.
                    if (mIabHelper == null) return;

                    if (result.isSuccess()) {
                        consumeAsyncTimes = 0;
                        printDebugLog("调用消耗接口成功, Sku:" + purchase.getSku() + " , orderID:" + purchase.getOrderId());
                        // The server call receives the SKU and the original purchase JSON, and its
                        // reply decides the payment result reported to the caller.
                        payNotify(mActivity, purchase.getDeveloperPayload(), purchase.getSku(), purchase.getOriginalJson());

                    }else{
                        // retry consumption a limited number of times before reporting failure
                        if (consumeAsyncTimes >= 3){
                            // Reached on the fourth failed consume of one purchase: failures with
                            // the counter at 0, 1 and 2 each increment it and retry, and the next
                            // failure finds it at 3.
                            consumeAsyncTimes = 0;
                            String xmlMsg = MkUtil.getReflectResString(mActivity,"mk_game_pay_gp_consume_tip");
                            afterPaySDK(mActivity, false, 24002, xmlMsg);
                        }else{
                            consumeAsyncTimes++;
                            printDebugLog("调用消耗接口失败: " + result + " " + consumeAsyncTimes);
                            consumeAsync(purchase);
                        }
                    }
                }
            };


    // Callback that notifies when a multi-items consumption operation finishes.
    private IabHelper.OnConsumeMultiFinishedListener multiFinishedListener =
            new IabHelper.OnConsumeMultiFinishedListener() {
                // Purchases and results are parallel lists read by the same index. Each success
                // goes to payNotify4Local, which reports nothing to the caller, and each failure
                // only shows a tip.
                public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
                    LoadingProgressDialog.getInstance().disProgressDialog();
                    for (int i = 0;i < purchases.size(); i++){
                        if (results.get(i).isSuccess()){
                            // Cleared on any single success, even if other purchases in the same
                            // batch failed.
                            isNeedQueryInventory = false;
                            Purchase curPurchase = purchases.get(i);
                            printDebugLog("调用消耗全部接口成功,Sru:" + curPurchase.getSku());
                            payNotify4Local(mActivity, curPurchase.getDeveloperPayload(), curPurchase.getSku(), curPurchase.getOriginalJson());
                        }else{
                            printDebugLog("调用消耗全部接口失败：" + results.get(i));
                            String xmlMsg = MkUtil.getReflectResString(mActivity,"mk_game_pay_gp_all_consume_tip");
                            showTip(mActivity, xmlMsg);
                        }
                    }
                }
            };

    private static SdkGoogleBillingHelper instance;
    /**
     * Lazily creates the shared instance on the first call.
     */
    public static SdkGoogleBillingHelper getInstance(){
        if (instance == null){
            instance = new SdkGoogleBillingHelper();
        }
        return instance;
    }


    /**
     * Setup is asynchronous, so the result reaches sdkInitCallback later. The broadcast receiver
     * is registered straight away, without waiting for setup to finish.
     */
    public void init(final Activity activity, final IMkRequestCallback sdkInitCallback){
        mActivity = activity;
        mIabHelper = new IabHelper(activity, "");
        boolean isDebug = MkUtil.getSdkIsDebug();
        printDebugLog("初始化谷歌支付组件");
        // enable debug logging (for a production application, you should set this to false).
        mIabHelper.enableDebugLogging(isDebug);

        // Initialize the SDK and let it know what functionality you want to use.
        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // The message is kept in the static initErrorMsg so that googlePay can show it
                // when a purchase is attempted without a successful init.
                if (!result.isSuccess()) {
                    printErrorLog("Problem setting up in-app billing: " + result + " Response" + result.getResponse());
                    initErrorMsg = MkUtil.getReflectResString(activity,"mk_game_pay_gp_un_support_tip");
                    onInitFailed(activity, initErrorMsg, sdkInitCallback);

                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mIabHelper == null){
                    // closeIabGPPayHelper can null the helper before setup completes; that case is
                    // also reported as an init failure.
                    printErrorLog("Have we been disposed of in the meantime? If so, quit");
                    initErrorMsg = MkUtil.getReflectResString(activity,"mk_game_pay_gp_init_failed_tip");
                    onInitFailed(activity, initErrorMsg, sdkInitCallback);
                    return;
                }
                isInitSuccess = true;
                // The query for owned purchases starts before the caller is told that init
                // succeeded.
                queryInventoryAsync();
                onInitSuccess(activity, sdkInitCallback);
            }
        });
        //订阅
        mBroadcastReceiver = new IabBroadcastReceiver(new QueryIabBroadcastListener());
        // Play Store broadcast action for changed purchases; QueryIabBroadcastListener answers it
        // with a new inventory query.
        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // Registered on this activity, so closeIabGPPayHelper must later be given the same
        // activity to unregister it.
        activity.registerReceiver(mBroadcastReceiver, broadcastFilter);

    }
    /**
     * The tip and the failure code 1 are both skipped when the callback is null.
     */
    private void onInitFailed(Activity activity, String msg, final IMkRequestCallback callback){
        if (callback != null){
            MkUtil.showTip(activity, msg);
            callback.onFusionSDKRequestCallback(1, "初始化失败", null);
        }
    }
    private void onInitSuccess(Activity activity, final IMkRequestCallback callback){
        if (callback != null){
            callback.onFusionSDKRequestCallback(0, "初始化成功", null);
        }
        printDebugLog("初始化成功");


    }
    //订阅接口
    class QueryIabBroadcastListener implements IabBroadcastReceiver.IabBroadcastListener {
        public void receivedBroadcast() {
            // Received a broadcast notification that the inventory of items has changed
            printDebugLog("Received broadcast notification. Querying inventory.");
            queryInventoryAsync();
        }
    }
    /**
     * Does nothing once the helper is disposed. An operation already in progress is reported as
     * payment failure 24002.
     */
    private void queryInventoryAsync(){
        try {
            if (mIabHelper != null)
                mIabHelper.queryInventoryAsync(qFinishedListener);
        }catch (IabHelper.IabAsyncInProgressException e) {
            String msg = "Error querying inventory. Another async operation in progress.";
            String zhMsg = MkUtil.getReflectResString(mActivity,"mk_game_pay_gp_as_query_tip");
            afterPaySDK(mActivity, false, 24002, zhMsg);
            printErrorLog(msg);
        }

    }
    /**
     * Any exception, including an operation already in progress, becomes payment failure 24002 and
     * no retry is made.
     */
    private void consumeAsync(Purchase purchase){
        try{
            mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
        }catch (Exception e){
            String msg = "Error consuming gas. Another async operation in progress.";
            String xmlMsg = MkUtil.getReflectResString(mActivity,"mk_game_pay_gp_as_consume_tip");
            afterPaySDK(mActivity, false, 24002, xmlMsg);
            printErrorLog(msg);
        }
    }

    /**
     * Consumes every owned purchase in one asynchronous call; results arrive in
     * multiFinishedListener.
     */
    private void consumeAllPurchase(Inventory inventory){
        try {
            mIabHelper.consumeAsync(inventory.getAllPurchasesList(),multiFinishedListener);
        } catch (Exception e) {
            String msg = "Error consuming gas. Another async operation in progress.";
            String xmlMsg = MkUtil.getReflectResString(mActivity,"mk_game_pay_gp_as_all_consume_tip");
            printErrorLog(msg);
            afterPaySDK(mActivity, false, 24002, xmlMsg);
        }
    }
    @Override
    public String setLogTag() {
        return "google billing";
    }




    private IabBroadcastReceiver mBroadcastReceiver;
    /**
     * Reads the payload and returns true for every purchase, so the check in the purchase listener
     * always passes.
     */
    boolean verifyDeveloperPayload(Purchase purchase) {
        purchase.getDeveloperPayload();
        return true;
    }
    /**
     * Must be called from the host activity's onActivityResult so IabHelper can finish the
     * purchase flow; it is ignored after disposal.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (mIabHelper != null && mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
            printDebugLog("onActivityResult handled by IABUtil.");
        }
    }
    /**
     * Nulling the helper makes every listener return early, even if a callback arrives after
     * disposal.
     */
    public void closeIabGPPayHelper(Activity activity){
        try {
            printDebugLog("销毁谷歌支付广播接收器");
            if (mBroadcastReceiver != null)
                activity.unregisterReceiver(mBroadcastReceiver);
            printDebugLog("销毁谷歌支付组件");
            if (mIabHelper != null){
                mIabHelper.disposeWhenFinished();
                mIabHelper = null;
            }
        }catch (Exception e){
            printErrorLog(e.getMessage(), e);
        }
    }

    /**
     * Cases are checked in order: init failure reports 24002. Pending owned purchases show a
     * loading dialog and re-query without starting this purchase, so the caller has to request it
     * again. Otherwise the Play purchase screen opens with the payload attached.
     */
    private void launchPurchaseFlow(final Activity activity, String sku, String payload) {
        try {
            if (!isInitSuccess){
                afterPaySDK(mActivity, false, 24002, "IabHelper init fail.");
                return;
            }else if (isNeedQueryInventory ){
                LoadingProgressDialog.getInstance().showProgressDialog(activity,MkUtil.getReflectResString(activity,"mk_api_loading_tip"));
                queryInventoryAsync();
            }else{
                mIabHelper.launchPurchaseFlow(activity, sku, RC_REQUEST,
                        mPurchaseFinishedListener, payload);
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            String msg = "Error launching purchase flow. Another async operation in progress." +
                    "Try again later!";
            String xmlMsg = MkUtil.getReflectResString(activity,"mk_game_pay_gp_as_pay_tip");
            printErrorLog(msg);
            afterPaySDK(mActivity, false, 24002, xmlMsg);

        }
    }
    /**
     * googleOrderId is sent to Play as the SKU, and the SDK order id becomes the developer
     * payload. The activity and order are stored before the init check, and when init has failed
     * only the saved error tip is shown, with no afterPaySDK call.
     */
    public void googlePay(Activity activity, String googleOrderId, ApiOrderInfo orderInfo){
        mActivity = activity;
        fsOrderInfo = orderInfo;
        if (!isInitSuccess){
            MkUtil.showTip(activity, initErrorMsg);
            return;
        }else{
            launchPurchaseFlow(activity, googleOrderId, orderInfo.getMkOrderId());
        }
    }

    /**
     * Posts to the UI thread because billing listeners may run on other threads. It checks
     * mActivity for being alive but shows the tip on the activity it is given.
     */
    private void showTip(final Activity activity, final String msg){
        if (mActivity != null  && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                public void run()
                {
                    MkUtil.showTip(activity, msg);
                }
            });

        }
    }

    /**
     * 消耗未到账商品成功后的回调
     */
    public void payNotify4Local(final Activity activity, String fsBillNum, String productId, String jsonData) {
        printDebugLog("消耗未到账商品成功");
        payNotifyRequest(activity, fsBillNum, productId, jsonData, false);
    }

    /**
     * 通知平台发货
     */
    public void payNotify(final Activity activity, String fsBillNum, String productId, String jsonData) {
        payNotifyRequest(activity, fsBillNum, productId, jsonData, true);
    }

    /**
     * With isCallback false, as for locally recovered purchases, the server reply is ignored.
     * Otherwise server code 0 reports success code 1 and tracks the payment in AppsFlyer, and any
     * other code reports failure 14002 with the server's message.
     */
    private void payNotifyRequest(final Activity activity, String fsBillNum, final String productId, String jsonData, final boolean isCallback){
        GameSDKApiManager.getInstance().callMkSdkGooglePayNotify(activity, productId, jsonData, new IMkRequestCallback() {
            @Override
            public void onFusionSDKRequestCallback(int code, String msg, Map<String, Object> mapForJson) {
                if (isCallback) {
                    if (code == 0) {
                        //充值成功
                        String payMsg = MkUtil.getReflectResString(activity,"mk_game_pay_gp_pay_success_tip");

                        afterPaySDK(activity, true, 1, payMsg);
                        //appsFlyer支付数据统计
                        SdkAppsFlyerHelper.getInstance().trackPayment(activity, fsOrderInfo.getPayMoney(), productId);

                    } else {
                        afterPaySDK(activity, false, 14002, msg);
                    }
                }
            }
        });
    }

    /**
     * Forwards the server's verification result unchanged. It uses mActivity, so init or googlePay
     * should have run first.
     */
    public void payVerifyRequest(String signedData,String signature,final IMkRequestCallback sdkPayVerifyCallback){
        printDebugLog("signedData" + signedData);
        printDebugLog("signature" + signature);
        GameSDKApiManager.getInstance().callMkSdkGooglePayVerify(mActivity, signedData,signature ,new IMkRequestCallback() {
            @Override
            public void onFusionSDKRequestCallback(int code, String msg, Map<String, Object> mapForJson) {
                if (sdkPayVerifyCallback != null){
                    sdkPayVerifyCallback.onFusionSDKRequestCallback(code, msg, mapForJson);
                }
            }
        });
    }

    /**
     * On success the code and message are not passed on; only the failure path forwards them to
     * MiKuJobHelper.
     */
    public void afterPaySDK(Activity activity, boolean isPaySuccess, int code, String msg){
        if (isPaySuccess){
            MiKuJobHelper.getInstance().onPaySuccess(activity);
        }else{
            MiKuJobHelper.getInstance().onPayFailed(activity, code, msg);
        }
    }
}
