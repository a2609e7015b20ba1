/*
 * Dagger bindings for networking: one OkHttpClientFactory with a live connectivity check, and one
 * shared HTTP client built from that factory's builder but given its own cache folder.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import bbc.mobile.news.v3.common.R;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder;
import uk.co.quarator.rubik.common.CommonNetworkUtil;

@dagger.Module
public abstract class DownloadManagerModule {

    @Singleton
    @Provides
    static BBCHttpClient createBBCHttpClient(Context context, OkHttpClientFactory okHttpClientFactory) {
        // This is a different subdirectory of the app cache from the factory's core cache, so this
        // client's cached responses stay apart.
        File bbcHttpCacheDirectory = new File(
                context.getCacheDir(),
                context.getString(R.string.http_cache_subdirectory_bbc_shared)
        );

        return new OkHttpClientBuilder(context, okHttpClientFactory.newBuilder().build())
                .withCacheDirectory(bbcHttpCacheDirectory)
                .build();

    }

    @Singleton
    @Provides
    static OkHttpClientFactory createOkHttpClientFactory(Context context, CommonNetworkUtil commonNetworkUtil) {
        // The method reference means each request asks CommonNetworkUtil again instead of using a
        // value captured at startup.
        return new OkHttpClientFactory(context,
            context.getString(R.string.http_cache_subdirectory_core),
            commonNetworkUtil::isConnected);
    }
}
