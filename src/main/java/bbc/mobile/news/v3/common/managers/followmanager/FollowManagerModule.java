/*
 * Dagger bindings for following: an unscoped DataSource backed by SQLite, and one singleton
 * DataSourceFollowManager that combines that source, the app configuration and a
 * TopicOverrideApplier built from the following-JSON fetcher.
 */
package bbc.mobile.news.v3.common.managers.followmanager;

import android.content.Context;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(includes = PolicyProviderModule.class)
public abstract class FollowManagerModule {
  @Provides
  static DataSource createDataSource(Context context) {
    // This method has no scope, so each injection of DataSource runs it again and wraps a new
    // SQLiteDataSource around whatever DatabaseManager.get returns.
    DatabaseManager databaseManager = DatabaseManager.get(context);

    return new SQLiteDataSource(databaseManager);
  }

  @Singleton
  @Provides
  static DataSourceFollowManager createFollowManager(DataSource dataSource,
      AppConfigurationProvider appConfigurationProvider,
      ModelFetcher<FollowingJsonModel> followingJsonModelFetcher) {
    return new DataSourceFollowManager(dataSource, appConfigurationProvider,
        new TopicOverrideApplier(followingJsonModelFetcher));
  }
}
