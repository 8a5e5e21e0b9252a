package com.braverex.sy.tw;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
