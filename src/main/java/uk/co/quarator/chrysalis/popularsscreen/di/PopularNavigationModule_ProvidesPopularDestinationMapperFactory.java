/*
 * Hands Dagger the DirectionsMapper that PopularNavigationModule provides, reaching the module
 * through its INSTANCE field. The factory itself is a single instance held in InstanceHolder, so
 * every call to create() returns the same object.
 */
package uk.co.quarator.chrysalis.popularsscreen.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PopularNavigationModule_ProvidesPopularDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    return providesPopularDestinationMapper();
  }

  public static PopularNavigationModule_ProvidesPopularDestinationMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesPopularDestinationMapper() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null mapper never reaches the graph.
    return Preconditions.checkNotNullFromProvides(PopularNavigationModule.INSTANCE.providesPopularDestinationMapper());
  }

  /**
   * The JVM initialises this nested class only when create() first reads INSTANCE. That makes the
   * single factory instance lazy without any locking.
   */
  private static final class InstanceHolder {
    private static final PopularNavigationModule_ProvidesPopularDestinationMapperFactory INSTANCE = new PopularNavigationModule_ProvidesPopularDestinationMapperFactory();
  }
}
