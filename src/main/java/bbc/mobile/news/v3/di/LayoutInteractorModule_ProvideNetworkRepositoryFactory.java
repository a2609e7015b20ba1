/*
 * Supplies the network repository of LayoutResponse values, keyed by String and fetched with
 * FetchOptions. It builds it by passing an OkHttpClientFactory, a LayoutResponse deserialiser and
 * a RemoteConfigInteractor to LayoutInteractorModule.provideNetworkRepository. The result has the
 * same type that the LayoutInteractor factory takes as its network input, so the graph chains the
 * two. Each get call resolves all three providers again and builds a new repository, because
 * nothing is stored between calls.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import com.quarator.news.remoteconfiguration.RemoteConfigInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LayoutInteractorModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, LayoutResponse>> {
  private final LayoutInteractorModule module;

  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  private final Provider<Repository.Deserialiser<LayoutResponse>> deserialiserProvider;

  /**
   * Remote configuration is an input here, so the RemoteConfigInteractor binding must resolve
   * before this repository can be built.
   */
  private final Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public LayoutInteractorModule_ProvideNetworkRepositoryFactory(LayoutInteractorModule module,
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<LayoutResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    this.module = module;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
    this.remoteConfigInteractorProvider = remoteConfigInteractorProvider;
  }

  @Override
  public Repository<String, FetchOptions, LayoutResponse> get() {
    // The providers are resolved in argument order: HTTP client factory, then deserialiser, then
    // remote config interactor, all before the module method runs.
    return provideNetworkRepository(module, httpClientFactoryProvider.get(), deserialiserProvider.get(), remoteConfigInteractorProvider.get());
  }

  public static LayoutInteractorModule_ProvideNetworkRepositoryFactory create(
      LayoutInteractorModule module,
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<LayoutResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    return new LayoutInteractorModule_ProvideNetworkRepositoryFactory(module, httpClientFactoryProvider, deserialiserProvider, remoteConfigInteractorProvider);
  }

  /** Proxies {@link LayoutInteractorModule#provideNetworkRepository(OkHttpClientFactory, Repository.Deserialiser, RemoteConfigInteractor)}. */
  public static Repository<String, FetchOptions, LayoutResponse> provideNetworkRepository(
      LayoutInteractorModule instance, OkHttpClientFactory httpClientFactory,
      Repository.Deserialiser<LayoutResponse> deserialiser,
      RemoteConfigInteractor remoteConfigInteractor) {
    // A null return from the module method becomes a NullPointerException here instead of being
    // passed on to the LayoutInteractor factory.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkRepository(httpClientFactory, deserialiser, remoteConfigInteractor));
  }
}
