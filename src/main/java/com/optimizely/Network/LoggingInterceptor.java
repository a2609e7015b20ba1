/*
 * Logs each outgoing OkHttp request to the debug log under one tag, along with its body as text,
 * then passes the request down the chain unchanged and returns the chain's response.
 */
package com.optimizely.Network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    @Nullable
    @Override public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (null != request) {
            Log.d("OptimizelyNetworkDebug", request.toString());
            RequestBody requestBody = request.body();
            if (null != requestBody) {
                Buffer buffer = new Buffer();
                try {
                    // Writing the body into a separate in-memory buffer lets its text be logged.
                    // An IOException while copying it is ignored, so logging never stops the
                    // request.
                    requestBody.writeTo(buffer);
                    String requestString = buffer.readString(Charset.defaultCharset());
                    Log.d("OptimizelyNetworkDebug", requestString);
                } catch (IOException e) { }
            }
        }

        // A network failure reaches the caller as the IOException it handles.
        return chain.proceed(request);
    }
}
