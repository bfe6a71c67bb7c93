/*
 * Holds the logged-in user for the process. APINetUtils sets it after a server login,
 * AldaNoGameSDK clears it on code 1000116, and getLoginStatus is true exactly while a user is
 * held.
 */
package com.aldano.sdk.widget;

import com.aldano.sdk.model.AldaNoUserModel;

/**
 * 当前登录的用户
 */
public class LocalUserBuffer {

    private static LocalUserBuffer instance;
    private AldaNoUserModel user;

    private LocalUserBuffer() {
    }

    public static LocalUserBuffer getInstance() {
        if (instance == null) {
            instance = new LocalUserBuffer();
        }
        return instance;
    }

    public AldaNoUserModel getUser() {
        return user;
    }

    public void setUser(AldaNoUserModel user) {
        this.user = user;
    }

    public boolean getLoginStatus() {
        return user != null;
    }
}
