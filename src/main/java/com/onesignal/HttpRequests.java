package com.onesignal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Sends the push service's JSON requests and tells the callback how each one ended.
 */
public final class HttpRequests {

    private HttpRequests() {
    }

    /** Told the body of a 2xx answer, or the status and body of any other (status 0: no answer). */
    public interface ResponseCallback {
        void onSuccess(String response);

        void onFailure(int statusCode, String response, Throwable throwable);
    }

    /**
     * Sends payload as the JSON body of a request with the given method, on the calling thread.
     * The cache key names an answer to keep; null keeps none, and no caller passes another.
     */
    public static void makeRequest(String url, String method, JSONObject payload, ResponseCallback callback, int timeoutMs, String cacheKey) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (payload != null) {
                byte[] body = payload.toString().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            String response = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (callback != null) {
                if (status >= 200 && status < 300) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(status, response, null);
                }
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onFailure(0, null, e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
