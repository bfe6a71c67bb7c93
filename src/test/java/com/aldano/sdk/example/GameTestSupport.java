/*
 * Test helpers. startServer runs the local SDK server with the example's asset config. startGame
 * resets the SDK singletons and opens a fresh ExampleGameActivity. awaitResult polls the game's
 * results until a code arrives. Server answers reach the game through main-looper posts, so
 * waiting means idling the main looper and sleeping, over and over.
 */
package com.aldano.sdk.example;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aldano.sdk.AldaNoGameSDK;
import com.aldano.sdk.p.UCDefaultSDK;
import com.aldano.sdk.server.AldaNoServerStub;
import com.aldano.sdk.utils.SDKTools;
import com.aldano.sdk.widget.LocalUserBuffer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import cn.uc.gamesdk.UCGameSdk;

/**
 * Starts the example game for a test, and waits for the results that reach it.
 */
public class GameTestSupport {

    /** Starts the SDK server stand-in at the example's settings, once for the whole run. */
    public static void startServer() throws Exception {
        AldaNoServerStub.start(SDKTools.getAssetPropConfig(RuntimeEnvironment.getApplication(), "aldano_sdk_config.properties"));
    }

    /**
     * Starts the example game with a fresh SDK: the singletons live as long as the test process,
     * which here outlives one game.
     */
    public static ExampleGameActivity startGame(Intent intent) throws Exception {
        for (Class<?> type : new Class<?>[]{AldaNoGameSDK.class, UCDefaultSDK.class, UCGameSdk.class, LocalUserBuffer.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only static fields of the class's own type are cleared, which are the lazily
                // made singletons, so the next getInstance builds a new one.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        startServer();
        // setup drives create, start and resume, so init and the lifecycle relays run here.
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /**
     * Waits until a result with this code has reached the game, and gives the last such; a test
     * clears the game's results to wait for a new one.
     */
    public static String awaitResult(ExampleGameActivity game, int code) throws InterruptedException {
        // Up to 1000 rounds, each with a 10 ms sleep, so about ten seconds plus idle time pass
        // before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int r = game.results.size() - 1; r >= 0; r--) {
                // Scans newest first and matches the code plus a space, so waiting for 100001 does
                // not match an entry starting "1000010 ".
                if (game.results.get(r).startsWith(code + " ")) {
                    return game.results.get(r);
                }
            }
            Thread.sleep(10);
        }
        fail("no result " + code + " in " + game.results);
        // Never reached, because fail throws; it only lets the method return a value.
        return null;
    }
}
