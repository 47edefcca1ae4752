package cn.valnonix.paysdk.servicebase.base;

import android.app.Application;

/**
 * Application 基类；onCreate 后通过静态字段 app 提供全局 Context。
 */
public class BaseApplication extends Application {

    /** Null until onCreate has run. */
    public static BaseApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only one Application exists per process, so app is set once.
        app = this;
    }
}
