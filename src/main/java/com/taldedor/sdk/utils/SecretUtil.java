/*
 * Declares four native methods implemented in the PywSec library, which a static block loads when
 * the class is first initialized.
 */
package com.taldedor.sdk.utils;

import android.util.Log;

/**
 * 本地库 PywSec 的接口
 */
public class SecretUtil {
    public native static byte[] doA(byte[] d);
    public native static byte[] doB(byte[] d);
    public native static String getA();
    public native static String getB();
    static {
        try{
            System.loadLibrary("PywSec");
        }catch(Exception | UnsatisfiedLinkError e){
            e.printStackTrace();
            Log.e("pyw","无法读取so库文件");
        }
    }

}
