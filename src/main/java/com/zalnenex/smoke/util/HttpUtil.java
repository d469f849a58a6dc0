/*
 * Runs a form-encoded POST to the configured server on a pooled background thread and reports to
 * the callback through the main looper. Success is true only for HTTP 200, with the UTF-8 reply
 * body as the result; any other status or any exception yields false and a user-facing message.
 * With a null callback the request is still sent, but nothing is reported.
 */
package com.zalnenex.smoke.util;

import android.os.Handler;
import android.os.Looper;

import com.zalnenex.smoke.global.GlobalVar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form parameters to the backend with the session token, and answers on the UI thread.
 */
public class HttpUtil {
    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent posts each run
     * without waiting for a fixed number of workers.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface HttpCallBack {
        void onFinish(boolean success, String result);
    }

    public static void post(String path, Map<String, String> params, HttpCallBack callBack) {
        // Server and token are read now, on the caller's thread, so a later change in GlobalVar
        // does not alter a post that is already queued.
        String server = GlobalVar.getInstance().getServer();
        String token = GlobalVar.getInstance().getToken();
        executor.execute(() -> {
            boolean success;
            String result;
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null values are dropped and the rest are URL-encoded, so {a=1, b=null, c=x
                    // y} becomes a=1&c=x+y.
                    if (e.getValue() == null) {
                        continue;
                    }
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setRequestProperty("token", token);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = conn.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    try (InputStream is = conn.getInputStream()) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        // Reads in 4096-byte chunks until read reports the end of the stream,
                        // buffering the whole body before decoding it.
                        while ((n = is.read(buf)) > 0) {
                            bos.write(buf, 0, n);
                        }
                        result = bos.toString("UTF-8");
                    }
                    success = true;
                } else {
                    success = false;
                    result = "服务器错误：" + status;
                }
                conn.disconnect();
            } catch (Exception e) {
                // Any failure lands here, whether it comes from encoding, connecting, the 10 s
                // connect or 20 s read timeout, or reading the reply.
                success = false;
                result = "网络连接失败，请检查网络";
            }
            if (callBack != null) {
                // These copies give the lambda effectively final values, since success and result
                // are assigned on several paths and cannot be captured directly.
                boolean s = success;
                String r = result;
                new Handler(Looper.getMainLooper()).post(() -> callBack.onFinish(s, r));
            }
        });
    }
}
