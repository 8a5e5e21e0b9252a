/*
 * Handles replies to BI tracking requests by handing each one to a supplied IMkRequestCallback on
 * the activity's UI thread, with no decryption, loading dialog or reconnect prompt. Subclasses
 * fill the request body through handleDataMap, which starts from an empty map. Each reply is
 * forwarded as a numeric code, a message and an optional result map.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;
import android.text.TextUtils;

import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.ReflectResource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public abstract class ApiBiTrackingRequestCallback implements MkRequestCallback {
    private Activity context;
    private IMkRequestCallback fusionRequestCallback;
    public ReflectResource reflectResource;

    public ApiBiTrackingRequestCallback(Activity context, IMkRequestCallback usRequestCallback) {
        this.context = context;
        this.fusionRequestCallback = usRequestCallback;
        reflectResource = ReflectResource.getInstance(context.getResources(), context.getPackageName());
    }

    @Override
    public boolean onRequestCallback(final int requestType, final boolean isNetworkSucc, final String result) {
        // Every outcome is delivered later on the UI thread; the method itself returns false at
        // once.
        this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isNetworkSucc) {
                        if (!TextUtils.isEmpty(result)) {
                            // A non-empty body is passed on verbatim under the "result" key with
                            // code 40001.
                            int code = 40001;
                            String msg = "请求成功，返回数据";
                            Map<String, Object> mapForJson = new HashMap<>();
                            mapForJson.put("result", result);
                            onApiRequestCallback(code, msg, mapForJson);
                        } else {//返回为空
                            String tipStr = reflectResource.getResApkString("mk_msg_request_api_failed");
                            // An empty body and a network failure both report 10000 with a null
                            // map; only the message differs.
                            onApiRequestCallback(10000, tipStr, null);
                        }
                    } else {
                        String strErrTip = getApiErrorTip(requestType, result);
                        MkLog.e("发送API请求数据失败, 网络连接出错!" + strErrTip);
                        onApiRequestCallback(10000, strErrTip, null);
                    }
                } catch (Exception e) {
                    MkLog.e("onRequestCallback Exception:" + e.getMessage(), e);
                    // An exception thrown by the listener call above also lands here and is
                    // reported again as 10000 with the exception message.
                    onApiRequestCallback(10000, e.getMessage(), null);
                }
            }
        });
        return false;
    }

    private String getApiErrorTip(int requestType, String result) {
        return "API请求错误 [  requestType=" + requestType + ", result=" + result + "]";
    }

    @Override
    public HashMap<String, Object> getDataMap(MkInitParams mkInitParams) throws JSONException {
        HashMap<String, Object> dataMap = new HashMap<>();
        handleDataMap(mkInitParams, dataMap);
        return dataMap;
    }


    public void onApiRequestCallback(int code, String msg, Map<String, Object> returnVals) {
        // With a null callback every reply is silently dropped.
        if (this.fusionRequestCallback != null) {
            this.fusionRequestCallback.onFusionSDKRequestCallback(code, msg, returnVals);
        }
    }

    public abstract void handleDataMap(MkInitParams mkInitParams, HashMap<String, Object> dataMap) throws JSONException;
}
