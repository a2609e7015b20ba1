/*
 * Builds ArticleDirectionsMapperFactory objects for Dagger from a BottomNavContext provider. Each
 * get() resolves the context and calls the constructor through newInstance, so each call yields a
 * new factory.
 */
package uk.co.quarator.chrysalis.article.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleDirectionsMapperFactory_Factory implements Factory<ArticleDirectionsMapperFactory> {
  /**
   * The context is only fetched inside get(), so constructing this class never resolves a
   * BottomNavContext.
   */
  private final Provider<BottomNavContext> bottomNavContextProvider;

  public ArticleDirectionsMapperFactory_Factory(
      Provider<BottomNavContext> bottomNavContextProvider) {
    this.bottomNavContextProvider = bottomNavContextProvider;
  }

  @Override
  public ArticleDirectionsMapperFactory get() {
    return newInstance(bottomNavContextProvider.get());
  }

  public static ArticleDirectionsMapperFactory_Factory create(
      Provider<BottomNavContext> bottomNavContextProvider) {
    return new ArticleDirectionsMapperFactory_Factory(bottomNavContextProvider);
  }

  /**
   * No null check is needed because a constructor call cannot return null. Callers that already
   * hold a BottomNavContext can use this method without a provider.
   */
  public static ArticleDirectionsMapperFactory newInstance(BottomNavContext bottomNavContext) {
    return new ArticleDirectionsMapperFactory(bottomNavContext);
  }
}
