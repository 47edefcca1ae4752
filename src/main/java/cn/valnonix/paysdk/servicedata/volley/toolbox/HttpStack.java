package cn.valnonix.paysdk.servicedata.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * -- 引用 HTTP 栈，其中是供 RequestQueue 队列处理请求。
 * An HTTP stack abstraction.
 */
public interface HttpStack {
    /**
     * Performs an HTTP request with the given parameters.
     *
     * <p>A GET request is sent if request.getPostBody() == null. A POST request is sent otherwise.</p>
     *
     * @param request 用于发出请求的 {@code Request}请求
     * @param additionalHeaders 除请求中包含的附加标头被包含在内。
     *
     * @return HttpResponse
     * @throws IOException
     * @throws AuthFailureError
     */
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
