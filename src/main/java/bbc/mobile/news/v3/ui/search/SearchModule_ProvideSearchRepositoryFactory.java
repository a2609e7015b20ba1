/*
 * Sits between the network-level repositories and the search use case. Its output is the
 * SearchRepository input of SearchModule_ProvideSearchInteractorFactory. Its RawSearchResponse
 * repository input matches the output of SearchModule_ProvideSearchNetworkRepositoryFactory, and
 * its SearchIsTablet input matches the output of SearchModule_ProvidesIsTabletFactory. get()
 * resolves all three providers on every call and passes them to the static method, which rejects a
 * null result.
 */
package bbc.mobile.news.v3.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.search.di.SearchModule.SearchIsTablet;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * Combines the raw search network repository, the remote link resolver repository and the tablet
 * flag into one SearchRepository. SearchIsTablet is the type nested in the
 * uk.co.quarator.chrysalis.search.di SearchModule. It is not from this package's SearchModule, whose
 * INSTANCE does the building.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<Repository<String, FetchOptions, RawSearchResponse>> repositoryProvider;

  // Typed as RemoteRepository, which is a different type from the Repository of
  // ResolveLinkResponse built in this package, so that repository cannot be bound here directly.
  private final Provider<RemoteRepository> ablResolverRemoteRepositoryProvider;

  // Because the flag comes through a provider, its value is fixed at each get() call rather than
  // when this factory is constructed.
  private final Provider<SearchIsTablet> isTabletProvider;

  public SearchModule_ProvideSearchRepositoryFactory(
      Provider<Repository<String, FetchOptions, RawSearchResponse>> repositoryProvider,
      Provider<RemoteRepository> ablResolverRemoteRepositoryProvider,
      Provider<SearchIsTablet> isTabletProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ablResolverRemoteRepositoryProvider = ablResolverRemoteRepositoryProvider;
    this.isTabletProvider = isTabletProvider;
  }

  @Override
  public SearchRepository get() {
    // Providers are asked in order: raw repository, remote repository, then tablet flag.
    return provideSearchRepository(repositoryProvider.get(), ablResolverRemoteRepositoryProvider.get(), isTabletProvider.get());
  }

  public static SearchModule_ProvideSearchRepositoryFactory create(
      Provider<Repository<String, FetchOptions, RawSearchResponse>> repositoryProvider,
      Provider<RemoteRepository> ablResolverRemoteRepositoryProvider,
      Provider<SearchIsTablet> isTabletProvider) {
    return new SearchModule_ProvideSearchRepositoryFactory(repositoryProvider, ablResolverRemoteRepositoryProvider, isTabletProvider);
  }

  public static SearchRepository provideSearchRepository(
      Repository<String, FetchOptions, RawSearchResponse> repository,
      RemoteRepository ablResolverRemoteRepository, SearchIsTablet isTablet) {
    // Throws NullPointerException if the module returns null, so SearchRepository consumers never
    // see null.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchRepository(repository, ablResolverRemoteRepository, isTablet));
  }
}
