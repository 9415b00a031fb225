package com.onesignal;

import org.json.JSONObject;

/**
 * Runnable that sends the payload to the url as a PUT request.
 */
public final class HttpPutTask implements Runnable {
    public final String url;
    public final JSONObject payload;
    public final HttpRequests.ResponseCallback callback;

    public HttpPutTask(String url, JSONObject payload, HttpRequests.ResponseCallback callback) {
        this.url = url;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Passes a fixed 120000 to makeRequest along with the method, payload and callback; the
        // last argument is always null.
        HttpRequests.makeRequest(this.url, "PUT", this.payload, this.callback, 120000, null);
    }
}
