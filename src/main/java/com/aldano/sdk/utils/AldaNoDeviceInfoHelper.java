/*
 * Builds one NJDeviceInfo snapshot per initDeviceInfo call from the device model, the OS release,
 * a persisted device identifier, the IMEI, screen size, network type, a carrier label and this
 * package's PackageInfo. Every reader takes its Context from
 * AldaNoGameSDK.getInstance().getApplication(), so that application must be set before
 * initDeviceInfo or getIMEI runs. The helper is a lazily created singleton, and its public
 * sDeviceInfo field holds the latest snapshot. getIMEI and getNetWorkState are also public and can
 * be called on their own.
 */
package com.aldano.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.aldano.sdk.AldaNoGameSDK;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Collects device, network and app details into NJDeviceInfo. Every reader takes its Context from
 * AldaNoGameSDK.getInstance().getApplication().
 */
public class AldaNoDeviceInfoHelper {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AldaNoDeviceInfoHelper sDeviceInfoHelper;

    /**
     * Null until initDeviceInfo runs; each call replaces it with a new object rather than updating
     * the old one.
     */
    public NJDeviceInfo sDeviceInfo;
    /**
     * Despite the name, this is the key under which getMid stores its identifier through
     * AldaNoSharedPUtils.
     */
    public static final String ANDROID_ID = "NJ_ANDROID_ID" ;

    private AldaNoDeviceInfoHelper(){}

    /**
     * android id
     * @return
     */
    private String getAndroidId() {
        // Reads the platform's Settings.Secure ANDROID_ID through the application's
        // ContentResolver; getMid uses it only when no identifier has been stored yet.
        return Settings.Secure.getString(AldaNoGameSDK.getInstance().getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取设备名称
     *
     * @return
     */
    private String getDeviceName() {
        return android.os.Build.MODEL;
    }

    /**
     * Looks up the TelephonyManager method with the given name that takes one int slot index, so a
     * device without that method throws NoSuchMethodException to the caller; a null return becomes
     * an empty string.
     */
    private static String getDoubleImei(TelephonyManager telephonyManager, String predictedMethodName, int slotID) throws Exception {
        String imeiStr = "";

        Method getImeiMethod = telephonyManager.getClass().getMethod(predictedMethodName, int.class);

        Object imei = getImeiMethod.invoke(telephonyManager, slotID);

        if (imei != null) {

            imeiStr = imei.toString();

        }
        LogUtil.e("打印获取IMEI：" + imeiStr);
        return imeiStr;
    }

    public static String getIMEI() {
        String deviceId = "";
        Context context = AldaNoGameSDK.getInstance().getApplication();
        // Above Android P, getImei(int) is called through reflection for slot 0 only; any failure,
        // such as a missing permission that surfaces as an invocation exception, is logged and
        // leaves deviceId empty.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                deviceId = (String) telephonyManager.getClass().getMethod("getImei", int.class).invoke(telephonyManager, 0);
                LogUtil.e(" getIMEI: " + deviceId);
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        } else {
            TelephonyManager tm = null;
            // 卡槽0的值优先，为空时才使用卡槽1的值
            String slot0Imei = "";
            String slot1Imei = "";
            // Both slots are read with the Gemini-named method first; if either call throws, both
            // slots are read again with getDeviceId(int), so a slot 0 value from the first attempt
            // is overwritten.
            try {
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                slot0Imei = getDoubleImei(tm, "getDeviceIdGemini", 0);

                slot1Imei = getDoubleImei(tm, "getDeviceIdGemini", 1);
            } catch (Exception e) {
                try{
                    slot0Imei = getDoubleImei(tm, "getDeviceId", 0);

                    slot1Imei = getDoubleImei(tm, "getDeviceId", 1);
                }catch (Exception e2){
                    LogUtil.e("get device id fail: " + e2.toString());
                }
            }
            // Slot 0 wins whenever it is non-empty, and slot 1 is used only when slot 0 is empty:
            // slot0 "" and slot1 "123" gives "123". When both are empty, the single-slot
            // getDeviceId is the last resort.
            if (!TextUtils.isEmpty(slot0Imei)) {
                deviceId = slot0Imei;
            } else if (TextUtils.isEmpty(slot1Imei)) {
                if (null != tm) {

                    // 获取当前应用的imei
                    try {
                        // Without READ_PHONE_STATE the method returns an empty string here and
                        // skips the final log line.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            return "";
                        }
                        deviceId = tm.getDeviceId();
                    } catch (Exception e) {
                    }
                }
            } else {
                deviceId = slot1Imei;
            }
        }
        LogUtil.e(" getIMEI: " + deviceId);
        return deviceId;
    }

