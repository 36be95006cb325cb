/*
 * Runs GET and form POST requests on a shared thread pool and delivers each result on the main
 * thread through StringResponseHandler. get sends no body; post encodes the ParamsWrapper first,
 * and a non-null form string is what switches request into POST mode. Every request calls back
 * exactly once: body, URL and status start as empty, null and -1 and keep whatever point the work
 * reached before an exception. Status codes of 400 and above still count as answers, with the body
 * read from the error stream.
 */
package com.calribex.asynchttp;

import android.os.Handler;
import android.os.Looper;

import com.calribex.asynchttp.support.ParamsWrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** HTTP on a background thread; the answer reaches the handler on the main thread. */
public class AsyncHttpConnection {
    /**
     * One shared instance, so every caller shares the same pool and main-thread handler.
     */
    private static final AsyncHttpConnection instance = new AsyncHttpConnection();
    /**
     * A cached pool starts a new thread when none is idle, so requests made together run in
     * parallel and not in queue order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AsyncHttpConnection getInstance() {
        return instance;
    }

    public void get(String url, StringResponseHandler handler) {
        request(url, null, handler);
    }

    public void post(String url, ParamsWrapper params, StringResponseHandler handler) {
        // params must not be null, because it is encoded on the caller's thread; empty params
        // encode to an empty string, which still sends a POST with an empty body.
        request(url, params.encode(), handler);
    }

    private void request(final String address, final String form, final StringResponseHandler handler) {
        executor.execute(() -> {
            URL url = null;
            String body = "";
            // Stays -1 when the failure came before a status was read, for example an unparsable
            // address or a refused connection.
            int code = -1;
            try {
                url = new URL(address);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (form != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = connection.getResponseCode();
                // getErrorStream may be null for an error status, and then the body stays empty.
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                if (in != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    // Assigned only after the whole stream is read, so a failure partway through
                    // leaves the body empty, not partial.
                    body = bytes.toString("UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copies to final locals so the main-thread lambda can capture them.
            final URL answered = url;
            final String text = body;
            final int responseCode = code;
            // Reached after both success and caught exceptions, so the handler always runs once on
            // the main thread.
            mainHandler.post(() -> handler.onResponse(text, answered, responseCode));
        });
    }
}
