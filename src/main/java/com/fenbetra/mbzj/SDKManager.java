/*
 * Connects the game's native side to MkGameSDK and TalkingData analytics through one shared
 * instance. init stores the activity and channel, starts TalkingData, then initialises MkGameSDK
 * with a listener whose callbacks pass init, login and logout results on to NativeConnector. Role
 * data arrives as JSON in submitDataFromCpp, which rebuilds roleInfo and, for some report kinds,
 * builds and submits mkGameRoleInfo. doPay reads that object, so a role report must come before a
 * payment. The lifecycle methods hand each activity callback to MkGameSDK, and those that pass
 * mActivity need init to have run first.
 */
package com.fenbetra.mbzj;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.taldalio.gamesdk.MkGameSDK;
import com.taldalio.gamesdk.entity.LoginUserInfo;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.listener.MkGameSDKListener;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {
	private final static String TAG = "SDKManager";
    /**
     * Created eagerly when the class loads; getInstance always returns this same object, so every
     * caller shares the activity, role and platform state below.
     */
    private final static SDKManager mgr = new SDKManager();
    private GameActivity mActivity = null;
    private String m_appChannel = null;
    private String m_appVer = null;
    /**
     * Stays at this default until init replaces it with the "platform" resource value. It is then
     * sent in the login call, the SDK-init event and the payment ext string.
     */
    private String platform = "ANDROID-TEMP";
    
    public static SDKManager getInstance() {
        return mgr;
    }

    /**
     * Starts as an empty RoleInfo whose fields are all null, so it is never null in doPay. Each
     * submitDataFromCpp call replaces it with a fresh object.
     */
    private RoleInfo roleInfo = new RoleInfo();
    private TDGAAccount mTDAccount;
    /**
     * Set by a create-role report and consumed by the next user-info reply, which sends the
     * create-role submission once and clears it.
     */
    private boolean isCreateRole = false;
    /**
     * Null until a level-up or user-info-reply report builds one. doPay needs it to be set, and
     * onExitSuccess reuses it to send the logout report.
     */
    MkGameRoleInfo mkGameRoleInfo;


    /**
     * Order matters here: the fields are stored first because both helpers read mActivity, and
     * TalkingData starts before the SDK because the login callback asks TalkingData for the device
     * id.
     */
    public void init(GameActivity context,String channel, String appVer) {
        mActivity = context;
        m_appChannel = channel;
        m_appVer = appVer;

        // The platform id and the TalkingData app id both come from GameActivity's lookup of
        // resource strings by name.
        platform = mActivity.getResourceStrByName(mActivity, "platform");
        String mTDid = mActivity.getResourceStrByName(mActivity, "talkingdata_id");

        initTalkingData(
                mActivity,
                m_appChannel,
                mTDid
        );

        doInitSDK();

    }

    private void initTalkingData(
            GameActivity context,
            String channel,
            String mTDid
    ) {
        // TalkingData is started with the app id and the distribution channel, and then an
        // "app_start" event with name=android is sent every time init runs.
        TalkingDataGA.init(context, mTDid, channel);
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("name", "android");
        TalkingDataGA.onEvent("app_start", values);
    }

    private void doInitSDK() {
    	Log.i("======doInitSDK", "doInitSDK");
        // The language is set to "default" before MkGameSDK is initialised, and the result is
        // logged so the applied value can be checked.
        Cocos2dxHelper.setLanguage("default");
        Log.e("Language", "--> language = " + Cocos2dxHelper.getLanguage());
        MkInitParams params = new MkInitParams();
        //是否内部展示出错提示, true:需要/false:不需要;
        params.showErrTip = true;
        // All SDK results come back through this listener. Init success and login/logout success
        // reach the native side; failures and payment results are only logged.
        MkGameSDK.getInstance().init(mActivity, params, new MkGameSDKListener() {
        	
            @Override
            public void onExitSuccess() {
                Log.i(TAG, "--> sdk exit success");
                // A logout report can only be sent once some role object exists. The last one
                // built is reused, with only its data type switched to logout.
                if (mkGameRoleInfo!=null) {
                    mkGameRoleInfo.setDataType(MkGameRoleInfo.COMMIT_LOGOUT);
                    MkGameSDK.getInstance().submitGameRoleInfo(mActivity, mkGameRoleInfo);
                }

            }

            @Override
            public void onInitSuccess(String msg) {
                Log.i(TAG, "--> sdk init success");
                sdkInitSucc();
            }

            @Override
            public void onInitFailed(int code, String msg) {
                Log.i(TAG, String.format("--> sdk init fail, code = %d, msg = %s", code ,msg));
            }

            @Override
            public void onPaySuccess(int type) {
                Log.i(TAG, "--> sdk pay success");
            }

            @Override
            public void onPayFailed(int type, int code, String msg) {
                Log.i(TAG, String.format("--> sdk pay fail, code = %d, msg = %s", code ,msg));
            }

            @Override
            public void onLogoutSuccess() {
                Log.i(TAG, "--> sdk logout success");
                // Logout success, including the one started by switchAccount, tells the native
                // side to cancel the login with false.
                NativeConnector.cancelLogin(false);
            }

            @Override
            public void onLogoutFailed(int code, String msg) {
                Log.i(TAG, String.format("--> sdk logout fail, code = %d, msg = %s", code ,msg));
            }

            @Override
            public void onLoginSuccess(int type, LoginUserInfo loginUserInfo) {
                Log.i(TAG, "--> sdk login success");
                String userId = loginUserInfo.getAccountID();
                String token = loginUserInfo.getAccessToken();
                Log.i(TAG, "登录成功. userid=" + userId);
                Log.i(TAG, "登录成功. deviceID = " + TalkingDataGA.getDeviceId(GameActivity.instance));
                // The native login receives the SDK account id and access token, the TalkingData
                // device id, the platform and the channel. The remaining arguments are fixed
                // literals.
                NativeConnector.callLogin(userId,"",
                        "1",
                        TalkingDataGA.getDeviceId(GameActivity.instance),
                        platform,
                        "1",
                        m_appChannel,
                        1,
                        "1",
                        "1.0.2",
                        token);
            }

            @Override
            public void onLoginFailed(int type, int code, String msg) {
                Log.i(TAG, String.format("--> sdk login fail, code = %d, msg = %s", code ,msg));
            }

            @Override
            public void onCallExtMethodResult(String method, boolean success, Object... results) {

            }
        });
        // Detects the first launch with the "af" preferences file: while "first_open" is absent or
        // empty, an "install" event is tracked and then the marker "fo" is written, so later
        // launches skip this block.
        SharedPreferences sp = mActivity.getSharedPreferences("af", mActivity.MODE_PRIVATE);
        String fo=sp.getString("first_open", "");
        if (fo==null||"".equals(fo)) {
            Map<String, Object> eventVal=new HashMap<String, Object>();
            MkGameSDK.getInstance().trackEvent(mActivity, "install", eventVal);
            SharedPreferences.Editor editor= sp.edit();
            editor.putString("first_open", "fo");
            editor.commit();
        }
    }

    private void sdkInitSucc(){
        // The native notification is posted to the GL thread with runOnGLThread instead of running
        // on the thread where the SDK callback arrived.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jo = new JSONObject();
                // If put fails, the trace is printed and the event still fires, with "{}" as its
                // payload.
                try {
                    jo.put("platForm", platform);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NativeConnector.onEventFromJava(NativeConnector.EventType.kEventTypeSDKInitSucc,  jo.toString());
            }
        });
    }

    /**
     * Only opens the SDK login. The outcome comes back later through onLoginSuccess or
     * onLoginFailed in the listener.
     */
    public void doLogin(String p_serverId) {
        Log.i("=====doLogin", "doLogin");
        MkGameSDK.getInstance().login(mActivity);
    }
    public void onLogout() {
        Log.i("=====doLogin", "onLogout");
        MkGameSDK.getInstance().logout(mActivity);
    }
    
    /**
     * Switching account is just a logout. When it succeeds, onLogoutSuccess cancels the login on
     * the native side, which lets the player log in again.
     */
    public void switchAccount(){//切换账号
        Log.i("====SwitchAccount","switchAccount");
        onLogout();
    }
    public void doPay(
    		String p_id,
    		String p_orderId,
    		String p_orderDesc,
    		String p_orderEtc,
    		String p_price,
    		String p_callbackUrl,
    		String p_gameGrade,
    		String p_gameVipGradeStr){
    	String s=p_callbackUrl+mActivity.getResourceStrByName(mActivity, "suffix_pay_url");
    	// Payment needs mkGameRoleInfo, which exists only after a level-up or user-info-reply
    	// report. Otherwise a short toast saying role info is unavailable is shown and nothing is
    	// charged.
    	if (roleInfo!=null&&mkGameRoleInfo!=null) {
    		
    		// The pass-through ext string joins order id, platform and server id with colons, e.g.
    		// order "1001", platform "p", server "7" gives "1001:p:7". A char added to a String
    		// concatenates, so ':' appears literally.
    		String etc = p_orderId + ':' + platform + ':' + roleInfo.serverId;
    		Log.i(TAG, "--> doPay:: etc = "+etc);
    		Log.i(TAG, "--> doPay:: price = "+p_price);
    		
    		// The product name is the resource string keyed by the product id. When that is
    		// missing, p_orderEtc is used instead.
    		String productName=getProductNameByID(p_id, p_orderEtc);
    		MkPayParams mkPayParams = new MkPayParams();
            mkPayParams.setGoodsDesc(productName);//计费点描述
            mkPayParams.setGoodsId(p_id);//商品ID
            mkPayParams.setGoodsName(productName);//商品名称
            // The price must be an integer string. Stone is that value divided by 10 with integer
            // division, e.g. "65" gives money 65 and stone 6. A non-numeric price throws
            // NumberFormatException, which is not caught here.
            mkPayParams.setPayMoney(Integer.valueOf(p_price));
            mkPayParams.setPayStone(Integer.valueOf(p_price)/10);
            mkPayParams.setCpExt(etc);//游戏透传信息，扩展字段
            mkPayParams.setCpOrderId(p_orderId);
            MkGameSDK.getInstance().pay(mActivity, mkPayParams, mkGameRoleInfo);
		}else{
			Toast.makeText(mActivity, "无法获取角色信息", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Falls back to defaultStr when the lookup yields null or an empty string.
     */
    private String getProductNameByID(String productID,String defaultStr){
        String pName=mActivity.getResourceStrByName(mActivity, productID);
        if (pName==null||"".equals(pName)) {
            pName=defaultStr;
        }
        return pName;
    }
    /**
     * Reports role data sent from the game; the report kind is given by "triggle_type" (see SubmitType).
     */
    public void submitDataFromCpp(String jsonStr){
        Log.i("====submitDataFromCpp", jsonStr);
        JSONObject json = null;
        try {
            // Malformed JSON or any missing key throws JSONException, which is caught at the end
            // and drops the report. A key missing after the replacement below leaves roleInfo only
            // partly filled.
            json = new JSONObject(jsonStr);
            roleInfo = new RoleInfo();
            if(json != null){
                int theType = json.getInt("triggle_type");
                Log.i("====submitDataFromCpp",">>>> SubmitType = " + theType);
                roleInfo.roleId = json.getString("role_id");
                roleInfo.accountId = json.getString("account_id");
                roleInfo.roleLevel = json.getString("role_level");
                roleInfo.roleCoin = json.getString("role_coin");
                roleInfo.roleIngot = json.getString("role_ingot");
                roleInfo.serverId = json.getString("server_id");
                roleInfo.serverName = json.getString("server_name");
                roleInfo.roleName = json.getString("role_name");
                roleInfo.roleVip = json.getString("role_vip");
                roleInfo.roleLastIngot = json.getString("role_last_ingot");
                roleInfo.roleExp = json.getString("role_exp");
                roleInfo.roleCreateTime = json.getString("role_create_stamp");
                roleInfo.roleGuildId = json.getString("role_guild_id");
                roleInfo.roleGuildLevel = json.getString("role_guild_level");
                roleInfo.roleLastCoin = json.getString("role_last_coin");
                String partyName = json.getString("role_guild_name");
                roleInfo.roleGuildName = partyName;
                // A guild name that is empty becomes "无", so the SDK always receives some family
                // name.
                if ("".equals(partyName)||partyName==null) {
                    roleInfo.roleGuildName="无";
                }

                // Only report kinds 4, 10, 3 and 13 act here. Every other kind just refreshes
                // roleInfo.
                switch (theType) {
                    case SubmitType.kSubmitTypeLevelUp: {				// submit when user upgrade
                        sendTalkingdata(roleInfo.roleName,roleInfo.roleLevel,roleInfo.serverId);
                        //roleLevel返回的都是String类型
                        mkGameRoleInfo=new MkGameRoleInfo();
                        mkGameRoleInfo.setDataType(MkGameRoleInfo.COMMIT_LEVEL_UP);
                        mkGameRoleInfo.setRoleID(roleInfo.roleId);//角色ID
                        mkGameRoleInfo.setRoleName(roleInfo.roleName);//角色名字
                        mkGameRoleInfo.setRoleLevel(Integer.valueOf(roleInfo.roleLevel));//角色等级
                        mkGameRoleInfo.setVipLevel(Integer.valueOf(roleInfo.roleVip));//角色vip等级
                        mkGameRoleInfo.setFamilyName(roleInfo.roleGuildName);//角色帮派名字
                        mkGameRoleInfo.setServerID(Integer.valueOf(roleInfo.serverId));//角色服务器
                        mkGameRoleInfo.setServerName(roleInfo.serverName);//角色服务器名字
                        mkGameRoleInfo.setCreateRoleTime(Long.valueOf(roleInfo.roleCreateTime));//角色创建角色时间
                        mkGameRoleInfo.setLevelUpTime(System.currentTimeMillis());//角色升级时间 毫秒
                        MkGameSDK.getInstance().submitGameRoleInfo(mActivity, mkGameRoleInfo);
                        
			    		// Milestone events exist only for levels 2 through 30, e.g. level 7 tracks
			    		// "level_7", while level 1 or 31 tracks nothing.
			    		int level=Integer.valueOf(roleInfo.roleLevel);
			    		if (level>=2&&level<=30) {
			    			String name="level_"+ level;
							Map<String, Object> eventVal2=new HashMap<String, Object>();
			    			MkGameSDK.getInstance().trackEvent(mActivity, name, eventVal2);
						}
                        break;
                    }
                    case SubmitType.kSubmitTypeServerChargeVerifySucc: {
                        // A verified charge tracks "vip_N" for VIP levels 1 through 15 only, e.g.
                        // VIP 3 gives "vip_3". VIP 0 tracks nothing.
                        int vip=Integer.valueOf(roleInfo.roleVip);
                        if (vip>=1&&vip<=15) {
                            String name="vip_"+ vip;
                            Map<String, Object> eventVal4=new HashMap<String, Object>();
                            MkGameSDK.getInstance().trackEvent(mActivity, name, eventVal4);
                        }
                        break;
                    }
                    // Creating a role only updates TalkingData and sets the flag. The SDK
                    // create-role submission waits for the next user-info reply.
                    case SubmitType.kSubmitTypeCreateRole: {
                        sendTalkingdata(roleInfo.roleName, roleInfo.roleLevel, roleInfo.serverId);
                        isCreateRole=true;
                        break;
                    }
                    case SubmitType.kSubmitTypeGetUserinfoReply: {
                        sendTalkingdata(roleInfo.roleName,roleInfo.roleLevel,roleInfo.serverId);
                        // a role created just before is reported once before entering the server
                        if (isCreateRole) {
                            // The flag is cleared first, so the create-role submission and the
                            // "create_role" event go out at most once per creation.
                            isCreateRole=false;
                            mkGameRoleInfo=new MkGameRoleInfo();
                            mkGameRoleInfo.setDataType(MkGameRoleInfo.COMMIT_CREATE_ROLE);
                            mkGameRoleInfo.setRoleID(roleInfo.roleId);//角色ID
                            mkGameRoleInfo.setRoleName(roleInfo.roleName);//角色名字
                            mkGameRoleInfo.setRoleLevel(Integer.valueOf(roleInfo.roleLevel));//角色等级
                            mkGameRoleInfo.setVipLevel(Integer.valueOf(roleInfo.roleVip));//角色vip等级
                            mkGameRoleInfo.setFamilyName(roleInfo.roleGuildName);//角色帮派名字
                            mkGameRoleInfo.setServerID(Integer.valueOf(roleInfo.serverId));//角色服务器
                            mkGameRoleInfo.setServerName(roleInfo.serverName);//角色服务器名字
                            mkGameRoleInfo.setCreateRoleTime(Long.valueOf(roleInfo.roleCreateTime));//角色创建角色时间
                            mkGameRoleInfo.setLevelUpTime(System.currentTimeMillis());
                            MkGameSDK.getInstance().submitGameRoleInfo(mActivity, mkGameRoleInfo);
                            Map<String, Object> eventVal=new HashMap<String, Object>();
                            MkGameSDK.getInstance().trackEvent(mActivity, "create_role", eventVal);
                        }
                        // Every user-info reply ends with a start-game submission. It overwrites
                        // mkGameRoleInfo, so after this case the field holds the start-game object
                        // that doPay and the exit report use.
                        mkGameRoleInfo=new MkGameRoleInfo();
                        mkGameRoleInfo.setDataType(MkGameRoleInfo.COMMIT_START_GAME);
                        mkGameRoleInfo.setRoleID(roleInfo.roleId);//角色ID
                        mkGameRoleInfo.setRoleName(roleInfo.roleName);//角色名字
                        mkGameRoleInfo.setRoleLevel(Integer.valueOf(roleInfo.roleLevel));//角色等级
                        mkGameRoleInfo.setVipLevel(Integer.valueOf(roleInfo.roleVip));//角色vip等级
                        mkGameRoleInfo.setFamilyName(roleInfo.roleGuildName);//角色帮派名字
                        mkGameRoleInfo.setServerID(Integer.valueOf(roleInfo.serverId));//角色服务器
                        mkGameRoleInfo.setServerName(roleInfo.serverName);//角色服务器名字
                        mkGameRoleInfo.setCreateRoleTime(Long.valueOf(roleInfo.roleCreateTime));//角色创建角色时间
                        mkGameRoleInfo.setLevelUpTime(System.currentTimeMillis());
                        MkGameSDK.getInstance().submitGameRoleInfo(mActivity, mkGameRoleInfo);
                        

			    		// A "login" event is tracked on every user-info reply, including the one
			    		// that follows a role creation.
			    		Map<String, Object> eventVal=new HashMap<String, Object>();
			    		MkGameSDK.getInstance().trackEvent(mActivity, "login", eventVal);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Returns an empty string whatever the input is, and logs the call.
     */
    public String returnJsonParamToCPP(String jsonParamStr){
        Log.i("====returnJsonParamToCPP", "returnJsonParamToCPP print from java");
        return "";
    }
    
    /**
     * Parameter-kind codes as int constants.
     */
    class ParamType{
        public final static int kParamTypeIsSDKViewAvilable=1;
    }
    
    public void submitUserInfoFromCpp(
    		String 	userId,
    		String 	roleId,
    		String 	nickName,
    		String 	lvstr,
    		String 	serstr,
    		String 	serverName,
    		int 	trigger){
    }
    /**
     * Only logs the host id. The other arguments are not stored.
     */
    public void setLoginDataFromCpp(
    		String 	p_uid,
    		String 	p_roleid,
    		String 	p_aid,
    		String 	p_session,
    		String 	p_roleName,
    		String 	p_roleLevel,
    		String 	p_hostID,
    		String 	p_hostName,
    		String 	p_vipLevel,
    		String 	p_accessToken){
        Log.i("====setLoginDataFromCpp", "setLoginDataFromCpp"+p_hostID);
    }

    protected void onCreate(Bundle savedInstanceState){
    	// The lifecycle methods below each forward the matching activity callback to MkGameSDK,
    	// most of them with the stored activity.
    	MkGameSDK.getInstance().onCreate(mActivity, savedInstanceState);
    }
    protected boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		Log.i(TAG,"onActivityResult");
		MkGameSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
		// Always reports the result as handled, whatever the request code.
		return true;
    }
    protected void onResume() {
        Log.i(TAG, "onResume");
        MkGameSDK.getInstance().onResume(mActivity);
    }
    protected void onRestart() {
		Log.i(TAG,"onRestart");
		MkGameSDK.getInstance().onRestart(mActivity);
    }
    protected void onPause() {
		Log.i(TAG,"onPause");
		MkGameSDK.getInstance().onPause(mActivity);
    }
    protected void onStart() {
		Log.i(TAG,"onStart");
		MkGameSDK.getInstance().onStart(mActivity);
    }
    protected void onStop() {
		Log.i(TAG,"onStop");
		MkGameSDK.getInstance().onStop(mActivity);
    }
    protected void onDestroy() {
		Log.i("====" + TAG,"onDestroy");
		// The SDK exit runs before its onDestroy, and the native side is told to exit.
		// System.exit(0) then ends the whole process, so nothing queued after this method runs.
		MkGameSDK.getInstance().exit(mActivity);
		MkGameSDK.getInstance().onDestroy(mActivity);
        NativeConnector.exitApplication();
		
        System.exit(0);    
    }
    protected void onSaveInstanceState(Bundle outState){
    	MkGameSDK.getInstance().onSaveInstanceState(outState);
    }
    public void onNewIntent(Intent intent){
    	Log.i("====" + TAG,"onNewIntent");
    	MkGameSDK.getInstance().onNewIntent(intent);
    }
    protected void onWindowFocusChanged(boolean hasFocus){
    	MkGameSDK.getInstance().onWindowFocusChanged(mActivity ,hasFocus);
    }
    protected void onConfigurationChanged(Configuration newConfig){
    	MkGameSDK.getInstance().onConfigurationChanged(newConfig);
    }
    /**
     * Always false.
     */
    public static boolean isRewardVideaInitSuccess(){
    	return false;
    }

    public void doExit() {
        // The back press goes to the SDK first. Then a confirm dialog asks whether to quit the
        // game.
        MkGameSDK.getInstance().onBackPressed();
        Log.i("====SDKManager",">>>> doExit");

        new AlertDialog.Builder(mActivity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("====SDKManager", "exit");
                        // Confirming finishes the activity. The negative button has no listener
                        // and the dialog is cancelable, so either one just closes the dialog.
                        GameActivity.instance.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create()
                .show();
    }

    private void sendTalkingdata(String role_name,String role_level,String server_name){
        // The TalkingData account is keyed by the device id, not by the SDK account. The
        // server_name parameter actually gets roleInfo.serverId from every caller.
        mTDAccount = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(mActivity));
        mTDAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
        mTDAccount.setAccountName(role_name);
        mTDAccount.setGameServer(server_name);
        // The level must be an integer string, otherwise parseInt throws NumberFormatException up
        // to submitDataFromCpp.
        mTDAccount.setLevel(Integer.parseInt(role_level));
    }

    /**
     * Login-kind codes kept as string constants.
     */
    class LoginType {
        public final static String kLoginType_Facebook = "11";
        public final static String kLoginType_Google = "12";
        public final static String kLoginType_Other = "0";
    }
    /// 角色信息数据采集类别
    public class SubmitType {
        /**
         * These values must match the codes the native side sends as "triggle_type". They are not
         * in ascending order, e.g. 21 is listed before 20.
         */
        public final static int kSubmitTypeLoginSDK = 1;									//登录SDK成功
        public final static int kSubmitTypeLoginServer = 2;								//登录游戏服成功
        public final static int kSubmitTypeCreateRole = 3;									//创建角色成功
        public final static int kSubmitTypeLevelUp = 4;									//角色升级
        public final static int kSubmitTypeGuideFinishPerStep = 5;							//完成指定的新手引导段时调用
        public final static int kSubmitTypeGuideFinishAtPoint = 6;							//完成指定的新手引导点时调用
        public final static int kSubmitTypePassFinish = 7;									//通关完成时调用
        public final static int kSubmitTypeGotIngot = 8;									//获得元宝时调用
        public final static int kSubmitTypeUseIngot = 9;									//消耗元宝时调用
        public final static int kSubmitTypeServerChargeVerifySucc = 10;					//通过服务器充值校验时调用
        public final static int kSubmitTypeOpenSDKView = 11;								//打开SDK界面时调用
        public final static int kSubmitTypeGotoShare = 12;									//触发分享时调用
        public final static int kSubmitTypeGetUserinfoReply = 13;							//当收到GetUserInfoRequest后调用
        public final static int kSubmitTypeUserUnregister = 14;							//账号注销是调用
        public final static int kSubmitTypeGetItemsFromMailBox = 15;							//领取邮件系统的奖励时调用
        public final static int kSubmitTypeGiveFriendPower = 16;							//赠送好友体力时调用
        public final static int ksubmitTypeGetCoin = 21; //获得金币
        public final static int kSubmitTypeUseCoin = 20;									//使用金币时调用
        public final static int kSubmitTypeCustomerService = 104;									//客服
        public final static int kSubmitTypeToast = 102;
        public final static int kSubmitTypeEvent = 101;									//事件时调用
        public final static int kSubmitTypeVideoAds = 103;									//播放视频
    }
    
    /**
     * Holds every role field exactly as the JSON string gave it. Numeric fields are parsed only
     * where the SDK or TalkingData needs a number.
     */
    class RoleInfo{
        public String roleId;
        public String accountId;
        public String roleLevel;
        public String roleCoin;
        public String roleIngot;
        public String serverId;
        public String serverName;
        public String roleName;
        public String roleVip;
        public String roleLastIngot;
        public String roleExp;  //经验
        public String roleCreateTime; //创建时间戳
        public String roleLastCoin;
        public String roleGuildId;
        public String roleGuildLevel;
        public String roleGuildName;
    }
}
