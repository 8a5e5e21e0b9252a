/*
 * Holds the SDK's fixed values: version, storage names, text encoding, request keys, and paired
 * numeric codes and string action names for the server interfaces.
 */
package com.taldalio.gamesdk.constant;

/**
 * ProjectName: MK_AndroidGameSDK
 * ClassName: MkConstant
 * Description: 常量
 */
public class MkConstant {

    public static final String SAVE_PATH = "MKOverseaGameSdk";
    /**
     * Repeats SAVE_PATH as a literal instead of building on it, so renaming the save folder means
     * changing both constants.
     */
    public static final String DB_DIR = "MKOverseaGameSdk/db";

    /**
     * Returned by MkGameSDK.getSDKVersion.
     */
    public static final String GAME_SDK_VERSION = "1.0.5";

    public static final String GAME_SDK_URL = "http://api.sdk-server.example";

    /**
     * 字符编码
     **/
    public static final String STRING_FORMAT = "utf-8";


    /* 项目常量信息 */
    public static final String URL_KEY = "url_key"; // 分配给定的KEY
    public static final String REQUEST_PARAMES = "parames"; // 请求服务器的参数KEY


    public static final String SHARED_PREFS = "mk_game_sdk_settings";//sharedPrefrences Config Name

    // 融合相关接口定义
    public static final int REQUEST_FUSION_BI_DATA = 0;
    public static final int REQUEST_FUSION_INIT = 10000;
    public static final int REQUEST_FUSION_LOGIN = 10001;
    public static final int REQUEST_FUSION_REGISTER = 10002;
    public static final int REQUEST_FUSION_FIND_PSD = 10003;
    public static final int REQUEST_FUSION_MODIFY_PSD = 10004;
    public static final int REQUEST_FUSION_SUBMIT_ROLE = 10005;
    public static final int REQUEST_FUSION_CREATE_ORDER = 10006;
    public static final int REQUEST_FUSION_GP_VERIFY = 10007;
    public static final int REQUEST_FUSION_GP_NOTIFY = 10008;

    /**
     * NONE shares 0 with REQUEST_FUSION_BI_DATA and REQUEST_BI_TRACKING_HEAT, so a bare value does
     * not show which family it came from.
     */
    public static final int API_NETWORK_ERR_RECONN_NONE = 0;
    public static final int API_NETWORK_ERR_RECONN_OKCANCEL = 1;
    public static final int API_NETWORK_ERR_RECONN_ONLYOK = 2;

    public static final String REQUEST_FUSION_STR_INIT = "initApp";
    public static final String REQUEST_FUSION_STR_LOGIN = "loginApplication";
    public static final String REQUEST_FUSION_STR_REGISTER = "registerAccount";
    public static final String REQUEST_FUSION_STR_FIND_PSD = "forgetPassword";
    public static final String REQUEST_FUSION_STR_MODIFY_PSD = "changePassword";
    public static final String REQUEST_FUSION_STR_SUBMIT_ROLE = "reportRole";


    // 以下为Google Play相关
    public static final String REQUEST_FUSION_STR_CREATE_ORDER = "createOrder";
    public static final String REQUEST_FUSION_STR_GP_VERIFY = "googleOrderVerify";
    public static final String REQUEST_FUSION_STR_GP_NOTIFY = "googlePayNotify";


    // BI数据统计请求
    public static final String BI_TRACKING_FOREIGN_URL = "http://203.0.113.10/tracking/?";
    public static final int REQUEST_BI_TRACKING_HEAT = 0;

}
