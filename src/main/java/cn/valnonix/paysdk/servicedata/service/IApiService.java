/*
 * Contract for posting a map of string parameters to a URL and passing the parsed result to an
 * OnResponseListener, either as a Class or as a Gson TypeToken, plus controls for a loading
 * indicator. One shared instance comes from getInstance.
 */
package cn.valnonix.paysdk.servicedata.service;

import com.google.gson.reflect.TypeToken;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;

import java.util.Map;

public interface IApiService {

    // 设置是否显示 loading
    void setShowLoading(boolean isShowLoading);

    void showLoading(boolean isShow);

    void showLoading();

    void hideLoading();

    <T> void post(boolean isRawInfo, final String url, Map<String, String> map, final Class<T> c, final OnResponseListener<T> l);

    <T> void post(final String url, Map<String, String> map, final Class<T> c, final OnResponseListener<T> l);

    <T> void post(boolean isShowToast, boolean isRawInfo, final String url, Map<String, String> map, final Class<T> c, final OnResponseListener<T> l);

    <T> void post(final String url, Map<String, String> map, final OnResponseListener<T> l, TypeToken type);

    /**
     * Holder class; the JVM creates INSTANCE once, the first time this class is initialized.
     */
    class IApiServiceInside {
        static final IApiService INSTANCE = new IApiServiceImpl();
    }

    /**
     * Each call returns the same IApiServiceImpl instance.
     */
    static IApiService getInstance() {
        return IApiServiceInside.INSTANCE;
    }

}
