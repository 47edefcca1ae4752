package cn.valnonix.paysdk.servicebase.tools.tool;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * MAC地址工具: the Wi-Fi MAC on every Android version, "" when it cannot be read.
 */
public class MacTools {

    /**
     * Before Android 6 the WifiManager gives the address; from 6 on it answers a fixed dummy, so
     * the wlan0 interface is read instead.
     */
    public static String getMacForAll(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                String mac = wifiManager.getConnectionInfo().getMacAddress();
                return mac == null ? "" : mac;
            }
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] bytes = ni.getHardwareAddress();
                // When wlan0 has no address, "" is returned and no other interface is tried.
                if (bytes == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(":");
                    }
                    // %02x keeps a leading zero, so byte 0x0a gives "0a" and every part has two
                    // digits.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtil.e("getMacForAll: " + e);
        }
        // Also reached when no wlan0 interface exists.
        return "";
    }
}
