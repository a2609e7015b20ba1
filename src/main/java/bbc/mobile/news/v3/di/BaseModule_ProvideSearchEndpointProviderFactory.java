/*
 * Supplies a SearchEndpointProvider by resolving the RemoteConfigInteractor and passing it to
 * BaseModule.provideSearchEndpointProvider, with a null check on the result.
 */
package bbc.mobile.news.v3.di;

import com.quarator.news.remoteconfiguration.RemoteConfigInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.news.endpoint.SearchEndpointProvider;

/**
 * The singleton scope is only metadata here; repeated get() calls each construct a new endpoint
 * provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideSearchEndpointProviderFactory implements Factory<SearchEndpointProvider> {
  /**
   * This is kept as a provider so the remote config interactor is looked up at each get(), not
   * when the factory is created.
   */
  private final Provider<RemoteConfigInteractor> remoteConfigProvider;

  public BaseModule_ProvideSearchEndpointProviderFactory(
      Provider<RemoteConfigInteractor> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SearchEndpointProvider get() {
    return provideSearchEndpointProvider(remoteConfigProvider.get());
  }

  public static BaseModule_ProvideSearchEndpointProviderFactory create(
      Provider<RemoteConfigInteractor> remoteConfigProvider) {
    return new BaseModule_ProvideSearchEndpointProviderFactory(remoteConfigProvider);
  }

  public static SearchEndpointProvider provideSearchEndpointProvider(
      RemoteConfigInteractor remoteConfig) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(BaseModule.provideSearchEndpointProvider(remoteConfig));
  }
}
