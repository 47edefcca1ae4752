/*
 * Classifies the current connection into one of the NetworkType labels, using ConnectivityManager
 * and TelephonyManager. getNetworkType is the core. No active network gives "unknown" and Wi-Fi
 * gives "wifi". A telephony type of EDGE, GPRS, CDMA, 1xRTT or iDEN gives "2G", and every other
 * case gives "3G". isNetworkAvailable and isCmwap both start from that result. The cmwap and cmnet
 * labels are never returned by getNetworkType.
 */
package com.taldedor.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 功能描述：网络工具类
 */
public class NetWorkUtil {

    /** 网络类型 **/
    public static class NetworkType {
        /** 网络类型:未知 */
        public static final String UNKNOWN = "unknown";
        /** 网络类型:wifi */
        public static final String WIFI = "wifi";
        /** 网络类型:2g */
        public static final String NET_2G = "2G";
        /** 网络类型:3g */
        public static final String NET_3G = "3G";
        /** 网络类型:cmwap */
        public static final String NET_CMWAP = "cmwap";
        /** 网络类型:cmnet */
        public static final String NET_CMNET = "cmnet";
    }

    /**
     * 私有构造器
     */
    private NetWorkUtil() {
        super();
    }

    /**
     * 功能描述: 网络是否可用，原理是判断网络类型是否为 <code>UNKNOWN</code>
     * 
     * @param context
     *            Android Context
     * @return true: 网络可用，false:不可用
     */
    public static boolean isNetworkAvailable(final Context context) {
        // getNetworkType only returns the four labels, so only "unknown" passes endsWith. For
        // example, with "wifi", "unknown".endsWith("wifi") is false, so the method returns true.
        return !NetworkType.UNKNOWN.endsWith(getNetworkType(context));
    }

    /**
     * 功能描述: 获取网络类型
     * 
     * @param context
     *            Android Context
     * @return 网络类型
     * @see {@link NetworkType}
     */
    public static String getNetworkType(final Context context) {
        final ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            // Any exception here is swallowed and leaves info null, so the result becomes
            // "unknown".
            info = connManager.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return NetworkType.UNKNOWN;
        }
        // wifi
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        final TelephonyManager teleManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Reached for any active network that is not Wi-Fi. The type comes from the telephony
        // service, not from info, so the label reflects the phone's current radio type.
        final int type = teleManager.getNetworkType();
        // 2g
        if (type == TelephonyManager.NETWORK_TYPE_EDGE
                || type == TelephonyManager.NETWORK_TYPE_GPRS
                || type == TelephonyManager.NETWORK_TYPE_CDMA
                || type == TelephonyManager.NETWORK_TYPE_1xRTT
                || type == TelephonyManager.NETWORK_TYPE_IDEN) {
            return NetworkType.NET_2G;
        }
        // 3g
        return NetworkType.NET_3G;
    }

    /**
     * 功能描述: 判断是否为cmwap上网方式
     * 
     * @param context
     *            Android Context
     * @return true:为cmwap上网模式，false:不是
     */
    public static boolean isCmwap(final Context context) {
        // Only a 2G result is checked further. Every other type returns false straight away.
        if (NetworkType.NET_2G.equals(getNetworkType(context))) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return false;
                }
                NetworkInfo info = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // The mobile network's extra info, which holds its APN name, is compared
                // case-insensitively with "cmwap".
                if (info != null && info.isConnected()
                        && NetworkType.NET_CMWAP.equalsIgnoreCase(info.getExtraInfo())) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        // Also covers a missing service, a disconnected mobile network and any exception caught
        // above.
        return false;
    }
}
