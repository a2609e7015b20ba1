/*
 * Wires the local news chain into the dependency graph. A broker turns a device location into a
 * list of local news regions, and a database-backed cache stores those lists by location. A
 * repository puts that cache in front of the broker, and a state fetcher combines the cached
 * location, that repository and an item fetcher. Each binding is a singleton. The @Named strings
 * link one provider's output to the next provider's input, so renaming a qualifier means renaming
 * every parameter that consumes it.
 */
package bbc.mobile.news.v3.common.local;

import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule;
import bbc.mobile.news.v3.common.local.location.LocationCache;
import bbc.mobile.news.v3.common.local.location.LocationRepositoryModule;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.LocationResults;

import dagger.Provides;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.RepositoryBuilder;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * The class is abstract and every provider in it is static, so it is never instantiated. Bindings
 * it consumes but does not declare, such as the locator fetchers and the cached location
 * repository, must come from the included modules or from elsewhere in the graph.
 */
@dagger.Module(includes = { LocatorFetcherModule.class, LocationRepositoryModule.class })
public abstract class LocalNewsModule {

    @Provides
    @Named("local-news-region-processor")
    @Singleton
    static Broker<Location, FetchOptions, List<LocalNewsModel>> createLocalNewsRegionBroker(
            @Named("locator-fetcher") Fetcher<Location, LocationResults> locatorFetcher,
            @Named("locator-region-fetcher") Fetcher<String, LocationResults> regionLocatorFetcher) {
        // The broker takes two fetchers. The first maps a Location to locator results. The second
        // maps a locator id string to region results and is only called with ids produced by the
        // first.
        return new LocalNewsRegionBroker(locatorFetcher, regionLocatorFetcher);
    }

    @Provides
    @Named("local-news-cache")
    @Singleton
    static Repository.Cache<Location, List<LocalNewsModel>> createLocalNewsCache(
            Context context,
            AppConfigurationProvider appConfigurationProvider) {
        // DatabaseManager.get runs each time this provider body runs. The singleton scope limits
        // that to one call per component.
        return new LocationCache(DatabaseManager.get(context), appConfigurationProvider);
    }

    @Provides
    @Named("cached-local-news-region-fetcher")
    @Singleton
    static Repository<Location, FetchOptions, List<LocalNewsModel>> createCachedLocalNewsRegionRepository(
            @Named("local-news-cache") Repository.Cache<Location, List<LocalNewsModel>> localCache,
            @Named("local-news-region-processor") Broker<Location, FetchOptions, List<LocalNewsModel>> localNewsBroker
    ) {
        // Pairs the broker with the cache. Both must share the Location key and
        // List<LocalNewsModel> value types for the builder to accept them.
        return new RepositoryBuilder<>(localNewsBroker)
                .cache(localCache)
                .build();
    }

    @Provides
    @Named("cached-local-news-state-fetcher")
    @Singleton
    static Fetcher<Empty, LocalNewsState> createLocalNewsState(
            Context context,
            @Named("cached-location-fetcher") Repository<Empty, FetchOptions, Location> cachedLocationRepository,
            @Named("cached-local-news-region-fetcher") Repository<Location, FetchOptions, List<LocalNewsModel>> localNewsRepository,
            @Named("item-resolver") ItemFetcher<ItemContent> itemFetcher) {
        // The returned fetcher is keyed by Empty, so callers pass no location of their own.
        // Instead it receives the cached location repository alongside the region repository.
        return new LocalNewsFetcher(context, cachedLocationRepository, localNewsRepository, itemFetcher);
    }
}
