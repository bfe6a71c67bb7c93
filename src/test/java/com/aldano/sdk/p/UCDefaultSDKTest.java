/*
 * Checks the UC channel through the example game: init reaching the game, the no-network dialog
 * and init after returning from settings, finishing a repeated instance, exit on destroy, full
 * exit, role data and the phone binding answer. Each test calls startGame, which resets the
 * singletons, so the tests share no SDK state. Observations come from the game's results list,
 * Robolectric shadows and the log lines written under the UCGameSdk tag.
 */
package com.aldano.sdk.p;

import static com.aldano.sdk.example.GameTestSupport.awaitResult;
import static com.aldano.sdk.example.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.aldano.sdk.AldaNoGameSDK;
import com.aldano.sdk.example.ExampleGameActivity;
import com.aldano.sdk.model.UserExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.uc.gamesdk.UCGameSdk;

/**
 * The UC channel's start, lifecycle, role data, exit and phone binding, from the example game.
 */
@RunWith(RobolectricTestRunner.class)
public class UCDefaultSDKTest {

    @Test
    public void initReachesTheGame() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        assertEquals("100001 init success!", awaitResult(game, 100001));
    }

    @Test
    public void noNetworkShowsTheSettingsDialogAndInitsOnReturn() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Clearing the active network before start makes the SDK show its settings dialog instead
        // of initing.
        shadowOf(cm).setActiveNetworkInfo(null);
        ExampleGameActivity game = startGame(new Intent());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
        // No init result may arrive while the dialog is showing.
        assertTrue(game.results.isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());

        // The network is restored before the settings result is delivered, so the retry on return
        // finds a connection.
        shadowOf(cm).setActiveNetworkInfo(network);
        shadowOf(game).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("100001 init success!", awaitResult(game, 100001));
    }

    @Test
    public void repeatedInstanceIsFinishedAtCreate() throws Exception {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT on the launch intent makes the game finish itself at
        // creation.
        ExampleGameActivity game = startGame(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(game.isFinishing());
    }

    @Test
    public void destroyExitsUcAndDropsTheReceiver() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        awaitResult(game, 100001);
        // An array element, so the anonymous receiver can increment it.
        final int[] exits = {0};
        UCGameSdk.defaultSdk().registerSDKEventReceiver(new SDKEventReceiver() {
            // Counts events with id 15 from UCGameSdk; the relayed onDestroy must send exactly
            // one.
            @Subscribe(event = 15)
            private void onExit(String desc) {
                exits[0]++;
            }
        });

        AldaNoGameSDK.getInstance().onDestroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, exits[0]);
        // Unlike exit, destroy neither finishes the Activity nor ends the process.
        assertFalse(game.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitFinishesTheGameGoesHomeAndEndsTheProcess() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        awaitResult(game, 100001);

        AldaNoGameSDK.getInstance().exit();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(game.isFinishing());
        // Besides finishing, exit starts the home screen, and the shadow records the process kill.
        assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void roleDataGoesToUcAndAnEmptyRoleNameIsDropped() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        awaitResult(game, 100001);
        UserExtraData role = role("Hero");

        AldaNoGameSDK.getInstance().submitExtraData(role);
        assertSame(role, AldaNoGameSDK.getInstance().getUserExtraData());
        // Reaching UC is checked through the text that UC logs under its tag.
        assertTrue(ucLogs().contains("roleName=Hero"));

        // Cleared so the next check sees only the second submission's logs.
        ShadowLog.clear();
        AldaNoGameSDK.getInstance().submitExtraData(role(""));
        assertFalse(ucLogs().contains("submitRoleData"));
    }

    @Test
    public void phoneBindingAnswersExit() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        awaitResult(game, 100001);

        UCDefaultSDK.getInstance().userAuth(1, null);
        // userAuth with 1 answers the game with code -1 and the message "exit!".
        assertEquals("-1 exit!", awaitResult(game, -1));
    }

    static UserExtraData role(String name) {
        UserExtraData role = new UserExtraData();
        role.setDataType("3");
        role.setRoleID("1001");
        role.setRoleName(name);
        role.setRoleLevel("12");
        role.setServerID("1");
        role.setServerName("Server 1");
        // A fixed creation time, so the logged role data is the same on every run.
        role.setRoleCTime(1700000000L);
        return role;
    }

    static String ucLogs() {
        StringBuilder text = new StringBuilder();
        // Joins every message under the UCGameSdk tag, one per line, for substring checks.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
