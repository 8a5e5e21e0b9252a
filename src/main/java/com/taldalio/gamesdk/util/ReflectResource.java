/*
 * Looks up strings, layouts and drawables by name in one package's Resources, so callers need no
 * generated R fields. A name that does not exist gives an empty string or null instead of failing.
 * One instance is cached and reused while callers pass the same Resources object and package name.
 */
package com.taldalio.gamesdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 按资源名称查找资源(不依赖R类)
 */
public class ReflectResource {
    private static ReflectResource instance;
    private Resources resources;
    private String packageName;

    private ReflectResource(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    public static ReflectResource getInstance(Resources resources, String packageName) {
        // Resources is compared by identity. A different Resources object or package name replaces
        // the cached instance for all later callers.
        if (instance == null || instance.resources != resources || !instance.packageName.equals(packageName)) {
            instance = new ReflectResource(resources, packageName);
        }
        return instance;
    }

    private int getResId(String name, String type) {
        // getIdentifier returns 0 for an unknown name; this logs it, and each caller treats 0 as
        // not found.
        int id = resources.getIdentifier(name, type, packageName);
        if (id == 0) {
            MkLog.e("资源不存在: " + type + "/" + name);
        }
        return id;
    }

    /**
     * 找不到时返回空字符串
     */
    public String getResApkString(String name) {
        int id = getResId(name, "string");
        return id == 0 ? "" : resources.getString(id);
    }

    /**
     * 找不到时返回null
     */
    public View getResApkLayoutView(Context context, String name) {
        int id = getResId(name, "layout");
        return id == 0 ? null : LayoutInflater.from(context).inflate(id, null);
    }

    private Drawable getResApkDrawable(String name) {
        int id = getResId(name, "drawable");
        return id == 0 ? null : resources.getDrawable(id);
    }

    /**
     * 选中状态显示checkedName, 其余显示normalName
     */
    public StateListDrawable getCheckStatusDrawable(String normalName, String checkedName) {
        StateListDrawable drawable = new StateListDrawable();
        // The checked entry must come before the empty state set. A StateListDrawable uses the
        // first entry that matches, and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_checked}, getResApkDrawable(checkedName));
        drawable.addState(new int[]{}, getResApkDrawable(normalName));
        return drawable;
    }
}
