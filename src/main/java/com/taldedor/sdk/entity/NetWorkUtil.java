/*
 * Classifies the current connection as one of the unknown, wifi, 2G or 3G labels, and builds a
 * connectivity check and a cmwap check on that label. Every method reads the system connectivity
 * and telephony services from the passed Context and keeps no state.
 */
package com.taldedor.sdk.entity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtil {

    private NetWorkUtil() {
    }

    /**
     * 判断网络是否链接
     *
     * @param context
     * @return false:no network
     */
    public static boolean isNetworkAvailable(Context context) {
        // Only the unknown label counts as offline; wifi, 2G and 3G all return true.
        if (NetworkType.UNKNOWN.endsWith(getNetworkType(context))) {
            return false;
        }

        return true;
    }


    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;
        try {
            // A failure while reading the active network is treated the same as no network.
            networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
        }

        if (null == networkInfo) {
            return NetworkType.UNKNOWN;
        }

        // Any non-wifi type, not only mobile, falls through to the telephony check.
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.NET_2G;
                // Every radio type outside the five listed, including newer and unknown ones, is
                // reported as 3G; for example LTE gives 3G.
                default:
                    return NetworkType.NET_3G;

            }
        }
    }


    public static boolean isCmwap(Context context) {
        String network = getNetworkType(context);
        // Only a 2G result is checked further; any other label returns false before the mobile
        // network is read.
        if (!NetworkType.NET_2G.equals(network)) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetworkInfo == null) {
                return false;
            }
            if (mobileNetworkInfo.isConnected()) {
                String extraInfo = mobileNetworkInfo.getExtraInfo();
                // Matches the mobile network's extra info against cmwap ignoring case, so CMWAP
                // also counts; null extra info gives false.
                if (NetworkType.NET_CMWAP.equalsIgnoreCase(extraInfo)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // treat any failure as not cmwap
        }
        return false;
    }

    public static class NetworkType {
        public final static String UNKNOWN = "unknown";
        public final static String WIFI = "wifi";
        public final static String NET_CMNET = "cmnet";
        public final static String NET_CMWAP = "cmwap";
        public final static String NET_2G = "2G";
        public final static String NET_3G = "3G";
    }
}
