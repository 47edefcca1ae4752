/*
 * Runs when the application starts: it stores itself in the static app field, writes "start" under
 * APPLICATION_KEY through SpUtil, initializes ChannelTools with the application context and
 * VersionDataTools, and then registers itself with HuaweiMobileServicesUtil.
 */
package cn.valnonix.paysdk.core;

import android.util.Log;

import cn.valnonix.paysdk.servicebase.base.BaseApplication;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;
import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;

import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class PandaSDKApplication extends BaseApplication {
    /**
     * Set in onCreate and null before it runs.
     */
    public static PandaSDKApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Panda-Application", "onCreate()");
        app = this;
        SpUtil.write(this, "APPLICATION_KEY", "start");
        ChannelTools.getInstance().init(getApplicationContext());
        VersionDataTools.initData();
        initThirdSdk();
    }

    private void initThirdSdk() {
        //华为
        HuaweiMobileServicesUtil.setApplication(this);
    }
}
