/*
 * Account data handed to the game after login, held as four strings that start empty rather than
 * null. Only the token and the account id have getters, and toString prints all four fields.
 */
package com.taldalio.gamesdk.entity;

/**
 * 登录成功后回调给游戏的帐号信息
 */
public class LoginUserInfo {
    /**
     * Because of the empty-string defaults, an unset field reads as "" unless a setter stored
     * null.
     */
    private String accessToken = "";
    private String accountID = "";
    private String accountName = "";
    private String loginType = "";

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return "LoginUserInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", accountID='" + accountID + '\'' +
                ", accountName='" + accountName + '\'' +
                ", loginType='" + loginType + '\'' +
                '}';
    }
}
