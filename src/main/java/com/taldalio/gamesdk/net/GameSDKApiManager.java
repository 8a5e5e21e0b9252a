/*
 * Builds and sends the SDK's init, account, role-report and payment requests to the game server.
 * Each public call method wraps the caller's IMkRequestCallback in an anonymous
 * ApiMkSdkRequestCallback. That wrapper fills the request's data map in handleDataMap from the
 * method's own arguments, and its onNetworkErrOkCallback calls the same method again with the same
 * arguments, so a network-error retry repeats the request. The request then goes to
 * MkNetWorker.requestData with the server base URL plus an endpoint path and a MkConstant request
 * type. MkNetWorker sends it as a signed POST, but drops it with only a log line when
 * UsLocalSaveHelper holds no init parameters.
 */
package com.taldalio.gamesdk.net;

import android.app.Activity;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.inf.ApiMkSdkRequestCallback;
import com.taldalio.gamesdk.inf.ApiRequestCallback;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * SDK api manager
 */
public class GameSDKApiManager {
    /**
     * Lazily created on the first getInstance call; the class has no other fields, so each request
     * method depends only on its arguments and on UsLocalSaveHelper.
     */
    private static GameSDKApiManager instance;

    public static GameSDKApiManager getInstance() {
        if (instance == null) {
            instance = new GameSDKApiManager();
        }
        return instance;
    }

    /**
     * getLoadingMsg
     *
     * @param activity activity
     * @param key      key
     * @return String
     */
    private String getLoadingMsg(Activity activity, String key) {
        // Looks up the tip text by resource key name through ReflectResource, using this
        // activity's resources and package name; the result is the loading message passed to the
        // request callback.
        return ReflectResource.getInstance(activity.getResources(), activity.getPackageName()).getResApkString(key);
    }

