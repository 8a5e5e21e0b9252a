/*
 * Callbacks for the two buttons of the network-error dialog, confirm and cancel.
 */
package com.taldalio.gamesdk.inf;

/**
 * 网络出错弹窗的按钮回调
 */
public interface ApiNetworkErrCallback {

    public void onNetworkErrOkCallback();

    public void onNetworkErrCancelCallback();
}
