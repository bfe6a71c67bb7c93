/*
 * Drives the example game through the SDK's UC channel against the local AldaNoServerStub and
 * UCGameSdk, and checks each outcome by the result code the game records and, where needed, by the
 * logs. The login helper starts a game and waits for the login result, order builds a PayParams,
 * and sendUcEvent fires UC events that UCGameSdk never sends. Tests that pay log in first, because
 * the channel refuses pay without a logged-in user.
 */
package com.aldano.sdk.p;

import static com.aldano.sdk.example.GameTestSupport.awaitResult;
import static com.aldano.sdk.example.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aldano.sdk.AldaNoGameSDK;
import com.aldano.sdk.example.ExampleGameActivity;
import com.aldano.sdk.model.AldaNoUserModel;
import com.aldano.sdk.model.PayParams;
import com.aldano.sdk.p.util.APINetUtils;
import com.aldano.sdk.widget.LocalUserBuffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Collections;

import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;

/**
 * Login, logout and pay through the UC channel and the SDK server stand-in, from the example game.
 */
@RunWith(RobolectricTestRunner.class)
public class UCLoginPayTest {

    @Test
    public void loginKeepsTheServersUser() throws Exception {
        ExampleGameActivity game = login();

        // A result reads as its code, a space and the message, as the logout check below shows.
        // '100002 ' is seven characters, so substring(7) leaves the user JSON that the login
        // result carries.
        JSONObject sent = new JSONObject(awaitResult(game, 100002).substring(7));
        AldaNoUserModel user = LocalUserBuffer.getInstance().getUser();
        assertTrue(LocalUserBuffer.getInstance().getLoginStatus());
        // The server builds the username as channel + '_' + uid and always sets age 18, so with
        // channel uc and uid 10001 the username is uc_10001.
        assertEquals(sent.getString("uid"), user.getUid());
        assertEquals(sent.getString("token"), user.getToken());
        assertEquals("uc_" + user.getUid(), user.getUsername());
        assertEquals(18, user.getAge());
    }

    @Test
    public void emptySidIsRefusedAndUcLoginFailureOpensLoginAgain() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        awaitResult(game, 100001);

        // An empty sid goes to /channel/login, where the server answers 400 with 'sid is empty'.
        // The channel reports that message under 100003 and leaves the user logged out.
        APINetUtils.channelSDkLogin("uc", Collections.singletonMap("sid", ""));
        assertTrue(awaitResult(game, 100003).contains("sid is empty"));
        assertFalse(LocalUserBuffer.getInstance().getLoginStatus());

