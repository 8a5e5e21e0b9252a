/*
 * Fetches the device's Google advertising ID and hands it to a callback as a map with the single
 * key "google_adid". The lookup runs on a new worker thread because
 * AdvertisingIdClient.getAdvertisingIdInfo blocks. Success reports code 0 with the ID, and any
 * failure reports code 1 with an empty ID string. The callback therefore normally runs on that
 * worker thread, not on the caller's thread.
 */
package com.taldalio.gamesdk.module.google;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.taldalio.gamesdk.inf.IMkRequestCallback;
import com.taldalio.gamesdk.util.MkLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SdkGoogleADIDHelper {
    private static SdkGoogleADIDHelper instance;
    /**
     * Lazily creates the shared instance on the first call and returns the same object afterwards.
     */
    public static SdkGoogleADIDHelper getInstance(){
        if (instance == null){
            instance = new SdkGoogleADIDHelper();
        }
        return instance;
    }

    /**
     * Returns at once; the result arrives later through the callback. A null callback is allowed
     * and simply receives nothing.
     */
    public void getGoogleADID(final Context context, final IMkRequestCallback iJobCallback){
        try{
            Thread adIdThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If this succeeds, the ID from the returned info is reported with state
                        // true; each caught exception below maps to the same failure report.
                        AdvertisingIdClient.Info adInfo =  AdvertisingIdClient.getAdvertisingIdInfo(context);
                        getGoogleADIDResult(true, adInfo.getId(), iJobCallback);
                    } catch (IllegalStateException e) {
                        MkLog.e(e.getMessage(), e);
                        getGoogleADIDResult(false, "", iJobCallback);
                    } catch (GooglePlayServicesRepairableException e) {
                        MkLog.e(e.getMessage(), e);
                        getGoogleADIDResult(false, "", iJobCallback);
                    } catch (IOException e) {
                        MkLog.e(e.getMessage(), e);
                        getGoogleADIDResult(false, "", iJobCallback);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        MkLog.e(e.getMessage(), e);
                        getGoogleADIDResult(false, "", iJobCallback);
                    }
                }
            });
            adIdThread.start();
        }catch (Exception e){
            // Reached only if the thread cannot be created or started, so in this case the
            // callback runs on the caller's thread.
            MkLog.e(e.getMessage(), e);
            getGoogleADIDResult(false, "", iJobCallback);
        }
    }

    /**
     * Code 0 is success and 1 is failure. The map is built in both cases, so on failure callers
     * still find the key, holding an empty string.
     */
    private void getGoogleADIDResult(boolean state, String googleADID, IMkRequestCallback iJobCallback){
        if (iJobCallback != null){
            Map<String, Object> map = new HashMap<>();
            map.put("google_adid", googleADID);
            if (state){
                iJobCallback.onFusionSDKRequestCallback(0, "获取成功", map);
            }else{
                iJobCallback.onFusionSDKRequestCallback(1, "获取失败", map);
            }
        }
    }

}
