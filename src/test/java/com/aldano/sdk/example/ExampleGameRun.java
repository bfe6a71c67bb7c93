/*
 * Plays one full session against the local server: open the game, log in, submit role data, pay,
 * log out and exit. After each step it waits for the result code the game should receive and
 * prints what arrived. The steps depend on each other; for example, createOrder sends the token of
 * the user stored by the login.
 */
package com.aldano.sdk.example;

import static com.aldano.sdk.example.GameTestSupport.awaitResult;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.aldano.sdk.AldaNoGameSDK;
import com.aldano.sdk.model.PayParams;
import com.aldano.sdk.model.UserExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The example game's run: starts the SDK server stand-in, opens the game, then logs in, submits
 * role data, pays, logs out and exits, printing each result the game receives. The default test
 * run leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {

    @Test
    public void play() throws Exception {
        GameTestSupport.startServer();
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        // Init's result has to arrive before the channel is asked to log in.
        awaitResult(game, 100001);

        AldaNoGameSDK sdk = AldaNoGameSDK.getInstance();
        sdk.login();
        // 100002 is APINetUtils.LOGIN_SUCCESS, sent after the server login stores the user.
        awaitResult(game, 100002);

        UserExtraData role = new UserExtraData();
        role.setDataType("3");
        role.setRoleID("1001");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        role.setServerID("1");
        role.setServerName("Server 1");
        role.setRoleCTime(System.currentTimeMillis() / 1000);
        // Nothing is awaited after role data; only the stored object and the printout follow.
        sdk.submitExtraData(role);
        System.out.println("game submitted role data " + role);

        PayParams order = new PayParams();
        order.setProductId("gem_60");
        order.setProductName("60 gems");
        order.setPrice(6);
        sdk.pay(order);
        // Waits for result 1000010 after the order round trip and the channel pay.
        awaitResult(game, 1000010);

        sdk.logout();
        // 1000116 is the code on which AldaNoGameSDK clears the stored user.
        awaitResult(game, 1000116);

        sdk.exit();
        // Idles the main looper so the queued exit work runs before finishing and the process kill
        // are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game exited: finishing=" + game.isFinishing() + ", process ended=" + ShadowProcess.wasKilled(Process.myPid()));
    }
}
