/*
 * Lifecycle hooks that a game activity forwards to the SDK, mirroring the Activity callbacks of
 * the same names. Some take the activity, and the others take only the callback's own arguments.
 */
package com.taldalio.gamesdk.inf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 游戏Activity生命周期接口
 */
public interface IMkActivitySDK {

    public void onCreate(Activity activity, Bundle savedInstanceState);

    public void onStart(Activity activity);

    public void onRestart(Activity activity);

    public void onResume(Activity activity);

    public void onPause(Activity activity);

    public void onStop(Activity activity);

    public void onDestroy(Activity activity);

    public void onSaveInstanceState(Bundle outState);

    /**
     * Gets the same arguments as Activity.onActivityResult, plus the activity that received them.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void onNewIntent(Intent intent);

    public void onConfigurationChanged(Configuration newConfig);

    public void onBackPressed();

    public void onWindowFocusChanged(Activity activity, boolean hasFocus);
}
