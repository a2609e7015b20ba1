/*
 * Performs one HTTP exchange over HttpURLConnection and reports the outcome through one of three
 * callbacks. executeRequest opens a connection with the request's method and headers and writes a
 * body for POST. On status 200 it reads the whole response into memory and passes the bytes and
 * status to the success callback. Any other status goes to the remote-error callback with a null
 * body. Any IOException, from connecting, writing or reading, goes to the local-error callback as
 * its toString text. A threader is created once per instance at construction.
 */
package uk.co.quarator.httpclient.javaclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.threading.ExecutorThreader;
import uk.co.quarator.httpclient.threading.Threader;

public final class JavaClientNetworking implements BBCHttpClient {

    private Threader threader;

    public JavaClientNetworking() {
        this.threader = ExecutorThreader.create();
    }

    /**
     * Blocks the calling thread for the whole exchange, so callers run it off the UI thread, for
     * example through RequestRunnable.
     */
    final void executeRequest(BBCHttpRequest request,
                              final SuccessCallback successCallback,
                              final RemoteErrorCallback remoteErrorCallback,
                              final LocalErrorCallback localErrorCallback) {
        try {
            HttpURLConnection urlConnection = openConnection(request);
            writeRequestBody(request, urlConnection);

            // Only status 200 counts as success. For example, 201 or 404 both go to the
            // remote-error path, and no body is read.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConnection.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                try {
                    int count;
                    byte[] fixedSizeBuffer = new byte[1024];
                    // Copies the stream in 1 KB chunks until read returns -1. A 3000-byte body
                    // takes three reads, of 1024, 1024 and 952 bytes.
                    while ((count = inputStream.read(fixedSizeBuffer, 0, fixedSizeBuffer.length)) != -1) {
                        buffer.write(fixedSizeBuffer, 0, count);
                    }
                } catch (IOException e) {
                    // On a read failure the connection is dropped and the exception is rethrown.
                    // It then reaches the outer catch and the local-error callback, not the
                    // success callback.
                    urlConnection.disconnect();
                    throw e;
                } finally {
                    inputStream.close();
                }

                successCallback.onSuccess(new BBCHttpResponse(buffer.toByteArray(), urlConnection.getResponseCode()));
            } else {
                remoteErrorCallback.onRemoteError(new BBCHttpResponse(null, urlConnection.getResponseCode()));
            }
        } catch (IOException ex) {
            localErrorCallback.onLocalError(ex.toString());
        }
    }

    private void writeRequestBody(final BBCHttpRequest request, final HttpURLConnection urlConnection) throws IOException {
        // Only POST writes a body; other methods ignore request.postBody. setDoOutput must come before
        // getOutputStream. getBytes uses the platform default charset.
        if (request.method.equals("POST")) {
            urlConnection.setDoOutput(true);

            OutputStream outputStream = urlConnection.getOutputStream();
            try {
                outputStream.write(request.postBody.getBytes());
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        }
    }

    private HttpURLConnection openConnection(BBCHttpRequest request) throws IOException {
        URL url = new URL(request.url);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod(request.method);

        // Each header entry becomes one request property, and setRequestProperty replaces any
        // earlier value set for the same key.
        Set<String> keys = request.headers.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            urlConnection.setRequestProperty(key, request.headers.get(key));
        }
        return urlConnection;
    }
}
