/*
 * Reads and writes strings in the private aldano_sdk preferences file. putString saves with apply,
 * so the disk write happens later, but the new value can be read at once.
 */
package com.aldano.sdk.utils;

import android.content.Context;

/**
 * SharedPreferences 存取
 */
public class AldaNoSharedPUtils {

    private static final String FILE_NAME = "aldano_sdk";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
