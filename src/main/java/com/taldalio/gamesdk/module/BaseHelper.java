package com.taldalio.gamesdk.module;

import com.taldalio.gamesdk.util.MkLog;

/**
 * Base for module helpers. Each log line is prefixed with the subclass tag, e.g. "FacebookLogin,
 * init".
 */
public abstract class BaseHelper {
	
	/**
	 * Returns the tag rather than setting it. It is called again on every log call.
	 */
	public abstract String setLogTag();
	
	/**
	 * 打印 DEBUG 日志
	 * @param content
	 */
	public void printDebugLog(String content){
		MkLog.d(setLogTag() + ", " + content);
	}
	
	/**
	 * 打印 INFO 日志
	 * @param content
	 */
	public void printInfoLog(String content){
		MkLog.i(setLogTag() + ", " + content);
	}
	
	/**
	 * 打印 WARN 日志
	 * @param content
	 */
	public void printWarnLog(String content){
		MkLog.w(setLogTag() +", " + content);
	}
	
	/**
	 * 打印 ERROR 日志
	 * @param content
	 */
	public void printErrorLog(String content){
		MkLog.e(setLogTag() +", " + content);
	}
	
	/**
	 * 打印 ERROR 日志
	 * @param content
	 */
	public void printErrorLog(String content, Throwable tr){
		MkLog.e(setLogTag() +", " + content, tr);
	}
}
