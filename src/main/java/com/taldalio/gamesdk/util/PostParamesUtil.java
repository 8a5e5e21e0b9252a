/*
 * Turns a parameter map into request text in several forms: raw or URL-encoded key=value pairs
 * joined by &, a JSON object of encoded values, a sorted signing string, or a comma-joined
 * key:value string. Every method except createSignString follows the map's iteration order;
 * createSignString sorts the keys first. Values go through String.valueOf, so a null value becomes
 * "null".
 */
package com.taldalio.gamesdk.util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 包装请求数据的工具方法
 */
public class PostParamesUtil {

    /**
     * Keys and values are written without encoding, and HashMap iteration decides the order of the
     * pairs.
     */
    public static StringBuffer getRequestData(HashMap<String, Object> params) {
        StringBuffer sb = new StringBuffer();

        try {
            printParams(params);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String entryVal = String.valueOf(entry.getValue());
                sb.append(entry.getKey()).append("=").append(entryVal).append("&");

            }
            // Drops the trailing &: {a=1, b=2} builds "a=1&b=2&" and returns "a=1&b=2" (pair order
            // may vary). An empty map returns "".
            if (params.size() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return sb;
    }

    public static StringBuffer getRequestDataUrlEncoder(
            HashMap<String, Object> params,
            String encode) {
        StringBuffer sb = new StringBuffer();

        try {
            printParams(params);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Only the values are encoded, using the given charset. An unknown charset name
                // throws; the error is logged and the partly built buffer is returned.
                String entryVal = URLEncoder.encode(String.valueOf(entry.getValue()), encode);
                sb.append(entry.getKey()).append("=").append(entryVal).append("&");
            }
            if (params.size() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return sb;
    }

    public static String getRequestJsonDataUrlEncoder(
            HashMap<String, Object> params,
            String encode) {
        JSONObject postJson = new JSONObject();
        try {
            printParams(params);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values are stored as URL-encoded strings, so numbers and booleans arrive as text
                // in the JSON.
                String entryVal = URLEncoder.encode(String.valueOf(entry.getValue()), encode);
                postJson.put(entry.getKey(), entryVal);
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }

        return postJson.toString();
    }

    private static void printParams(HashMap<String, Object> params) {
    }

    /**
     * 返回签名字符串
     */
    public static String createSignString(HashMap<String, Object> dataMap) {
        List<String> tempList = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            tempList.add(entry.getKey());
        }
        // Sorting keys in natural String order makes the result independent of HashMap order.
        // {b=2, a=1} gives "a=1b=2", with no separator between pairs.
        Collections.sort(tempList);
        StringBuilder signValue = new StringBuilder();
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            String temp = tempList.get(i);
            Object vObject = dataMap.get(temp);
            String value = String.valueOf(vObject);
            signValue.append(temp);
            signValue.append("=");
            signValue.append(value);

        }
        return signValue.toString();
    }

    /**
     * 返回以逗号分隔的 key:value 扩展字符串
     */
    public static String getBiTrackingJsonStrExtStr(HashMap<String, Object> dataMap) {
        List<String> tempList = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            tempList.add(entry.getKey());
        }
        StringBuilder signValue = new StringBuilder();
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            String temp = tempList.get(i);
            Object vObject = dataMap.get(temp);
            String value = String.valueOf(vObject);
            signValue.append(temp);
            signValue.append(":");
            signValue.append(value).append(",");

        }
        // Removes the last comma when there is at least one entry, so {k=v} yields "k:v". Unlike
        // createSignString, the keys are not sorted here.
        if (dataMap.size() > 0) {
            signValue.deleteCharAt(signValue.length() - 1);
        }

        return signValue.toString();
    }
}
