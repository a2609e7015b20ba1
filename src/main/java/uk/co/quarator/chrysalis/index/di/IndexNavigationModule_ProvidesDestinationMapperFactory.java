/*
 * Adapts IndexNavigationModule's destination-mapper method to the provider interface: get()
 * resolves the BottomNavContext and passes it to the module's INSTANCE, rejecting a null result.
 */
package uk.co.quarator.chrysalis.index.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

/**
 * The metadata records that the binding uses a javax.inject.Named qualifier and carries no scope,
 * so nothing is cached here.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IndexNavigationModule_ProvidesDestinationMapperFactory implements Factory<DirectionsMapper> {
  private final Provider<BottomNavContext> contextProvider;

  public IndexNavigationModule_ProvidesDestinationMapperFactory(
      Provider<BottomNavContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DirectionsMapper get() {
    // Calls the module on every get(), so each call yields the module's result for the current
    // context.
    return providesDestinationMapper(contextProvider.get());
  }

  public static IndexNavigationModule_ProvidesDestinationMapperFactory create(
      Provider<BottomNavContext> contextProvider) {
    // Equivalent to the constructor; both only store the provider.
    return new IndexNavigationModule_ProvidesDestinationMapperFactory(contextProvider);
  }

  public static DirectionsMapper providesDestinationMapper(BottomNavContext context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(IndexNavigationModule.INSTANCE.providesDestinationMapper(context));
  }
}
