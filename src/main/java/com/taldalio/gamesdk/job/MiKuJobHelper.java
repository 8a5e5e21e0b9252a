/*
 * Drives the SDK's game-facing flows: start-up, register, login, password change and recovery,
 * role submission, exit and Google payment, reporting each outcome to the listener kept in
 * UsLocalSaveHelper. Start-up sets up AppsFlyer and Facebook, fetches the Google advertising ID,
 * optionally plays a splash, then asks the server whether the game must update before it reports
 * init success or failure. Every server call goes through GameSDKApiManager with a callback where
 * reCode 0 means success. The register and login methods here all end in onLoginSuccess, which
 * saves the account, starts billing, closes SDK screens and notifies the game. Cached accounts in
 * MkUtil are written on login and cleared on password change or recovery, and they decide which
 * login screen opens next.
 */
package com.taldalio.gamesdk.job;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.define.MkPayType;
import com.taldalio.gamesdk.entity.ApiLoginAccount;
import com.taldalio.gamesdk.entity.ApiOrderInfo;
import com.taldalio.gamesdk.entity.LoginUserInfo;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.listener.MkGameSDKListener;
import com.taldalio.gamesdk.module.appflyer.SdkAppsFlyerHelper;
import com.taldalio.gamesdk.module.facebook.SdkFacebookLoginHelper;
import com.taldalio.gamesdk.module.google.SdkGoogleADIDHelper;
import com.taldalio.gamesdk.module.google.SdkGoogleBillingHelper;
import com.taldalio.gamesdk.net.GameSDKApiManager;
import com.taldalio.gamesdk.ui.base.activity.LoginActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginMk2Activity;
import com.taldalio.gamesdk.ui.base.activity.LoginMkAccountActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginTouristActivity;
import com.taldalio.gamesdk.util.Base64Utils;
import com.taldalio.gamesdk.util.BiTrackingUtil;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.SdkActivityCollector;
import com.taldalio.gamesdk.util.UsStatUtil;
import com.taldalio.gamesdk.view.ChangePasswordFailDialog;
import com.taldalio.gamesdk.view.ChangePasswordSuccDialog;
import com.taldalio.gamesdk.view.GameUpdateDialog;
import com.taldalio.gamesdk.view.SplashDialog;

import java.util.Map;

public class MiKuJobHelper {
    private static MiKuJobHelper instance;
    /**
     * Holds the time in milliseconds of the last accepted pay request; it starts at 0 so the first
     * doPay always passes, and it is static so the 500 ms check spans every caller.
     */
    private static long failTime = 0L;

    /**
     * Builds the single instance on first use and returns that same object afterwards, so every
     * SDK screen shares one helper.
     */
    public static MiKuJobHelper getInstance() {
        if (instance == null) {
            instance = new MiKuJobHelper();
        }
        return instance;
    }

    /**
     * Starts the AppsFlyer set-up, then the asynchronous ADID fetch that leads on to the server
     * init, then Facebook set-up, which does not depend on the ADID result.
     */
    public void doInitSdk(final Activity activity) {
        appsflyerInit(activity);
        initMiku(activity);
        MiKuJobHelper.getInstance().initLoginComponents(activity);
    }

    /**
     * Fetches the Google advertising ID first because its result, or the fallback from UsStatUtil,
     * becomes the stored strategy number used later on.
     */
    private void initMiku(final Activity activity) {
        SdkGoogleADIDHelper.getInstance().getGoogleADID(activity, new IMkRequestCallback() {

            @Override
            public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {

                if (reCode == 0) {
                    // String.valueOf turns a missing "google_adid" entry into the text "null",
                    // which is then stored like any other ID.
                    String googleADID = String.valueOf(msgMap.get("google_adid"));
                    MkLog.i("adid " + googleADID);
                    UsLocalSaveHelper.getInstance().setStrategyNo(googleADID);
                    UsLocalSaveHelper.getInstance().setGoogleADID(googleADID);
                } else {
                    MkLog.e("获取谷歌ADID失败");
                    // Without an ADID the strategy number comes from UsStatUtil.getFacNo instead,
                    // and no ADID is stored.
                    UsLocalSaveHelper.getInstance().setStrategyNo(UsStatUtil.getFacNo(activity));
                }

                final MkGameSDKListener mkGameSDKListener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
                // Expects the init params to be saved before doInitSdk runs; showSplash then
                // decides whether the server init waits for the splash animation.
                MkInitParams initParams = UsLocalSaveHelper.getInstance().getUsInitParams();
                if (initParams.showSplash) {
                    MiKuJobHelper.this.doInitSdk4Splash(activity);
                } else {
                    MiKuJobHelper.this.doInitSdk(activity, mkGameSDKListener);
                }
            }
        });
    }

