/*
 * Each post overload first lets ChannelTools add its keys to the caller's map, then hands all
 * arguments unchanged to the matching MyHttpClient overload. Because of this, the caller's map is
 * changed in place, and a map reused across calls already holds those keys. The loading methods
 * pass straight through to CommonTools. The client is built once in the constructor from
 * Constants.getContext(), so that context must exist before the first IApiService.getInstance().
 */
package cn.valnonix.paysdk.servicedata.service;

import com.google.gson.reflect.TypeToken;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicedata.volley.MyHttpClient;

import java.util.Map;

/**
 * 用于网络请求接口
 */

public class IApiServiceImpl implements IApiService {

    private MyHttpClient client;
    private boolean isShowLoading;

    public IApiServiceImpl() {
        if (null == client) {
            // The one client created here serves every request made through the shared instance.
            client = new MyHttpClient(Constants.getContext());
        }
    }

    @Override
    public <T> void post(boolean isRawInfo, String url, Map<String, String> map, final Class<T> c, final OnResponseListener<T> l) {
        // Keys are added before the send so they go out with the request.
        ChannelTools.getInstance().addKeyToMap(map);
        client.post(isRawInfo, url, map, c, l);
    }

    @Override
    public <T> void post(final String url, Map<String, String> map, final Class<T> c, final OnResponseListener<T> l) {
        ChannelTools.getInstance().addKeyToMap(map);
        client.post(url, map, c, l);
    }

    @Override
    public <T> void post(boolean isShowToast, boolean isRawInfo, final String url, Map<String, String> map, final Class<T> c, final OnResponseListener<T> l) {
        ChannelTools.getInstance().addKeyToMap(map);
        client.post(isShowToast, isRawInfo, url, map, c, l);
    }

    @Override
    public <T> void post(String url, Map<String, String> map, OnResponseListener<T> l, TypeToken type) {
        ChannelTools.getInstance().addKeyToMap(map);
        client.post(url, map, l, type);
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        // The flag is only stored here.
        this.isShowLoading = showLoading;
    }

    @Override
    public void showLoading(boolean isShow) {
        // true calls CommonTools' show and false calls its hide, so showLoading(false) does the
        // same as hideLoading().
        if (isShow) {
            CommonTools.getInstance().showLoading();
        } else {
            CommonTools.getInstance().hideLoading();
        }
    }

    @Override
    public void showLoading() {
        CommonTools.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        CommonTools.getInstance().hideLoading();
    }


}
