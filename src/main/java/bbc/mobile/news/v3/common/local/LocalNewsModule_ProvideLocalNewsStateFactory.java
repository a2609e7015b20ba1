/*
 * Supplies the local news state fetcher by resolving four providers and passing their values, in
 * this order, to LocalNewsModule.createLocalNewsState. The four are the Android context, the
 * cached location repository, the local news region repository and the item resolver. The
 * resulting fetcher is keyed by Empty and produces LocalNewsState. The static
 * provideLocalNewsState call rejects a null result from the module.
 */
package bbc.mobile.news.v3.common.local;

import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalNewsModule_ProvideLocalNewsStateFactory implements Factory<Fetcher<Empty, LocalNewsState>> {
  private final Provider<Context> contextProvider;

  // Location repository keyed by Empty, which yields a location without any key from the caller.
  private final Provider<Repository<Empty, FetchOptions, Location>> cachedLocationRepositoryProvider;

  // Region repository keyed by Location. In the module's wiring this is the cached repository
  // built from the broker and cache bindings.
  private final Provider<Repository<Location, FetchOptions, List<LocalNewsModel>>> localNewsRepositoryProvider;

  // Item resolver, passed through unchanged to the state fetcher.
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  public LocalNewsModule_ProvideLocalNewsStateFactory(Provider<Context> contextProvider,
      Provider<Repository<Empty, FetchOptions, Location>> cachedLocationRepositoryProvider,
      Provider<Repository<Location, FetchOptions, List<LocalNewsModel>>> localNewsRepositoryProvider,
      Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    this.contextProvider = contextProvider;
    this.cachedLocationRepositoryProvider = cachedLocationRepositoryProvider;
    this.localNewsRepositoryProvider = localNewsRepositoryProvider;
    this.itemFetcherProvider = itemFetcherProvider;
  }

  @Override
  public Fetcher<Empty, LocalNewsState> get() {
    // The four providers are resolved in declaration order on every call, and each resolution may
    // build or look up that dependency. A new state fetcher is created each time, because the
    // factory holds no instance.
    return provideLocalNewsState(contextProvider.get(), cachedLocationRepositoryProvider.get(), localNewsRepositoryProvider.get(), itemFetcherProvider.get());
  }

  public static LocalNewsModule_ProvideLocalNewsStateFactory create(
      Provider<Context> contextProvider,
      Provider<Repository<Empty, FetchOptions, Location>> cachedLocationRepositoryProvider,
      Provider<Repository<Location, FetchOptions, List<LocalNewsModel>>> localNewsRepositoryProvider,
      Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    return new LocalNewsModule_ProvideLocalNewsStateFactory(contextProvider, cachedLocationRepositoryProvider, localNewsRepositoryProvider, itemFetcherProvider);
  }

  public static Fetcher<Empty, LocalNewsState> provideLocalNewsState(Context context,
      Repository<Empty, FetchOptions, Location> cachedLocationRepository,
      Repository<Location, FetchOptions, List<LocalNewsModel>> localNewsRepository,
      ItemFetcher<ItemContent> itemFetcher) {
    // A null state fetcher from the module method makes checkNotNullFromProvides throw a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LocalNewsModule.createLocalNewsState(context, cachedLocationRepository, localNewsRepository, itemFetcher));
  }
}
