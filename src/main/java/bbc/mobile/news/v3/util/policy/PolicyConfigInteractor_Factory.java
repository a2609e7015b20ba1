/*
 * Supplies PolicyConfigInteractor to Dagger from eight providers: the remote and local config use
 * cases, five policy mappers and the base endpoints configuration. create() wraps the providers.
 * get() pulls one value from each provider on every call and hands them, in constructor order, to
 * newInstance(), which calls the constructor. Each get() therefore builds a new interactor, so any
 * single-instance behaviour must come from whatever wraps this factory.
 */
package bbc.mobile.news.v3.util.policy;

import bbc.mobile.news.v3.util.policy.mappers.PolicyAblConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicyArticleConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicyIndexConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicySearchConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicyVideoWallMapper;

import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration;
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.localconfiguration.usecase.LocalConfigUseCases;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PolicyConfigInteractor_Factory implements Factory<PolicyConfigInteractor> {
  // Providers, not values, are kept, so every get() can resolve fresh dependencies rather than
  // reusing ones fixed at construction.
  private final Provider<RemoteConfigUseCases> remoteConfigInteractorProvider;

  private final Provider<LocalConfigUseCases> localConfigInteractorProvider;

  private final Provider<PolicyVideoWallMapper> videoWallMapperProvider;

  private final Provider<PolicyIndexConfigMapper> indexMapperProvider;

  private final Provider<PolicyArticleConfigMapper> articleMapperProvider;

  private final Provider<PolicySearchConfigMapper> searchMapperProvider;

  private final Provider<PolicyAblConfigMapper> ablMapperProvider;

  private final Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;

  // The providers are stored without null checks, so a missing provider only fails when get()
  // calls it.
  public PolicyConfigInteractor_Factory(
      Provider<RemoteConfigUseCases> remoteConfigInteractorProvider,
      Provider<LocalConfigUseCases> localConfigInteractorProvider,
      Provider<PolicyVideoWallMapper> videoWallMapperProvider,
      Provider<PolicyIndexConfigMapper> indexMapperProvider,
      Provider<PolicyArticleConfigMapper> articleMapperProvider,
      Provider<PolicySearchConfigMapper> searchMapperProvider,
      Provider<PolicyAblConfigMapper> ablMapperProvider,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
    this.remoteConfigInteractorProvider = remoteConfigInteractorProvider;
    this.localConfigInteractorProvider = localConfigInteractorProvider;
    this.videoWallMapperProvider = videoWallMapperProvider;
    this.indexMapperProvider = indexMapperProvider;
    this.articleMapperProvider = articleMapperProvider;
    this.searchMapperProvider = searchMapperProvider;
    this.ablMapperProvider = ablMapperProvider;
    this.baseEndpointsConfigurationProvider = baseEndpointsConfigurationProvider;
  }

  @Override
  public PolicyConfigInteractor get() {
    // Providers are called left to right, and each call may build its own dependency graph. The
    // argument order must match newInstance() and the constructor, because several of the types
    // could be mixed up if the order changed.
    return newInstance(remoteConfigInteractorProvider.get(), localConfigInteractorProvider.get(), videoWallMapperProvider.get(), indexMapperProvider.get(), articleMapperProvider.get(), searchMapperProvider.get(), ablMapperProvider.get(), baseEndpointsConfigurationProvider.get());
  }

  // Static form of the constructor, taking the same eight providers in the same order.
  public static PolicyConfigInteractor_Factory create(
      Provider<RemoteConfigUseCases> remoteConfigInteractorProvider,
      Provider<LocalConfigUseCases> localConfigInteractorProvider,
      Provider<PolicyVideoWallMapper> videoWallMapperProvider,
      Provider<PolicyIndexConfigMapper> indexMapperProvider,
      Provider<PolicyArticleConfigMapper> articleMapperProvider,
      Provider<PolicySearchConfigMapper> searchMapperProvider,
      Provider<PolicyAblConfigMapper> ablMapperProvider,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
    return new PolicyConfigInteractor_Factory(remoteConfigInteractorProvider, localConfigInteractorProvider, videoWallMapperProvider, indexMapperProvider, articleMapperProvider, searchMapperProvider, ablMapperProvider, baseEndpointsConfigurationProvider);
  }

  // Builds an interactor straight from already resolved values, with no providers involved; get()
  // routes through here.
  public static PolicyConfigInteractor newInstance(RemoteConfigUseCases remoteConfigInteractor,
      LocalConfigUseCases localConfigInteractor, PolicyVideoWallMapper videoWallMapper,
      PolicyIndexConfigMapper indexMapper, PolicyArticleConfigMapper articleMapper,
      PolicySearchConfigMapper searchMapper, PolicyAblConfigMapper ablMapper,
      BaseEndpointsConfiguration baseEndpointsConfiguration) {
    return new PolicyConfigInteractor(remoteConfigInteractor, localConfigInteractor, videoWallMapper, indexMapper, articleMapper, searchMapper, ablMapper, baseEndpointsConfiguration);
  }
}
