package cn.valnonix.paysdk.servicelayout;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "cn.valnonix.paysdk.servicelayout";
  public static final String BUILD_TYPE = "debug";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String FLAVOR = "";
  public static final String LIBRARY_PACKAGE_NAME = "cn.valnonix.paysdk.servicelayout";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
