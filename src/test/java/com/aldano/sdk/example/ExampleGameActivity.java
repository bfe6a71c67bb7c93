/*
 * Example game Activity that shows the integration order. It inits the SDK with itself and a
 * listener in onCreate, then calls the SDK method of the same name after each super call. Every
 * result is printed and appended to results as "code message", and the tests scan that list to
 * wait for a given code.
 */
package com.aldano.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.aldano.sdk.AldaNoGameSDK;
import com.aldano.sdk.ISDKListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game: inits the SDK in onCreate, forwards its lifecycle and prints each result.
 */
public class ExampleGameActivity extends Activity {

    /**
     * Public so the tests can read and clear it; entries look like "100001 init success!".
     */
    public final List<String> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come before the onCreate relay and before any other SDK call, because it sets
        // the config and pay module they use.
        AldaNoGameSDK.getInstance().init(this, new ISDKListener() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("game got result " + code + ": " + msg);
                // Server answers arrive through main-looper posts, so a test must idle the main
                // looper before the entry appears.
                results.add(code + " " + msg);
            }
        });
        AldaNoGameSDK.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AldaNoGameSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AldaNoGameSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AldaNoGameSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AldaNoGameSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AldaNoGameSDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tests show that this relay fires the UC exit event without finishing the Activity or
        // ending the process.
        AldaNoGameSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AldaNoGameSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed for the no-network flow: the result of returning from the settings screen arrives
        // here, and the tests show that the SDK then inits.
        AldaNoGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AldaNoGameSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AldaNoGameSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
