/*
 * Dagger factory that builds ArticleFragment through its constructor, so the fragment receives a
 * ViewModelFactory and an ArticleShareProvider as arguments. get() resolves both stored providers
 * and passes them, in constructor order, to the static newInstance. Callers already holding the
 * two objects can use newInstance directly.
 */
package uk.co.quarator.chrysalis.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.article.model.ArticleShareProvider;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ArticleFragment_Factory implements Factory<ArticleFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ArticleShareProvider> articleShareProviderProvider;

  public ArticleFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ArticleShareProvider> articleShareProviderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.articleShareProviderProvider = articleShareProviderProvider;
  }

  @Override
  public ArticleFragment get() {
    // Each call yields a new fragment with freshly requested dependencies; the providers decide
    // whether those are shared.
    return newInstance(viewModelFactoryProvider.get(), articleShareProviderProvider.get());
  }

  public static ArticleFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ArticleShareProvider> articleShareProviderProvider) {
    return new ArticleFragment_Factory(viewModelFactoryProvider, articleShareProviderProvider);
  }

  public static ArticleFragment newInstance(ViewModelFactory viewModelFactory,
      ArticleShareProvider articleShareProvider) {
    // Argument order must follow ArticleFragment's constructor; the two types differ, so a
    // mismatch fails to compile.
    return new ArticleFragment(viewModelFactory, articleShareProvider);
  }
}
