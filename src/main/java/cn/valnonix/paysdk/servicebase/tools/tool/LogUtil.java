/*
 * Wraps android.util.Log so that most calls write only when Constants.isDebug() is true. They use
 * the "SdkOld" tag unless the caller passes a tag of their own. i(msg) and temp(msg) go through
 * LogAll, which splits long messages into numbered chunks of at most MAX_LENGTH characters. temp
 * bypasses the debug check.
 */
package cn.valnonix.paysdk.servicebase.tools.tool;

import android.util.Log;

import cn.valnonix.paysdk.servicebase.constants.Constants;

public class LogUtil {
    private static final String TAG = "SdkOld";
    /**
     * Maximum number of characters LogAll writes in one Log.i call.
     */
    public static final int MAX_LENGTH = 3000;

    private LogUtil() {
    }

    public static boolean isDebuggable() {
        return Constants.isDebug();
    }

    public static void v(String msg) {
        if (!isDebuggable()) {
            return;
        }
        Log.v(TAG, msg);
    }

    public static void v(String TAG, String msg) {
        if (!isDebuggable()) {
            return;
        }
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        if (!isDebuggable()) {
            return;
        }
        Log.d(TAG, msg);
    }

    public static void d(String TAG, String msg) {
        if (!isDebuggable()) {
            return;
        }
        Log.d(TAG, msg);
    }

    /**
     * Only this single-argument form splits long messages; i(TAG, str) writes the message in one
     * call.
     */
    public static void i(String msg) {
        if (!isDebuggable()) {
            return;
        }
        LogAll(msg);
    }

    /**
     * Writes even when debugging is off.
     */
    public static void temp(String msg) {
        LogAll(msg);
    }

    /**
     * Writes chunks of MAX_LENGTH characters until at most MAX_LENGTH remain, then writes the rest
     * as the last chunk. For example, a 7000-character message gives chunks [1] and [2] of 3000
     * characters each, then [3] with the remaining 1000. A message of exactly 6000 characters
     * gives two chunks. A null message throws.
     */
    public static void LogAll(String msg) {
        if (msg.length() > MAX_LENGTH) {
            String tem = msg;
            int length = MAX_LENGTH + 1;
            int count = 0;
            // 超长日志分段输出
            while (length > MAX_LENGTH) {
                Log.i(TAG, "-------------->[" + (++count) + "] " + "\n" + tem.substring(0, MAX_LENGTH));
                tem = tem.substring(MAX_LENGTH);
                length = tem.length();
            }
            if (length <= MAX_LENGTH) {
                Log.i(TAG, "-------------->[" + (++count) + "] " + "\n" + tem);
            }
        } else {
            Log.i(TAG, msg);
        }

    }


    /**
     * This parameter hides the class TAG field, so the caller's tag is used.
     */
    public static void i(String TAG, String str) {
        if (!isDebuggable()) {
            return;
        }
        Log.i(TAG, str);
    }

    public static void w(String msg) {
        if (!isDebuggable()) {
            return;
        }
        Log.w(TAG, msg);
    }

    public static void w(String TAG, String msg) {
        if (!isDebuggable()) {
            return;
        }
        Log.w(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        if (!isDebuggable()) {
            return;
        }
        Log.e(TAG, msg);
    }

    public static void e(String msg) {
        if (!isDebuggable()) {
            return;
        }
        Log.e(TAG, msg);
    }
}
