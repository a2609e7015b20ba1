/*
 * Supplies the DirectionsMapper from ListenNavigationModule to the DI graph. get and the static
 * provides method both call the module's singleton instance, and create returns one shared
 * factory.
 */
package uk.co.quarator.chrysalis.listenscreen.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

/**
 * This factory is stateless, so one instance is shared through the holder class below.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    // Each call asks the module again; whether it gets a new mapper or the same one is up to the
    // module.
    return providesDiscoveryDestinationMapper();
  }

  public static ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesDiscoveryDestinationMapper() {
    // checkNotNullFromProvides throws if the module returns null, so a null value never enters the
    // graph.
    return Preconditions.checkNotNullFromProvides(ListenNavigationModule.INSTANCE.providesDiscoveryDestinationMapper());
  }

  /**
   * The JVM loads this holder class, and so builds the instance, only on the first call to create.
   */
  private static final class InstanceHolder {
    private static final ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory INSTANCE = new ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory();
  }
}
