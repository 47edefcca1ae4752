/*
 * Scans the installed applications on a background thread and compares each package name with
 * three names that are held only as encrypted strings and decrypted by the DesUtils created in the
 * constructor. The first match ends the scan with onResult(false, code), where code is 1, 2 or 3.
 * If nothing matches, onResult(true, 0) is reported. The listener is called on the worker thread,
 * not on the thread that called startCheck.
 */
package com.taldedor.sdk.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class ApkChecker {

    public interface onResultListener {
        void onResult(boolean accept, int code);
    }

    private Activity mAc;
    private onResultListener mLis;
    private DesUtils desUtils;

    public ApkChecker(Activity ac, onResultListener lis) {
        mAc = ac;
        mLis = lis;
        desUtils = new DesUtils("h");
    }

    /**
     * Returns at once. Any UI work in the listener has to be posted back to the main thread by the
     * caller.
     */
    public void startCheck() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                checkAppNames();
            }
        }).start();
    }

    private void checkAppNames() {
        PackageManager pm = mAc.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but still have their data
        // kept.
        List<ApplicationInfo> list = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo ai : list) {
            int code = check(ai.packageName);
            // Stops at the first match, so exactly one code is reported even when several listed
            // packages are installed.
            if (code > 0) {
                mLis.onResult(false, code);
                return;
            }
        }
        if (mLis != null) {
            mLis.onResult(true, 0);
        }
    }

    // Returns a non-zero code when the package name matches one of the encrypted entries
    private int check(String name) {
        // Zero means no match. A decryption failure also leaves zero, so that package is treated
        // as absent.
        int code = 0;
        try {
            if (desUtils.decrypt("4e876f748a961f30f82c0c78535a5d25aeb54996b56d2f57").equals(name)) {
                code = 1;
            } else if (desUtils.decrypt("dea7fd0d9e8d2c6cd649a623a10f9141").equals(name)) {
                code = 2;
            } else if (desUtils.decrypt("75f540d9c325950c5523cda90f4219fc672299b8689934f0").equals(name)) {
                code = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
}
