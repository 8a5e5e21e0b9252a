/*
 * A single callback for the outcome of an SDK request, carrying a code, a message and a map of
 * extra values.
 */
package com.taldalio.gamesdk.inf;

import java.util.Map;

/**
 * SDK请求结果回调, reCode为0表示成功
 */
public interface IMkRequestCallback {

    public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap);
}
