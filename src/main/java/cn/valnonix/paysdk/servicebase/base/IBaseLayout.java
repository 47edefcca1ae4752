/*
 * Lets one owner track each BaseLayout it creates and destroy them all at once.
 */
package cn.valnonix.paysdk.servicebase.base;

/**
 * 页面布局管理接口：缓存已创建的 BaseLayout，退出时统一销毁。
 */
public interface IBaseLayout {

    void addCacheView(BaseLayout baseLayout);

    void removeCacheView(BaseLayout baseLayout);

    /** 销毁所有缓存的布局 */
    void destroy();
}