    /**
     * 初始化单例
     *
     * @return
     */
    public static AldaNoDeviceInfoHelper getInstance() {
        // Lazily creates the one shared instance on first use.
        if (sDeviceInfoHelper == null) {
            sDeviceInfoHelper = new AldaNoDeviceInfoHelper();
        }
        return sDeviceInfoHelper;
    }

    /**
     * 获取设备唯一ID
     *
     * @return
     */
    private String getMid() {
        // Returns the identifier stored under ANDROID_ID if there is one, so once saved the value
        // stays the same across launches.
        String mid = AldaNoSharedPUtils.getString(AldaNoGameSDK.getInstance().getApplication(), ANDROID_ID, "");
        LogUtil.e(" getMid: " + mid);
        if (!TextUtils.isEmpty(mid)) {
            return mid;
        }
        if (TextUtils.isEmpty(mid)) {
            // On the first run this falls back to the system ANDROID_ID, and to a random UUID if
            // that is empty. Whichever is chosen is persisted, so later calls take the early
            // return above.
            mid = getAndroidId();
            LogUtil.e("mid= getAndroidId: " + mid);
        }
        if (TextUtils.isEmpty(mid)) {
            mid = UUID.randomUUID().toString();
            LogUtil.e(" getMid: " + mid);
        }
        AldaNoSharedPUtils.putString(AldaNoGameSDK.getInstance().getApplication(), ANDROID_ID, mid);
        return mid;
    }

