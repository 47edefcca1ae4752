/*
 * Two pass-through logging calls that write to Android's log with the caller's tag, but only when
 * Constants.isDebug() is true.
 */
package cn.valnonix.paysdk.servicebase.tools.tool;

import android.util.Log;

import cn.valnonix.paysdk.servicebase.constants.Constants;

public class Logg {

    public static void e(String tag, String msg) {
        if (Constants.isDebug()) {
            Log.e(tag, msg);
        }
    }

    public static void i(String txt, String body) {
        if (Constants.isDebug()) {
            Log.i(txt, body);
        }
    }
}
