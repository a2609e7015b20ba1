/*
 * Supplies Dagger with the DirectionsMapper from the NavigationModule object. The factory holds no
 * state, so create() hands out the one instance kept in InstanceHolder. get() and the static
 * providesDirectionsMapper() call the module on each request.
 */
package uk.co.quarator.deeplink.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

/**
 * No inputs: one shared factory; each get() builds a new mapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationModule_ProvidesDirectionsMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    return providesDirectionsMapper();
  }

  public static NavigationModule_ProvidesDirectionsMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesDirectionsMapper() {
    // If the module returns null, checkNotNull throws with this message instead of passing the
    // null to Dagger.
    return Preconditions.checkNotNull(NavigationModule.INSTANCE.providesDirectionsMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // The JVM creates INSTANCE when create() first touches this holder, and class initialisation
  // runs only once even across threads.
  private static final class InstanceHolder {
    private static final NavigationModule_ProvidesDirectionsMapperFactory INSTANCE = new NavigationModule_ProvidesDirectionsMapperFactory();
  }
}
