/*
 * Exposes the game-facing SDK entry points through a lazily created singleton that builds on the
 * lifecycle forwarding in MkActivitySDK. init validates the config, puts a MiKuJob in the shared
 * mkSdkJob field, stores the init parameters, listener and language, and then posts initSDK to the
 * UI thread. login, logout, pay, exit, submitGameRoleInfo and showFloatView each log, then post a
 * call to that job onto the UI thread, and the posted task does nothing while the job is still
 * null. trackEvent differs: it posts straight to EventTrackingHelper without needing a job.
 * Failures in posting are logged and, when the flag is enabled, shown as a tip.
 */
package com.taldalio.gamesdk;

import android.app.Activity;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.helper.EventTrackingHelper;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.inf.IMkGameSDK;
import com.taldalio.gamesdk.job.MiKuJob;
import com.taldalio.gamesdk.listener.MkGameSDKListener;
import com.taldalio.gamesdk.util.BiTrackingUtil;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.UsStatUtil;

import java.util.Map;

/**
 * ProjectName: MK_AndroidGameSDK
 * ClassName: MkGameSDK
 */
public class MkGameSDK extends MkActivitySDK implements IMkGameSDK {


    private static MkGameSDK instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MkGameSDK getInstance() {
        if (instance == null) {
            instance = new MkGameSDK();
        }
        return instance;
    }

    /**
     * Returns the MkConstant value, so the version reported here changes only when that constant
     * is edited.
     */
    public static String getSDKVersion() {
        return MkConstant.GAME_SDK_VERSION;
    }

