/*
 * Static JSON helpers in two groups. toBean, toJson and the fromJson methods delegate to one
 * shared JSONHandler, which is JSONHandlerImpl unless setJsonHandler has replaced it. They let the
 * handler's exceptions through, except fromJsonTryException. The opt* and get* methods parse with
 * org.json directly and turn empty input or a parse error into a default (empty string, 0, false
 * or null) after printing the stack trace.
 */
package cn.valnonix.paysdk.servicebase.tools.utils;

import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.tools.common.JSONHandler;
import cn.valnonix.paysdk.servicebase.tools.common.JSONHandlerImpl;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc: JSON工具类 封装外部导入的JSON框架  外部可以自实现该接口 进行扩展替换  默认是JSONHandlerImpl
 */
public class JsonUtils {

    public static <T> T toBean(String data, Class<T> clazz) {
        return fromJson(data, clazz);
    }

    /**
     * Static and shared by every caller; setJsonHandler swaps it for all later calls in the
     * process, and setting it to null makes those calls throw NullPointerException.
     */
    private static JSONHandler handler = new JSONHandlerImpl();

    public static void setJsonHandler(JSONHandler jsonHandler) {
        handler = jsonHandler;
    }

    public static String toJson(Object object) {
        return handler.toJson(object);
    }


    public static <T> T fromJson(String json, Class<T> clazz) {
        return handler.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return handler.fromJson(json, type);
    }

    /**
     * Returns null both when parsing throws and when the handler itself returns null.
     */
    public static <T> T fromJsonTryException(String json, Class<T> clazz) {

        T t = null;
        try {
            t = handler.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    public static String optString(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }

        try {
            JSONObject object = new JSONObject(json);
            return object.optString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * optInt also gives 0 for a missing or non-numeric key, so a stored 0 cannot be told from an
     * absent key; a stored 2.9 comes back as 2.
     */
    public static int optInt(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }

        try {
            JSONObject object = new JSONObject(json);
            return object.optInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * A missing or non-numeric key gives NaN from optDouble, unlike the 0 returned for empty or
     * unparseable json.
     */
    public static double optDouble(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }

        try {
            JSONObject object = new JSONObject(json);
            return object.optDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Accepts a boolean value or the strings "true"/"false" in any case; anything else gives
     * false.
     */
    public static boolean optBoolean(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            JSONObject object = new JSONObject(json);
            return object.optBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    public static JSONObject optJSONObject(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(json);
            return object.optJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static JSONArray optJSONArray(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(json);
            return object.optJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static JSONObject getJSONObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * There is no empty check here: null or "" makes the constructor throw, the exception is
     * caught, and the result is null.
     */
    public static JSONArray getJsonArray(String tab_data) {
        JSONArray array = null;
        try {
            array = new JSONArray(tab_data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return array;
    }
}
