package com.taldalio.gamesdk.inf;

import android.app.Activity;

import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkPayParams;

/**
 * Per-channel implementation behind the facade. It adds the activity lifecycle hooks of
 * IMkActivitySDK. initSDK takes only the activity, with no init params or listener, unlike
 * IMkGameSDK.init.
 */
public interface IMkJob extends IMkActivitySDK {
	
	/**
	 * 初始化sdk
	 * @param activity 当前活动
	 */
	public abstract void initSDK(final Activity activity);
	
	/**
	 * 登录操作
	 * @param activity 当前活动
	 */
	public abstract void login(Activity activity);
	
	/**
	 * 注销操作
	 * @param activity 当前活动
	 */
	public abstract void logout(Activity activity);
	
	/**
	 * 支付操作
	 * @param activity 当前活动
	 * @param payParams 充值参数
	 * @param roleInfo 角色数据
	 */
	public abstract void pay(Activity activity, MkPayParams payParams, MkGameRoleInfo roleInfo);
	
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
}