    private void appsflyerInit(Activity activity) {
        // The AppsFlyer dev key comes from the SDK config entry "mk_af_dev_key" and is passed on
        // as read.
        String dev_key = MkConfigParamHelper.getInstance().getConfigParam("mk_af_dev_key");
        SdkAppsFlyerHelper.getInstance().init(activity, dev_key);
    }

    /**
     * 各种组件需要初始化
     */
    public void initLoginComponents(Activity activity) {
        // A failure in Facebook set-up is logged and swallowed, so SDK start-up continues without
        // that login option.
        try {
            // Facebook组件
            SdkFacebookLoginHelper.getInstance().init(activity);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * Asks the server to init the SDK and reads version_status from the reply: 1 shows the update
     * dialog, 0 reports success, and any other value reports failure.
     */
    private void doInitSdk(final Activity activity, final MkGameSDKListener mkGameSDKListener) {
        GameSDKApiManager.getInstance().callMkSdkInit(activity, new IMkRequestCallback() {

            @Override
            public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {
                if (reCode == 0) {
                    // A missing version_status is treated as 0, meaning no update is needed, so
                    // init succeeds.
                    int state = 0;
                    if (msgMap.get("version_status") != null) {
                        state = (Integer) msgMap.get("version_status");
                    }

                    if (state == 1) { // 更新状态
                        // The update path reports neither success nor failure to the listener; the
                        // game only goes on if the user follows the dialog.
                        MiKuJobHelper.this.showUpdateDialog(activity, msgMap);
                    } else if (state == 0) {// 无需更新
                        initSuccess(activity, reMsg, mkGameSDKListener);
                    } else {
                        // An unknown status such as 2 arrives with reCode 0, yet the game still
                        // receives initFailed.
                        initFailed(activity, mkGameSDKListener, reCode, reMsg);
                    }
                } else {
                    initFailed(activity, mkGameSDKListener, reCode, reMsg);
                }
            }
        });
    }

    /**
     * Fades the splash image in from 10% to full opacity over 3000 ms, and starts the server init
     * only once the fade has ended.
     */
    private void doInitSdk4Splash(final Activity activity) {
        final SplashDialog splashDialog = new SplashDialog(activity);
        try {
            splashDialog.showDialog();
            AlphaAnimation splashAnimation = new AlphaAnimation(0.1f, 1.0f);
            splashAnimation.setDuration(3000);
            splashDialog.getImageView().startAnimation(splashAnimation);

            splashAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The splash is closed before init starts, so the update dialog or the init
                    // tips appear over the game screen and not over the splash.
                    splashDialog.dismissDialog();
                    MiKuJobHelper.this.doInitSdk(activity, UsLocalSaveHelper.getInstance().getMKGameSDKListener());
                }
            });
        } catch (Exception e) {
            // If the splash cannot be shown, init still runs at once, so a splash problem never
            // blocks start-up.
            MkLog.e(e.getMessage(), e);
            splashDialog.dismissDialog();
            doInitSdk(activity, UsLocalSaveHelper.getInstance().getMKGameSDKListener());
        }
    }


    /**
     * Sends the password Base64-encoded, caches the plain password locally on success, and treats
     * the new account as logged in.
     */
    public void doMkSdkRegister(final Activity activity, final String userName, final String password, String registerType) {
        GameSDKApiManager.getInstance().callMkSdkRegister(activity, userName, Base64Utils.encode(password.getBytes()), registerType, new IMkRequestCallback() {

            @Override
            public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {
                if (reCode == 0) {
                    MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_change_pwd_register_succ_tip"));
                    // 设置帐号与密码缓存
                    MkUtil.setMkSdkAccount(activity, userName, password);
                    // 注册成功，按登录成功处理
                    MiKuJobHelper.this.onLoginSuccess(activity, msgMap);
                } else {
                    MkUtil.showTip(activity, reMsg);
                }
            }
        });
    }

    public void doModifyPassword(final Activity activity, final String userName, String oldPwd, String newPwd) {
        // Both passwords are Base64-encoded for the request, as in registration.
        GameSDKApiManager.getInstance().callMkSdkModifyPassword(activity, userName, Base64Utils.encode(oldPwd.getBytes()), Base64Utils.encode(newPwd.getBytes()), new IMkRequestCallback() {

            @Override
            public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {
                // After success the cached password is emptied while the name is kept, so
                // openMKSdkLoginActivity opens the account-entry screen and not the quick-login
                // one.
                if (reCode == 0) {
                    // 清空密码缓存
                    MkUtil.setMkSdkAccount(activity, userName, "");
                    // 修改成功，关闭弹窗后重新登录
                    ChangePasswordSuccDialog changeDialog = new ChangePasswordSuccDialog(activity);
                    changeDialog.setDialogDimissListener(new ChangePasswordSuccDialog.onDialogDismissListener() {

                        @Override
                        public void onDismiss() {
                            // All SDK screens are closed before the login flow reopens, so no
                            // stale screen stays on the back stack.
                            SdkActivityCollector.finishAll();
                            MiKuJobHelper.this.openMKSdkLoginActivity(activity);
                        }
                    });
                    changeDialog.showDialog();
                } else {
                    ChangePasswordFailDialog changePasswordFailDialog = new ChangePasswordFailDialog(activity, reMsg);
                    changePasswordFailDialog.showDialog();
                }
            }
        });
    }

    /**
     * Requests password recovery for an email and shows the server's "msg" text as a long tip.
     */
    public void doFindPassword(final Activity activity, final String userEmail) {
        GameSDKApiManager.getInstance().callMkSdkFindPassword(activity, userEmail, new IMkRequestCallback() {

            @Override
            public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {
                if (reCode == 0) {
                    String localAccountName = MkUtil.getMkSdkAccountName(activity);
                    // The cached password is cleared only when the cached account is this same
                    // email, so another saved account keeps its password.
                    if (localAccountName.equals(userEmail)) {
                        MkUtil.setMkSdkAccount(activity, userEmail, "");
                    }

                    MkUtil.showTip(activity, String.valueOf(msgMap.get("msg")),
                            Toast.LENGTH_LONG);
                } else {
                    MkUtil.showTip(activity, reMsg);
                }
            }
        });
    }

    /**
     * Reads download_url, version_name and size from the init reply, and shows them in an update
     * dialog that either opens the download link or ends the app.
     */
    private void showUpdateDialog(final Activity activity, Map<String, Object> msgMap) {
        final String filepath = (String) msgMap.get("download_url");
        String versionName = (String) msgMap.get("version_name");
        String size = (String) msgMap.get("size");
        GameUpdateDialog updateDialog = new GameUpdateDialog(activity, false, new GameUpdateDialog.UpdateDialogOnClickListener() {

            @Override
            public void onDownload() {
                try {
                    // A missing download_url makes Uri.parse throw NullPointerException, and a
                    // link no app can open throws ActivityNotFoundException; both lead to the same
                    // error tip.
                    Uri uri = Uri.parse(filepath);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    MkLog.e(e.getMessage(), e);
                    MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_update_err_msg"));
                } catch (NullPointerException ex) {
                    MkLog.e(ex.getMessage(), ex);
                    MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_update_err_msg"));
                }
            }

            @Override
            public void onCancel() {
                // Declining the update ends the whole process, so the game cannot run without
                // updating.
                System.exit(0);
            }
        });
        updateDialog.setTitle(MkUtil.getAppName(activity) + MkUtil.getReflectResString(activity, "mk_game_update_title_txt"));
        // Empty or missing version and size are shown as blank text instead.
        if (TextUtils.isEmpty(versionName)) {
            versionName = "";
        }
        updateDialog.setVersionName(versionName);
        if (TextUtils.isEmpty(size)) {
            size = "";
        }
        updateDialog.setFileSize(size);
        updateDialog.show();
    }

    // //////////////////////////////////////////////////////////
    // /////////////////SDK功能接口//////////////////////////////////
    // ///////////////////////////////////////////////////////////

    public void submitGameRoleInfo(final Activity activity, MkGameRoleInfo st) {
        // Role data is sent only when a role is given and a login token exists; otherwise the call
        // is only logged.
        if (st == null) {
            MkLog.e("submitGameRoleInfo, roleInfo is null");
            return;
        }

        if (MkUtil.usersLoginTokenIsEmpty()) {
            MkLog.e("提交角色数据失败！未获取登录数据，请确认是否已经登录");
            return;
        }

        // Beat tracking starts for the start-game type only, before the role data is sent.
        if (st.getDataType() == MkGameRoleInfo.COMMIT_START_GAME) {
            BiTrackingUtil.getInstance().startBeatTracking(activity);
        }

        // The server result is only logged and nothing is passed back to the game.
        GameSDKApiManager.getInstance().callMkSdkSubmitRoleInfo(activity, st, new IMkRequestCallback() {

            @Override
            public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {
                // rpc调用结果返回
                MkLog.d("submitGameRole, code=" + reCode + ", msg=" + reMsg);
            }
        });
    }

    /**
     * Always reports code 11002 to the game, whatever reCode came back, along with the server
     * message.
     */
    private void initFailed(Activity activity, MkGameSDKListener mkGameSDKListener, int reCode, String reMsg) {
        printInfo("initFailed");
        MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_init_filed"));
        if (null != mkGameSDKListener) {
            mkGameSDKListener.onInitFailed(11002, reMsg);
        }
    }

    private void initSuccess(Activity activity, String reMsg, MkGameSDKListener mkGameSDKListener) {
        printInfo("initSuccess");
        MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_init_success"));
        if (null != mkGameSDKListener) {
            mkGameSDKListener.onInitSuccess(reMsg);
        }
    }

    /**
     * Single end point for registration and login successes: it saves the account, records the
     * login type, starts Google billing, closes SDK screens and notifies the game.
     */
    public void onLoginSuccess(final Activity activity, Map<String, Object> msgMap) {
        printInfo("loginSuccess");

        BiTrackingUtil.getInstance().sendLogin4Fs(activity);

        //保存登录成功信息
        UsLocalSaveHelper.getInstance().setLogoutState(false);
        ApiLoginAccount loginAccount = new ApiLoginAccount();
        // Each field is read with String.valueOf, so a missing key is saved as the text "null".
        loginAccount.setUserId(String.valueOf(msgMap.get("userId")));
        loginAccount.setUsername(String.valueOf(msgMap.get("username")));
        loginAccount.setLoginUserType(String.valueOf(msgMap.get("loginUserType")));
        loginAccount.setLoginAccessToken(String.valueOf(msgMap.get("loginAccessToken")));
        loginAccount.setLoginToken(String.valueOf(msgMap.get("loginToken")));
        UsLocalSaveHelper.getInstance().setApiLoginAccount(loginAccount);
        // loginUserType must be numeric text, because it is parsed as an int here and again for
        // the listener call.
        MkUtil.setLastLoginTypeTag(activity, Integer.parseInt(loginAccount.getLoginUserType()));


        //cp返回信息
        LoginUserInfo resp = new LoginUserInfo();
        resp.setAccessToken(loginAccount.getLoginAccessToken());
        resp.setAccountID(loginAccount.getUserId());
        resp.setAccountName(loginAccount.getUsername());
        resp.setLoginType(loginAccount.getLoginUserType());

        // Billing is started here because payment needs a logged-in user; createMkOrder checks for
        // one first.
        SdkGoogleBillingHelper.getInstance().init(activity, null);

        MkLog.i(resp.toString());

        // SDK screens are closed before the game hears about the login, so the game is in front
        // when its callback runs.
        SdkActivityCollector.finishAll();

        MkGameSDKListener mkGameSDKListener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
        if (null != mkGameSDKListener) {
            mkGameSDKListener.onLoginSuccess(Integer.parseInt(loginAccount.getLoginUserType()), resp);
        }
    }

    /**
     * Only forwards the failure to the game listener, if one is set; nothing is stored or shown.
     */
    public void onLoginFailed(Activity activity, int loginType, int subErrcode, String message) {
        printInfo("onLoginFailed");
        MkGameSDKListener mkGameSDKListener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
        if (null != mkGameSDKListener) {
            mkGameSDKListener.onLoginFailed(loginType, subErrcode, message);
        }
    }


    /**
     * Marks the user as logged out, replaces the saved account with an empty one and resets the
     * last login type, but keeps cached account names and passwords.
     */
    public void onLogout(Activity activity) {
        printInfo("logoutSuccess");
        UsLocalSaveHelper.getInstance().setLogoutState(true);
        UsLocalSaveHelper.getInstance().setApiLoginAccount(new ApiLoginAccount());
        //登出清除缓存
        MkUtil.setLastLoginTypeTag(activity, MkLoginType.LOGIN_UNKNOWN);
        MkGameSDKListener mkGameSDKListener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
        if (null != mkGameSDKListener) {
            mkGameSDKListener.onLogoutSuccess();
        }
    }

    /**
     * Forwards the logout failure to the game listener and changes no saved state.
     */
    public void onLogoutFailed(Activity activity, int subErrcode, String message) {
        MkGameSDKListener mkGameSDKListener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
        if (null != mkGameSDKListener) {
            mkGameSDKListener.onLogoutFailed(subErrcode, message);
        }
    }

    /**
     * Shows an exit prompt that cannot be dismissed by back or an outside tap; one button only
     * closes the dialog, the other closes SDK screens and reports exit success.
     */
    public void doExit(Activity activity) {
        String title = MkUtil.getReflectResString(activity, "mk_game_exit_title_txt");
        String msg = MkUtil.getReflectResString(activity, "mk_game_exit_msg_txt");
        String btn1 = MkUtil.getReflectResString(activity, "mk_game_exit_btn1_txt");
        String btn2 = MkUtil.getReflectResString(activity, "mk_game_exit_btn2_txt");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(btn1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.setNeutralButton(btn2, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The SDK does not end the process here; it closes its own screens and leaves it
                // to the game to act on onExitSuccess.
                SdkActivityCollector.finishAll();
                MkGameSDKListener mkGameSDKListener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
                if (null != mkGameSDKListener) {
                    mkGameSDKListener.onExitSuccess();
                }
            }
        });
        builder.show();
    }


    /**
     * Registers a guest with an empty name and password and register type "0"; the server replies
     * with the guest's name and password.
     */
    public void doGuestRegister(final Activity activity) {
        GameSDKApiManager.getInstance().callMkSdkRegister(activity, "", "", "0", new IMkRequestCallback() {

            @Override
            public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {
                if (reCode == 0) {
                    MkUtil.showTip(activity, MkUtil.getReflectResString(activity, "mk_game_guest_register_success_tip"));
                    // SDK screens are closed here before onLoginSuccess, which also closes them.
                    SdkActivityCollector.finishAll();
                    // 注册成功，保存游客数据信息
                    MiKuJobHelper.this.onLoginSuccess(activity, msgMap);

                    // 注册成功，缓存游客账号密码到本机
                    String userName = String.valueOf(msgMap.get("username"));
                    String password = String.valueOf(msgMap.get("password"));
                    // The server-issued guest credentials are cached, so the next
                    // openGuestLoginActivity opens the guest screen instead of registering again.
                    MkUtil.setGuestAccount(activity, userName, password);

                } else {
                    String tip = MkUtil.getReflectResString(activity, "mk_game_guest_register_failed_tip");
                    // The failure tip puts the local text and the server message on separate
                    // lines.
                    MkUtil.showTip(activity, tip + "\r\n" + reMsg);
                }
            }
        });
    }


    /**
     * Same as the five-argument doLogin with no extension values.
     */
    public void doLogin(final Activity activity, final String accountName, final String accountPwd, final int loginType) {
        doLogin(activity, accountName, accountPwd, loginType, null);
    }

    public void doLogin(final Activity activity, final String accountName, final String accountPwd, final int loginType, Map<String, String> extension) {
        // The password is sent as an MD5 hash, while only LOGIN_SDK logins cache the plain
        // password for the quick-login screen.
        GameSDKApiManager.getInstance().callMkSdkLogin(activity, accountName, MkUtil.stringToMD5(accountPwd), loginType, extension, new IMkRequestCallback() {

            @Override
            public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {
                if (reCode == 0) {
                    if (loginType == MkLoginType.LOGIN_SDK) {
                        MkUtil.setMkSdkAccount(activity, accountName, accountPwd);
                    }
                    MiKuJobHelper.this.onLoginSuccess(activity, msgMap);
                } else {
                    MkUtil.showTip(activity, reMsg);
                }
            }
        });
    }


    /**
     * Unlike doLogin, the password is sent as given, with no hashing, because it is the guest
     * password the server issued at registration.
     */
    public void doGuestLogin(final Activity activity, final String accountName, final String accountPwd, final int loginType) {
        GameSDKApiManager.getInstance().callMkSdkLogin(activity, accountName, accountPwd, loginType, null,
                new IMkRequestCallback() {

                    @Override
                    public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {
                        if (reCode == 0) {
                            // 游客登录成功后，缓存当前时间到本地
                            MkUtil.setGuestLoginTipTag(activity, MkUtil.getCurrentDay());
                            MiKuJobHelper.this.onLoginSuccess(activity, msgMap);
                        } else {
                            MkUtil.showTip(activity, reMsg);
                        }
                    }

                });
    }

    /**
     * Opens the login type choice screen on top of the given activity.
     */
    public void openLoginSelectActivity(final Activity activity) {
        Intent loginSelectIntent = new Intent();
        loginSelectIntent.setClass(activity, LoginActivity.class);
        activity.startActivity(loginSelectIntent);
    }

    public void openGuestLoginActivity(final Activity activity) {
        String guestName = MkUtil.getGuestAccountName(activity);
        String guestPwd = MkUtil.getGuestAccountPwd(activity);
        // A guest needs both a cached name and a password; with either one missing a new guest
        // account is registered and logged in straight away.
        if (TextUtils.isEmpty(guestName) || TextUtils.isEmpty(guestPwd)) { // 缓存游客账户为空，进行自动注册
            MiKuJobHelper.getInstance().doGuestRegister(activity);
        } else {
            Intent guestIntent = new Intent();
            guestIntent.setClass(activity, LoginTouristActivity.class);
            activity.startActivity(guestIntent);
        }
    }

    /**
     * Picks the SDK account screen: with no cached name or password it opens account entry,
     * otherwise the quick-login screen.
     */
    public void openMKSdkLoginActivity(Activity activity) {
        // 获取MkSDK本机缓存
        String accountName = MkUtil.getMkSdkAccountName(activity);
        String accountPwd = MkUtil.getMkSdkAccountPwd(activity);
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountPwd)) {// 本地无帐号缓存，打开帐号界面
            Intent in = new Intent(activity, LoginMkAccountActivity.class);
            activity.startActivity(in);
        } else {// 打开登录界面
            Intent sdkIntent = new Intent();
            sdkIntent.setClass(activity, LoginMk2Activity.class);
            activity.startActivity(sdkIntent);
        }
    }

    /**
     * Hands the Facebook login to its helper; its result does not pass through this method.
     */
    public void openFacebookLogin(Activity activity) {
        SdkFacebookLoginHelper.getInstance().login4Fb(activity);
    }

    public void doPay(Activity activity, MkPayParams mkPayParams, MkGameRoleInfo mkGameRoleInfo) {
        // Drops repeat taps within 500 ms of the last accepted request, e.g. accepted at 10,000
        // ms, rejected at 10,300 ms, accepted at 10,600 ms, since rejected calls leave failTime
        // unchanged.
        if (System.currentTimeMillis() - failTime > 500) { //五百毫秒内去重
            failTime = System.currentTimeMillis();
            createMkOrder(activity, mkPayParams, mkGameRoleInfo);
        } else {
            MkUtil.showTip(activity,
                    MkUtil.getReflectResString(activity, "mk_game_pay_frequent_time_tip"));
        }
    }

    /**
     * Checks login and amount locally, asks the server for an order ID, then starts Google billing
     * with the game's goods ID.
     */
    private void createMkOrder(Activity activity, MkPayParams mkPayParams, MkGameRoleInfo mkGameRoleInfo) {
        if (MkUtil.usersLoginTokenIsEmpty()) {
            MkUtil.showTip(activity, "暂未登陆，不能使用充值功能！");
            MkLog.e("createMkOrder 未获取登录数据，请确认是否已经登录");
        } else if (mkPayParams.getPayMoney() < 1) {
            MkUtil.showTip(activity, "充值金额不能小于1分");
            MkLog.e("createMkOrder 充值金额不能小于1分");
        } else {
            GameSDKApiManager.getInstance().callMkSdkCreateOrder(activity, mkPayParams,
                    mkGameRoleInfo, new IMkRequestCallback() {

                        @Override
                        public void onFusionSDKRequestCallback(int reCode, String reMsg, Map<String, Object> msgMap) {
                            if (reCode == 0) {
                                // 构建订单数据
                                String productName = mkPayParams.getGoodsName();
                                String productDesc = mkPayParams.getGoodsDesc();
                                String productID = mkPayParams.getGoodsId();
                                // The CP notify URL goes into the order's payExts slot and the CP
                                // extra data into privateMsg.
                                String payExts = mkPayParams.getCpNotifyUrl();
                                String privateMsg = mkPayParams.getCpExt();
                                int isSandbox = mkPayParams.getIsSandbox();

                                int productType = mkPayParams.getPayType();
                                int productStoneNum = mkPayParams.getPayStone();
                                int productPrice = mkPayParams.getPayMoney();
                                int exchangeGoldRate = mkPayParams.getExchangeGoldRate();
                                // The order ID issued by the server ties the Google purchase to
                                // the SDK order.
                                String mkOrderId = String.valueOf(msgMap.get("orderId"));

                                // 构建订单信息
                                ApiOrderInfo orderInfo = new ApiOrderInfo(productName, productDesc, productID, mkOrderId,
                                        payExts, privateMsg, isSandbox, productType, productStoneNum, productPrice, exchangeGoldRate);
                                MkLog.i(orderInfo.toString());
                                MkLog.i(mkGameRoleInfo.toString());
                                SdkGoogleBillingHelper.getInstance().googlePay(activity, orderInfo.getGoodsId(), orderInfo);
                            } else {
                                MkUtil.showTip(activity, reMsg);
                                // A failed order creation is reported to the game as 14002 with
                                // the server message, after the tip is shown.
                                MiKuJobHelper.this.onPayFailed(activity,  14002, reMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Always reports Google as the pay type; the warning logged says this callback is only for UI
     * updates, and the server-side notice decides the real payment state.
     */
    public void onPayFailed(Activity activity, int errcode, String errmsg) {
        final MkGameSDKListener mkGameSDKListener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
        if (null != mkGameSDKListener) {
            mkGameSDKListener.onPayFailed(MkPayType.PAY_GOOGLE, errcode, errmsg);
        }
        MkLog.w("注意！！！该回调仅供CP进行更新UI的处理，具体支付状态以后端的回调通知为准！！！");
    }

    /**
     * Reports success for Google pay to the game with the same warning that the server-side notice
     * is what counts.
     */
    public void onPaySuccess(Activity activity) {
        final MkGameSDKListener mkGameSDKListener = UsLocalSaveHelper.getInstance().getMKGameSDKListener();
        if (null != mkGameSDKListener) {
            mkGameSDKListener.onPaySuccess(MkPayType.PAY_GOOGLE);
        }
        MkLog.w("注意！！！该回调仅供CP进行更新UI的处理，具体支付状态以后端的回调通知为准！！！");
    }

    /**
     * Adds the "MkGameSDK " prefix to each info log, which lets the SDK's lifecycle steps be told
     * apart in the log.
     */
    private void printInfo(final String info) {
        MkLog.i("MkGameSDK " + info);
    }

}
