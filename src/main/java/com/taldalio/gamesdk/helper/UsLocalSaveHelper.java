/*
 * Holds the SDK's process-wide session state in one lazily created instance: init and pay
 * parameters, the game listener, role and login data, extension maps, the logout flag and several
 * identifiers. Other classes write values as they learn them and read them later; the request
 * callbacks, for example, read the init params, strategy number and advertising ID from here.
 * Nothing is persisted, so all of this lasts only as long as the process.
 */
package com.taldalio.gamesdk.helper;

import com.taldalio.gamesdk.entity.ApiLoginAccount;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.listener.MkGameSDKListener;
import com.taldalio.gamesdk.util.MkLog;

import java.util.HashMap;
import java.util.Map;

public class UsLocalSaveHelper {

    private static UsLocalSaveHelper _instance = null;

    /**
     * Static, unlike the other fields, yet read and written through instance methods.
     */
    private static String currentLanguage = "";

    private MkInitParams mkInitParams = null;
    private MkPayParams mkPayParams = null;
    private MkGameSDKListener fsListener = null;
    private boolean isLogoutState = false;
    private MkGameRoleInfo mkGameRoleInfo = null;
    private Map<String, String> gameData = null;
    //初始化信息
    private Map<String, Boolean> sdkInitMap = new HashMap<String, Boolean>();

    private Map<String, String> fsPayExts = null;
    private Map<String, Object> fsLoginExts = null;
    private Map<String, String> fsRoleExts = null;
    /**
     * These string fields start as empty strings rather than null.
     */
    private String biCreative = "";
    private String channelName = "";
    private String strategyNo = "";
    private String googleADID = "";
    /**
     * Starts as a freshly built account, so the getter returns an object before any setter call;
     * the setter may still replace it with null.
     */
    private ApiLoginAccount apiLoginAccount = new ApiLoginAccount();

    private UsLocalSaveHelper() {
    }

    public static UsLocalSaveHelper getInstance() {
        if (_instance == null) {
            _instance = new UsLocalSaveHelper();
        }
        return _instance;
    }


    public ApiLoginAccount getApiLoginAccount() {
        return apiLoginAccount;
    }

    public void setApiLoginAccount(ApiLoginAccount apiLoginAccount) {
        this.apiLoginAccount = apiLoginAccount;
    }

    public String getStrategyNo() {
        return strategyNo;
    }

    /**
     * Stored as strategyNo; ApiMkSdkRequestCallback sends it raw as deviceImei and MD5-hashed as
     * devId.
     */
    public void setStrategyNo(String strategyDevID) {
        this.strategyNo = strategyDevID;
    }

    public String getGoogleADID() {
        return googleADID;
    }

    public void setGoogleADID(String googleADID) {
        this.googleADID = googleADID;
    }

    public void setMkGameRoleInfo(MkGameRoleInfo mkGameRoleInfo) {
        this.mkGameRoleInfo = mkGameRoleInfo;
    }

    public MkGameRoleInfo getMkGameRoleInfo() {
        return mkGameRoleInfo;
    }

    public String getBiCreative() {
        return biCreative;
    }

    public void setBiCreative(String biCreative) {
        this.biCreative = biCreative;
    }

    public Map<String, String> getGameData() {
        return gameData;
    }

    public void setGameData(Map<String, String> gameData) {
        this.gameData = gameData;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }


    public void setSdkInitFinished(String sdkName) {
        sdkInitMap.put(sdkName, true);
    }

    public void setSdkInitFailed(String sdkName) {
        sdkInitMap.put(sdkName, false);
    }

    public boolean isSdkInitFinished(String sdkName) {
        // True only after an explicit success; after setSdkInitFailed("x"), or for a name never
        // reported, the result is false.
        return Boolean.TRUE.equals(sdkInitMap.get(sdkName));
    }

    public Map<String, String> getUsPayExts() {
        return fsPayExts;
    }

    public void setUsPayExts(Map<String, String> fsPayExts) {
        this.fsPayExts = fsPayExts;
    }

    public Map<String, Object> getUsLoginExts() {
        return fsLoginExts;
    }

    public void setUsLoginExts(Map<String, Object> fsLoginExts) {
        this.fsLoginExts = fsLoginExts;
    }

    public Map<String, String> getUsRoleExts() {
        return fsRoleExts;
    }

    public void setUsRoleExts(Map<String, String> fsRoleExts) {
        this.fsRoleExts = fsRoleExts;
    }

    /***
     * 获取初始化参数
     ***/
    public boolean isShowErrTip() {
        // Without init params error tips stay off; this flag gates the network-failure toast in
        // ApiRequestCallback.
        return mkInitParams != null ? mkInitParams.showErrTip : false;
    }

    public boolean isShowLoadingDialog() {
        // Always true whatever the init params say, so the loading-tip constructor of
        // ApiRequestCallback always queues its progress dialog.
        return true;
    }

    public boolean isShowSplash() {
        return mkInitParams != null ? mkInitParams.showSplash : false;
    }

    public int getLogLevel() {
        // Falls back to MkLog.LV_DEBUG until init params are set.
        return mkInitParams != null ? mkInitParams.logLevel : MkLog.LV_DEBUG;
    }

    public MkInitParams getUsInitParams() {
        return mkInitParams;
    }

    public void setUsInitParams(MkInitParams usInitParams) {
        // ApiRequestCallback reads networkErrorReconnectType from these, so they must be set
        // before any request can fail.
        mkInitParams = usInitParams;
    }

    /***
     * 获取支付参数
     ***/
    public MkPayParams getUsPayParams() {
        return mkPayParams;
    }

    public void setUsPayParams(MkPayParams usPayParams) {
        mkPayParams = usPayParams;
    }

    /***
     * 获取接入监听
     ***/
    public MkGameSDKListener getMKGameSDKListener() {
        return fsListener;
    }

    public void setMKGameSDKListener(MkGameSDKListener usListener) {
        fsListener = usListener;
    }

    public boolean isLogoutState() {
        return isLogoutState;
    }

    public void setLogoutState(boolean logoutState) {
        isLogoutState = logoutState;
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    public void setCurrentLanguage(String currentLanguage) {
        UsLocalSaveHelper.currentLanguage = currentLanguage;
    }
}
