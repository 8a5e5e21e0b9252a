/*
 * Forwards game events to SdkAppsFlyerHelper through a lazily created shared instance, passing the
 * activity, event name and value map on unchanged.
 */
package com.taldalio.gamesdk.helper;

import android.app.Activity;

import com.taldalio.gamesdk.module.appflyer.SdkAppsFlyerHelper;

import java.util.Map;

public class EventTrackingHelper {
    private static EventTrackingHelper instance;
    public static EventTrackingHelper getInstance(){
        if(instance == null){
            instance = new EventTrackingHelper();
        }
        return instance;
    }

    public void trackEvent(Activity context, String eventName, Map<String, Object> eventValue) {
        SdkAppsFlyerHelper.getInstance().trackEvent(context,eventName,eventValue);
    }
}
