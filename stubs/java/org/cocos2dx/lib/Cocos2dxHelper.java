/* Stand-in for the cocos2d-x engine's helper: the language the game runs in. */
package org.cocos2dx.lib;

import java.util.Locale;

public class Cocos2dxHelper {
	private static String sLanguage = null;

	public static void setLanguage(String language) {
		sLanguage = language;
	}

	public static String getLanguage() {
		return sLanguage != null ? sLanguage : Locale.getDefault().getLanguage();
	}
}
