/*
 * Connects the game framework to the UC game SDK. initSDK registers an activity lifecycle
 * listener, checks the network, starts UC initialisation with the launch pull-up data and
 * registers receiver for UC events. Receiver methods forward outcomes to AldaNoGameSDK.onResult
 * with numeric codes, retry init or login, or end the process. pay first asks the platform server
 * through APINetUtils.postPay for signed order fields, stores the request in payParams and then
 * opens UC payment through payUC, so later order events can report the order number. Login state
 * comes from LocalUserBuffer, and every UC call uses the activity held by AldaNoGameSDK.
 */
package com.aldano.sdk.p;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.paysdk.common.utils.APNUtil;

import com.aldano.sdk.IActivityCallback;
import com.aldano.sdk.AldaNoGameSDK;
import com.aldano.sdk.common.AuthUser;
import com.aldano.sdk.model.NJApiInfo;
import com.aldano.sdk.model.NJShareInfo;
import com.aldano.sdk.model.PayParams;
import com.aldano.sdk.model.UserExtraData;
import com.aldano.sdk.p.util.APINetUtils;
import com.aldano.sdk.p.util.MD5Util;
import com.aldano.sdk.p.util.PayResultCallback;
import com.aldano.sdk.utils.CommonUtils;
import com.aldano.sdk.utils.LogUtil;
import com.aldano.sdk.widget.LocalUserBuffer;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UCDefaultSDK {

    /**
     * Shared instance, created lazily by getInstance; the pay callback also reaches the SDK
     * through it.
     */
    private static UCDefaultSDK instance = null;
    /**
     * Order currently shown in UC. It is cleared at the start of pay and set only after the server
     * order succeeds, so UC order events report an empty order number while it is null.
     */
    private PayParams payParams;
    /**
     * Main-thread handler created in initSDK; onInitSucc posts on it, so initSDK must run before
     * UC events arrive.
     */
    private Handler handler;

    //应用主界面是否在前台
    public boolean mainActivityVisliable = false;

    //已打开网络设置，返回后重新检测网络并初始化
    private boolean waitingNetworkSettings = false;

    /**
     * Private so that instances come only from getInstance.
     */
    private UCDefaultSDK() {

    }

    /**
     * Creates the instance on the first call without locking and returns that same object on every
     * later call.
     */
    public static UCDefaultSDK getInstance() {
        if (instance == null) {
            LogUtil.i("UCDefaultSDK   初始化");
            instance = new UCDefaultSDK();
        }
        return instance;
    }

    //初始化
    public void initSDK() {
        LogUtil.e("UCDefaultSDK  init !! ");
        // Created before UC initialisation starts, so the init success event has a main-thread
        // handler to post to.
        handler = new Handler(Looper.getMainLooper());
        //监听activity状态
        AldaNoGameSDK.getInstance().addListener(IActivityCallback.class, new IActivityCallback() {
            // Set when the launching activity turned out to be a duplicate brought to front; later
            // callbacks then return early, and onDestroy skips the UC exit and unregistering.
            private boolean mRepeatCreate;

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                LogUtil.i("UCDefaultSDK  ActivityCallback onActivityResult");
                // Request code 0 matches the settings screen opened in ucNetworkAndInitUCGameSDK,
                // and the flag keeps other results with code 0 from restarting init. On return the
                // network is checked again and init is retried with the same launch data.
                if (requestCode == 0 && waitingNetworkSettings) {
                    waitingNetworkSettings = false;
                    ucNetworkAndInitUCGameSDK(getPullupInfo(AldaNoGameSDK.getInstance().getContext().getIntent()));
                }
            }

            @Override
            public void onCreate() {
                LogUtil.i("UCDefaultSDK  ActivityCallback onCreate");
                //判断是否为重复实例，重复实例直接结束
                Intent intent = AldaNoGameSDK.getInstance().getContext().getIntent();
                int flags = intent.getFlags();
                // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means the activity was started
                // again over an existing task, so this instance is finished at once.
                if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                    LogUtil.i("UCDefaultSDK  ActivityCallback onCreate is repeat activity!");
                    mRepeatCreate = true;
                    AldaNoGameSDK.getInstance().getContext().finish();
                }
            }

            @Override
            public void onStart() {

                LogUtil.i("UCDefaultSDK  ActivityCallback onStart");
                if (mRepeatCreate) {
                    LogUtil.i("UCDefaultSDK  ActivityCallback onStart is repeat activity!");
                    return;
                }
            }

            @Override
            public void onPause() {
                LogUtil.i("UCDefaultSDK  ActivityCallback onPause");
                if (mRepeatCreate) {
                    LogUtil.i("UCDefaultSDK  ActivityCallback onPause is repeat activity!");
                    return;
                }
            }

            @Override
            public void onResume() {
                LogUtil.i("UCDefaultSDK  ActivityCallback onResume ");
                if (mRepeatCreate) {
                    LogUtil.i("UCDefaultSDK  ActivityCallback onResume is repeat activity!");
                }

            }

            @Override
            public void onNewIntent(Intent intent) {
                LogUtil.i("UCDefaultSDK  ActivityCallback onNewIntent");
                if (mRepeatCreate) {
                    LogUtil.i("UCDefaultSDK  ActivityCallback onNewIntent is repeat activity!");
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
            }

            @Override
            public void onStop() {
                LogUtil.i("UCDefaultSDK  ActivityCallback onStop");
                if (mRepeatCreate) {
                    LogUtil.i("UCDefaultSDK  ActivityCallback onStop is repeat activity!");
                    return;
                }
            }

            @Override
            public void onDestroy() {
                LogUtil.i("UCDefaultSDK  ActivityCallback onDestroy");
                if (mRepeatCreate) {
                    LogUtil.i("UCDefaultSDK  ActivityCallback onDestroy is repeat activity!");
                    return;
                } else {
                    // For the real instance, destruction ends the UC session and then unregisters
                    // and drops the receiver, so no further UC events reach this object.
                    try {
                        UCGameSdk.defaultSdk().exit(AldaNoGameSDK.getInstance().getContext(), null);
                    } catch (AliLackActivityException e) {
                        e.printStackTrace();
                    } catch (AliNotInitException e) {
                        e.printStackTrace();
                    }
                    UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
                    receiver = null;
                }
            }

            @Override
            public void onRestart() {
                LogUtil.i("UCDefaultSDK  ActivityCallback onRestart");
                if (mRepeatCreate) {
                    LogUtil.i("UCDefaultSDK  ActivityCallback onRestart  is repeat activity!");
                }

            }
        });
        // Launch data comes from the current activity intent. Init may wait behind the network
        // dialog, while the receiver is registered right away.
        String url = getPullupInfo(AldaNoGameSDK.getInstance().getContext().getIntent());
        ucNetworkAndInitUCGameSDK(url);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);

    }

    /**
     * 接收SDK事件
     */
    SDKEventReceiver receiver = new SDKEventReceiver() {
        // Methods here are dispatched by UCGameSdk through the event number in @Subscribe once the
        // receiver is registered. Init success is reported to the game as code 100001, posted to
        // the main thread.
        @Subscribe(event = 1)
        private void onInitSucc() {
            LogUtil.i("init succ");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AldaNoGameSDK.getInstance().onResult(100001, "init success!");
                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            // Each failure starts another network check and init, so an offline device returns to
            // the settings dialog.
            LogUtil.i("init failed  data = " + data);
            //初始化失败,重新检测网络并初始化
            ucNetworkAndInitUCGameSDK(getPullupInfo(AldaNoGameSDK.getInstance().getContext().getIntent()));
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            LogUtil.i("login succ");
            // The UC session id is sent to the platform server under key sid with channel name uc;
            // this method reports nothing to the game itself.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("sid", sid);
            APINetUtils.channelSDkLogin("uc", paramsMap);
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            LogUtil.i("login Failed,desc=" + desc);
            // A failed login reopens the UC login window at once instead of reporting failure to
            // the game.
            try {
                //调起登录窗口
                UCGameSdk.defaultSdk().login(AldaNoGameSDK.getInstance().getContext(), null);
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            } catch (AliNotInitException e) {
                e.printStackTrace();
            }
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // Order details are only logged. The game receives code 100009 with the order number
            // from payParams, or an empty one if pay has not stored it.
            if (orderInfo != null) {
                String info = "";
                String format = "'orderId':'%s'";
                info += String.format(format, orderInfo.getOrderId());
                format = "'orderAmount':'%s'";
                info += String.format(format, orderInfo.getOrderAmount());
                format = "'payWay':'%s'";
                info += String.format(format, orderInfo.getPayWay());
                format = "'payWayName':'%s'";
                info += String.format(format, orderInfo.getPayWayName());
                LogUtil.i("此处为订单⽣成回调，客户端⽆⽀付成功回调，订单是否成功以 服务端回调为准:" + " callback orderInfo = " + info);
            }

            AldaNoGameSDK.getInstance().onResult(100009, CommonUtils.payResultJson(payParams == null ? "" : payParams.getOrder_no(), "UC渠道  创建订单完成"));
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // Closing the payment screen is reported with code 1000010 and, as its message says,
            // counted as a success; role data is then submitted again.
            if (orderInfo != null) {
                String info = "";
                String format = "'orderId':'%s'";
                info += String.format(format, orderInfo.getOrderId());
                format = "'orderAmount':'%s'";
                info += String.format(format, orderInfo.getOrderAmount());
                format = "'payWay':'%s'";
                info += String.format(format, orderInfo.getPayWay());
                format = "'payWayName':'%s'";
                info += String.format(format, orderInfo.getPayWayName());
                LogUtil.i("pay User 支付界面关闭=" + info);
            }
            AldaNoGameSDK.getInstance().onResult(1000010, CommonUtils.payResultJson(payParams == null ? "" : payParams.getOrder_no(), "UC渠道  支付界面关闭，当作充值成功处理"));
            submitRoleData();
        }

        // Event 20 is forwarded to the game as code -1, while event 21 does nothing.
        @Subscribe(event = 20)
        private void onExecuteSucc(String msg) {
            AldaNoGameSDK.getInstance().onResult(-1, "exit!");
        }

        @Subscribe(event = 21)
        private void onExecuteFailed(String msg) {

        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // Reported as code 1000116; the failure on event 14 is only logged.
            LogUtil.i("logout succ");
            AldaNoGameSDK.getInstance().onResult(1000116, "logout success!");
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            LogUtil.i("logout failed");
        }

        @Subscribe(event = 15)
        private void onExit(String desc) {
            // 立即退出应用
            AldaNoGameSDK.getInstance().getContext().finish();
            // After finishing the activity, the home screen is brought up with a clear-top intent
            // and the process is killed, so no result is reported to the game.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AldaNoGameSDK.getInstance().getContext().startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String desc) {
            LogUtil.i("Exit Canceled");
        }
    };

    //通用拉起协议
    private String getPullupInfo(Intent intent) {
        // Prefers the intent's data URI string and falls back to the data extra when that is
        // empty. The result is null for a null intent and can still be null when neither source is
        // set.
        if (intent == null) {
            return null;
        }
        String pullupInfo = intent.getDataString();
        if (TextUtils.isEmpty(pullupInfo)) {
            pullupInfo = intent.getStringExtra("data");
        }
        LogUtil.i("UCDefaultSDK getPullupInfo:" + pullupInfo);
        return pullupInfo;
    }

    //检测网络后初始化
    private void ucNetworkAndInitUCGameSDK(String pullUpInfo) {
        // When offline, a dialog offers settings or exit, and init waits until onActivityResult
        // calls back in here. When online, init runs immediately.
        if (!APNUtil.isNetworkAvailable(AldaNoGameSDK.getInstance().getContext())) {
            AlertDialog.Builder ab = new AlertDialog.Builder(AldaNoGameSDK.getInstance().getContext());
            ab.setMessage("网络未连接,请设置网络");
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Settings.ACTION_SETTINGS);
                    // Set before starting settings so onActivityResult can recognise this request;
                    // the request code 0 here must match the check there.
                    waitingNetworkSettings = true;
                    AldaNoGameSDK.getInstance().getContext().startActivityForResult(i, 0);
                }
            });
            ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Exit ends the process without initialising UC.
                    System.exit(0);
                }
            });
            ab.show();
        } else {
            ucSdkInit(pullUpInfo);
        }
    }

    //初始化
    private void ucSdkInit(String pullUpInfo) {
        // The game id is read as an int from platform parameter UCSDK_GAMEID. Orientation is fixed
        // to landscape, game_had_request_permission is always true, and pull-up info may be null.
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(AldaNoGameSDK.getInstance().getSdkParams().getInt("UCSDK_GAMEID"));
        gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("pullup_info", pullUpInfo);
        sdkParams.put("game_had_request_permission", true);
        try {
            // Only AliLackActivityException is caught here; the outcome arrives later as receiver
            // event 1 or 2.
            UCGameSdk.defaultSdk().initSdk(AldaNoGameSDK.getInstance().getContext(), sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    //用户数据上报
    private void submitRoleData() {
        UserExtraData data = AldaNoGameSDK.getInstance().getUserExtraData();
        if (data != null) {
            String dataType = data.getDataType();
            // Reports only when dataType is numeric text from 1 to 4. roleCTime is the current
            // time in whole seconds rather than the stored creation time, for example 12345678 ms
            // becomes 12345.
            if (!TextUtils.isEmpty(dataType) && (Integer.valueOf(dataType) == 1 || Integer.valueOf(dataType) == 2 || Integer.valueOf(dataType) == 3
                    || Integer.valueOf(dataType) == 4)) {
                SDKParams sdkParams = new SDKParams();
                sdkParams.put("roleId", data.getRoleID());
                sdkParams.put("roleName", data.getRoleName());
                sdkParams.put("roleLevel", data.getRoleLevel());
                sdkParams.put("roleCTime", System.currentTimeMillis() / 1000);
                sdkParams.put("zoneId", data.getServerID());
                sdkParams.put("zoneName", data.getServerName());
                try {
                    UCGameSdk.defaultSdk().submitRoleData(AldaNoGameSDK.getInstance().getContext(), sdkParams);
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * isClosable is not passed on. UC opens its login window, and the outcome returns as event 4
     * or 5.
     */
    public void login(boolean isClosable) {
        try {
            UCGameSdk.defaultSdk().login(AldaNoGameSDK.getInstance().getContext(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        //调用sdk的logout
        try {
            // The outcome returns as event 13 or 14.
            UCGameSdk.defaultSdk().logout(AldaNoGameSDK.getInstance().getContext(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付接口, params 的状态码 200 表示下单成功
     */
    public void pay(PayParams params) {
        // Cleared first so events from an earlier order cannot carry that order's number. params
        // must be non-null, because every branch reads its order number.
        payParams = null;
        // Without a logged-in user, the game gets code 1000010 and UC is never called.
        if (!checkLogin()) {
            LogUtil.e("检测未登录,禁止调起支付");
            AldaNoGameSDK.getInstance().onResult(1000010, CommonUtils.payResultJson(params.getOrder_no(), "UC渠道 检测未登录,禁止调起支付"));
        } else {
            LogUtil.e("支付 pay：" + params.toString());
            // Status 200 from the platform order leads to a server request for the UC pay fields.
            // Status 17010 is the guest case, and any other status is reported with its number.
            if (params.getStatus() == 200) {
                // 平台ID
                APINetUtils.postPay("uc", params.getOrder_no(), new PayResultCallback() {
                    @Override
                    public void success(String dataJson) {
                        try {
                            // An empty body or the literal text null ends here without any result
                            // sent to the game.
                            if (!TextUtils.isEmpty(dataJson) && !TextUtils.equals(dataJson, "null")) {
                                JSONObject jsonObject = new JSONObject(dataJson);
                                if (jsonObject != null) {
                                    //获取支付需要的发送给UC的数据
                                    String amount = jsonObject.optString("amount");   //支付金额
                                    String account_id = jsonObject.optString("accountId");  //账号id
                                    String cpOrderId = jsonObject.optString("cpOrderId"); //Cp的订单号
                                    String callbackInfo = jsonObject.optString("callbackInfo");// 透传信息参数
                                    String sign = jsonObject.optString("sign");   // 签名
                                    String signType = jsonObject.optString("signType"); //签名类型
                                    String notify_url = jsonObject.optString("notifyUrl");  //UC异步通知url

                                    SDKParams sdkParams = new SDKParams();
                                    Map<String, String> paramMap = new HashMap<>();
                                    // callbackInfo is omitted when empty, which also keeps it out
                                    // of the local signature.
                                    if (!TextUtils.isEmpty(callbackInfo)) {
                                        paramMap.put("callbackInfo", callbackInfo);
                                    }
                                    paramMap.put("notifyUrl", notify_url);
                                    paramMap.put("amount", amount);
                                    paramMap.put("cpOrderId", cpOrderId);
                                    paramMap.put("accountId", account_id);
                                    paramMap.put("signType", signType);

                                    // The String values are copied into an Object-valued map
                                    // before being added to sdkParams.
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.putAll(paramMap);
                                    sdkParams.putAll(map);
                                    String ucsdk_apikey = AldaNoGameSDK.getInstance().getSdkParams().getString("UCSDK_APIKEY");

                                    // The local signature is only compared and logged; UC receives
                                    // the server's sign either way.
                                    String localSign = UCDefaultSDK.sign(paramMap, ucsdk_apikey);

                                    if (sign.equals(localSign)) {
                                        LogUtil.e("检测sign   是否一致 ：是");
                                    } else {
                                        LogUtil.e("检测sign   是否一致 ：不是" + sign);
                                    }

                                    sdkParams.put("sign", sign);
                                    LogUtil.e("检测 sdkParams=" + sdkParams.toString());
                                    //调起UC支付界面
                                    payParams = params;
                                    UCDefaultSDK.getInstance().payUC(sdkParams);
                                }
                            }
                        } catch (JSONException e) {
                            LogUtil.e("", e);
                            // Unparseable server JSON is reported as code 1000010.
                            AldaNoGameSDK.getInstance().onResult(1000010, CommonUtils.payResultJson(params.getOrder_no(), "UC渠道 下单数据异常"));
                        }
                    }

                    @Override
                    public void fail(int code, String dataJson) {
                        //调用服务器下单失败
                        AldaNoGameSDK.getInstance().onResult(1000010, CommonUtils.payResultJson(params.getOrder_no(), "UC渠道 下单失败 错误码：" + code + "=" + dataJson));
                    }
                });
            } else if (params.getStatus() == 17010) {
                //游客登录不可充值
                AldaNoGameSDK.getInstance().onResult(1000010, CommonUtils.payResultJson(params.getOrder_no(), "UC渠道 游客不允许充值"));
            } else {
                //支付接口回调不是200
                AldaNoGameSDK.getInstance().onResult(1000010, CommonUtils.payResultJson(params.getOrder_no(), "UC渠道 下单失败 错误码：" + params.getStatus()));
            }
        }
    }

    /**
     * 生成uc支付参数的签名
     */
    private static String sign(Map<String, String> reqMap, String signKey) {
        // Sorts keys with TreeMap and joins key=value pairs without separators, skipping sign,
        // signType and null values. It then appends the key, strips every &, and returns the
        // lowercase MD5. Example: {amount=1.00, cpOrderId=A1, signType=MD5} with key K hashes the
        // text amount=1.00cpOrderId=A1K.
        TreeMap<String, String> signMap = new TreeMap<>(reqMap);
        StringBuilder stringBuilder = new StringBuilder(1024);
        for (Map.Entry<String, String> entry : signMap.entrySet()) {
            if (!"sign".equals(entry.getKey()) && !"signType".equals(entry.getKey()) && entry.getValue() != null) {
                stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        stringBuilder.append(signKey);
        // replaceAll strips every &, including any inside values or the key.
        String signSrc = stringBuilder.toString().replaceAll("&", "");
        return MD5Util.md5(signSrc).toLowerCase();
    }

    public void payUC(SDKParams sdkParams) {
        // 调起SDK支付
        try {
            // The order outcome returns as event 7 or 8.
            UCGameSdk.defaultSdk().pay(AldaNoGameSDK.getInstance().getContext(), sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    //退出游戏
    public void exit() {
        //使用uc 退出游戏
        try {
            // The result arrives as event 15, which ends the process, or event 16, which is only
            // logged.
            UCGameSdk.defaultSdk().exit(AldaNoGameSDK.getInstance().getContext(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    //用户上报
    public void submitExtraData(NJApiInfo apiInfo, UserExtraData userExtraData) {
        // Unlike submitRoleData, roleCTime comes from the stored data and dataType is not checked;
        // any UC error is silently ignored.
        if (userExtraData != null) {
            LogUtil.i("用户数据上报 " + userExtraData.toString());
            SDKParams userParams = new SDKParams();
            userParams.put("roleId", userExtraData.getRoleID());
            userParams.put("roleName", userExtraData.getRoleName());
            userParams.put("roleLevel", userExtraData.getRoleLevel());
            userParams.put("roleCTime", userExtraData.getRoleCTime());
            userParams.put("zoneId", userExtraData.getServerID());
            userParams.put("zoneName", userExtraData.getServerName());
            try {
                UCGameSdk.defaultSdk().submitRoleData(AldaNoGameSDK.getInstance().getContext(), userParams);
            } catch (IllegalArgumentException e) {
            } catch (AliNotInitException e) {
            } catch (AliLackActivityException e) {
            }
        }
    }

    public boolean showAccountCenter() {
        LogUtil.i("用户中心，功能暂不支持");
        // Always false.
        return false;
    }

    //分享
    public void share(NJShareInfo njShareInfo) {
        LogUtil.e("调起分享界面：" + njShareInfo.toString());
    }

    //微信分享
    public void shareWeinXin(NJShareInfo njShareInfo) {
        if (njShareInfo != null) {
            LogUtil.d("微信分享 分享信息：" + njShareInfo.toString());
        }
    }

    public boolean getMainActivityVisible() {
        return mainActivityVisliable;
    }

    private void destroy() {

    }

    public void showFloatMenu(int posX, int posY) {
        // The coordinates are ignored.
        showFloatMenu();
    }

    //显示浮点按钮
    public void showFloatMenu() {
        LogUtil.e("showFloatMenu");
        if (!checkLogin()) {
        }
    }

    //隐藏浮点按钮
    public void hideFloatMenu() {
        LogUtil.e("UCDefaultSDK    hideFloatMenu");
    }

    private boolean checkLogin() {
        // Login state is read from LocalUserBuffer, not from UC.
        return LocalUserBuffer.getInstance().getLoginStatus();
    }

    protected void userAuth(int authType, AuthUser.IAuthBindListener authBindListener) {
        // Always asks UC execute to show its bindPhone page with orientation 1, whatever authType
        // is, and any exception is only printed.
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("action", "showPage");
        sdkParams.put("business", "bindPhone");
        sdkParams.put("orientation", 1);
        try {
            UCGameSdk.defaultSdk().execute(AldaNoGameSDK.getInstance().getContext(), sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    protected void queryUserAuthStatus(int queryType, AuthUser.IAuthQueryListener authListener) {

    }

    public void queryAntiAddiction(boolean showRealNameRegister) {

    }
}
