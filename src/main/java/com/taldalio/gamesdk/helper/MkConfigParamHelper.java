/*
 * Loads the key/value settings bundled in the asset mk_sdk_config.json into an in-memory map and
 * serves them through typed getters. initConfigParam must succeed before lookups mean anything;
 * until then getConfigParam returns an empty string. Keys are lowercased on load and on lookup, so
 * matching ignores case, and values are kept as strings that the numeric getters parse on demand.
 */
package com.taldalio.gamesdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class MkConfigParamHelper {
    private static MkConfigParamHelper instance;
    /**
     * Null until a parse succeeds and so doubles as the loaded flag; a missing or bad config
     * leaves it null, and a later initConfigParam call tries again.
     */
    private HashMap<String, String> configValues;

    public static MkConfigParamHelper getInstance() {
        if (instance == null) {
            instance = new MkConfigParamHelper();
        }
        return instance;
    }

    public boolean initConfigParam(Context context) {
        try {
            byte[] cfBytes = MkUtil.getBytesFromAssets(context, "mk_sdk_config.json");
            // Parsing happens only once; once the map exists, later calls go straight to returning
            // true.
            if (configValues == null) {
                if (cfBytes == null) {
                    return false;
                }
                String cfStr = new String(cfBytes);
                if (TextUtils.isEmpty(cfStr)) {
                    return false;
                }
                // The map is assigned only after the JSON parses, so malformed content throws into
                // the catch, returns false and leaves configValues null.
                JSONObject jObj = new JSONObject(cfStr);
                configValues = new HashMap<>();
                Iterator<String> iterator = jObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // optString turns non-string values into text, e.g. {"MK_SDK_GameID": 1001} is
                    // stored under "mk_sdk_gameid" as "1001". Keys differing only in case collapse
                    // into one entry, and the last one iterated wins.
                    configValues.put(key.toLowerCase(Locale.US), jObj.optString(key));
                }
            }
            return true;
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
            return false;
        }
    }

    public String getConfigParam(String key) {
        // Gives an empty string before loading but null for a key absent from a loaded config; a
        // null key throws.
        if (instance == null || configValues == null) return "";
        return configValues.get(key.toLowerCase(Locale.US));
    }

    public int getGameID() {
        int gameID = 0;
        try {
            // A missing key hands parseInt a null, and a value such as "abc" fails to parse; both
            // are logged and yield 0.
            gameID = Integer.parseInt(getConfigParam("mk_sdk_gameid"));
        } catch (Exception e) {
            MkLog.e(e.getMessage(),e);
        }
         return gameID;
    }

    public String getApiKey() {
        String apiKey = "";
        try {
            apiKey = getConfigParam("mk_sdk_apikey");
        } catch (Exception e) {
            MkLog.e(e.getMessage(),e);
        }
        return apiKey;
    }

    public int getSubGameID() {
        int subGameID = 0;
        try {
            subGameID = Integer.parseInt(getConfigParam("mk_sdk_subgameid"));
        } catch (Exception e) {
            MkLog.e(e.getMessage(),e);
        }
        return subGameID;
    }

    public String getBiGameID(){
        String biGameID = "";
        try {
            biGameID = getConfigParam("mk_bi_gameid");
        }catch (Exception e){
            MkLog.e(e.getMessage(),e);
        }
        return biGameID;
    }

    public String getBiSNID(){
        String biSNID = "";
        try {
            biSNID = getConfigParam("mk_bi_snid");
        }catch (Exception e){
            MkLog.e(e.getMessage(),e);
        }
        return biSNID;
    }
    public String getBiBeatTrackingUrl(){
        String biBeatTrackingUrl = "";
        try {
            biBeatTrackingUrl = getConfigParam("mk_bi_url");
        }catch (Exception e){
            MkLog.e(e.getMessage(),e);
        }
        return biBeatTrackingUrl;
    }

    public String getGameSDKRegionUrl(){
        String gameSDKRegionUrl = "";
        try {
            gameSDKRegionUrl = getConfigParam("mk_sdk_url");
        }catch (Exception e){
            MkLog.e(e.getMessage(),e);
        }
        return gameSDKRegionUrl;
    }

    /**
     * Always false; no config key is consulted.
     */
    public boolean getSdkIsDebug(){
        return false;
    }
}
