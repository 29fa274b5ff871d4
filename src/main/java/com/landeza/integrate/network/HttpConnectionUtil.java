/*
 * Performs form-encoded HTTP GET or POST requests on a fresh thread and hands the UTF-8 response
 * text to a callback. asyncConnect starts the thread and calls connect. connect builds the query
 * with encode, appends it to the URL for GET or writes it as the body for POST, then reads the
 * reply through read and copy; DownloadUtil also uses copy. An IOException anywhere in that chain
 * becomes onFault; otherwise onComplete receives the body and the caller's extendData.
 */
package com.landeza.integrate.network;

import com.landeza.integrate.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步 HTTP：参数按表单编码（POST 放在请求体，GET 拼在地址后），在工作线程中请求，
 * 回调 onComplete(响应体, extendData) 或连接失败时 onFault()，都在工作线程中。
 */
public class HttpConnectionUtil {

    public enum HttpMethod {
        GET, POST
    }

    public interface HttpConnectionCallback {
        void onComplete(String result, Object extendData);

        void onFault();
    }

    /**
     * extendData is never read here; it is passed untouched to onComplete. Both callbacks run on
     * the worker thread, not the UI thread.
     */
    public static void asyncConnect(final String url, final Map<String, Object> params, final HttpMethod method,
                                    final Object extendData, final HttpConnectionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = connect(url, params, method);
                } catch (IOException e) {
                    LogUtil.e("http " + url + " failed: " + e);
                    callback.onFault();
                    return;
                }
                // onComplete is called outside the try, so an exception thrown by the callback is
                // not turned into onFault.
                callback.onComplete(body, extendData);
            }
        }).start();
    }

    static String connect(String url, Map<String, Object> params, HttpMethod method) throws IOException {
        String query = encode(params);
        if (method == HttpMethod.GET && query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 10 s to connect and 15 s per read; exceeding either throws
        // SocketTimeoutException, an IOException, which asyncConnect reports as onFault.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(method.name());
        if (method == HttpMethod.POST) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // The body must be written before getResponseCode sends the request; with POST and no
            // params the body is zero bytes.
            OutputStream out = connection.getOutputStream();
            out.write(query.getBytes("utf-8"));
            out.close();
        }
        try {
            // For status 400 and above the error stream is read instead, so an HTTP error still
            // yields its body as a normal result rather than onFault. getErrorStream is null when
            // there is no body, which gives "".
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            return in == null ? "" : read(in);
        } finally {
            connection.disconnect();
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(in, bytes);
        // Decodes the collected bytes as UTF-8 whatever charset the server declares.
        return bytes.toString("utf-8");
    }

    /** Copies the whole stream and closes both ends. */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 only at end of stream; n can be smaller than the buffer, so only the
        // first n bytes are written.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
    }

    static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // A null map yields "", which connect treats as no query.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // The '&' goes before every pair after the first, so there is no leading or
                // trailing separator. Example: {name="a b", id=7} gives "name=a+b&id=7", in the
                // map's iteration order; a null value gives "key=".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                        .append(value == null ? "" : URLEncoder.encode(String.valueOf(value), "utf-8"));
            }
        }
        return sb.toString();
    }
}
