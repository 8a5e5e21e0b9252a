package com.taldalio.gamesdk.inf;

import android.app.Activity;

import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.listener.MkGameSDKListener;

import java.util.Map;

/**
 * Facade the game calls. init runs on the main activity and takes the listener through which the
 * SDK reports back to the game. The other calls take the activity they are made from. trackEvent
 * exists only here, not on IMkJob.
 */
public interface IMkGameSDK {
	
	/**
	 * 在主界面初始化SDK
	 * 
	 * @param activity
	 *            当前活动
	 * @param params
	 *            初始化参数
	 * @param mkGameSDKListener
	 *            SDK对游戏的回调接口
	 */
	public void init(Activity activity, MkInitParams params, MkGameSDKListener mkGameSDKListener);

	/**
	 * 登录SDK
	 * 
	 * @param activity
	 *            调用登录的上下文
	 */
	public void login(Activity activity);

	/**
	 * 登出SDK
	 * 
	 * @param activity
	 *            调用登出的上下文
	 */
	public void logout(Activity activity);

	/**
	 * 充值
	 * 
	 * @param activity
	 *            调用支付的上下文
	 * @param payParams
	 *            请求参数
	 * @param roleInfo
	 *            角色信息
	 */
	public void pay(Activity activity, MkPayParams payParams, MkGameRoleInfo roleInfo);
	
	/**
	 * 提交角色数据
	 * 
	 * @param activity
	 *            当前的activity
	 * @param roleInfo
	 *            角色相关数据
	 */
	public void submitGameRoleInfo(Activity activity, MkGameRoleInfo roleInfo);
	
	/**
	 * 退出SDK
	 * 
	 * @param activity
	 *            调用退出的上下文
	 */
	public void exit(Activity activity);
	
	/**
	 * 显示隐藏悬浮框
	 * 
	 * @param activity
	 *            调用的上下文
	 * @param isShow
	 *            是否显示
	 */
	public void showFloatView(Activity activity, boolean isShow);
	
	/**
	 * 事件上报
	 * 
	 * @param activity
	 *            调用的上下文
	 * @param eventName
	 *            事件名字
	 * @param eventValues
	 *            事件附加数据
	 */
	public void trackEvent(Activity activity, String eventName, Map<String, Object> eventValues);
}
