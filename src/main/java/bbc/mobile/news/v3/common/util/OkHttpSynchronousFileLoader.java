/*
 * Downloads a URL to a local file in one blocking call: a GET through a fresh OkHttp client,
 * accepted only on status 200 or 201, with the body streamed into the target file. It returns the
 * file's Uri on success, and null on any other status or on an IO failure.
 */
package bbc.mobile.news.v3.common.util;

import android.net.Uri;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpSynchronousFileLoader implements SynchronousFileLoader {

    private final OkHttpClientFactory httpClientFactory;

    public OkHttpSynchronousFileLoader(OkHttpClientFactory httpClientFactory) {
        this.httpClientFactory = httpClientFactory;
    }

    @Override
    public Uri fetch(String from, File to) {
        Uri result = null;
        // A new client is built from the factory's builder for each fetch.
        OkHttpClient client = httpClientFactory.newBuilder().build();
        Request.Builder requestBuilder = new Request.Builder().url(from).get();
        Call call = client.newCall(requestBuilder.build());

        Response response = null;
        try {
            response = call.execute();

            if (response.code() != 200 && response.code() != 201) {
                // Closing the response releases its connection before the early return.
                response.close();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = response.body().byteStream();

            // Copies in 4096-byte chunks; read returns -1 at the end of the body.
            byte[] buff = new byte[1024 * 4];
            int read;
            // FileOutputStream creates the file or truncates an existing one.
            outputStream = new FileOutputStream(to);
            while ((read = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, read);
            }

            outputStream.flush();
            outputStream.close();
            // result is set only after the whole body has been written and the stream closed. The
            // second close of the output stream in the finally block is harmless.
            result = Uri.fromFile(to);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // can be ignored
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // can be ignored
                }
            }
        }

        return result;
    }
}
