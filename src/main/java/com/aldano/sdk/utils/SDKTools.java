/*
 * Static helpers that read app-level configuration: the app label, asset files as text or as
 * properties, manifest meta-data values, screen orientation, and a channel and flag encoded in the
 * APK. The channel and flag come from one zip entry under META-INF. The part of its name after the
 * njchannel_ prefix is split on underscores. The parsed array and both values are cached in static
 * fields, so the APK is scanned at most once when a marker entry exists.
 */
package com.aldano.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SDKTools {
    /**
     * Cached flag, the second underscore-separated part of the marker name; null until found.
     */
    private static String njFlag;
    private static String njChannel;
    /**
     * Parsed marker parts. This stays null when no marker entry has been found, which makes the
     * getters scan the APK again on each call.
     */
    private static String[] njChannelFlag;

    /**
     * 获取AppName
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        return context.getApplicationInfo().loadLabel(pm).toString();
    }

    /**
     * 读取 assets 文件
     *
     * @param con
     * @param fileName
     * @return
     */
    public static String getAssetConfigs(Context con, String fileName) {
        BufferedReader buf = null;
        InputStreamReader isr = null;
        String jsonString = "";
        try {
            isr = new InputStreamReader(con.getAssets().open(fileName));
            buf = new BufferedReader(isr);
            String line = "";
            // Lines are joined with no separator, so line breaks are dropped. On an IOException,
            // whatever was read before it is returned, or "" if the file could not be opened.
            while ((line = buf.readLine()) != null) {
                jsonString += line;
            }
        } catch (IOException e) {
            LogUtil.i("", e);
        } finally {
            try {
                if (buf != null) buf.close();
                if (isr != null) isr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jsonString;
    }

    public static Map<String, String> getAssetPropConfig(Context con, String fileName) {
        Properties info = new Properties();
        try (InputStream in = con.getAssets().open(fileName)) {
            info.load(in);
            // Copies the loaded Properties into a new map; a missing or unreadable asset yields
            // null rather than an empty map.
            return new HashMap(info);
        } catch (IOException e) {
            LogUtil.i("", e);
        }
        return null;
    }

    /**
     * 渠道
     */
    public static String getLogicChannel(Context context) {
        if (njChannel != null) return njChannel;

        if (njChannelFlag == null || njChannelFlag.length == 0) {
            njChannelFlag = getLogicChannelFlag(context);
        }

        // The first marker part is the channel: an entry META-INF/njchannel_abc_7 gives "abc".
        if (njChannelFlag != null && njChannelFlag.length > 0) {
            njChannel = njChannelFlag[0];
        }
        return njChannel;
    }

    private static String[] getLogicChannelFlag(Context context) {
        if (njChannelFlag != null) return njChannelFlag;
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // The first entry whose name contains the prefix wins. Removing the prefix and
                // splitting on underscores gives the parts, so "abc_7" becomes ["abc", "7"].
                if (entryName.contains("META-INF/njchannel_")) {
                    String channelName = entryName.replace("META-INF/njchannel_", "");
                    njChannelFlag = channelName.split("_");
                    break;
                }
            }
        } catch (IOException e) {
            LogUtil.i("", e);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return njChannelFlag;
    }

    public static String getLogicFlag(Context context) {
        if (njFlag != null) return njFlag;

        if (njChannelFlag == null || njChannelFlag.length == 0) {
            njChannelFlag = getLogicChannelFlag(context);
        }

        // The flag needs at least two parts. With a marker like njchannel_abc it stays null, while
        // the one-part array is still cached.
        if (njChannelFlag != null && njChannelFlag.length > 1) {
            njFlag = njChannelFlag[1];
        }
        return njFlag;
    }

    /**
     * 获取具体的meta值
     *
     * @param context
     * @param metaKey
     */
    public static String getMetaData(Activity context, String metaKey) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo
                    (context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle.containsKey(metaKey)) {
                // Any value type is turned into text by concatenation, so an integer 5 becomes
                // "5"; a missing key returns null.
                return bundle.get(metaKey) + "";
            }
        } catch (Exception e) {
            LogUtil.i("", e);
        }
        return null;
    }

    /**
     * 获取具体的meta值
     *
     * @param context
     * @param metaKey
     */
    public static String getMetaData(Application context, String metaKey) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo
                    (context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // A null bundle, which occurs when the manifest declares no meta-data, returns null
            // here directly.
            if (bundle != null && bundle.containsKey(metaKey)) {
                return bundle.get(metaKey) + "";
            }
        } catch (Exception e) {
            LogUtil.i("", e);
        }
        return null;
    }


    /**
     * 获取具体的meta值
     *
     * @param context
     * @param metaKey
     */
    public static int getMetaDataInt(Application context, String metaKey) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo
                    (context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle.containsKey(metaKey)) {
                // Bundle.getInt returns 0 when the stored value is not an int; -1 is returned only
                // when the key is absent or the lookup throws.
                return bundle.getInt(metaKey);
            }
        } catch (Exception e) {
            LogUtil.i("", e);
        }
        return -1;
    }


    /**
     * 是否横屏
     *
     * @param activity
     * @return
     */
    public static boolean isLandscape(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        // Only ORIENTATION_LANDSCAPE counts; portrait or undefined orientation returns false.
        return (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

}
