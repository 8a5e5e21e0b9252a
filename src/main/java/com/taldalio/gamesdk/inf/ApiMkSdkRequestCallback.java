/*
 * Specialises ApiRequestCallback for the SDK's own API by building a request body of device, app
 * and game identifiers shared by every call, then letting subclasses add their own fields. Replies
 * decoded by the parent arrive in onApiRequestCallback and go to the supplied IMkRequestCallback.
 * When the player declines a reconnect, that callback receives code 10001.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.util.DeviceUtils;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.UsStatUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public abstract class ApiMkSdkRequestCallback extends ApiRequestCallback {
    private Activity context;
    private IMkRequestCallback fusionRequestCallback;

    /**
     * Passing a loading tip makes the parent show a progress dialog until the reply comes back;
     * the two-argument constructor shows none.
     */
    public ApiMkSdkRequestCallback(Activity context, String loadingTip, IMkRequestCallback fusionRequestCallback) {
        super(context, loadingTip);
        this.context = context;
        this.fusionRequestCallback = fusionRequestCallback;
    }

    public ApiMkSdkRequestCallback(Activity context, IMkRequestCallback fusionRequestCallback) {
        super(context);
        this.context = context;
        this.fusionRequestCallback = fusionRequestCallback;
    }

    /**
     * 玩家取消了网络连接请求(非正常请求结果)
     */
    @Override
    public void onNetworkErrCancelCallback() {
        MkLog.e("玩家取消了网络操作");
        if (this.fusionRequestCallback != null) {
            this.fusionRequestCallback.onFusionSDKRequestCallback(10001, reflectResource.getResApkString("mk_msg_request_net_failed"), null);
        }
    }

    @Override
    public HashMap<String, Object> getDataMap(MkInitParams usInitParams) throws JSONException {
        HashMap<String, Object> dataMap = new HashMap<>();
        // A fresh 11-character random string on each call.
        dataMap.put("methodRandom", MkUtil.randomString(11));
        dataMap.put("mobileDevice", DeviceUtils.getModel());
        dataMap.put("accessNetwork", DeviceUtils.getCarriers(context));
        dataMap.put("systemOs", DeviceUtils.getSDKVersion());
        dataMap.put("resolution", MkUtil.getApiResolutionStr(context));
        dataMap.put("versionSDK", MkConstant.GAME_SDK_VERSION);
        // loginToken and loginUserType start empty; handleDataMap runs last, so subclasses may
        // overwrite these or any other shared key.
        dataMap.put("loginToken", "");
        dataMap.put("mobileGameId", MkUtil.getMkSDKGameID());
        dataMap.put("mobileSubGameId", MkUtil.getMkSDKSubGameID());
        dataMap.put("deviceImei", UsLocalSaveHelper.getInstance().getStrategyNo());
        // The channel is always sent as the fixed string "2".
        dataMap.put("mobileChannel", "2");
        dataMap.put("buildVersion", DeviceUtils.getAppVersionName(context));
        dataMap.put("buildVersionNum", DeviceUtils.getAppVersion(context));
        // devId is the MD5 of the same strategy number sent raw as deviceImei; both hold whatever
        // was last set in UsLocalSaveHelper.
        String strgNumber = MkUtil.stringToMD5(UsLocalSaveHelper.getInstance().getStrategyNo());
        dataMap.put("devId", strgNumber);
        dataMap.put("loginUserType", "");
        dataMap.put("sim", UsStatUtil.isVirtualMachine(context));
        dataMap.put("googleAdId", UsLocalSaveHelper.getInstance().getGoogleADID());
        dataMap.put("androidId", UsStatUtil.getAndroidId(context));
        handleDataMap(usInitParams, dataMap);
        return dataMap;
    }


    @Override
    public void onApiRequestCallback(int code, String msg, Map<String, Object> returnVals) {
        if (this.fusionRequestCallback != null) {
            this.fusionRequestCallback.onFusionSDKRequestCallback(code, msg, returnVals);
        }
    }


    public abstract void handleDataMap(MkInitParams usInitParams, HashMap<String, Object> dataMap) throws JSONException;
}
