/*
 * Read-only view of the config map. getString returns null for a missing key, and getInt throws
 * NumberFormatException when the key is missing or not a whole number.
 */
package com.aldano.sdk;

import java.util.Map;

/**
 * SDK配置参数，读取自游戏 assets 下的 aldano_sdk_config.properties
 */
public class SDKParams {

    private final Map<String, String> params;

    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.get(key);
    }

    public int getInt(String key) {
        return Integer.parseInt(getString(key));
    }
}
