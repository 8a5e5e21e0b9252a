/*
 * Two-sided network request hook. getDataMap builds the request parameters from the init settings
 * and may throw JSONException. onRequestCallback gets the request type, whether the network call
 * succeeded and the result text.
 */
package com.taldalio.gamesdk.inf;

import com.taldalio.gamesdk.entity.MkInitParams;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 网络请求回调: getDataMap提供请求参数, onRequestCallback接收结果(失败时result为错误信息)
 */
public interface MkRequestCallback {

    public boolean onRequestCallback(int requestType, boolean isNetworkSucc, String result);

    public HashMap<String, Object> getDataMap(MkInitParams mkInitParams) throws JSONException;
}
