/*
 * Receives every result code and message the SDK passes on to the game.
 */
package com.aldano.sdk;

/**
 * 游戏接收SDK回调结果
 */
public interface ISDKListener {

    void onResult(int code, String msg);
}
