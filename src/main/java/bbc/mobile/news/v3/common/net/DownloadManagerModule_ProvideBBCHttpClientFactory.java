/*
 * Dagger factory for the shared HTTP client: get resolves the context and OkHttpClientFactory and
 * delegates through provideBBCHttpClient to DownloadManagerModule.createBBCHttpClient.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.httpclient.BBCHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DownloadManagerModule_ProvideBBCHttpClientFactory implements Factory<BBCHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  public DownloadManagerModule_ProvideBBCHttpClientFactory(Provider<Context> contextProvider,
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
  }

  @Override
  public BBCHttpClient get() {
    // A new client, with its own cache directory object, is built on every get. The recorded
    // singleton scope holds only if the component caches this factory's result.
    return provideBBCHttpClient(contextProvider.get(), okHttpClientFactoryProvider.get());
  }

  public static DownloadManagerModule_ProvideBBCHttpClientFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    return new DownloadManagerModule_ProvideBBCHttpClientFactory(contextProvider, okHttpClientFactoryProvider);
  }

  public static BBCHttpClient provideBBCHttpClient(Context context,
      OkHttpClientFactory okHttpClientFactory) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DownloadManagerModule.createBBCHttpClient(context, okHttpClientFactory));
  }
}