    /**
     * 获取运营商
     *
     * @return
     */
    private String getOperatorType() {
        String operatorName = "";
        //返回运营商代码（MCC+MNC）
        TelephonyManager telephonyManager = (TelephonyManager) AldaNoGameSDK.getInstance()
                .getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperator gives the MCC+MNC code of the registered network, or an empty string
        // when there is none; only exact matches against the fixed lists below get a carrier
        // label.
        String networkOperator = telephonyManager.getNetworkOperator();
        if ("46001".equals(networkOperator) || "46006".equals(networkOperator) || "46009".equals(networkOperator)) {
            operatorName = "中国联通CUCC";     //中国联通
        } else if ("46000".equals(networkOperator) || "46002".equals(networkOperator) || "46004".equals(networkOperator) || "46007".equals(networkOperator)) {
            operatorName = "中国移动CMCC";      //中国移动
        } else if ("46003".equals(networkOperator) || "46005".equals(networkOperator) || "46011".equals(networkOperator)) {
            operatorName = "中国电信CTCC";  //中国电信
        } else if ("46020".equals(networkOperator)) {
            operatorName = "中国铁通";
        } else {
            // Any code not listed, including an empty one, falls through to this no-service label.
            operatorName = "暂无服务";
        }
        return operatorName;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return
     */
    private String getScreenPx() {
        // Uses the application's current DisplayMetrics, so width and height follow the current
        // orientation; a 1080 by 2340 portrait screen gives "1080x2340".
        DisplayMetrics dm = AldaNoGameSDK.getInstance().getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + "x" + height;
    }

    /**
     * 设置应用信息
     */
    private void setAppInfo(NJDeviceInfo njDeviceInfo) {
        PackageManager manager = AldaNoGameSDK.getInstance().getApplication().getPackageManager();
        try {
            // Looks up this app's own package with no extra flags. If the lookup or the label
            // loading fails, the stack trace is printed and the fields keep their empty defaults.
            PackageInfo info = manager.getPackageInfo(AldaNoGameSDK.getInstance()
                    .getApplication().getPackageName(), 0);
            njDeviceInfo.setAppName(info.applicationInfo.loadLabel(manager).toString());
            njDeviceInfo.setPackageName(info.packageName);
            njDeviceInfo.setVersionName(info.versionName);
            njDeviceInfo.setVersionCode(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取网络类型
     *
     * @return
     */
    public String getNetWorkState() {
        // Stays "none" when there is no active network, when it is not connected, or when it is
        // neither Wi-Fi nor mobile.
        String strNetworkType = "none";
        NetworkInfo networkInfo = ((ConnectivityManager) AldaNoGameSDK.getInstance()
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "wifi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The subtype name is kept as the result unless the subtype is mapped below.
                strNetworkType = networkInfo.getSubtypeName();

                // Known subtypes collapse to a generation label: NETWORK_TYPE_LTE gives "4G" and
                // NETWORK_TYPE_HSPA gives "3G".
                switch (networkInfo.getSubtype()) {

                    case TelephonyManager.NETWORK_TYPE_GPRS:

                    case TelephonyManager.NETWORK_TYPE_EDGE:

                    case TelephonyManager.NETWORK_TYPE_CDMA:

                    case TelephonyManager.NETWORK_TYPE_1xRTT:

                    case TelephonyManager.NETWORK_TYPE_IDEN: // api<8 : replace by 11

                        strNetworkType = "2G";

                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:

                    case TelephonyManager.NETWORK_TYPE_EVDO_0:

                    case TelephonyManager.NETWORK_TYPE_EVDO_A:

                    case TelephonyManager.NETWORK_TYPE_HSDPA:

                    case TelephonyManager.NETWORK_TYPE_HSUPA:

                    case TelephonyManager.NETWORK_TYPE_HSPA:

                    case TelephonyManager.NETWORK_TYPE_EVDO_B: // api<9 : replace by 12

                    case TelephonyManager.NETWORK_TYPE_EHRPD:  // api<11 : replace by 14

                    case TelephonyManager.NETWORK_TYPE_HSPAP:  // api<13 : replace by 15

                        strNetworkType = "3G";

                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE: // api<11 : replace by 13

                        strNetworkType = "4G";

                        break;

                    // An unmapped subtype keeps its subtype name, except the three names tested
                    // below, which become "3G"; any other name is returned as it is.
                    default:

                        // 中国移动 联通 电信 三种3G制式

                        if (strNetworkType.equalsIgnoreCase("TD-SCDMA")

                                || strNetworkType.equalsIgnoreCase("WCDMA")

                                || strNetworkType.equalsIgnoreCase("CDMA2000")) {

                            strNetworkType = "3G";

                        }
                        break;
                }
            }
        }
        return strNetworkType;
    }


    /**
     * 初始化device info
     */
    public void initDeviceInfo() {
        // Fields are filled in this order, and getMid may write to shared preferences as a side
        // effect; oaid is not set here and stays empty.
        sDeviceInfo = new NJDeviceInfo();
        sDeviceInfo.setDeviceName(getDeviceName());
        sDeviceInfo.setDeviceOsVer("Android " + Build.VERSION.RELEASE);
        sDeviceInfo.setAndroidId(getMid());
        sDeviceInfo.setImei(getIMEI());
        sDeviceInfo.setScreenpx(getScreenPx());
        sDeviceInfo.setNettype(getNetWorkState());
        sDeviceInfo.setNet_market(getOperatorType());
        setAppInfo(sDeviceInfo);
    }


    /**
     * Non-static inner class, so an instance can only be created with an enclosing
     * AldaNoDeviceInfoHelper.
     */
    public class NJDeviceInfo {

        /**
         * String fields start empty so unset values read as "", except nettype and net_market,
         * which stay null until set; versionCode defaults to 0.
         */
        private String deviceName = "",
                deviceOsVer = "",
                androidId = "",
                imei = "",
                oaid="",
                screenpx = "",
                appName = "",
                packageName = "",
                versionName = "",
                nettype,
                net_market;
        private int versionCode;

        public String getAppName() {
            return appName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getPackageName() {
            return packageName;
        }
        public String getOaid() {
            return oaid;
        }
        public void setOaid(String oaid) {
            this.oaid = oaid;
        }
        public String getVersionName() {
            return versionName;
        }


        public String getAndroidId() {
            return androidId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceOsVer() {
            return deviceOsVer;
        }

        public String getImei() {
            return imei;
        }

        public String getNet_market() {
            return net_market;
        }

        public String getNettype() {
            return nettype;
        }

        public String getScreenpx() {
            return screenpx;
        }


        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceOsVer(String deviceOsVer) {
            this.deviceOsVer = deviceOsVer;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setNet_market(String net_market) {
            this.net_market = net_market;
        }

        public void setNettype(String nettype) {
            this.nettype = nettype;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setScreenpx(String screenpx) {
            this.screenpx = screenpx;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }


    }
}
