/*
 * Declares the SDK version as a fixed string constant.
 */
package cn.valnonix.paysdk.servicebase.constants;

public class Version {
    public static final String SDK_VERSION = "2.1.1"; // sdk 版本号
}
