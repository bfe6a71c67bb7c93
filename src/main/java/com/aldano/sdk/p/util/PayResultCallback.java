/*
 * Receives postPay's answer: the body on HTTP 200, otherwise the code and the body.
 */
package com.aldano.sdk.p.util;

/**
 * 获取渠道支付数据的结果
 */
public interface PayResultCallback {

    void success(String dataJson);

    void fail(int code, String dataJson);
}
