/*
 * Creates ArticleSearchInteractor objects by constructor injection. get() pulls a
 * SearchRepository, a SearchConfigUseCase and a URIEncoder from the stored providers and passes
 * them to newInstance. No scope is recorded and the class keeps no instance, so each get() returns
 * a new interactor. The dependencies themselves may be shared if their own providers are scoped.
 */
package uk.co.quarator.chrysalis.search.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.util.URIEncoder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticleSearchInteractor_Factory implements Factory<ArticleSearchInteractor> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SearchConfigUseCase> searchConfigUseCaseProvider;

  private final Provider<URIEncoder> uriEncoderProvider;

  public ArticleSearchInteractor_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchConfigUseCase> searchConfigUseCaseProvider,
      Provider<URIEncoder> uriEncoderProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.searchConfigUseCaseProvider = searchConfigUseCaseProvider;
    this.uriEncoderProvider = uriEncoderProvider;
  }

  @Override
  public ArticleSearchInteractor get() {
    // Dependencies are fetched left to right in constructor parameter order. Reordering the
    // constructor's parameters requires matching changes here, in create() and in newInstance().
    return newInstance(searchRepositoryProvider.get(), searchConfigUseCaseProvider.get(), uriEncoderProvider.get());
  }

  public static ArticleSearchInteractor_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchConfigUseCase> searchConfigUseCaseProvider,
      Provider<URIEncoder> uriEncoderProvider) {
    return new ArticleSearchInteractor_Factory(searchRepositoryProvider, searchConfigUseCaseProvider, uriEncoderProvider);
  }

  public static ArticleSearchInteractor newInstance(SearchRepository searchRepository,
      SearchConfigUseCase searchConfigUseCase, URIEncoder uriEncoder) {
    // Calls the constructor directly with no null check. newInstance can also be used without
    // providers when the dependencies are already at hand.
    return new ArticleSearchInteractor(searchRepository, searchConfigUseCase, uriEncoder);
  }
}
