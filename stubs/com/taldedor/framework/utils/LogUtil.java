// Stand-in for LogUtil of the maker's shared library (com.taldedor.framework), which is not part
// of this program: debug logging.
package com.taldedor.framework.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
