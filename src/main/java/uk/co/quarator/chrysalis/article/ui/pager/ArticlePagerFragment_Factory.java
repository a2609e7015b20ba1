/*
 * Supplies ArticlePagerFragment instances to Dagger, building each one around a ViewModelFactory
 * taken from the provider held since construction. get() resolves that dependency on each call.
 * create() only wraps a provider, and newInstance() builds a fragment directly when the caller
 * already holds a ViewModelFactory.
 */
package uk.co.quarator.chrysalis.article.ui.pager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ArticlePagerFragment_Factory implements Factory<ArticlePagerFragment> {
  /**
   * Kept as a provider rather than a resolved value, so each get() call asks it afresh for a
   * ViewModelFactory.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ArticlePagerFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ArticlePagerFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }

  public static ArticlePagerFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ArticlePagerFragment_Factory(viewModelFactoryProvider);
  }

  public static ArticlePagerFragment newInstance(ViewModelFactory viewModelFactory) {
    return new ArticlePagerFragment(viewModelFactory);
  }
}
