/*
 * Stand-in for the SDK's own sign-in and order server, which can't be had here: a plain HTTP
 * server on this machine (the JDK's com.sun.net.httpserver) at the settings' ALDANO_SERVER_URL,
 * keeping its users and orders in memory. Each call is a form POST:
 * - /channel/login (channel, sid): 200 and the user as JSON; the same sid gives the same user;
 * an empty sid gives 400.
 * - /order (token, price, product_id, product_name): {"status":200,"order_no":...}; an unknown
 * token gives status 401, a price that is not positive 400.
 * - /channel/pay (channel, order_no): 200 and the UC pay data, signed with the settings'
 * UCSDK_APIKEY; an unknown order gives 404.
 */

package com.aldano.sdk.server;

import com.aldano.sdk.p.util.MD5Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AldaNoServerStub {

    private static HttpServer server;

    private final String apiKey;
    private final String notifyUrl;
    private final Map<String, JSONObject> usersBySid = new HashMap<>();
    private final Map<String, JSONObject> usersByToken = new HashMap<>();
    private final Map<String, JSONObject> payData = new HashMap<>();
    private int lastUid = 10000;
    private int lastOrder;

    private AldaNoServerStub(String serverUrl, String apiKey) {
        this.apiKey = apiKey;
        this.notifyUrl = serverUrl + "/uc/notify";
    }

    /**
     * Starts the server once, from the SDK's settings (ALDANO_SERVER_URL, UCSDK_APIKEY).
     */
    public static synchronized void start(Map<String, String> settings) throws IOException {
        if (server != null) {
            return;
        }
        String url = settings.get("ALDANO_SERVER_URL");
        URI uri = URI.create(url);
        final AldaNoServerStub stub = new AldaNoServerStub(url, settings.get("UCSDK_APIKEY"));
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject answer;
                try {
                    answer = stub.answer(exchange.getRequestURI().getPath(), readForm(exchange.getRequestBody()));
                } catch (JSONException e) {
                    answer = error(500, e.toString());
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(answer.optInt("status", 200), body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    private synchronized JSONObject answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/channel/login":
                return login(form.get("channel"), form.get("sid"));
            case "/order":
                return order(form.get("token"), form.get("price"), form.get("product_id"));
            case "/channel/pay":
                JSONObject data = payData.get(form.get("order_no"));
                return data != null ? data : error(404, "unknown order " + form.get("order_no"));
            default:
                return error(404, "no such path " + path);
        }
    }

    private JSONObject login(String channel, String sid) throws JSONException {
        if (sid == null || sid.isEmpty()) {
            return error(400, "sid is empty");
        }
        String key = channel + ":" + sid;
        JSONObject user = usersBySid.get(key);
        if (user == null) {
            String uid = String.valueOf(++lastUid);
            String token = UUID.randomUUID().toString();
            user = new JSONObject()
                    .put("uid", uid)
                    .put("username", channel + "_" + uid)
                    .put("nickname", channel + " player " + uid)
                    .put("token", token)
                    .put("tokentime", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("actoken", UUID.randomUUID().toString())
                    .put("mobile", "")
                    .put("headimage", "")
                    .put("safe_level", 1)
                    .put("source", 0)
                    .put("mian_user", true)
                    .put("isHolidays", false)
                    .put("fcm", 0)
                    .put("age", 18)
                    .put("online_time", 0);
            usersBySid.put(key, user);
            usersByToken.put(token, user);
        }
        return user;
    }

    private JSONObject order(String token, String price, String productId) throws JSONException {
        JSONObject user = usersByToken.get(token);
        if (user == null) {
            return error(401, "not logged in");
        }
        int amount;
        try {
            amount = Integer.parseInt(price);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return error(400, "price must be positive");
        }
        String orderNo = "NJ" + System.currentTimeMillis() + (++lastOrder);
        Map<String, String> data = new HashMap<>();
        data.put("amount", String.format("%d.00", amount));
        data.put("accountId", user.getString("uid"));
        data.put("cpOrderId", orderNo);
        data.put("callbackInfo", productId);
        data.put("notifyUrl", notifyUrl);
        data.put("signType", "MD5");
        data.put("sign", sign(data));
        payData.put(orderNo, new JSONObject(data));
        return new JSONObject().put("status", 200).put("order_no", orderNo);
    }

    //the UC sign rule: the values but sign and signType, sorted by name, as name=value, then the api key, without any '&', MD5 in lower case
    private String sign(Map<String, String> data) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(data).entrySet()) {
            if (!"sign".equals(entry.getKey()) && !"signType".equals(entry.getKey()) && entry.getValue() != null) {
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        text.append(apiKey);
        return MD5Util.md5(text.toString().replace("&", "")).toLowerCase();
    }

    private static JSONObject error(int status, String msg) {
        try {
            return new JSONObject().put("status", status).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
