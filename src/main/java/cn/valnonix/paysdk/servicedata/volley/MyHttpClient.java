package cn.valnonix.paysdk.servicedata.volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.reflect.TypeToken;

import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;
import cn.valnonix.paysdk.servicebase.tools.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley client of the SDK. Every request is a form POST carrying the box_id header; a path
 * without "http" is put after Constants.getAppPrefix(). Callbacks run on the main thread and every
 * exchange goes to CommonTools.printRequestLog.
 *
 * The post methods read the server envelope {resultCode, resultDesc, data}, where resultCode 100
 * is success: the listener gets data (text when no type is given, else parsed with Gson), or with
 * isRawInfo the whole body whatever the code. A failed call reaches onFailure and, unless
 * isShowToast is false, a toast of its message.
 */
public class MyHttpClient {

    /**
     * Shown in the toast and passed to onFailure when there is no server message.
     */
    private static final String NETWORK_ERROR = "网络异常";
    private static final String DATA_ERROR = "数据异常";
    /**
     * One try with a 10 s timeout, like the config request in VersionDataTools: a POST is not
     * sent twice.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * One queue for the whole app, made on the first request.
     */
    private static RequestQueue requestQueue;

    /**
     * May be null. The queue then uses Constants.getContext().
     */
    private Context context;

    public MyHttpClient(Context context) {
        this.context = context;
    }

    /**
     * Toast on. With isRawInfo true, T must be String.
     */
    public <T> void post(boolean isRawInfo, String url, Map<String, String> map, Class<T> c, OnResponseListener<T> l) {
        request(true, isRawInfo, url, map, c, l);
    }

    public <T> void post(String url, Map<String, String> map, Class<T> c, OnResponseListener<T> l) {
        request(true, false, url, map, c, l);
    }

    public <T> void post(boolean isShowToast, boolean isRawInfo, String url, Map<String, String> map, Class<T> c, OnResponseListener<T> l) {
        request(isShowToast, isRawInfo, url, map, c, l);
    }

    /**
     * For generic types such as lists. Toast is on and the envelope is always read.
     */
    public <T> void post(String url, Map<String, String> map, OnResponseListener<T> l, TypeToken type) {
        request(true, false, url, map, type.getType(), l);
    }

