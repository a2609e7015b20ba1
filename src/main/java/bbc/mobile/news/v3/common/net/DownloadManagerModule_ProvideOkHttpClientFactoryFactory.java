/*
 * Dagger factory for OkHttpClientFactory: get fetches the context and network utility and passes
 * them through provideOkHttpClientFactory to DownloadManagerModule.createOkHttpClientFactory.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

/**
 * Singleton scope is recorded as metadata only. This class itself keeps no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DownloadManagerModule_ProvideOkHttpClientFactoryFactory implements Factory<OkHttpClientFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;

  public DownloadManagerModule_ProvideOkHttpClientFactoryFactory(
      Provider<Context> contextProvider, Provider<CommonNetworkUtil> commonNetworkUtilProvider) {
    this.contextProvider = contextProvider;
    this.commonNetworkUtilProvider = commonNetworkUtilProvider;
  }

  @Override
  public OkHttpClientFactory get() {
    // Each call constructs a new OkHttpClientFactory with its own Cache and ConnectionPool, so
    // repeated calls are not shared unless the component caches the result.
    return provideOkHttpClientFactory(contextProvider.get(), commonNetworkUtilProvider.get());
  }

  public static DownloadManagerModule_ProvideOkHttpClientFactoryFactory create(
      Provider<Context> contextProvider, Provider<CommonNetworkUtil> commonNetworkUtilProvider) {
    return new DownloadManagerModule_ProvideOkHttpClientFactoryFactory(contextProvider, commonNetworkUtilProvider);
  }

  public static OkHttpClientFactory provideOkHttpClientFactory(Context context,
      CommonNetworkUtil commonNetworkUtil) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DownloadManagerModule.createOkHttpClientFactory(context, commonNetworkUtil));
  }
}
