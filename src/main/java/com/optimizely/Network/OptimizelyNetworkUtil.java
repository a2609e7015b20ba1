package com.optimizely.Network;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.optimizely.Optimizely;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Utility for downloading a project file with a given OkHttpClient.
 */
public class OptimizelyNetworkUtil<T> {

    private final int networkTimeout;
    @NonNull
    private final Optimizely optimizely;
    @NonNull
    private final Function<T> transform;

    /**
     * @param optimizely An instance of Optimizely
     * @param networkTimeout The network timeout for the request.
     * @param transform an instance of the Function class which converts the response into the type T
     */
    public OptimizelyNetworkUtil(@NonNull Optimizely optimizely, int networkTimeout, @NonNull Function<T> transform) {
        this.optimizely = optimizely;
        this.networkTimeout = networkTimeout;
        this.transform = transform;
    }

    /**
     * Download function using a copy of the given OkHttpClient with the configured connect timeout
     * and no retry on connection failure.
     * @param projectFileClient The OkHttpClient used for downloading.
     * @param url The url from which content is downloaded
     * @return a pair with the content and an error code (-1 if none)
     **/
    @NonNull
    public Pair<T, Integer> download(@NonNull OkHttpClient projectFileClient, @NonNull String url) {
        // Builds a derived client and leaves the caller's client unchanged. The timeout is in
        // milliseconds, so 5000 gives a five-second connect timeout. Retries after a connection
        // failure are turned off.
        return downloadWithFactory(
                projectFileClient.newBuilder()
                        .connectTimeout(networkTimeout, TimeUnit.MILLISECONDS)
                        .retryOnConnectionFailure(false)
                        .build(),
                url);
    }

    /**
     * Download function with custom okhttp Call.Factory
     * @param callFactory The Call.Factory used for downloading.
     * @param url The url from which content is downloaded
     * @return a pair with the content and an error code (-1 if none)
     */
    public @NonNull Pair<T, Integer> downloadWithFactory(@NonNull Call.Factory callFactory, @NonNull String url) {
        // Declared outside the try so the finally block closes the body on every return path,
        // including when transform fails.
        ResponseBody body = null;
        try {
            Request request = new Request.Builder()
                            .url(url)
                            .build();

            optimizely.logMessage("OptimizelyNetworkUtil", "Executing request %s", request.url().toString());

            Response res = callFactory.newCall(request)
                            .execute();

            body = res.body();
            // The code is -1 only for a successful response with a body. Every other path returns
            // null content with its own fixed code.
            if (res.isSuccessful()) {
                if (null != body) {
                    return new Pair<>(transform.convert(body), -1);
                } else {
                    return new Pair<>(null, 3737);
                }
            } else {
                return new Pair<>(null, 3587);
            }

        } catch (IOException e) {
            // Covers failures during the call and IOExceptions thrown by transform while reading
            // the body.
            optimizely.log(true, "OptimizelyNetworkUtil", "Unable to download file : %1$s", new Object[] { e.getMessage() });
            return new Pair<>(null, 3586);
        } catch (SecurityException ex) {
            // Caught separately so a permission failure returns a different code than an I/O
            // failure.
            optimizely.log(true, "OptimizelyNetworkUtil", "Cannot download file, possibly INTERNET permission not available. Got exception: %1$s", new Object[] { ex.getLocalizedMessage() });
            return new Pair<>(null, 3585);
        } finally {
            if (null != body) body.close();
        }
    }

    /**
     * Implementations read the body during download, which closes it right after conversion.
     */
    public interface Function<T> {
        @NonNull T convert(ResponseBody responseBody) throws IOException;
    }

    @NonNull
    public static final Function<String> stringFunction = new Function<String>() {
        @NonNull
        public String readString(@NonNull ResponseBody responseBody) throws IOException {
            return responseBody.string();
        }

        @NonNull
        @Override
        public String convert(ResponseBody responseBody) throws IOException {
            return readString(responseBody);
        }
    };

    @NonNull
    public static final Function<byte[]> bytesFunction = new Function<byte[]>() {
        @NonNull
        public byte[] readString(@NonNull ResponseBody responseBody) throws IOException {
            return responseBody.bytes();
        }

        @NonNull
        @Override
        public byte[] convert(ResponseBody responseBody) throws IOException {
            return readString(responseBody);
        }
    };
}