    /**
     * Sends the body exactly as given (the caller has joined and, where needed, encoded it). The
     * handler gets the body of any 2xx answer, otherwise the Volley error.
     */
    public void postForm(int method, String url, StringBuffer body, final MyHttpResponseHandler cb) {
        final String fullUrl = getFullUrl(url);
        // A null body is sent as an empty one.
        final String params = body == null ? "" : body.toString();
        // No envelope is read here. The raw 2xx body goes straight to the handler.
        getRequestQueue().add(new FormRequest(method, fullUrl, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonTools.printRequestLog(fullUrl, params, response);
                cb.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonTools.printRequestLog(fullUrl, params, String.valueOf(error));
                cb.onFailure(error, String.valueOf(error));
            }
        }));
    }

    private <T> void request(final boolean isShowToast, final boolean isRawInfo, String url, Map<String, String> map,
                             final Type type, final OnResponseListener<T> l) {
        final String fullUrl = getFullUrl(url);
        // map must not be null. encode iterates it without a check.
        final String params = encode(map);
        getRequestQueue().add(new FormRequest(Request.Method.POST, fullUrl, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonTools.printRequestLog(fullUrl, params, response);
                deliver(isShowToast, isRawInfo, response, type, l);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonTools.printRequestLog(fullUrl, params, String.valueOf(error));
                // This is the HTTP status, or -1 when no response arrived, as on a timeout or no
                // connection.
                int code = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
                // The message is always NETWORK_ERROR, whatever the status.
                fail(isShowToast, code, NETWORK_ERROR, l);
            }
        }));
    }

    /**
     * resultCode may come as 100 or "100". With isRawInfo the body is handed over as it is, so
     * the caller must read resultCode itself.
     */
    @SuppressWarnings("unchecked")
    private <T> void deliver(boolean isShowToast, boolean isRawInfo, String response, Type type, OnResponseListener<T> l) {
        JSONObject jo = JsonUtils.getJSONObject(response);
        // optInt reads 100 and "100" alike. A missing or non-numeric code, or a body that is not
        // JSON, gives -1.
        int resultCode = jo == null ? -1 : jo.optInt("resultCode", -1);
        String resultDesc = jo == null ? DATA_ERROR : jo.optString("resultDesc");
        if (isRawInfo) {
            // Unchecked cast: the caller's T must be String here.
            l.onSuccess(resultCode, resultDesc, (T) response);
            return;
        }
        // The server's resultDesc goes to the toast and to onFailure.
        if (resultCode != Constants.SUCCESS) {
            fail(isShowToast, resultCode, resultDesc, l);
            return;
        }
        T data;
        try {
            // jo is non-null here, because a null jo gives -1 and returned above.
            data = parseData(jo.opt("data"), type);
        } catch (Exception e) {
            // A parse failure is reported with the server's success code and DATA_ERROR.
            fail(isShowToast, resultCode, DATA_ERROR, l);
            return;
        }
        l.onSuccess(resultCode, resultDesc, data);
    }

    /**
     * A JSON null or missing data gives null. Without a type an object or array is passed on as
     * JSON text and a string as its value; with a type the text is parsed by Gson (a string that
     * holds JSON is parsed too).
     */
    @SuppressWarnings("unchecked")
    private <T> T parseData(Object data, Type type) {
        // JSONObject.NULL is what an explicit JSON null reads as.
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        String text = data.toString();
        if (type == null) {
            // Unchecked: without a type, T must be String.
            return (T) text;
        }
        return JsonUtils.fromJson(text, type);
    }

    private <T> void fail(boolean isShowToast, int code, String msg, OnResponseListener<T> l) {
        // An empty message shows no toast, but the listener is still called.
        if (isShowToast && !TextUtils.isEmpty(msg)) {
            Tus.s(msg);
        }
        // The third argument is always null.
        l.onFailure(code, msg, null);
    }

    private static String getFullUrl(String url) {
        // Anything starting with "http", including "https", is used as is. For example
        // "/user/login" becomes prefix + "/user/login".
        return url.startsWith("http") ? url : Constants.getAppPrefix() + url;
    }

    /**
     * k=v pairs joined with "&", each value URL-encoded as UTF-8; entries with a null key or value
     * are left out.
     */
    private static String encode(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // For {a=1, b=null, c="x y"} the result is "a=1&c=x+y". The order follows the
                // map's iteration order.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
        return sb.toString();
    }

    /**
     * Synchronized because requests may start on several threads. The queue is static, so the
     * first caller's context builds it, and only its application context is kept.
     */
    private synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context ctx = context != null ? context : Constants.getContext();
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Form POST with a ready body. Not cached: two POSTs to one URL may carry different bodies. A
     * body without a charset in Content-Type is read as UTF-8.
     */
    private static class FormRequest extends StringRequest {

        private final byte[] body;
        private final Map<String, String> headers = new HashMap<>();

        FormRequest(int method, String url, String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            // Encoded once here; getBody returns the same bytes every time.
            this.body = body.getBytes(StandardCharsets.UTF_8);
            // Read when the request is built, not when it is sent. The header is left out when
            // empty.
            String boxId = Tools.getBoxId();
            if (!TextUtils.isEmpty(boxId)) {
                headers.put("box_id", boxId);
            }
            setShouldCache(false);
            // Zero retries mean one attempt only. The backoff multiplier then has no effect.
            setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String parsed;
            try {
                // A charset name that is not supported throws, and the body falls back to UTF-8.
                parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                parsed = new String(response.data, StandardCharsets.UTF_8);
            }
            // A cache entry is built, but with shouldCache false Volley does not store it.
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
