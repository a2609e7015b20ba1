/*
 * Supplies a new OkHttp client builder for each caller to configure.
 */
package bbc.mobile.news.repository.core.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientProvider {
    OkHttpClient.Builder newBuilder();
}
