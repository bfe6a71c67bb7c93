/*
 * Channel payment module; pay receives the params after the server order answers.
 */
package com.aldano.sdk.model;

/**
 * 渠道支付模块
 */
public interface IPay {

    void pay(PayParams params);

    boolean isSupportMethod(String methodName);
}