    @Override
    public void init(final Activity activity, MkInitParams mkInitParams, MkGameSDKListener mkGameSDKListener) {
        printInfo("init");

        // Runs before the job is created. A bad config therefore leaves mkSdkJob unset, every
        // later wrapped call becomes a no-op, and the listener has already received onInitFailed.
        if (!checkLoadFusionConfig(activity, mkGameSDKListener)) {
            // 配置文件加载失败，已提示并回调初始化失败
            return;
        }

        try {
            // The job is assigned synchronously, while initSDK is only posted. When init is called
            // on the UI thread, runOnUiThread runs the task at once; otherwise the task is queued.
            // Params and listener are stored below, before that post, so they are already saved
            // when initSDK runs.
            mkSdkJob = new MiKuJob();

            // 保存初始化参数，便于后期使用
            UsLocalSaveHelper.getInstance().setUsInitParams(mkInitParams);
            // 保存初始化回调到本地，便于在其他接口中回调到游戏
            UsLocalSaveHelper.getInstance().setMKGameSDKListener(mkGameSDKListener);

            // 首次打开APP时上报
            sendBiData4OpenApp(activity);

            // 设置当前语言
            UsLocalSaveHelper.getInstance().setCurrentLanguage(MkUtil.getSettingsLanguage(activity));

            // 设置UUID
            UsStatUtil.setMkClientUUID(activity);

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mkSdkJob != null ) {
                        mkSdkJob.initSDK(activity);
                    }
                }
            });

        } catch (Exception e) {
            // mkSdkJob may already hold the new job here, because it is assigned first in this
            // block. The failure goes through the same onInitFailed path as a bad config, with the
            // mk_inf_init_error string resource as the message.
            printExceptionInfo("init", e);
            doUsListenerFailed(mkGameSDKListener, MkUtil.getReflectResString(activity, "mk_inf_init_error"));
        }

    }

    @Override
    public void login(final Activity activity) {
        printInfo("login");
        try {
            // The try/catch guards only the posting of the task. An exception thrown inside run
            // happens later on the UI thread and is not caught here. mkSdkJob is read when the
            // task runs, not when login is called.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mkSdkJob != null ) {
                        mkSdkJob.login(activity);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("login", e);
            showErrorTip(activity, "mk_inf_login_error", e);
        }
    }

    @Override
    public void logout(final Activity activity) {
        printInfo("logout");
        try {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mkSdkJob != null ) {
                        mkSdkJob.logout(activity);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("logout", e);
            showErrorTip(activity, "mk_inf_logout_error", e);
        }
    }

    @Override
    public void pay(final Activity activity, final MkPayParams mkPayParams, final MkGameRoleInfo mkGameRoleInfo) {
        printInfo("pay");
        // Both arguments must be non-null, because toString is called on them here, outside the
        // try block.
        printInfo("pay, " + mkPayParams.toString());
        printInfo("pay, " + mkGameRoleInfo.toString());
        try {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mkSdkJob != null ) {
                        mkSdkJob.pay(activity, mkPayParams, mkGameRoleInfo);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("pay", e);
            showErrorTip(activity, "mk_inf_pay_error", e);
        }
    }

    @Override
    public void exit(final Activity activity) {
        printInfo("exit");
        try {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mkSdkJob != null ) {
                        mkSdkJob.exit(activity);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("exit", e);
            showErrorTip(activity, "mk_inf_exit_error", e);
        }
    }

    @Override
    public void submitGameRoleInfo(final Activity activity, final MkGameRoleInfo roleInfo) {
        printInfo("submitGameRoleInfo");
        // roleInfo must be non-null, because it is logged before the try block.
        printInfo("submitGameRoleInfo, " + roleInfo.toString());
        try {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mkSdkJob != null ) {
                        mkSdkJob.submitGameRoleInfo(activity, roleInfo);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("submitGameRoleInfo", e);
            showErrorTip(activity, "mk_inf_submitinfo_error", e);
        }
    }

    @Override
    public void showFloatView(final Activity activity, final boolean isShow) {
        printInfo("showFloatView");
        try {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mkSdkJob != null ) {
                        mkSdkJob.showFloatView(activity, isShow);
                    }
                }
            });
        } catch (Exception e) {
            printExceptionInfo("showFloatView", e);
            showErrorTip(activity, "mk_inf_showfloat_error", e);
        }
    }

    /**
     * 提供外界打点接口
     *
     * @param activity    用户调用该方法的Activity对象
     * @param eventName   事件名称
     * @param eventValues 事件属性
     */
    @Override
    public void trackEvent(final Activity activity, final String eventName, final Map<String, Object> eventValues) {
        printInfo("trackEvent");
        // eventValues must be non-null, because it is logged before the try block.
        printInfo("trackEvent, " + eventValues.toString());

        try {

            // Unlike the other entry points, this does not check mkSdkJob, so events are handed to
            // EventTrackingHelper even before init.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // 保存埋点事件
                    EventTrackingHelper.getInstance().trackEvent(activity, eventName, eventValues);
                }
            });

        } catch (Exception e) {
            printExceptionInfo("trackEvent", e);
            // 埋点接口不提供错误提示
        }
    }


    private void printInfo(String msg) {
        // Prefixes "MkGameSDK " with a space and no comma, so pay logs "MkGameSDK pay".
        // MkActivitySDK uses a comma-and-parentheses form instead.
        MkLog.i("MkGameSDK " + msg);
    }

    private void printExceptionInfo(String msg, Throwable e) {
        // Logs at error level with the exception message appended, and passes the throwable itself
        // to MkLog as well.
        MkLog.e("MkGameSDK " + msg + ", exception=" + e.getMessage(), e);
    }

    private void showErrorTip(Activity activity, String msgKey, Throwable e) {
        // A tip appears only when the stored error-tip flag is set. Its text is the localized
        // resource string, a comma and the exception message: key mk_inf_pay_error with message
        // "x" gives "<resource text>, x".
        if (UsLocalSaveHelper.getInstance().isShowErrTip()) {
            MkUtil.showTip(activity, MkUtil.getReflectResString(activity, msgKey) + ", " + e.getMessage());
        }
    }

    /**
     * 加载配置参数，失败时提示并回调初始化失败
     *
     * @param activity
     * @return 配置是否有效
     */
    private boolean checkLoadFusionConfig(Activity activity, MkGameSDKListener usListener) {
        boolean isValidConfig = MkConfigParamHelper.getInstance().initConfigParam(activity);
        if (!isValidConfig) {
            // The same fixed text is shown to the user and sent to the listener, so both receive
            // an identical message.
            String msg = "\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u6587\u4ef6\u662f\u5426\u5b58\u5728\u6216\u8005JSON\u683c\u5f0f\u662f\u5426\u6b63\u786e!!!";
            MkUtil.showTip(activity, msg);
            doUsListenerFailed(usListener, msg);
        }

        return isValidConfig;
    }

    private void doUsListenerFailed(MkGameSDKListener usListener, String msg) {
        if (usListener != null) {
            // 21001 is the only code this sends, for both config failures and init exceptions; a
            // null listener gets no callback.
            usListener.onInitFailed(21001, msg);
        }
    }


    /**
     * 首次打开APP时上报
     */
    private void sendBiData4OpenApp(Activity activity) {
        // MkUtil decides whether this is the first open, and the open event is sent only in that
        // case.
        if (MkUtil.getIsFirstOpenAppTag(activity)) {
            BiTrackingUtil.getInstance().sendOpenApp4Fs(activity);
        }
    }

}
