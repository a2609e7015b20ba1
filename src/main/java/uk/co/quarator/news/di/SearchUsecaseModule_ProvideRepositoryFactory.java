/*
 * Dagger factory for the search repository keyed by String, taking FetchOptions and yielding
 * SearchTopicsResponse values. On each get it first pulls a deserialiser from its provider and
 * then passes it to SearchUsecaseModule.provideRepository, so every get calls the module again
 * with a freshly provided deserialiser.
 */
package uk.co.quarator.news.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.news.model.data.SearchTopicsResponse;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchUsecaseModule_ProvideRepositoryFactory implements Factory<Repository<String, FetchOptions, SearchTopicsResponse>> {
  // Resolved on each get, not at construction, so the deserialiser is obtained only when a
  // repository is requested.
  private final Provider<Repository.Deserialiser<SearchTopicsResponse>> deserialiserProvider;

  public SearchUsecaseModule_ProvideRepositoryFactory(
      Provider<Repository.Deserialiser<SearchTopicsResponse>> deserialiserProvider) {
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, SearchTopicsResponse> get() {
    return provideRepository(deserialiserProvider.get());
  }

  // Unlike the no-argument factories, a new factory is made per call because each one holds its
  // own provider.
  public static SearchUsecaseModule_ProvideRepositoryFactory create(
      Provider<Repository.Deserialiser<SearchTopicsResponse>> deserialiserProvider) {
    return new SearchUsecaseModule_ProvideRepositoryFactory(deserialiserProvider);
  }

  public static Repository<String, FetchOptions, SearchTopicsResponse> provideRepository(
      Repository.Deserialiser<SearchTopicsResponse> deserialiser) {
    // A null from the module becomes an exception here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(SearchUsecaseModule.provideRepository(deserialiser));
  }
}
