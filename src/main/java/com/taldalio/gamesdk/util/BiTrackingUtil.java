/*
 * Runs a repeating heartbeat for BI tracking and builds the payloads of a few BI events.
 * startBeatTracking needs a non-empty BI SNID and game ID, runs one heartbeat step at once, then
 * starts a Timer that repeats it while MkUtil.appIsRunningForeground(activity) holds and a config
 * flag is true; closeBiBeatTracking cancels that Timer. The Timer is kept in static fields, and a
 * new start cancels the old one first. Each event method builds a small JSON payload and hands it
 * to sendBiData, which checks only that metric and data are non-empty.
 */
package com.taldalio.gamesdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 提供mk渠道 BI 转接接口工具方法
 */
public class BiTrackingUtil {

    /**
     * 每隔3分钟发送一次心跳记录
     */
    private static int beatTrackingPeriod = 3 * 60 * 1000;


    private static TimerTask beatTrackingTask;
    /**
     * Kept static so that stopBeatLoopTask can cancel a loop started by any earlier call.
     */
    private static Timer beatTrackingTimer;


    private static BiTrackingUtil instance;

    public static BiTrackingUtil getInstance() {
        if (instance == null) {
            instance = new BiTrackingUtil();
        }
        return instance;
    }



    public void closeBiBeatTracking() {
        printInfo("close bi beat tracking");
        stopBeatLoopTask();
    }

    /**
     * Gate for the heartbeat: it returns true only when both the BI SNID and the game ID are
     * non-empty; otherwise both values go to the error log and false is returned.
     */
    private boolean isStartBiBeatTracking() {
        boolean result = false;
        String snid = MkUtil.getBiSNID();
        String gameID = MkUtil.getBiGameID();
        if (TextUtils.isEmpty(snid) || TextUtils.isEmpty(gameID)) {
            MkLog.e(
                    "" + MkUtil.getBiSNID()
                            + ", gameID=" + MkUtil.getBiGameID() + "");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * If the gate fails, nothing starts. Otherwise one heartbeat step runs right away and the loop
     * runs later ones. Any exception is logged, not thrown to the caller.
     */
    public void startBeatTracking(Activity activity) {
        try {
            if (!isStartBiBeatTracking()) {
                return;
            }
            printInfo("start bi beat tracking");
            biBeatTracking(activity);
            startBeatTrackingLoop(activity);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }

    }

    /**
     * 渠道BI数据转接接口，目前只校验参数。
     *
     * @param activity 必需提供Activity
     * @param metric   渠道事件的key
     * @param jsonData 渠道的数据, json 格式字符串
     */
    public void sendBiData(Activity activity, String metric, String jsonData) {
        // A null or empty argument only writes an error log; the caller gets no exception or
        // return value to act on.
        if (TextUtils.isEmpty(metric)  || TextUtils.isEmpty(jsonData)) {
            MkLog.e("调用BI数据转接接口失败, metric和jsonData参数不能空:"
                    + "metric :" + metric
                    + "jsonData：" + jsonData);
        }
    }


    private static void printSubmitResult(Boolean isSuccess, int errorCode, String errorJsonInfo, String metric) {
        String msg = String.format("调用BI数据转接接口, isSuccess=%s, metric=%s, code=%s, msg=%s",
                isSuccess, metric, errorCode, errorJsonInfo);
        MkLog.d(msg);
    }

    private void biBeatTracking(final Activity activity) {
        UsLocalSaveHelper.getInstance().getMkGameRoleInfo();
    }


    private void startBeatTrackingLoop(final Activity activity) {
        try {
            // Cancels any earlier Timer first, so repeated starts leave a single loop running.
            stopBeatLoopTask();
            beatTrackingTimer = new Timer();
            beatTrackingTask = new TimerTask() {
                @Override
                public void run() {
                    // The flag is read again on every tick, so a changed config value takes effect
                    // on the next run. Boolean.parseBoolean returns true only for "true" in any
                    // letter case, and false for null or any other text.
                    String configString = MkConfigParamHelper.getInstance().getConfigParam("mk_bi_beat_tracking_loop");
                    Boolean isStartLoop = Boolean.parseBoolean(configString);
                    if (MkUtil.appIsRunningForeground(activity) && isStartLoop) {
                        biBeatTracking(activity);
                    }
                }
            };
            // The first scheduled run comes one full period (180000 ms) after scheduling, because
            // startBeatTracking has already run the immediate step.
            beatTrackingTimer.schedule(beatTrackingTask, beatTrackingPeriod, beatTrackingPeriod);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    private void stopBeatLoopTask() {
        try {
            if (beatTrackingTimer != null) {
                // A cancelled Timer cannot be scheduled again, so the field is cleared and
                // startBeatTrackingLoop always creates a fresh one.
                beatTrackingTimer.cancel();
                beatTrackingTimer = null;
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * 上报打开应用的BI事件
     */
    public void sendOpenApp4Fs(Activity activity) {
        try {
            String metric = "openApp";
            // The payload holds phylum "1" and an empty classfield. The three login events below
            // differ only in metric and phylum code (15, 20, 25).
            JSONObject dataResult = new JSONObject();
            dataResult.put("phylum", "1");
            dataResult.put("classfield", "");
            sendBiData(activity, metric, dataResult.toString());
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * 上报打开登录框的BI事件
     */
    public void sendLoginPage4Fs(Activity activity) {
        try {
            String metric = "loginPage";
            JSONObject dataResult = new JSONObject();
            dataResult.put("phylum", "15");
            dataResult.put("classfield", "");
            sendBiData(activity, metric, dataResult.toString());
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * 上报选择登录方式的BI事件
     */
    public void sendLoginChannel4Fs(Activity activity) {
        try {
            String metric = "loginChannel";
            JSONObject dataResult = new JSONObject();
            dataResult.put("phylum", "20");
            dataResult.put("classfield", "");
            sendBiData(activity, metric, dataResult.toString());
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * 上报登录的BI事件
     */
    public void sendLogin4Fs(Activity activity) {
        try {
            String metric = "login";
            JSONObject dataResult = new JSONObject();
            dataResult.put("phylum", "25");
            dataResult.put("classfield", "");
            sendBiData(activity, metric, dataResult.toString());
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    private void printInfo(String msg) {
        MkLog.i(msg);
    }
}
