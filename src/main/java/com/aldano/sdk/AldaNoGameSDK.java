/*
 * Single entry point the game drives. init reads the asset config into SDKParams, builds the UC
 * pay module and starts the UC channel. After that, login, logout, exit and role data go to
 * UCDefaultSDK, and pay goes through a server order first. Results from the channel and the server
 * return through onResult, which clears the stored user on code 1000116 and passes every code to
 * the game's ISDKListener. The game's Activity forwards its lifecycle calls here, and each one is
 * relayed to every IActivityCallback registered with addListener. init must run before any other
 * call, because the config, context and pay module are only set there.
 */
package com.aldano.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.aldano.sdk.model.IPay;
import com.aldano.sdk.model.PayParams;
import com.aldano.sdk.model.UserExtraData;
import com.aldano.sdk.p.UCDefaultSDK;
import com.aldano.sdk.p.UCPayModel;
import com.aldano.sdk.p.util.APINetUtils;
import com.aldano.sdk.utils.LogUtil;
import com.aldano.sdk.utils.SDKTools;
import com.aldano.sdk.widget.LocalUserBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK入口：游戏用自己的Activity和结果监听初始化，转发Activity的生命周期，
 * 登录、登出、支付、退出和角色上报交给UC渠道
 */
public class AldaNoGameSDK {

    //游戏 assets 下的配置文件: UCSDK_GAMEID, UCSDK_APIKEY, ALDANO_SERVER_URL
    private static final String CONFIG_FILE = "aldano_sdk_config.properties";

    private static AldaNoGameSDK instance;

    private Activity context;
    private SDKParams sdkParams;
    private ISDKListener sdkListener;
    private IPay pay;
    private UserExtraData userExtraData;
    /**
     * Keyed by the exact Class given to addListener, so a listener stored under a subtype key
     * never receives the lifecycle relays, which only look up IActivityCallback.class.
     */
    private final Map<Class<?>, List<Object>> listeners = new HashMap<>();

    private AldaNoGameSDK() {
    }

    /**
     * Lazily created with no locking; the tests reset this field by reflection to get a fresh SDK.
     */
    public static AldaNoGameSDK getInstance() {
        if (instance == null) {
            instance = new AldaNoGameSDK();
        }
        return instance;
    }

    public void init(Activity activity, ISDKListener listener) {
        context = activity;
        sdkListener = listener;
        // The config must be loaded before any server request, because APINetUtils.post reads
        // ALDANO_SERVER_URL from these params on every call.
        sdkParams = new SDKParams(SDKTools.getAssetPropConfig(activity, CONFIG_FILE));
        pay = new UCPayModel(activity);
        UCDefaultSDK.getInstance().initSDK();
    }

    public Activity getContext() {
        return context;
    }

    /**
     * Throws NullPointerException before init, because context is only set there.
     */
    public Application getApplication() {
        return context.getApplication();
    }

    public SDKParams getSdkParams() {
        return sdkParams;
    }

    public UserExtraData getUserExtraData() {
        return userExtraData;
    }

    /**
     * Duplicates are kept, so registering the same listener twice makes each relay call it twice.
     */
    public <T> void addListener(Class<T> type, T listener) {
        if (!listeners.containsKey(type)) {
            listeners.put(type, new ArrayList<>());
        }
        listeners.get(type).add(listener);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> getListeners(Class<T> type) {
        List<Object> list = listeners.get(type);
        // Returns a copy, so a callback that registers another listener during a relay does not
        // change the list being iterated. A type with no listeners gives an empty list.
        return list == null ? Collections.<T>emptyList() : new ArrayList<>((List<T>) list);
    }

    //SDK的结果回调给游戏
    public void onResult(int code, String msg) {
        LogUtil.i("onResult code=" + code + " msg=" + msg);
        // The user is cleared before the game hears of it, so getLoginStatus is already false when
        // the game's listener runs.
        if (code == 1000116) {
            //登出成功
            LocalUserBuffer.getInstance().setUser(null);
        }
        // Before init there is no listener, and results are only logged.
        if (sdkListener != null) {
            sdkListener.onResult(code, msg);
        }
    }

    public void login() {
        UCDefaultSDK.getInstance().login(false);
    }

    public void logout() {
        UCDefaultSDK.getInstance().logout();
    }

    //先在服务器下单，再调起渠道支付
    public void pay(PayParams params) {
        // The order request runs on a background thread. When it answers on the main thread, the
        // pay module is called even if the request failed, and the status in params shows the
        // outcome.
        APINetUtils.createOrder(params, pay);
    }

    public void submitExtraData(UserExtraData data) {
        // Stored before it is handed to the channel, so getUserExtraData returns it even when the
        // channel drops it, as the tests show for an empty role name.
        userExtraData = data;
        UCDefaultSDK.getInstance().submitExtraData(null, data);
    }

    public void exit() {
        UCDefaultSDK.getInstance().exit();
    }

    public void onCreate() {
        // Each relay walks a fresh copy of the IActivityCallback listeners, in registration order.
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onCreate();
        }
    }

    public void onStart() {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onStart();
        }
    }

    public void onResume() {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onResume();
        }
    }

    public void onPause() {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onPause();
        }
    }

    public void onStop() {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onStop();
        }
    }

    public void onRestart() {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onRestart();
        }
    }

    public void onDestroy() {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityCallback callback : getListeners(IActivityCallback.class)) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
