/*
 * Picks the language tag sent with API requests from the saved current language. It also derives a
 * lowercase region code from that tag for looking up asset text.
 */
package com.taldalio.gamesdk.util;

import com.taldalio.gamesdk.helper.UsLocalSaveHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MkLanguageUtil {

    private static Map<String, String> languageMap = new HashMap<String, String>();

    static {
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
        languageMap.put("", "");
    }

    public static String getMkApiRequestLanguage() {
        String curLanguage = UsLocalSaveHelper.getInstance().getCurrentLanguage();
        MkLog.d("curLanguage " + curLanguage);
        // When the saved language has no mapping, the default entry read in the else branch is
        // returned instead.
        if (languageMap.get(curLanguage) != null) {
            return languageMap.get(curLanguage);
        } else {
            return languageMap.get("");
        }
    }

    public static String getAssetsTxtRegionLanguage() {
        String mkReqLanguage = getMkApiRequestLanguage();
        String language;
        try {
            // Takes the part after the first hyphen, so "zh-TW" gives "tw". With no hyphen or a
            // null tag, the exception is logged and "en" is used. Locale.US keeps lowercasing
            // independent of the device locale.
            language = mkReqLanguage.split("-")[1].toLowerCase(Locale.US);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
            language = getDefaultSettingLanguage().toLowerCase(Locale.US);
        }
        return language;
    }

    public static String getDefaultSettingLanguage() {
        return "en";
    }


}