        // UCGameSdk never sends event 5, so it is fired by hand. Its handler is expected to open
        // UC login again, which succeeds and brings result 100002.
        sendUcEvent(5, "login window closed");
        awaitResult(game, 100002);
        assertTrue(LocalUserBuffer.getInstance().getLoginStatus());
    }

    @Test
    public void payIsRefusedBeforeLoginAndAfterLogout() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        awaitResult(game, 100001);
        AldaNoGameSDK.getInstance().pay(order(6));
        assertTrue(awaitResult(game, 1000010).contains("UC渠道 检测未登录,禁止调起支付"));

        // Clears the recorded results so that the later wait on 1000010 can only match the refusal
        // that follows logout, not the one already recorded here.
        game.results.clear();
        AldaNoGameSDK.getInstance().login();
        awaitResult(game, 100002);
        AldaNoGameSDK.getInstance().logout();
        assertEquals("1000116 logout success!", awaitResult(game, 1000116));
        assertFalse(LocalUserBuffer.getInstance().getLoginStatus());

        AldaNoGameSDK.getInstance().pay(order(6));
        assertTrue(awaitResult(game, 1000010).contains("UC渠道 检测未登录,禁止调起支付"));
    }

    @Test
    public void payPlacesTheOrderChecksTheSignAndOpensUcPay() throws Exception {
        ExampleGameActivity game = login();
        AldaNoGameSDK.getInstance().submitExtraData(UCDefaultSDKTest.role("Hero"));
        // Logs from login and from the role submit are dropped here, so the checks below see only
        // lines logged from this point on, the UCGameSdk submitRoleData line included.
        ShadowLog.clear();
        PayParams order = order(6);

        AldaNoGameSDK.getInstance().pay(order);
        // '1000010 ' is eight characters, so substring(8) leaves the JSON that the channel reports
        // when UCGameSdk answers pay with event 8, the pay screen closed.
        JSONObject closed = new JSONObject(awaitResult(game, 1000010).substring(8));
        // The server's /order answer of status 200 and order_no is written into this PayParams.
        // Price 6 becomes amount '6.00' in the signed pay data.
        assertEquals(200, order.getStatus());
        assertEquals(order.getOrder_no(), closed.getString("order_no"));
        assertEquals("UC渠道  支付界面关闭，当作充值成功处理", closed.getString("msg"));
        // The server signs the /channel/pay data with UCSDK_APIKEY, and the SDK logs whether the
        // sign agrees; this line expects the answer yes (是).
        assertTrue(sdkLogs().contains("检测sign   是否一致 ：是"));
        assertTrue(UCDefaultSDKTest.ucLogs().contains("submitRoleData"));

        // UCGameSdk never sends event 7. Fired by hand with a 6.00 order, it must bring result
        // 100009.
        sendUcEvent(7, new OrderInfo("uc-1", "6.00", 1, "alipay"));
        assertTrue(awaitResult(game, 100009).contains("UC渠道  创建订单完成"));
    }

    @Test
    public void payIsRefusedForEachFailedOrderStatus() throws Exception {
        ExampleGameActivity game = login();
        UCPayModel payModel = new UCPayModel(game);

        PayParams guest = order(6);
        // Status 17010 is set by hand and handed straight to UCPayModel, so AldaNoGameSDK.pay is
        // skipped; the guest refusal is expected.
        guest.setStatus(17010);
        payModel.pay(guest);
        assertTrue(awaitResult(game, 1000010).contains("UC渠道 游客不允许充值"));

        game.results.clear();
        // With price 0 the server's /order answers 400, because the price must be positive, and
        // the channel reports that code.
        AldaNoGameSDK.getInstance().pay(order(0));
        assertTrue(awaitResult(game, 1000010).contains("UC渠道 下单失败 错误码：400"));

        game.results.clear();
        PayParams unknown = order(6);
        // A 200 status with an order number the server never issued makes /channel/pay answer 404
        // 'unknown order NJ-unknown'.
        unknown.setStatus(200);
        unknown.setOrder_no("NJ-unknown");
        payModel.pay(unknown);
        assertTrue(awaitResult(game, 1000010).contains("UC渠道 下单失败 错误码：404="));
    }

    private static ExampleGameActivity login() throws Exception {
        ExampleGameActivity game = startGame(new Intent());
        awaitResult(game, 100001);
        AldaNoGameSDK.getInstance().login();
        awaitResult(game, 100002);
        return game;
    }

    private static PayParams order(int price) {
        PayParams order = new PayParams();
        order.setProductId("gem_60");
        order.setProductName("60 gems");
        order.setPrice(price);
        return order;
    }

    //hands an event that the UC stand-in never sends to the channel's receiver, as UC would
    private static void sendUcEvent(int event, Object arg) throws Exception {
        // Unlike UCGameSdk's own dispatch, this always passes arg and runs at once on the test
        // thread rather than through the main looper, so the handler must take exactly one
        // parameter.
        Object receiver = UCDefaultSDK.getInstance().receiver;
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null && subscribe.event() == event) {
                method.setAccessible(true);
                method.invoke(receiver, arg);
            }
        }
    }

    private static String sdkLogs() {
        StringBuilder text = new StringBuilder();
        // Joins only the messages logged under the AldaNoSDK tag since the last ShadowLog.clear,
        // one per line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AldaNoSDK")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
