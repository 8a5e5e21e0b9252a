package com.taldalio.gamesdk.net;

import android.app.Activity;

import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.inf.MkRequestCallback;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.PostParamesUtil;
import com.taldalio.gamesdk.util.ReflectResource;

import java.util.HashMap;

import org.json.JSONException;

public class MkNetWorker {
    public static int POST_REQUEST = 1;
    public static int GET_REQUEST = 2;

    /**
     * request Data
     *
     * @param context        context
     * @param requestURL     requestURL
     * @param apiReqCallback apiReqCallback
     * @param requestType    requestType
     */
    public static void requestData(Activity context, String requestURL, MkRequestCallback apiReqCallback, int requestType) {
        requestDataLogic(context, requestURL, false, POST_REQUEST, apiReqCallback, requestType);
    }

    /**
     * request Data
     *
     * @param context        context
     * @param requestURL     requestURL
     * @param apiReqCallback apiReqCallback
     * @param requestType    requestType
     */
    public static void requestData2(Activity context, String requestURL, MkRequestCallback apiReqCallback, int requestType) {
        requestDataLogic(context, requestURL, true, POST_REQUEST, apiReqCallback, requestType);
    }

    /**
     * request Data
     *
     * @param context        context
     * @param requestURL     requestURL
     * @param apiReqCallback apiReqCallback
     * @param requestType    requestType
     */
    public static void requestData4Get(Activity context, String requestURL, MkRequestCallback apiReqCallback, int requestType) {
        requestDataLogic(context, requestURL, false, GET_REQUEST, apiReqCallback, requestType);
    }

    /**
     * request Data
     *
     * @param context        context
     * @param requestURL     requestURL
     * @param apiReqCallback apiReqCallback
     * @param requestType    requestType
     */
    public static void requestData4Get2(Activity context, String requestURL, MkRequestCallback apiReqCallback, int requestType) {
        requestDataLogic(context, requestURL, true, GET_REQUEST, apiReqCallback, requestType);
    }

    /**
     * requestDataLogic
     *
     * @param context         context
     * @param requestURL      requestURL
     * @param isRunOnlyThread isRunOnlyThread
     * @param requestMethod   requestMethod
     * @param apiReqCallback  apiReqCallback
     * @param requestType     requestType
     */
    private static void requestDataLogic(Activity context, String requestURL, boolean isRunOnlyThread, int requestMethod, MkRequestCallback apiReqCallback, int requestType) {
        MkInitParams mkInitParams = UsLocalSaveHelper.getInstance().getUsInitParams();
        if (mkInitParams == null) {
            MkLog.d("初始化参数为空");
            return;
        }
        try {
            if (requestMethod == POST_REQUEST) {
                startPostRequestData(context, requestURL, isRunOnlyThread, apiReqCallback, requestType, mkInitParams);
            } else if (requestMethod == GET_REQUEST) {
                startGetRequestData(context, requestURL, isRunOnlyThread, apiReqCallback, requestType, mkInitParams);
            } else {
                MkLog.d("MkNetWorker 暂不支持该请求方法");
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
            String errorMsg = ReflectResource.getInstance(context.getResources(), context.getPackageName()).getResApkString("mk_msg_request_error");
            MkUtil.showTip(context, errorMsg);
        }
    }

    /**
     * startPostRequestData
     *
     * @param context           context
     * @param requestURL        requestURL
     * @param isRunAttachThread isRunAttachThread
     * @param apiReqCallback    apiReqCallback
     * @param requestType       requestType
     * @param mkInitParams      mkInitParams
     * @throws JSONException JSONException
     */
    private static void startPostRequestData(Activity context, String requestURL, boolean isRunAttachThread, MkRequestCallback apiReqCallback, int requestType, MkInitParams mkInitParams) throws JSONException {
        HashMap<String, Object> mapDataHashMap = apiReqCallback.getDataMap(mkInitParams);
        String signString = PostParamesUtil.createSignString(mapDataHashMap);
        mapDataHashMap.put("requestSign", MkUtil.stringToMD5(signString + MkUtil.getMkSDKApiKey()));
        String postData = PostParamesUtil.getRequestJsonDataUrlEncoder(mapDataHashMap, "utf-8");
        MkLog.w(MkUtil.isDebugNetApi(requestURL));
        startPostRequestData(requestURL, postData, apiReqCallback, requestType);
    }

    /**
     * startGetRequestData
     *
     * @param context           context
     * @param requestURL        requestURL
     * @param isRunAttachThread isRunAttachThread
     * @param apiReqCallback    apiReqCallback
     * @param requestType       requestType
     */
    private static void startGetRequestData(Activity context, String requestURL, boolean isRunAttachThread, MkRequestCallback apiReqCallback, int requestType, MkInitParams mkInitParams) throws JSONException {
        StringBuffer paramsBuffer = PostParamesUtil.getRequestDataUrlEncoder(apiReqCallback.getDataMap(mkInitParams), "utf-8");
        startGetRequestData(requestURL + paramsBuffer.toString(), apiReqCallback, requestType);
    }

    /**
     * POST方式发送请求
     *
     * @param requestURL       请求地址
     * @param requestParam     请求参数
     * @param callbackListener 回调函数
     * @param requestType      requestType
     */
    private static void startPostRequestData(String requestURL, String requestParam, MkRequestCallback callbackListener, int requestType) {
        MkOkHttpUtil.postRequest(requestURL, requestType, requestParam, callbackListener);
    }

    /**
     * GET方式发送请求
     *
     * @param requestURL       请求地址
     * @param callbackListener 回调函数
     * @param requestType      requestType
     */
    private static void startGetRequestData(String requestURL, MkRequestCallback callbackListener, int requestType) {
        MkOkHttpUtil.getRequest(requestURL, requestType, callbackListener);
    }

}
