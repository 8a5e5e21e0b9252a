/*
 * Serializable holder for one signed-in account: two tokens, a user id, a username and a login
 * type, all kept as strings. It is either built empty and filled through setters, or filled in one
 * step by the five-argument constructor.
 */
package com.taldalio.gamesdk.entity;

import java.io.Serializable;

public class ApiLoginAccount implements Serializable {
    private static final long serialVersionUID=1L;
    /**
     * String fields start empty rather than null, so a default-built account prints blanks. The
     * setters and the full constructor keep whatever they are given, null included.
     */
    private  String loginAccessToken="";
    private  String loginToken="";
    private String userId="";
    private String username="";
    /**
     * Kept as text. The default "-1" equals the value of MkLoginType.LOGIN_UNKNOWN, but nothing
     * here converts between the two.
     */
    private String loginUserType="-1";


    public ApiLoginAccount() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public  String  getLoginAccessToken() {
        return loginAccessToken;
    }

    public void setLoginAccessToken( String loginAccessToken) {
        this.loginAccessToken = loginAccessToken;
    }

    public String getUserId() {

        return userId;
    }

    public void setUserId( String userId) {

        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername( String username) {
        this.username = username;
    }

    public String getLoginUserType() {
        return loginUserType;
    }

    public void setLoginUserType( String loginUserType) {
        this.loginUserType = loginUserType;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Arguments follow the field declaration order, so swapping the two token arguments silently
     * swaps the stored tokens.
     */
    public ApiLoginAccount(String loginAccessToken, String loginToken, String userId, String username, String loginUserType) {
        this.loginAccessToken = loginAccessToken;
        this.loginToken = loginToken;
        this.userId = userId;
        this.username = username;
        this.loginUserType = loginUserType;
    }

    @Override
    public String toString() {
        // Writes every field in full, both tokens included.
        return "ApiLoginAccount{" +
                "loginAccessToken='" + loginAccessToken + '\'' +
                ", loginToken='" + loginToken + '\'' +
                ", userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", loginUserType='" + loginUserType + '\'' +
                '}';
    }
}
