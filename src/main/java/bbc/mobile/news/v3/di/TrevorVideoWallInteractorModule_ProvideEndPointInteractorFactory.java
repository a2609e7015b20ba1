/*
 * Builds the RemoteConfigUseCases binding that carries a javax.inject.Named qualifier. Its inputs
 * are an asset repository and a network repository, both of Policy values, plus a base endpoints
 * configuration. get() reads the three providers in declaration order and passes the results to
 * provideEndPointInteractor, which calls the module and rejects a null result through Dagger's
 * provides null check. No state is held beyond the three providers, so each get() returns whatever
 * the module builds from fresh provider results.
 */
package bbc.mobile.news.v3.di;

import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration;
import com.quarator.news.remoteconfiguration.model.Policy;
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TrevorVideoWallInteractorModule_ProvideEndPointInteractorFactory implements Factory<RemoteConfigUseCases> {
  /**
   * This repository is keyed by String and takes NoOptions, while the network repository below
   * takes FetchOptions on each fetch.
   */
  private final Provider<Repository<String, NoOptions, Policy>> assetRepositoryProvider;

  private final Provider<Repository<String, FetchOptions, Policy>> networkRepositoryProvider;

  private final Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;

  public TrevorVideoWallInteractorModule_ProvideEndPointInteractorFactory(
      Provider<Repository<String, NoOptions, Policy>> assetRepositoryProvider,
      Provider<Repository<String, FetchOptions, Policy>> networkRepositoryProvider,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.baseEndpointsConfigurationProvider = baseEndpointsConfigurationProvider;
  }

  @Override
  public RemoteConfigUseCases get() {
    // The argument order must match the module method: asset repository, then network repository,
    // then endpoints configuration.
    return provideEndPointInteractor(assetRepositoryProvider.get(), networkRepositoryProvider.get(), baseEndpointsConfigurationProvider.get());
  }

  public static TrevorVideoWallInteractorModule_ProvideEndPointInteractorFactory create(
      Provider<Repository<String, NoOptions, Policy>> assetRepositoryProvider,
      Provider<Repository<String, FetchOptions, Policy>> networkRepositoryProvider,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
    return new TrevorVideoWallInteractorModule_ProvideEndPointInteractorFactory(assetRepositoryProvider, networkRepositoryProvider, baseEndpointsConfigurationProvider);
  }

  /**
   * Static, so a component can call the module directly without creating this factory. It throws
   * NullPointerException if the module returns null.
   */
  public static RemoteConfigUseCases provideEndPointInteractor(
      Repository<String, NoOptions, Policy> assetRepository,
      Repository<String, FetchOptions, Policy> networkRepository,
      BaseEndpointsConfiguration baseEndpointsConfiguration) {
    return Preconditions.checkNotNullFromProvides(TrevorVideoWallInteractorModule.provideEndPointInteractor(assetRepository, networkRepository, baseEndpointsConfiguration));
  }
}
