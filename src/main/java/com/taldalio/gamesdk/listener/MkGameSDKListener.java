/*
 * Callbacks by which the SDK reports to the game the outcome of init, login, logout, pay and exit,
 * plus the results of extension methods by name.
 */
package com.taldalio.gamesdk.listener;

import com.taldalio.gamesdk.entity.LoginUserInfo;

/**
 * SDK回调给游戏的监听
 */
public interface MkGameSDKListener {

    public void onInitSuccess(String msg);

    public void onInitFailed(int code, String msg);

    public void onLoginSuccess(int type, LoginUserInfo loginUserInfo);

    public void onLoginFailed(int type, int code, String msg);

    public void onLogoutSuccess();

    public void onLogoutFailed(int code, String msg);

    public void onPaySuccess(int type);

    public void onPayFailed(int type, int code, String msg);

    public void onExitSuccess();

    /**
     * results is varargs and may be empty.
     */
    public void onCallExtMethodResult(String method, boolean success, Object... results);
}
