/*
 * Sends blocking HTTP POSTs: post URL-encodes a map into a form body, doJsonPost passes a JSON
 * string through, and both hand the body and its content type to send. send writes the body as
 * UTF-8, reads the whole reply into memory and decodes it as UTF-8. An IOException, whether from
 * encoding or from the connection, is printed and turned into "", so a caller can't tell a failed
 * request from an empty reply. Each call opens and disconnects its own connection, and calls share
 * no state.
 */
package com.taldedor.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Blocking HTTP POSTs, for use off the main thread. Each gives the reply body, or "" when the
 * request fails.
 */
public class HttpUtils {

    /** POSTs the map as a UTF-8 form. */
    public static String post(String url, Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // '&' goes only between pairs, so two entries give "a=1&b=2" with no leading or
                // trailing separator.
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value is sent as an empty one ("k="), not as the text "null".
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // When encoding fails, nothing is sent and the caller gets "" like any other failure.
            return "";
        }
        return send(url, "application/x-www-form-urlencoded; charset=UTF-8", form.toString());
    }

    /** POSTs a JSON body. */
    public static String doJsonPost(String url, String json) {
        return send(url, "application/json; charset=UTF-8", json);
    }

    private static String send(String url, String contentType, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Each timeout is 10 s: up to 10 s to connect, and up to 10 s for each read that
            // stalls.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            // The body must be written and closed before getInputStream, which completes the
            // request and waits for the status.
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            // HttpURLConnection throws an IOException here for an HTTP error status, so a 4xx or
            // 5xx reply also comes back as "" and its body is never read.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                // This is in finally, so the connection is dropped on success and on failure
                // alike.
                conn.disconnect();
            }
        }
    }
}
