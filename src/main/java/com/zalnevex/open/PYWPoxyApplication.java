/*
 * Android Application subclass that passes its lifecycle callbacks to PYWSDKManager and gets the
 * device OAID through the MdidSdkHelper library. onCreate loads the msaoaidsec native library,
 * then calls getDeviceIds. getDeviceIds sets up the certificate read from assets, then initializes
 * the SDK with this object as listener. Results arrive through onSupport, which stores the OAID in
 * a static field read by getOAID, and each step appends status text to the static tittle string.
 */
package com.zalnevex.open;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import cn.valnonix.paysdk.core.PandaSDKApplication;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.zalnevex.manager.PYWSDKManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PYWPoxyApplication extends PandaSDKApplication implements IIdentifierListener {
    private String TAG = "px";
    /**
     * Set only from InitCert's result, so once certificate setup succeeds, later getDeviceIds
     * calls skip it.
     */
    private boolean isCertInit = false;
    public boolean isSDKLogOn = true;

    /**
     * Null until onSupport runs, which may be after onCreate returns when the SDK reports a
     * delayed result.
     */
    private static String OAID;

    public static boolean hasP;

    public static String tittle;

    public PYWPoxyApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PYWSDKManager.onAppCreate(this);
        PywAppProxy.onCreate(this);
        // Resets the status text before getDeviceIds appends to it.
        tittle="";
        //加载 SDK 之后调用
        System.loadLibrary("msaoaidsec");
        getDeviceIds(this, true, true, true);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PYWSDKManager.onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PYWSDKManager.onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    public void getDeviceIds(Context appContext, boolean shouldCheck, final boolean logEnable, final boolean test) {
        //用来调用sdk，传入context
        Context sdkContext = appContext;
        //传入对象，方便收取回调
        IIdentifierListener iIdentifierListener = this;

        // 证书只初始化一次
        if (!isCertInit) {
            //获取Assets下面的证书的pem文件内容
            String appPackageName = getPackageName();
            // For a package a.b, the asset read is a.b.cert.pem.
            String pemFileName = appPackageName + ".cert.pem";

            // Only Error is caught here and in the blocks below, so a RuntimeException from the
            // SDK propagates out of onCreate.
            try {
                String certContent = loadPemFromAssetFile(sdkContext, pemFileName);
                //证书Init
                isCertInit = MdidSdkHelper.InitCert(sdkContext, certContent);
            } catch (Error e) {
                e.printStackTrace();

            }

            // Assigning rather than appending makes this failure message the start of the status
            // text.
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
                tittle = "getDeviceIds: cert init failed";
            }
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5000L);//ms
        } catch (Error e) {
            e.printStackTrace();
        }
        //获取OAID
        int errCode = 0;
        // If InitSdk throws, errCode stays 0 and the unknown-code branch logs 0.
        try {
            errCode = MdidSdkHelper.InitSdk(sdkContext, true, shouldCheck, logEnable, test, iIdentifierListener);
        } catch (Error e) {
            e.printStackTrace();

        }

        // Each failure branch passes this newly built supplier to onSupport, so the status text
        // and OAID are still updated. The delayed-result and ok-result branches, and an unknown
        // code, don't call onSupport here.
        IdSupplier _supplier = new IdSupplierImpl();
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            // The suffix is appended to the current text, e.g. "x" becomes "x--cert not init or
            // check not pass".
            tittle = tittle + "--cert not init or check not pass";
            onSupport(_supplier);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            tittle = tittle + "--device not supported";
            onSupport(_supplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            tittle = tittle + "--failed to load config file";
            onSupport(_supplier);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            tittle = tittle + "--manufacturer not supported";
            onSupport(_supplier);
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            tittle = tittle + "--sdk call error";
            onSupport(_supplier);
        } else if (errCode == 1008614) {
            Log.i(TAG, "result delay (async)");
            tittle = tittle + "--result delay (async)";
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
            tittle = tittle + "--result ok (sync)";
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
            tittle = tittle + "--getDeviceIds: unknown code: " + errCode;
        }
    }

    public static String getOAID() {
        return OAID;
    }

    @Override
    public void onSupport(IdSupplier _supplier) {
        // A null supplier leaves both OAID and tittle unchanged.
        if (_supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        boolean supportedId = _supplier.isSupported();
        String oaid = _supplier.getOAID();

        // For example, a supported device with OAID abc gives "support: true,oaid=abc".
        String ids = "support: " + (supportedId ? "true" : "false") + "," + "oaid=" + oaid;
        Log.d(TAG, "onSupport: ids: " + ids);

        tittle = tittle + "--" + ids;

        OAID = oaid;

    }

    /**
     * A '\n' is appended after each line, so lines a and b become "a\nb\n" with a trailing
     * newline. Bytes are decoded with the platform default charset. On an IOException the method
     * logs and returns an empty string instead of throwing.
     */
    public String loadPemFromAssetFile(Context _context, String _assetsPemFileName) {
        try (InputStream is = _context.getAssets().open(_assetsPemFileName)) {
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

}
