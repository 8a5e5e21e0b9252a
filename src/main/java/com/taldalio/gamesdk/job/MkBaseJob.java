/*
 * Base for SDK jobs in which each lifecycle callback shown here is an empty override. A subclass
 * overrides only the ones it needs, and the rest do nothing.
 */
package com.taldalio.gamesdk.job;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taldalio.gamesdk.inf.IMkJob;

/**
 * 融合Job基类: 生命周期回调默认不做任何事, 由子类按需重写
 */
public abstract class MkBaseJob implements IMkJob {

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
	}
}
