/*
 * Lets Dagger build a SearchPresenter: it holds one Provider per constructor argument and asks
 * each for a value on every get(), so each call yields a new presenter.
 */
package bbc.mobile.news.v3.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchPresenter.View> viewProvider;

  private final Provider<SearchStatePresenterDelegate> searchStateDelegateProvider;

  private final Provider<EmptyStatePresenterDelegate> emptyStateDelegateProvider;

  public SearchPresenter_Factory(Provider<SearchPresenter.View> viewProvider,
      Provider<SearchStatePresenterDelegate> searchStateDelegateProvider,
      Provider<EmptyStatePresenterDelegate> emptyStateDelegateProvider) {
    this.viewProvider = viewProvider;
    this.searchStateDelegateProvider = searchStateDelegateProvider;
    this.emptyStateDelegateProvider = emptyStateDelegateProvider;
  }

  @Override
  public SearchPresenter get() {
    // Providers are queried in constructor order: view, search delegate, empty-state delegate.
    return newInstance(viewProvider.get(), searchStateDelegateProvider.get(), emptyStateDelegateProvider.get());
  }

  /**
   * Only wraps the three providers; no presenter is built until get().
   */
  public static SearchPresenter_Factory create(
      Provider<SearchPresenter.View> viewProvider,
      Provider<SearchStatePresenterDelegate> searchStateDelegateProvider,
      Provider<EmptyStatePresenterDelegate> emptyStateDelegateProvider) {
    return new SearchPresenter_Factory(viewProvider, searchStateDelegateProvider, emptyStateDelegateProvider);
  }

  /**
   * The view arrives as Object and is cast to SearchPresenter.View, so a value of another type
   * fails here with ClassCastException.
   */
  public static SearchPresenter newInstance(Object view,
      SearchStatePresenterDelegate searchStateDelegate,
      EmptyStatePresenterDelegate emptyStateDelegate) {
    return new SearchPresenter((SearchPresenter.View) view, searchStateDelegate, emptyStateDelegate);
  }
}
