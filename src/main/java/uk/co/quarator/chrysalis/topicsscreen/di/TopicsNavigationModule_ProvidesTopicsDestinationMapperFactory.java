/*
 * Exposes the DirectionsMapper returned by TopicsNavigationModule's
 * providesTopicsDestinationMapper as a Dagger factory. The factory has no fields, so one shared
 * instance lives in a nested holder class and is handed out by create. Both get and the static
 * method call the module singleton and reject a null result.
 */
package uk.co.quarator.chrysalis.topicsscreen.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    return providesTopicsDestinationMapper();
  }

  public static TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory create() {
    // The holder idiom creates INSTANCE on first use, and JVM class initialization guarantees one
    // instance even under concurrent calls.
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesTopicsDestinationMapper() {
    // A null from the module method raises a NullPointerException right here, naming the provides
    // method, instead of a later failure wherever the mapper is injected.
    return Preconditions.checkNotNullFromProvides(TopicsNavigationModule.INSTANCE.providesTopicsDestinationMapper());
  }

  private static final class InstanceHolder {
    private static final TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory INSTANCE = new TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory();
  }
}
