/*
 * Lifecycle hooks relayed from the game's Activity. Each method is called by the AldaNoGameSDK
 * method of the same name, once for every listener registered under this interface.
 */
package com.aldano.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * 监听游戏Activity的生命周期，由 AldaNoGameSDK 转发
 */
public interface IActivityCallback {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults);
}
