/*
 * Holds a fixed base URL plus three mutable static URL strings, empty until assigned.
 */
package com.taldedor.sdk.entity;

public class DynamicUrl {
    public static final String BASE_URL = "https://g1.gamesdk.example/gameurl/android/";
    public static String OWN_DYNAMIC_URL = "";
    public static String DYNAMIC_URL = "";
    public static String OWN_DYNAMIC_H5 = "";
}
