/*
 * Talks to the SDK server at ALDANO_SERVER_URL. Each public call builds a form map and hands it to
 * post. post sends it as a URL-encoded POST on a new thread and delivers the HTTP code and body to
 * an Answer on the main thread. channelSDkLogin stores the returned user in LocalUserBuffer and
 * reports LOGIN_SUCCESS or LOGIN_FAIL through AldaNoGameSDK.onResult. createOrder copies the
 * server's status and order number into PayParams and always continues to the pay module, while
 * postPay splits the answer into success or fail. A network failure arrives as code -1, with the
 * exception text as the body.
 */
package com.aldano.sdk.p.util;

import android.os.Handler;
import android.os.Looper;

import com.aldano.sdk.AldaNoGameSDK;
import com.aldano.sdk.model.AldaNoUserModel;
import com.aldano.sdk.model.IPay;
import com.aldano.sdk.model.PayParams;
import com.aldano.sdk.utils.LogUtil;
import com.aldano.sdk.widget.LocalUserBuffer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK服务器接口 (配置 ALDANO_SERVER_URL)：每个请求在子线程以表单POST发出，结果回到主线程
 */
public class APINetUtils {

    //登录结果回调给游戏的状态码
    public static final int LOGIN_SUCCESS = 100002;
    public static final int LOGIN_FAIL = 100003;

    /**
     * Runs on the main thread. code is the HTTP status or -1, and body is the response text, which
     * may be empty.
     */
    private interface Answer {
        void onAnswer(int code, String body);
    }

    /**
     * 渠道登录：服务器验证渠道的sid，成功后保存用户并通知游戏
     */
    public static void channelSDkLogin(String channel, Map<String, String> params) {
        // Copies params so the caller's map is left unchanged. A channel key already in params is
        // overwritten.
        Map<String, String> form = new HashMap<>(params);
        form.put("channel", channel);
        post("/channel/login", form, new Answer() {
            @Override
            public void onAnswer(int code, String body) {
                // Any other code, including -1 for a network failure, and a 200 body that is not a
                // JSON object, all end in LOGIN_FAIL with the raw body.
                if (code == 200) {
                    try {
                        LocalUserBuffer.getInstance().setUser(toUser(new JSONObject(body)));
                        // The user is stored before the game is told, so the game can query the
                        // login state from inside its listener.
                        AldaNoGameSDK.getInstance().onResult(LOGIN_SUCCESS, body);
                        return;
                    } catch (JSONException e) {
                        LogUtil.e("", e);
                    }
                }
                AldaNoGameSDK.getInstance().onResult(LOGIN_FAIL, body);
            }
        });
    }

    /**
     * 服务器下单：状态码和订单号记入 params，再交给渠道支付，由渠道判断状态码
     */
    public static void createOrder(final PayParams params, final IPay pay) {
        AldaNoUserModel user = LocalUserBuffer.getInstance().getUser();
        Map<String, String> form = new HashMap<>();
        // Without a logged-in user the order is still sent, with an empty token.
        form.put("token", user == null ? "" : user.getToken());
        form.put("price", String.valueOf(params.getPrice()));
        // A null product field is sent as the text "null", because post applies String.valueOf to
        // every value.
        form.put("product_id", params.getProductId());
        form.put("product_name", params.getProductName());
        post("/order", form, new Answer() {
            @Override
            public void onAnswer(int code, String body) {
                // Set first so the status still records the HTTP code, or -1, when the body is not
                // JSON. For example, a timeout leaves status at -1 and order_no unchanged.
                params.setStatus(code);
                try {
                    JSONObject json = new JSONObject(body);
                    // A JSON reply without a status field keeps the HTTP code, and a missing
                    // order_no becomes an empty string under optString. For example, 200 with
                    // {"status":1,"order_no":"A1"} gives status 1 and order_no A1.
                    params.setStatus(json.optInt("status", code));
                    params.setOrder_no(json.optString("order_no"));
                } catch (JSONException e) {
                    LogUtil.e("下单返回 " + body, e);
                }
                // Reached on every outcome, so the pay module decides from the status whether to
                // go on.
                pay.pay(params);
            }
        });
    }

    /**
     * 获取订单的渠道支付数据
     */
    public static void postPay(String channel, String orderNo, final PayResultCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("channel", channel);
        form.put("order_no", orderNo);
        post("/channel/pay", form, new Answer() {
            @Override
            public void onAnswer(int code, String body) {
                // Only exactly 200 counts as success; every other code, including -1, goes to
                // fail.
                if (code == 200) {
                    callback.success(body);
                } else {
                    callback.fail(code, body);
                }
            }
        });
    }

    /**
     * Missing keys fall back to the org.json defaults of empty string, 0 or false. The key
     * isHolidays fills setHolidays.
     */
    private static AldaNoUserModel toUser(JSONObject json) {
        AldaNoUserModel user = new AldaNoUserModel();
        user.setUid(json.optString("uid"));
        user.setUsername(json.optString("username"));
        user.setNickname(json.optString("nickname"));
        user.setToken(json.optString("token"));
        user.setTokentime(json.optString("tokentime"));
        user.setActoken(json.optString("actoken"));
        user.setMobile(json.optString("mobile"));
        user.setHeadimage(json.optString("headimage"));
        user.setSafe_level(json.optInt("safe_level"));
        user.setSource(json.optInt("source"));
        user.setMian_user(json.optBoolean("mian_user"));
        user.setHolidays(json.optBoolean("isHolidays"));
        user.setFcm(json.optInt("fcm"));
        user.setAge(json.optInt("age"));
        user.setOnline_time(json.optLong("online_time"));
        return user;
    }

    //网络错误时 code 为 -1
    private static void post(String path, final Map<String, String> form, final Answer answer) {
        // Resolved on the caller's thread. Before init the params are null, so this throws
        // NullPointerException on the caller rather than on the worker.
        final String url = AldaNoGameSDK.getInstance().getSdkParams().getString("ALDANO_SERVER_URL") + path;
        // Bound to the main looper, so the answer always runs on the main thread whichever thread
        // called post.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String body;
                try {
                    StringBuilder query = new StringBuilder();
                    // Iterates in HashMap order, so field order in the body is not fixed. For
                    // example, {price=6, product_id=gem_60} encodes as price=6&product_id=gem_60
                    // in either order.
                    for (Map.Entry<String, String> entry : form.entrySet()) {
                        if (query.length() > 0) {
                            query.append('&');
                        }
                        query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(query.toString().getBytes("UTF-8"));
                    out.close();
                    code = connection.getResponseCode();
                    // Codes of 400 and above are read from the error stream, so a server error
                    // body still reaches the answer.
                    body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                } catch (IOException e) {
                    LogUtil.e("请求失败 " + url, e);
                    code = -1;
                    body = e.toString();
                }
                // Copied into finals so the main-thread Runnable can capture them.
                final int resultCode = code;
                final String resultBody = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(resultCode, resultBody);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        // getErrorStream can return null when there is no error body, and that gives an empty
        // body.
        if (in == null) {
            return text.toString();
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            // Line breaks are dropped, so a reply spread over several lines is joined into one.
            text.append(line);
        }
        reader.close();
        return text.toString();
    }
}
