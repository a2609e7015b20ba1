/*
 * Supplies a NetworkService built by MyNewsModule from a BBCHttpClient. The factory keeps only the
 * client provider, resolves it on each get(), and rejects a null service from the module with a
 * NullPointerException.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.android.editmytopics.network.NetworkService;
import uk.co.quarator.httpclient.BBCHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyNewsModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
  private final Provider<BBCHttpClient> bbcHttpClientProvider;

  public MyNewsModule_ProvideNetworkServiceFactory(Provider<BBCHttpClient> bbcHttpClientProvider) {
    this.bbcHttpClientProvider = bbcHttpClientProvider;
  }

  @Override
  public NetworkService get() {
    // The client provider is resolved on every call, so its own scope decides whether successive
    // services share a client.
    return provideNetworkService(bbcHttpClientProvider.get());
  }

  public static MyNewsModule_ProvideNetworkServiceFactory create(Provider<BBCHttpClient> bbcHttpClientProvider) {
    return new MyNewsModule_ProvideNetworkServiceFactory(bbcHttpClientProvider);
  }

  public static NetworkService provideNetworkService(BBCHttpClient bbcHttpClient) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideNetworkService(bbcHttpClient));
  }
}
