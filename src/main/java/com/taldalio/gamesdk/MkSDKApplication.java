/*
 * Application base class for games using the SDK. After the platform's own onCreate, it hands this
 * application to MkSDKApplicationHelper to start the SDK.
 */
package com.taldalio.gamesdk;

import android.app.Application;

import com.taldalio.gamesdk.helper.MkSDKApplicationHelper;

/**
 * ProjectName: MK_AndroidGameSDK
 * ClassName: MkSDKApplication
 * Description: 接入SDK的游戏Application基类
 */
public class MkSDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MkSDKApplicationHelper.onApplicationOnCreate(this);
    }
}
