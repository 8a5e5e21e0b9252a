package com.fenbetra.mbzj;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game's GL view; the one made last by GameActivity.onCreateView is the current one.
 */
public class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {
	private static LuaGLSurfaceView mInstance = null;

	public LuaGLSurfaceView(Context context) {
		super(context);
		mInstance = this;
	}

	public static LuaGLSurfaceView getInstance() {
		return mInstance;
	}
}
