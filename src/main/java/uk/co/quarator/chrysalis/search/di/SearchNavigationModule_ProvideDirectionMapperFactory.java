/*
 * Builds a DirectionsMapper from a BottomNavContext by calling
 * SearchNavigationModule.INSTANCE.provideDirectionMapper. The context is pulled from its provider
 * on each get(), never at construction. create() may therefore be called before a BottomNavContext
 * is available, as long as get() comes later.
 */
package uk.co.quarator.chrysalis.search.di;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchNavigationModule_ProvideDirectionMapperFactory implements Factory<DirectionsMapper> {
  private final Provider<BottomNavContext> bottomNavContextProvider;

  public SearchNavigationModule_ProvideDirectionMapperFactory(
      Provider<BottomNavContext> bottomNavContextProvider) {
    this.bottomNavContextProvider = bottomNavContextProvider;
  }

  @Override
  public DirectionsMapper get() {
    return provideDirectionMapper(bottomNavContextProvider.get());
  }

  public static SearchNavigationModule_ProvideDirectionMapperFactory create(
      Provider<BottomNavContext> bottomNavContextProvider) {
    return new SearchNavigationModule_ProvideDirectionMapperFactory(bottomNavContextProvider);
  }

  public static DirectionsMapper provideDirectionMapper(BottomNavContext bottomNavContext) {
    // Wraps the module result in a not-null check that throws NullPointerException on null. No
    // instance is kept, so each call yields whatever the module returns for that context.
    return Preconditions.checkNotNullFromProvides(SearchNavigationModule.INSTANCE.provideDirectionMapper(bottomNavContext));
  }
}
