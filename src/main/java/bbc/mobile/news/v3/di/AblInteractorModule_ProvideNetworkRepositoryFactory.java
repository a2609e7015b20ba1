/*
 * Dagger factory for the network repository, a Repository keyed by String that takes FetchOptions
 * and yields BaseResponse. It is built from an OkHttpClientFactory, a BaseResponse deserialiser
 * and the RemoteConfigInteractor. The binding is Named-qualified, so consumers ask for it by that
 * name. It is unscoped, so each get asks the module for a new repository.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import com.quarator.news.remoteconfiguration.RemoteConfigInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class AblInteractorModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, BaseResponse>> {
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  /**
   * This is the same Deserialiser<BaseResponse> type that the asset repository factory takes, so
   * both repositories can decode through one deserialiser binding.
   */
  private final Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider;

  private final Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public AblInteractorModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
    this.remoteConfigInteractorProvider = remoteConfigInteractorProvider;
  }

  @Override
  public Repository<String, FetchOptions, BaseResponse> get() {
    // The HTTP client factory, the deserialiser and the remote config interactor are each read
    // from their providers on every call, in that order.
    return provideNetworkRepository(httpClientFactoryProvider.get(), deserialiserProvider.get(), remoteConfigInteractorProvider.get());
  }

  public static AblInteractorModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    return new AblInteractorModule_ProvideNetworkRepositoryFactory(httpClientFactoryProvider, deserialiserProvider, remoteConfigInteractorProvider);
  }

  public static Repository<String, FetchOptions, BaseResponse> provideNetworkRepository(
      OkHttpClientFactory httpClientFactory, Repository.Deserialiser<BaseResponse> deserialiser,
      RemoteConfigInteractor remoteConfigInteractor) {
    // The module's INSTANCE builds the repository, and checkNotNullFromProvides throws
    // NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideNetworkRepository(httpClientFactory, deserialiser, remoteConfigInteractor));
  }
}
