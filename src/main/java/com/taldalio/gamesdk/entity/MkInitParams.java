/*
 * Settings the game passes when it initializes the SDK: error tips, the splash screen, the log
 * level and how network errors are handled. Every field is public and mutable, with its default
 * set here.
 */
package com.taldalio.gamesdk.entity;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.util.MkLog;

/**
 * SDK初始化参数
 */
public class MkInitParams {
    // 是否内部展示出错提示
    public boolean showErrTip = false;
    // 是否展示闪屏
    public boolean showSplash = false;
    public int logLevel = MkLog.LV_DEBUG;
    // 网络出错时: 0 直接取消, 1 重连弹窗(可取消), 2 重连弹窗(不可取消)
    public int networkErrorReconnectType = MkConstant.API_NETWORK_ERR_RECONN_NONE;
}
