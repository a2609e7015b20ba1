/*
 * Lets Dagger build a SearchStatePresenterDelegate from five providers, one per constructor
 * argument. It asks all of them again on every get(), so each call returns a new delegate;
 * create() only wraps the providers.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.news.GetSearchResults;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchStatePresenterDelegate_Factory implements Factory<SearchStatePresenterDelegate> {
  private final Provider<SearchPresenter.View> viewProvider;

  private final Provider<GetSearchResults> getSearchResultsProvider;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<ArticleSearchUseCase> searchUseCaseProvider;

  private final Provider<ContentCardCellPlugin> storyCellPluginProvider;

  /**
   * Keeps the providers unresolved; nothing is requested from them until get() runs.
   */
  public SearchStatePresenterDelegate_Factory(Provider<SearchPresenter.View> viewProvider,
      Provider<GetSearchResults> getSearchResultsProvider,
      Provider<EndpointProvider> endpointProvider,
      Provider<ArticleSearchUseCase> searchUseCaseProvider,
      Provider<ContentCardCellPlugin> storyCellPluginProvider) {
    this.viewProvider = viewProvider;
    this.getSearchResultsProvider = getSearchResultsProvider;
    this.endpointProvider = endpointProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.storyCellPluginProvider = storyCellPluginProvider;
  }

  @Override
  public SearchStatePresenterDelegate get() {
    // Arguments follow the constructor order: view, topic results source, endpoint provider,
    // article search use case, story card plugin.
    return newInstance(viewProvider.get(), getSearchResultsProvider.get(), endpointProvider.get(), searchUseCaseProvider.get(), storyCellPluginProvider.get());
  }

  /**
   * No delegate is built here; construction waits until get().
   */
  public static SearchStatePresenterDelegate_Factory create(
      Provider<SearchPresenter.View> viewProvider,
      Provider<GetSearchResults> getSearchResultsProvider,
      Provider<EndpointProvider> endpointProvider,
      Provider<ArticleSearchUseCase> searchUseCaseProvider,
      Provider<ContentCardCellPlugin> storyCellPluginProvider) {
    return new SearchStatePresenterDelegate_Factory(viewProvider, getSearchResultsProvider, endpointProvider, searchUseCaseProvider, storyCellPluginProvider);
  }

  /**
   * The view comes in as Object and is cast to SearchPresenter.View, so any other type fails with
   * ClassCastException; the other arguments go to the constructor unchanged.
   */
  public static SearchStatePresenterDelegate newInstance(Object view,
      GetSearchResults getSearchResults, EndpointProvider endpointProvider,
      ArticleSearchUseCase searchUseCase, ContentCardCellPlugin storyCellPlugin) {
    return new SearchStatePresenterDelegate((SearchPresenter.View) view, getSearchResults, endpointProvider, searchUseCase, storyCellPlugin);
  }
}
