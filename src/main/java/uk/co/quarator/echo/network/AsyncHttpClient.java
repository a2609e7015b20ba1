/*
 * Each post serializes the message with a new Gson and enqueues it on one OkHttpClient shared by
 * every instance, so all posts share its connection pool and dispatcher. The callback field is
 * read when the outcome arrives, not when post is called. Setting or replacing it therefore
 * affects posts already in flight.
 */
package uk.co.quarator.echo.network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import uk.co.quarator.echo.delegate.bbc.eventmodel.BBCMessage;
import uk.co.quarator.echo.interfaces.AsyncHttpClientCallback;

/**
 * Posts a message as JSON on OkHttp's own threads and reports the outcome to the callback: the
 * response body on a 2xx, else the status code, "0" when no response came, or "timeout".
 */
public class AsyncHttpClient {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Nothing synchronizes this field, which is read on OkHttp threads; while it is null, outcomes
     * are dropped.
     */
    private AsyncHttpClientCallback callback;

    public void setCallbackClass(AsyncHttpClientCallback callback) {
        this.callback = callback;
    }

    public void post(String url, final BBCMessage message) {
        final Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(new Gson().toJson(message), JSON))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callback != null) {
                    // SocketTimeoutException extends InterruptedIOException, so timeouts report
                    // "timeout"; other failures such as an unknown host report "0".
                    callback.onError(e instanceof InterruptedIOException ? "timeout" : "0", message);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // try-with-resources closes the body even on the early return, and tolerates a
                // null body.
                try (ResponseBody body = response.body()) {
                    if (callback == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        callback.onDataReceived(body != null ? body.string() : "");
                    } else {
                        // For example, a 503 reaches the callback as "503" together with the
                        // original message.
                        callback.onError(String.valueOf(response.code()), message);
                    }
                }
            }
        });
    }
}
