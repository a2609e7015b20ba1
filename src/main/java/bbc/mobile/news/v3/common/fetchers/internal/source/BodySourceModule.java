/*
 * Dagger module supplying three body sources: asset files read as strings through a Context,
 * network bodies read whole as strings, and network bodies streamed as a Reader. The two network
 * sources are built on an OkHttpClientFactory.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.content.Context;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;

@dagger.Module
public class BodySourceModule {

    @Provides
    @Named
    BodySource<String> provideAssetSource(Context context) {
        return new StringFromAsset(context);
    }

    @Provides
    @Named
    BodySource<String> provideNetworkSource(OkHttpClientFactory okHttpClientFactory) {
        return new StringFromNetwork(okHttpClientFactory);
    }

    @Provides
    @Named
    BodySource<Reader> provideReaderNetworkSource(OkHttpClientFactory okHttpClientFactory) {
        return new ReaderFromNetwork(okHttpClientFactory);
    }
}
