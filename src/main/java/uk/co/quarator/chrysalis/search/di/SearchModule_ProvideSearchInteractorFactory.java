/*
 * Assembles the ArticleSearchUseCase from a search config use case, a search repository and a URI
 * encoder by calling SearchModule. Each get resolves all three providers in order and calls the
 * module again, so unless a provider memoizes, every use case gets its own config and repository.
 * A null result throws NullPointerException.
 */
package uk.co.quarator.chrysalis.search.di;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchModule_ProvideSearchInteractorFactory implements Factory<ArticleSearchUseCase> {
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
    // Resolution order is config, repository, encoder; resolving the repository in turn builds its
    // network and remote repositories.
    return provideSearchInteractor(searchConfigUseCaseProvider.get(), searchRepositoryProvider.get(), uriEncoderProvider.get());
  }

  public static SearchModule_ProvideSearchInteractorFactory create(
      Provider<SearchConfigUseCase> searchConfigUseCaseProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<URIEncoder> uriEncoderProvider) {
    return new SearchModule_ProvideSearchInteractorFactory(searchConfigUseCaseProvider, searchRepositoryProvider, uriEncoderProvider);
  }

  // Static form taking ready values; scuc is the config use case and passes straight to the
  // module.
  public static ArticleSearchUseCase provideSearchInteractor(SearchConfigUseCase scuc,
      SearchRepository searchRepository, URIEncoder uriEncoder) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchInteractor(scuc, searchRepository, uriEncoder));
  }
}
