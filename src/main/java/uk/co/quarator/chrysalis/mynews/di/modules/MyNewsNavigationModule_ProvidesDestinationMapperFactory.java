/*
 * Supplies the DirectionsMapper that MyNewsNavigationModule builds from a BottomNavContext. get()
 * resolves the context on each call and passes it to the static method, which rejects a null
 * mapper with a NullPointerException.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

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
public final class MyNewsNavigationModule_ProvidesDestinationMapperFactory implements Factory<DirectionsMapper> {
  /**
   * The BottomNavContext that arrives here is passed unchanged to the module, which uses it to
   * build the mapper.
   */
  private final Provider<BottomNavContext> bottomNavContextProvider;

  public MyNewsNavigationModule_ProvidesDestinationMapperFactory(Provider<BottomNavContext> bottomNavContextProvider) {
    this.bottomNavContextProvider = bottomNavContextProvider;
  }

  @Override
  public DirectionsMapper get() {
    return providesDestinationMapper(bottomNavContextProvider.get());
  }

  public static MyNewsNavigationModule_ProvidesDestinationMapperFactory create(Provider<BottomNavContext> bottomNavContextProvider) {
    return new MyNewsNavigationModule_ProvidesDestinationMapperFactory(bottomNavContextProvider);
  }

  /**
   * Usable directly when a BottomNavContext is already resolved.
   */
  public static DirectionsMapper providesDestinationMapper(BottomNavContext bottomNavContext) {
    return Preconditions.checkNotNullFromProvides(MyNewsNavigationModule.INSTANCE.providesDestinationMapper(bottomNavContext));
  }
}
