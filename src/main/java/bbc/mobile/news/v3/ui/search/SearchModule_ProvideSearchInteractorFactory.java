/*
 * Assembles the ArticleSearchUseCase from a SearchConfigUseCase, a SearchRepository and a
 * URIEncoder. These match the output types of SearchModule_ProvideIndexConfigUseCaseFactory,
 * SearchModule_ProvideSearchRepositoryFactory and SearchModule_ProvideUriEncoderFactory, which
 * puts this binding at the top of the search chain in this package. get() asks all three providers
 * on every call and hands the results to the static method, which delegates to
 * SearchModule.INSTANCE and rejects null.
 */
package bbc.mobile.news.v3.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.util.URIEncoder;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchInteractorFactory implements Factory<ArticleSearchUseCase> {
  // The dependencies are held as providers rather than values, so nothing upstream is built until
  // get() runs.
  private final Provider<SearchConfigUseCase> searchConfigUseCaseProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<URIEncoder> uriEncoderProvider;

  public SearchModule_ProvideSearchInteractorFactory(
      Provider<SearchConfigUseCase> searchConfigUseCaseProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<URIEncoder> uriEncoderProvider) {
    this.searchConfigUseCaseProvider = searchConfigUseCaseProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.uriEncoderProvider = uriEncoderProvider;
  }

  @Override
  public ArticleSearchUseCase get() {
    // Providers are asked in order: config, repository, then encoder; if one throws, the later
    // ones are not asked.
    return provideSearchInteractor(searchConfigUseCaseProvider.get(), searchRepositoryProvider.get(), uriEncoderProvider.get());
  }

  public static SearchModule_ProvideSearchInteractorFactory create(
      Provider<SearchConfigUseCase> searchConfigUseCaseProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<URIEncoder> uriEncoderProvider) {
    return new SearchModule_ProvideSearchInteractorFactory(searchConfigUseCaseProvider, searchRepositoryProvider, uriEncoderProvider);
  }

  // Static entry point for callers that already hold all three dependencies; the module's result
  // still goes through the non-null check.
  public static ArticleSearchUseCase provideSearchInteractor(
      SearchConfigUseCase searchConfigUseCase, SearchRepository searchRepository,
      URIEncoder uriEncoder) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchInteractor(searchConfigUseCase, searchRepository, uriEncoder));
  }
}
