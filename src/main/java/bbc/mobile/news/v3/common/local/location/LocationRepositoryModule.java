/*
 * Declares how location is obtained: a cache with a time limit, a broker that gets the location,
 * and a singleton repository that puts the cache in front of that broker. The broker is created by
 * reflection. Any failure there yields an UnsupportedOperationBroker carrying a message, so
 * injection does not fail.
 */
package bbc.mobile.news.v3.common.local.location;

import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.UnsupportedOperationBroker;
import bbc.mobile.news.v3.location.GooglePlayServicesLocationBroker;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.RepositoryBuilder;
import uk.co.quarator.colca.cache.CacheWithTTL;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@Module
abstract public class LocationRepositoryModule {

    @Provides
    @Singleton
    @Named("cached-location-fetcher")
    static Repository<Empty, FetchOptions, Location> createCachedLocationRepository(
            @Named("location-cache") Repository.Cache<Empty, Location> cache,
            @Named("location-processor") Broker<Empty, FetchOptions, Location> processor
    ) {
        return new RepositoryBuilder<>(processor)
                .cache(cache)
                .build();
    }

    @Provides
    @Singleton
    @Named("location-processor")
    static Broker<Empty, FetchOptions, Location> createLocationProcessor(Context context) {
        // Any exception lands in the catch, whether it comes from finding the Context constructor,
        // from the cast or from inside the constructor. The method therefore never returns null.
        try {
            Class<?> clazz = GooglePlayServicesLocationBroker.class;
            return (Broker<Empty, FetchOptions, Location>) clazz
                    .getConstructor(Context.class)
                    .newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return new UnsupportedOperationBroker<>(
                    "location-fetcher provider is unable to acquire instance of " +
                    "bbc.mobile.news.v3.location.GooglePlayServicesLocationBroker"
            );
        }
    }

    @Provides
    @Singleton
    @Named("location-cache")
    static Repository.Cache<Empty, Location> createLocationCache() {
        // The cache reads time from System.currentTimeMillis, which is the wall clock and so
        // follows changes to the device clock.
        return new CacheWithTTL<>(System::currentTimeMillis);
    }

}
