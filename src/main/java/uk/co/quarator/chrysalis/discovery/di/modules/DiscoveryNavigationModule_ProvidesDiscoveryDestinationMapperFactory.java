/*
 * Supplies a DirectionsMapper for the discovery screens by taking a BottomNavContext from its
 * provider and passing it to providesDiscoveryDestinationMapper on the module's static INSTANCE.
 * create wraps the provider once, and each get resolves the context again before building the
 * mapper.
 */
package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory implements Factory<DirectionsMapper> {
  private final Provider<BottomNavContext> bottomNavContextProvider;

  public DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory(
      Provider<BottomNavContext> bottomNavContextProvider) {
    this.bottomNavContextProvider = bottomNavContextProvider;
  }

  @Override
  public DirectionsMapper get() {
    // The context is read from its provider at every call, so a mapper built later sees whatever
    // instance that binding currently yields.
    return providesDiscoveryDestinationMapper(bottomNavContextProvider.get());
  }

  public static DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory create(
      Provider<BottomNavContext> bottomNavContextProvider) {
    return new DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory(bottomNavContextProvider);
  }

  /** Proxies {@link DiscoveryNavigationModule#providesDiscoveryDestinationMapper}. */
  public static DirectionsMapper providesDiscoveryDestinationMapper(
      BottomNavContext bottomNavContext) {
    // Throws a NullPointerException if the module returns null instead of a mapper.
    return Preconditions.checkNotNullFromProvides(DiscoveryNavigationModule.INSTANCE.providesDiscoveryDestinationMapper(bottomNavContext));
  }
}
