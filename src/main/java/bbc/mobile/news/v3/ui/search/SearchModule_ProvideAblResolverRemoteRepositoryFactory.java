/*
 * Supplies a RemoteRepository for the link resolver by passing the network repository from its
 * provider to SearchModule's provider method. get() fetches from the provider and calls the module
 * each time; no scope is named, so the factory adds no caching of its own. A null from the module
 * becomes an error in checkNotNullFromProvides.
 */
package bbc.mobile.news.v3.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteresolver.data.ResolveLinkResponse;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideAblResolverRemoteRepositoryFactory implements Factory<RemoteRepository> {
  private final Provider<Repository<String, FetchOptions, ResolveLinkResponse>> networkRepositoryProvider;

  public SearchModule_ProvideAblResolverRemoteRepositoryFactory(
      Provider<Repository<String, FetchOptions, ResolveLinkResponse>> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public RemoteRepository get() {
    // The network repository is fetched from its provider on every call.
    return provideAblResolverRemoteRepository(networkRepositoryProvider.get());
  }

  public static SearchModule_ProvideAblResolverRemoteRepositoryFactory create(
      Provider<Repository<String, FetchOptions, ResolveLinkResponse>> networkRepositoryProvider) {
    return new SearchModule_ProvideAblResolverRemoteRepositoryFactory(networkRepositoryProvider);
  }

  /**
   * Proxies {@link SearchModule#provideAblResolverRemoteRepository(Repository)}.
   */
  public static RemoteRepository provideAblResolverRemoteRepository(
      Repository<String, FetchOptions, ResolveLinkResponse> networkRepository) {
    // The static form builds a repository without a factory instance, through the module's single
    // INSTANCE.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideAblResolverRemoteRepository(networkRepository));
  }
}
