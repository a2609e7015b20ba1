/*
 * Supplies the FollowedTopicsContentProvider that My News reads followed topics from. It is built
 * by MyNewsModule from a NetworkService and the app config use case. get() pulls a fresh value
 * from each provider per call and forwards them to the static provide method, which turns a null
 * from the module into a NullPointerException. Any cost of building the NetworkService is paid
 * inside get(), not at construction.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.android.editmytopics.network.NetworkService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideFollowTopicsContentProviderFactory implements Factory<FollowedTopicsContentProvider> {
  /**
   * The NetworkService comes from whatever binding the component wires here. When that is
   * MyNewsModule_ProvideNetworkServiceFactory, each get() also resolves an HTTP client.
   */
  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public MyNewsModule_ProvideFollowTopicsContentProviderFactory(Provider<NetworkService> networkServiceProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public FollowedTopicsContentProvider get() {
    // Arguments are resolved left to right: the network service first, then the config use case.
    return provideFollowTopicsContentProvider(networkServiceProvider.get(), appConfigUseCaseProvider.get());
  }

  public static MyNewsModule_ProvideFollowTopicsContentProviderFactory create(Provider<NetworkService> networkServiceProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new MyNewsModule_ProvideFollowTopicsContentProviderFactory(networkServiceProvider, appConfigUseCaseProvider);
  }

  /**
   * The returned object's fetchFollowedTopics yields a Single that fails when follows cannot be
   * fetched or read. Nothing is fetched here; only the provider object is built.
   */
  public static FollowedTopicsContentProvider provideFollowTopicsContentProvider(NetworkService networkService, AppConfigUseCase appConfigUseCase) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideFollowTopicsContentProvider(networkService, appConfigUseCase));
  }
}
