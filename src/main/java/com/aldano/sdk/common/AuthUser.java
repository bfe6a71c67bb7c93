/*
 * Holds two empty listener interfaces that have no methods to implement.
 */
package com.aldano.sdk.common;

/**
 * 实名认证与手机绑定的回调
 */
public class AuthUser {

    public interface IAuthBindListener {
    }

    public interface IAuthQueryListener {
    }
}
