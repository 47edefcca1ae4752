package cn.valnonix.sdk.huawei;

import android.app.Activity;
import android.util.Log;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Answer of the Huawei app-update check started by PandaSDK.checkUpdate; it only logs the result.
 */
public class Callback implements CheckUpdateCallBack {
    private static final String TAG = "HuaweiUpdate";

    /**
     * Only its class name is used, in the log line. The activity is held as long as this callback
     * is.
     */
    private final Activity mActivity;

    public Callback(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCheckResult(boolean hasUpdate) {
        Log.i(TAG, mActivity.getClass().getSimpleName() + " update check: " + (hasUpdate ? "update available" : "no update"));
    }
}