    /**
     * callMkSdkInit
     *
     * @param activity              activity
     * @param fusionRequestCallback fusionRequestCallback
     */
    public void callMkSdkInit(final Activity activity, final IMkRequestCallback fusionRequestCallback) {
        // handleDataMap below adds no fields of its own, so the init request carries only the
        // entries the callback's getDataMap builds from the stored init parameters.
        ApiRequestCallback initRequest = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_init_tip"), fusionRequestCallback) {
            @Override
            public void onNetworkErrOkCallback() {
                // The retry builds a fresh callback and a fresh request rather than resending the
                // old one, so the loading message is looked up again.
                callMkSdkInit(activity, fusionRequestCallback);
            }

            @Override
            public void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException {

            }
        };
        // requestData sends a POST with isRunOnlyThread false; for example, a base URL of B gives
        // the target B/initApp, and REQUEST_FUSION_INIT tags the request type handed to
        // MkOkHttpUtil.
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl() + "/initApp", initRequest, MkConstant.REQUEST_FUSION_INIT);
    }

    /**
     * callMkSdkLogin
     *
     * @param activity              activity
     * @param userName              userName
     * @param password              password
     * @param loginType             loginType
     * @param userExt               userExt
     * @param fusionRequestCallback fusionRequestCallback
     */
    public void callMkSdkLogin(final Activity activity, final String userName, final String password, final int loginType, final Map<String, String> userExt, final IMkRequestCallback fusionRequestCallback) {
        ApiRequestCallback loginRequest = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_login_tip"), fusionRequestCallback) {
            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkLogin(activity, userName, password, loginType, userExt, fusionRequestCallback);
            }

            @Override
            public void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException {
                // Every key put here is included in the map that MkNetWorker signs into
                // requestSign, so key names and values must match what the server checks.
                dataMap.put("username", userName);
                dataMap.put("password", password);
                // The int login type is sent as its decimal string; for example, 2 becomes "2".
                dataMap.put("loginUserType", String.valueOf(loginType));
                // The userExt map is sent as a single JSON string built by MkUtil.getJsonStr4Map,
                // not as nested map entries.
                dataMap.put("userExt", MkUtil.getJsonStr4Map(userExt));
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl() + "/loginApplication", loginRequest, MkConstant.REQUEST_FUSION_LOGIN);
    }

    /**
     * callMkSdkRegister
     *
     * @param activity              activity
     * @param userName              userName
     * @param password              password
     * @param registerType          registerType
     * @param fusionRequestCallback fusionRequestCallback
     */
    public void callMkSdkRegister(final Activity activity, final String userName, final String password, final String registerType, final IMkRequestCallback fusionRequestCallback) {
        ApiRequestCallback registerRequest = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_register_tip"), fusionRequestCallback) {
            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkRegister(activity, userName, password, registerType, fusionRequestCallback);
            }

            @Override
            public void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("username", userName);
                dataMap.put("password", password);
                // Unlike login, the register type arrives as a String and is forwarded unchanged.
                dataMap.put("registerType", registerType);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl() + "/registerAccount", registerRequest, MkConstant.REQUEST_FUSION_REGISTER);
    }

    /**
     * callMkSdkFindPassword
     *
     * @param activity              activity
     * @param userEmail             userEmail
     * @param fusionRequestCallback fusionRequestCallback
     */
    public void callMkSdkFindPassword(final Activity activity, final String userEmail, final IMkRequestCallback fusionRequestCallback) {
        ApiRequestCallback findPasswordRequest = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_loading_tip"), fusionRequestCallback) {
            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkFindPassword(activity, userEmail, fusionRequestCallback);
            }

            @Override
            public void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("userEmail", userEmail);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl() + "/forgetPassword", findPasswordRequest, MkConstant.REQUEST_FUSION_FIND_PSD);
    }

    /**
     * callMkSdkModifyPassword
     *
     * @param activity              activity
     * @param userName              userName
     * @param oldPassword           oldPassword
     * @param newPassword           newPassword
     * @param fusionRequestCallback fusionRequestCallback
     */
    public void callMkSdkModifyPassword(final Activity activity, final String userName, final String oldPassword, final String newPassword, final IMkRequestCallback fusionRequestCallback) {
        ApiRequestCallback modifyPasswordRequest = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_loading_tip"), fusionRequestCallback) {
            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkModifyPassword(activity, userName, oldPassword, newPassword, fusionRequestCallback);
            }

            @Override
            public void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("username", userName);
                dataMap.put("oldPassword", oldPassword);
                // The new password is sent under the key "nPassword", alongside the old one, for
                // the account named by userName.
                dataMap.put("nPassword", newPassword);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl() + "/changePassword", modifyPasswordRequest, MkConstant.REQUEST_FUSION_MODIFY_PSD);
    }

    /**
     * callMkSdkSubmitRoleInfo
     *
     * @param activity              activity
     * @param gameRoleInfo          gameRoleInfo
     * @param fusionRequestCallback fusionRequestCallback
     */
    public void callMkSdkSubmitRoleInfo(final Activity activity, final MkGameRoleInfo gameRoleInfo, final IMkRequestCallback fusionRequestCallback) {
        // Uses the constructor without a loading message, so this request passes no tip text to
        // the callback.
        ApiRequestCallback submitRoleRequest = new ApiMkSdkRequestCallback(activity, fusionRequestCallback) {
            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkSubmitRoleInfo(activity, gameRoleInfo, fusionRequestCallback);
            }

            @Override
            public void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException {
                // Each role value is put as its getter returns it, with no conversion to String,
                // unlike loginType in the login request.
                dataMap.put("actionType", gameRoleInfo.getDataType());
                dataMap.put("serverId", gameRoleInfo.getServerID());
                dataMap.put("serverName", gameRoleInfo.getServerName());
                dataMap.put("roleId", gameRoleInfo.getRoleID());
                dataMap.put("roleName", gameRoleInfo.getRoleName());
                dataMap.put("roleLevel", gameRoleInfo.getRoleLevel());
                // The token is read from the account stored in UsLocalSaveHelper at the moment the
                // map is filled, so it reflects the most recent stored login, not the state when
                // this method was called.
                dataMap.put("loginToken", UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl() + "/reportRole", submitRoleRequest, MkConstant.REQUEST_FUSION_SUBMIT_ROLE);
    }

    /**
     * callMkSdkCreateOrder
     *
     * @param activity              activity
     * @param payParams             payParams
     * @param roleInfo              roleInfo
     * @param fusionRequestCallback fusionRequestCallback
     */
    public void callMkSdkCreateOrder(final Activity activity, final MkPayParams payParams, final MkGameRoleInfo roleInfo, final IMkRequestCallback fusionRequestCallback) {
        // The order request combines three sources: goods and amounts from payParams, role and
        // server from roleInfo, and the login token and stored pay extras from UsLocalSaveHelper.
        ApiRequestCallback createOrderRequest = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_pay_tip"), fusionRequestCallback) {
            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkCreateOrder(activity, payParams, roleInfo, fusionRequestCallback);
            }

            @Override
            public void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException {
                // The server's key names differ from the getter names: goods id, description and
                // name go out as productId, productDescription and productName.
                dataMap.put("productId", payParams.getGoodsId());
                dataMap.put("productDescription", payParams.getGoodsDesc());
                dataMap.put("productName", payParams.getGoodsName());
                // The pay amount is sent as totalCoin and the pay stone count as goodsNum; ratio
                // carries the exchange gold rate.
                dataMap.put("totalCoin", payParams.getPayMoney());
                dataMap.put("goodsNum", payParams.getPayStone());
                dataMap.put("ratio", payParams.getExchangeGoldRate());
                dataMap.put("cpOrderId", payParams.getCpOrderId());
                dataMap.put("roleId", roleInfo.getRoleID());
                dataMap.put("roleName", roleInfo.getRoleName());
                dataMap.put("serverId", roleInfo.getServerID());
                dataMap.put("serverName", roleInfo.getServerName());
                // coinNum is taken from the role info, not from payParams.
                dataMap.put("coinNum", roleInfo.getCoinNum());
                dataMap.put("loginToken", UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());
                // The stored pay extras map is sent as one JSON string under userInfo, while the
                // game's own extra data passes through unchanged as extendInfo.
                dataMap.put("userInfo", MkUtil.getJsonStr4Map(UsLocalSaveHelper.getInstance().getUsPayExts()));
                dataMap.put("extendInfo", payParams.getCpExt());
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl() + "/createOrder", createOrderRequest, MkConstant.REQUEST_FUSION_CREATE_ORDER);
    }

    /**
     * callMkSdkGooglePayVerify
     *
     * @param activity              activity
     * @param signedData            signedData
     * @param signature             signature
     * @param fusionRequestCallback fusionRequestCallback
     */
    public void callMkSdkGooglePayVerify(final Activity activity, final String signedData, final String signature, final IMkRequestCallback fusionRequestCallback) {
        // Forwards the purchase's signed data and signature unchanged, together with the current
        // login token, under the googleOrderVerify request type.
        ApiRequestCallback googlePayVerifyRequest = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_loading_tip"), fusionRequestCallback) {
            @Override
            public void onNetworkErrOkCallback() {
                callMkSdkGooglePayVerify(activity, signedData, signature, fusionRequestCallback);
            }

            @Override
            public void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException {
                // As in the other token-bearing requests, the token comes from UsLocalSaveHelper's
                // stored login account.
                dataMap.put("loginToken", UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());
                dataMap.put("signedData", signedData);
                dataMap.put("signature", signature);
            }
        };
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl() + "/googleOrderVerify", googlePayVerifyRequest, MkConstant.REQUEST_FUSION_GP_VERIFY);
    }

    /**
     * callMkSdkGooglePayNotify
     *
     * @param activity              activity
     * @param fsBillNum             fsBillNum
     * @param jsonData              jsonData
     * @param fusionRequestCallback fusionRequestCallback
     */
    public void callMkSdkGooglePayNotify(final Activity activity, final String fsBillNum, final String jsonData, final IMkRequestCallback fusionRequestCallback) {
        // Sends the purchase JSON as payData and the bill number fsBillNum as orderID, with the
        // current login token, to googlePayNotify.
        ApiRequestCallback googlePayNotifyRequest = new ApiMkSdkRequestCallback(activity, getLoadingMsg(activity, "mk_api_loading_tip"), fusionRequestCallback) {
            @Override
            public void onNetworkErrOkCallback() {
                // Retry repeats the notification with the same bill number and JSON, so the server
                // may receive the same orderID more than once.
                callMkSdkGooglePayNotify(activity, fsBillNum, jsonData, fusionRequestCallback);
            }

            @Override
            public void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException {
                dataMap.put("loginToken", UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());
                dataMap.put("payData", jsonData);
                dataMap.put("orderID", fsBillNum);
            }
        };
        // Like every method here, it returns right after handing off the request; the outcome
        // reaches fusionRequestCallback only through the ApiMkSdkRequestCallback wrapper.
        MkNetWorker.requestData(activity, MkUtil.getMkGameSdkRequestUrl() + "/googlePayNotify", googlePayNotifyRequest, MkConstant.REQUEST_FUSION_GP_NOTIFY);
    }
}
