/*
 * Supplies the top-stories DirectionsMapper, which needs no inputs, by calling
 * providesTopStoriesDestinationMapper on the module's static INSTANCE. Having no dependencies, the
 * factory is stateless, so create always returns one shared factory held in a nested holder class.
 */
package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    return providesTopStoriesDestinationMapper();
  }

  /**
   * The holder class is initialised by the JVM on first use, so the single factory is created
   * lazily, once, on the first call to create.
   */
  public static TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory create() {
    return InstanceHolder.instance();
  }

  public static DirectionsMapper providesTopStoriesDestinationMapper() {
    // The module method is called on every get, and a null result makes checkNotNullFromProvides
    // throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TopStoriesNavigationModule.INSTANCE.providesTopStoriesDestinationMapper());
  }

  private static final class InstanceHolder {
    private static final TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory INSTANCE = new TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory();

    static TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory instance() {
      return INSTANCE;
    }
  }
}
