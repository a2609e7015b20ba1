/*
 * Supplies ArticleNativeOrWebFragment instances built from a ViewModelFactory and an
 * ArticleDirectionsMapperFactory. Both providers are stored when the factory is created and
 * resolved on every get call, ViewModelFactory first and then the mapper factory. newInstance then
 * passes both values to the fragment constructor.
 */
package uk.co.quarator.chrysalis.article.ui.nativeorweb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleNativeOrWebFragment_Factory implements Factory<ArticleNativeOrWebFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider;

  // Stores the two providers unresolved and without a null check.
  public ArticleNativeOrWebFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.articleDirectionsMapperFactoryProvider = articleDirectionsMapperFactoryProvider;
  }

  @Override
  public ArticleNativeOrWebFragment get() {
    // Every call returns a new fragment; if either provider throws, no fragment is built.
    return newInstance(viewModelFactoryProvider.get(), articleDirectionsMapperFactoryProvider.get());
  }

  public static ArticleNativeOrWebFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider) {
    return new ArticleNativeOrWebFragment_Factory(viewModelFactoryProvider, articleDirectionsMapperFactoryProvider);
  }

  // Direct construction path for callers that already hold both dependencies, skipping the
  // providers.
  public static ArticleNativeOrWebFragment newInstance(ViewModelFactory viewModelFactory,
      ArticleDirectionsMapperFactory articleDirectionsMapperFactory) {
    return new ArticleNativeOrWebFragment(viewModelFactory, articleDirectionsMapperFactory);
  }
}
