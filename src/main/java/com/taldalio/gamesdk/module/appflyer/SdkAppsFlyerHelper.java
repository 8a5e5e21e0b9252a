/*
 * Starts AppsFlyer tracking from a dev key and then sends custom and purchase events through it.
 * It is a lazily created singleton. initSuccess is set only after init gets a non-empty key, and
 * both tracking methods check it. Events sent before that, or after an init with an empty key, are
 * dropped without any log.
 */
package com.taldalio.gamesdk.module.appflyer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.taldalio.gamesdk.module.BaseHelper;

import java.util.HashMap;
import java.util.Map;

public class SdkAppsFlyerHelper extends BaseHelper {

	public static SdkAppsFlyerHelper instance;
	/**
	 * Never reset to false once set.
	 */
	private boolean initSuccess = false;
	
	@Override
	public String setLogTag() {
		return "Apps Flyer";
	}
	
	public static SdkAppsFlyerHelper getInstance() {
		if (instance == null) {
			instance = new SdkAppsFlyerHelper();
		}
		return instance;
	}
	
	/**
	 * 初始化
	 * @param activity
	 * @param dev_key
	 */
	public void init(Activity activity, String dev_key) {
		printInfoLog("init");
		if (TextUtils.isEmpty(dev_key)) {
			printErrorLog("dev_key 为空 不进行初始化");
		} else {
			// Every conversion and attribution callback is empty, so that data is not used.
			AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
				
				@Override
				public void onInstallConversionFailure(String errorMessage) {
				}
				
				@Override
				public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
				}
				
				@Override
				public void onAttributionFailure(String errorMessage) {
				}
				
				@Override
				public void onAppOpenAttribution(Map<String, String> attributionData) {
				}
			};
			// The library is initialised with the key before tracking starts on the Application
			// and deep link data is sent.
			AppsFlyerLib.getInstance().init(dev_key, conversionDataListener, activity);
			AppsFlyerLib.getInstance().startTracking(activity.getApplication());
			AppsFlyerLib.getInstance().sendDeepLinkData(activity);
			
			// Set only after all three calls return, so an exception from any of them leaves
			// tracking off.
			initSuccess = true;
		}
	}
	
	/**
	 * 事件上报
	 * @param context
	 * @param eventName
	 * @param eventValues
	 */
	public void trackEvent (Context context, String eventName, Map eventValues) {
		if (initSuccess) {
			AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);
		}
	}
	
	/**
	 * 支付统计
	 * @param context
	 * @param payMoney
	 * @param payServiceGoodsID
	 */
	public void trackPayment (Context context, double payMoney, String payServiceGoodsID) {
		if (initSuccess) {
			Map<String, Object> eventValue = new HashMap<String, Object>();
			// The amount is divided by 100 before it is reported, so a payMoney of 499 is sent as
			// revenue 4.99.
			eventValue.put("af_revenue", payMoney / 100);
			eventValue.put("af_content_type", "inapp");
			eventValue.put("af_content_id", payServiceGoodsID);
			// The currency is always reported as USD, whatever the payment.
			eventValue.put("af_currency", "USD");

			AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
		}
	}
}
