/*
 * Dagger factory for the MetricsModule provider method: get() pulls an AppDatabase from its
 * provider and builds the manager through the module.
 */
package bbc.mobile.news.v3.managers;

import bbc.mobile.news.v3.common.database.room.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MetricsModule_ProvideMetricsManagerFactory implements Factory<MetricsManager> {
  /**
   * Queried on every get(); this factory keeps no MetricsManager itself.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public MetricsModule_ProvideMetricsManagerFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MetricsManager get() {
    return provideMetricsManager(appDatabaseProvider.get());
  }

  public static MetricsModule_ProvideMetricsManagerFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new MetricsModule_ProvideMetricsManagerFactory(appDatabaseProvider);
  }

  public static MetricsManager provideMetricsManager(AppDatabase appDatabase) {
    // Throws NullPointerException if the module method returns null, since it is declared to
    // provide a non-null value.
    return Preconditions.checkNotNullFromProvides(MetricsModule.provideMetricsManager(appDatabase));
  }
}
