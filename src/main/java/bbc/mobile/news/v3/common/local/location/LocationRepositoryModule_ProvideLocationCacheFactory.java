/*
 * Supplies the location cache to the injector by calling the module's cache method, with no
 * dependencies to gather. The factory holds no state, so one shared instance is kept in a holder
 * class.
 */
package bbc.mobile.news.v3.common.local.location;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.colca.Repository;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationRepositoryModule_ProvideLocationCacheFactory implements Factory<Repository.Cache<Empty, Location>> {
  // Every call builds a new cache. Only the factory object itself is shared.
  @Override
  public Repository.Cache<Empty, Location> get() {
    return provideLocationCache();
  }

  public static LocationRepositoryModule_ProvideLocationCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Cache<Empty, Location> provideLocationCache() {
    return Preconditions.checkNotNullFromProvides(
        LocationRepositoryModule.createLocationCache());
  }

  // The JVM initializes this holder on first access to INSTANCE. Class initialization makes that
  // creation lazy and happen once, without explicit locking.
  private static final class InstanceHolder {
    private static final LocationRepositoryModule_ProvideLocationCacheFactory INSTANCE = new LocationRepositoryModule_ProvideLocationCacheFactory();
  }
}
