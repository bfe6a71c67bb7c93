package com.aldano.sdk.utils;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import java.lang.reflect.Field;

/**
 * 资源文件反射获取工具类
 */
public class AldaNoResourceUtil {

    private static final String TAG = "AldaNoResourceUtil";

    /**
     * 得到资源名为resourceName的int型id
     *
     * @param context
     * @param resType
     * @param resName
     * @return
     */
    private static int get(Context context, String resType, String resName) {
        // getIdentifier returns 0 for an unknown name. That 0 is logged and returned to the caller
        // as is.
        int id = context.getResources().getIdentifier(resName, resType, context.getPackageName());
        if (id <= 0) {
            Log.w(TAG, "resource " + resType + "." + resName + " is not defined!");
        }
        return id;
    }

    /**
     * 拿到anim id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getAnim(Context context, String resName) {
        return get(context, "anim", resName);
    }

    /**
     * 拿到array id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getArray(Context context, String resName) {
        return get(context, "array", resName);
    }

    /**
     * 拿到attr id
     * @param name
     * @return
     */
    public static int getAttrID(Context context, String name) {
        // Unlike the typed getters, this one logs nothing when the attr is not found and returns
        // 0.
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }


    /**
     * 拿到attr 在当前主题下对应的资源 id
     *
     * @param context
     * @param name
     * @return
     */
    public static int getAttrResourceId(Context context, String name) {
        // resolveRefs true follows references to the final resource. If the attribute cannot be
        // resolved, resourceId stays at the TypedValue default of 0.
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(getAttrID(context, name), value, true);
        return value.resourceId;
    }


    /**
     * 拿到color id
     *
     * @param context
     * @param name
     * @return
     */
    public static int getColor(Context context, String name) {
        return get(context, "color", name);
    }

    /**
     * 拿到dimen id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getDimen(Context context, String resName) {
        return get(context, "dimen", resName);
    }

    /**
     * 拿到drawable id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getDrawable(Context context, String resName) {
        return get(context, "drawable", resName);
    }

    /**
     * 拿到id id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getId(Context context, String resName) {
        return get(context, "id", resName);
    }

    /**
     * 拿到interger id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getInteger(Context context, String resName) {
        return get(context, "integer", resName);
    }

    /**
     * 拿到layout id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getLayout(Context context, String resName) {
        return get(context, "layout", resName);
    }

    /**
     * 拿到raw id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getRaw(Context context, String resName) {
        return get(context, "raw", resName);
    }

    /**
     * 拿到styleable 的 id，注意类型不同，styleable id是int []数组 ，其他为单个resource id
     *
     * @param fieldName
     * @param className
     * @return
     */
    private static Object getResourceId(Context context, String fieldName, String className) {
        String packageName = context.getPackageName();
        // The class name is built from the runtime package name, so only an R class in a Java
        // package of exactly that name is found.
        String resourceClassPath = packageName + ".R";
        try {
            Class<?> clz = Class.forName(resourceClassPath);
            Class<?>[] inners = clz.getClasses();
            for (Class<?> item : inners) {
                if (item.getSimpleName().equals(className)) {
                    Field[] fields = item.getFields();
                    for (Field field : fields) {
                        if (field.getName().equals(fieldName)) {
                            return field.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when the class, the nested class or the field is missing, or when reflection
        // fails.
        return null;
    }


    /**
     * 拿到string 的value
     *
     * @param context
     * @param resName
     * @return
     */
    public static String getStrValue(Context context, String resName) {
        // A missing name yields id 0, and getString(0) throws Resources.NotFoundException.
        return context.getResources().getString(getString(context, resName));
    }

    /**
     * 拿到string id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getString(Context context, String resName) {
        return get(context, "string", resName);
    }

    /**
     * 拿到style id
     *
     * @param context
     * @param resName
     * @return
     */
    public static int getStyle(Context context, String resName) {
        return get(context, "style", resName);
    }

    /**
     * 得到styleable int值
     *
     * @param context
     * @param fieldName
     * @return
     */
    public static int getStyleable(Context context, String fieldName) {
        // Throws NullPointerException when the field is not found, and ClassCastException when it
        // holds an int array.
        return ((Integer) getResourceId(context, fieldName, "styleable")).intValue();
    }

    /**
     * 得到styleable int 数组
     *
     * @param context
     * @param fieldName
     * @return
     */
    public static int[] getStyleableArray(Context context, String fieldName) {
        // Returns null when the field is not found.
        return (int[]) getResourceId(context, fieldName, "styleable");
    }

}
