/*
 * Builds the pay result JSON for the game. If orderNo or msg is null, that key is left out,
 * because JSONObject.put removes a key when given null.
 */
package com.aldano.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * 支付结果回调给游戏的JSON: {"order_no": 订单号, "msg": 说明}
     */
    public static String payResultJson(String orderNo, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_no", orderNo);
            json.put("msg", msg);
        } catch (JSONException e) {
            LogUtil.e("", e);
        }
        return json.toString();
    }
}
