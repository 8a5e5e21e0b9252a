package com.taldalio.gamesdk.util;

import org.json.JSONObject;

/**
 * SDK使用的JSON对象
 */
public class MkJsonObject extends JSONObject {
}
