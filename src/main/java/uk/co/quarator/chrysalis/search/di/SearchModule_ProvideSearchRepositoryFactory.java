/*
 * Builds the SearchRepository by giving SearchModule a search network repository, a Boolean flag,
 * a SearchIsTablet value and a RemoteRepository. Each get resolves the four providers in order and
 * calls the module again, and a null result throws NullPointerException.
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<Repository<String, FetchOptions, RawSearchResponse>> searchNetworkRepositoryProvider;

  // Resolved to a Boolean and unboxed into the primitive isTablet parameter, so a null from this
  // provider would throw NullPointerException before the module is called.
  private final Provider<Boolean> isTabletProvider;

  private final Provider<SearchModule.SearchIsTablet> searchIsTabletProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public SearchModule_ProvideSearchRepositoryFactory(
      Provider<Repository<String, FetchOptions, RawSearchResponse>> searchNetworkRepositoryProvider,
      Provider<Boolean> isTabletProvider,
      Provider<SearchModule.SearchIsTablet> searchIsTabletProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.searchNetworkRepositoryProvider = searchNetworkRepositoryProvider;
    this.isTabletProvider = isTabletProvider;
    this.searchIsTabletProvider = searchIsTabletProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public SearchRepository get() {
    // Order of resolution: network repository, Boolean flag, SearchIsTablet, remote repository;
    // the Boolean is unboxed here.
    return provideSearchRepository(searchNetworkRepositoryProvider.get(), isTabletProvider.get(), searchIsTabletProvider.get(), remoteRepositoryProvider.get());
  }

  public static SearchModule_ProvideSearchRepositoryFactory create(
      Provider<Repository<String, FetchOptions, RawSearchResponse>> searchNetworkRepositoryProvider,
      Provider<Boolean> isTabletProvider,
      Provider<SearchModule.SearchIsTablet> searchIsTabletProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new SearchModule_ProvideSearchRepositoryFactory(searchNetworkRepositoryProvider, isTabletProvider, searchIsTabletProvider, remoteRepositoryProvider);
  }

  // Static form taking ready values; the boolean is already primitive here, so no unboxing
  // happens.
  public static SearchRepository provideSearchRepository(
      Repository<String, FetchOptions, RawSearchResponse> searchNetworkRepository, boolean isTablet,
      SearchModule.SearchIsTablet searchIsTablet, RemoteRepository remoteRepository) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchRepository(searchNetworkRepository, isTablet, searchIsTablet, remoteRepository));
  }
}
