/*
 * Dagger factory for the follow manager: get pulls the data source, configuration provider and
 * follow fetcher from their providers and passes them through the static provideFollowManager to
 * FollowManagerModule.createFollowManager.
 */
package bbc.mobile.news.v3.common.managers.followmanager;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here, and get builds a new manager on every call, so a
 * single shared instance depends on the component caching this factory's result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FollowManagerModule_ProvideFollowManagerFactory implements Factory<DataSourceFollowManager> {
  private final Provider<DataSource> dataSourceProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<ModelFetcher<FollowingJsonModel>> followFetcherProvider;

  public FollowManagerModule_ProvideFollowManagerFactory(
      Provider<DataSource> dataSourceProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<ModelFetcher<FollowingJsonModel>> followFetcherProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.followFetcherProvider = followFetcherProvider;
  }

  @Override
  public DataSourceFollowManager get() {
    // Providers are resolved in parameter order each time get runs, and the unscoped data source
    // binding yields a new source on each of those calls.
    return provideFollowManager(dataSourceProvider.get(), appConfigurationProvider.get(), followFetcherProvider.get());
  }

  public static FollowManagerModule_ProvideFollowManagerFactory create(
      Provider<DataSource> dataSourceProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<ModelFetcher<FollowingJsonModel>> followFetcherProvider) {
    return new FollowManagerModule_ProvideFollowManagerFactory(dataSourceProvider, appConfigurationProvider, followFetcherProvider);
  }

  public static DataSourceFollowManager provideFollowManager(DataSource dataSource,
      AppConfigurationProvider appConfigurationProvider,
      ModelFetcher<FollowingJsonModel> followFetcher) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FollowManagerModule.createFollowManager(dataSource, appConfigurationProvider, followFetcher));
  }
}
