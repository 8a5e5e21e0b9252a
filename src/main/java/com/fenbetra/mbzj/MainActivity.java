package com.fenbetra.mbzj;

import android.os.Bundle;

import com.taldalio.gamesdk.util.DeviceUtils;
import com.tendcloud.tenddata.TDGAAccount;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The engine activity of the game: holds the running instance, the channel and the app version.
 */
public class MainActivity extends Cocos2dxActivity {
	public static MainActivity instance = null;
	protected String m_appChannel = null;
	protected String m_appVer = null;
	protected LuaGLSurfaceView m_decorView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		m_appVer = DeviceUtils.getAppVersionName(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reports the role level of the account to the analytics service.
	 */
	public static void doSendPlayerInfoWhenLevelUp(String uid, String level) {
		TDGAAccount account = TDGAAccount.setAccount(uid);
		account.setLevel(Integer.parseInt(level));
	}
}
