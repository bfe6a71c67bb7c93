/*
 * Stand-in for the UC game SDK (UC's sign-in and billing service), which no registry serves. It
 * shows no screen: each call checks its Activity and whether the SDK was initialised, then answers
 * with the SDK's event. An event is posted to the main looper and handed to the methods of every
 * registered receiver whose @Subscribe event matches. Pay answers unpaid: the pay screen is
 * closed (event 8); event 7 (order created) is never sent.
 */

package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {

    private static final String TAG = "UCGameSdk";
    private static UCGameSdk sdk;

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private String sid;

    public static UCGameSdk defaultSdk() {
        if (sdk == null) {
            sdk = new UCGameSdk();
        }
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Log.i(TAG, "initSdk " + params);
        ready = true;
        send(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (sid == null) {
            // The sid is a random UUID made here and kept until logout, so a second login without
            // a logout gives the same sid. The UC SDK gets its sid from UC's own sign-in instead.
            sid = UUID.randomUUID().toString();
        }
        send(4, sid);
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (sid != null) {
            sid = null;
            send(13, null);
        } else {
            send(14, null);
        }
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        Log.i(TAG, "pay " + params);
        send(8, new OrderInfo((String) params.get("cpOrderId"), (String) params.get("amount"), 0, ""));
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        for (String key : new String[]{"roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName"}) {
            Object value = params.get(key);
            if (value == null || TextUtils.isEmpty(value.toString())) {
                throw new IllegalArgumentException(key + " is empty");
            }
        }
        Log.i(TAG, "submitRoleData " + params);
    }

    public void execute(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(20, "execute " + params.get("business"));
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(15, "exit");
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!ready) {
            throw new AliNotInitException();
        }
    }

    private void send(final int event, final Object arg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe == null || subscribe.event() != event) {
                            continue;
                        }
                        method.setAccessible(true);
                        try {
                            if (method.getParameterTypes().length == 0) {
                                method.invoke(receiver);
                            } else {
                                method.invoke(receiver, arg);
                            }
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    }
                }
            }
        });
    }
}
