/*
 * Base callback for encrypted SDK API requests, which may show a loading dialog when created and
 * dismisses it when the reply arrives. On the UI thread it decrypts and Base64-decodes the body,
 * parses it into a map and passes requestCode and requestMessage to the subclass's
 * onApiRequestCallback. On a network failure it either reports 10000 or applies the reconnect
 * policy from the init params in UsLocalSaveHelper; that policy may show a dialog that calls back
 * into this object through ApiNetworkErrCallback.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.util.Base64Utils;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ReflectResource;
import com.taldalio.gamesdk.util.SdkApiACryptUtils;
import com.taldalio.gamesdk.view.LoadingProgressDialog;

import java.util.Map;

public abstract class ApiRequestCallback implements MkRequestCallback, ApiNetworkErrCallback {
    private Activity context = null;
    /**
     * Created only by the loading-tip constructor; otherwise it stays null and no dialog is shown
     * or dismissed.
     */
    private Handler dialogHandler = null;
    public ReflectResource reflectResource;

    public ApiRequestCallback(Activity context) {
        this.context = context;
        reflectResource = ReflectResource.getInstance(context.getResources(), context.getPackageName());
    }

    public ApiRequestCallback(Activity context, final String loadingTip) {
        this.context = context;
        reflectResource = ReflectResource.getInstance(context.getResources(), context.getPackageName());
        initWaitingDialogHandler(context, loadingTip);
    }

    private void initWaitingDialogHandler(final Activity context, final String loadingTip) {
        // Message 0 shows the dialog with loadingTip, and message 1 dismisses it unless the
        // activity is finishing; both run on the main looper in the order sent.
        dialogHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    LoadingProgressDialog.getInstance().showProgressDialog(context, loadingTip);
                }
                if (msg.what == 1) {
                    if (context != null && !context.isFinishing()) {
                        LoadingProgressDialog.getInstance().disProgressDialog();
                    }
                }
            }
        };
        // isShowLoadingDialog always returns true, so the show message is always queued here.
        if (UsLocalSaveHelper.getInstance().isShowLoadingDialog() && dialogHandler != null) {
            dialogHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public boolean onRequestCallback(final int requestType, final boolean isNetworkSucc, final String result) {
        // Dismissal is queued whatever the outcome and skipped when no dialog handler exists.
        if (dialogHandler != null) dialogHandler.sendEmptyMessage(1);
        this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isNetworkSucc) {
                        // Decrypts first, then Base64-decodes to JSON text; a failure in either
                        // step lands in the catch and reports 10000 with the exception message.
                        String decryptStr = SdkApiACryptUtils.decrypt(result);
                        String response = new String(Base64Utils.decode(decryptStr));
                        Map<String, Object> mapForJson =
                                MkUtil.getMap4RequestResponseJsonStr(context, response);
                        if (mapForJson != null) {
                            // A missing requestCode fails to unbox and a non-Integer one fails the
                            // cast; both throw and are caught as 10000.
                            int code = (Integer) mapForJson.get("requestCode");
                            String msg = (String) mapForJson.get("requestMessage");
                            onApiRequestCallback(code, msg, mapForJson);
                        } else {//返回null
                            String tipStr = reflectResource.getResApkString("mk_msg_request_api_failed");
                            onApiRequestCallback(10000, tipStr, null);
                        }
                    } else {
                        String strErrTip = getApiErrorTip(requestType, result);
                        MkLog.e("发送API请求数据失败, 网络连接出错!" + strErrTip);
                        // For role reports and BI data a network failure goes straight to the
                        // listener as 10000; all other types go through the reconnect policy
                        // instead.
                        if (requestType == MkConstant.REQUEST_FUSION_SUBMIT_ROLE || requestType == MkConstant.REQUEST_FUSION_BI_DATA) {
                            onApiRequestCallback(10000, strErrTip, null);
                        } else {
                            // The toast shows only when init params enable showErrTip and does not
                            // replace the reconnect step below.
                            if (UsLocalSaveHelper.getInstance().isShowErrTip() && context != null) {
                                MkUtil.showTip(context,
                                        reflectResource.getResApkString("mk_msg_request_net_failed"));
                            }
                            // 执行网络重连方式回调
                            doApiNetworkErrCallback(context, ApiRequestCallback.this);
                        }
                    }
                } catch (Exception e) {
                    MkLog.e("onRequestCallback Exception:" + e.getMessage(), e);
                    onApiRequestCallback(10000,
                            e.getMessage(), null);
                }
            }
        });
        return false;
    }

    private String getApiErrorTip(int requestType, String result) {
        return "API请求错误 [  requestType=" + requestType + ", result=" + result + "]";
    }

    private void doApiNetworkErrCallback(final Activity context, final ApiNetworkErrCallback callback) {
        MkInitParams usInitParams = UsLocalSaveHelper.getInstance().getUsInitParams();
        // Init params must already be stored; a null throws here and the caller's catch reports
        // 10000. NONE reports cancel at once, OKCANCEL offers retry or cancel, ONLYOK offers only
        // retry, and any other value calls neither callback.
        if (usInitParams.networkErrorReconnectType == MkConstant.API_NETWORK_ERR_RECONN_NONE) {
            callback.onNetworkErrCancelCallback();
        } else if (usInitParams.networkErrorReconnectType == MkConstant.API_NETWORK_ERR_RECONN_OKCANCEL) {
            String cancelStr = this.reflectResource.getResApkString("mk_msg_cancel");
            newNetworkConnDialog(context, callback).setNegativeButton(cancelStr,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onNetworkErrCancelCallback();
                        }
                    }
            ).show();
        } else if (usInitParams.networkErrorReconnectType == MkConstant.API_NETWORK_ERR_RECONN_ONLYOK) {
            // With no negative button and back-cancel disabled, OK is the only way to close this
            // dialog.
            newNetworkConnDialog(context, callback).show();
        }
    }

    private AlertDialog.Builder newNetworkConnDialog(final Activity context,
                                                     final ApiNetworkErrCallback callback) {
        String title = reflectResource.getResApkString("mk_msg_net_connect_failed");
        String message = reflectResource.getResApkString("mk_msg_check_net");
        String okStr = reflectResource.getResApkString("mk_msg_agree");
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNetworkErrOkCallback();
                    }
                }).setCancelable(false);
    }

    /**
     * Gets every outcome: the parsed code, message and full map on success, or 10000 with a null
     * map on failure.
     */
    public abstract void onApiRequestCallback(int code, String msg, Map<String, Object> returnVals);
}
