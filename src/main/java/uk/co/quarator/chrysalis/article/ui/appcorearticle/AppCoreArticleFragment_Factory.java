/*
 * Builds AppCoreArticleFragment instances for dependency injection. create wraps a Provider of
 * ViewModelFactory, and each get call resolves that provider at that moment and hands the result
 * to newInstance, which calls the fragment's constructor. newInstance can also be called directly
 * with a ready ViewModelFactory, without any provider.
 */
package uk.co.quarator.chrysalis.article.ui.appcorearticle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppCoreArticleFragment_Factory implements Factory<AppCoreArticleFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AppCoreArticleFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public AppCoreArticleFragment get() {
    // A new fragment is constructed on every call, and the factory keeps no reference to earlier
    // results.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static AppCoreArticleFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppCoreArticleFragment_Factory(viewModelFactoryProvider);
  }

  public static AppCoreArticleFragment newInstance(ViewModelFactory viewModelFactory) {
    return new AppCoreArticleFragment(viewModelFactory);
  }
}
