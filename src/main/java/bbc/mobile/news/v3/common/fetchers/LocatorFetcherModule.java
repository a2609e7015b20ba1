/*
 * Dagger module that wires the location lookups. It builds one OkHttp-backed repository whose
 * responses are deserialised into LocationResults with Gson, then shares that repository, under
 * the locator-network-fetcher name, between a fetcher keyed by Location and a region fetcher keyed
 * by String. Every binding here is Singleton-scoped, and GsonModule is included so its bindings
 * join the graph.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.location.Location;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.GsonModule;
import bbc.mobile.news.v3.model.content.LocationResults;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.RepositoryBuilder;
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource;

/**
 * Dagger module for fetching locator regions
 */

@Module(includes = {
        GsonModule.class
})
public abstract class LocatorFetcherModule {

  @Provides
  @Named("locator-network-fetcher")
  @Singleton
  static Repository<String, FetchOptions, LocationResults> provideLocatorNetworkRepository(
          final OkHttpClientFactory okHttpClientFactory,
          final Repository.Deserialiser<LocationResults> deserialiser) {
    // A new OkHttp client is built from the factory's builder with no changes, wrapped as a
    // network source and paired with the LocationResults deserialiser; no option modifier is
    // added.
    return new RepositoryBuilder<>(new OkHttpNetworkSource(okHttpClientFactory.newBuilder().build()), deserialiser).build();
  }

  @Provides
  @Singleton
  static Repository.Deserialiser<LocationResults> provideLocationDeserialiser(Gson gson) {
    return new GsonDeserialiser<>(gson, LocationResults.class);
  }

  @Provides
  @Named("locator-fetcher")
  @Singleton
  static Fetcher<Location, LocationResults> provideLocatorFetcher(@Named("locator-network-fetcher") final Repository<String, FetchOptions, LocationResults> networkFetcher,
                                                                  final EndpointProvider endpointProvider) {
    return new LocatorFetcher(networkFetcher, endpointProvider);
  }

  // Reuses the same named repository as the Location fetcher, so both fetchers share one Singleton
  // repository.
  @Provides
  @Named("locator-region-fetcher")
  @Singleton
  static Fetcher<String, LocationResults> provideLocatorRegionFetcher(@Named("locator-network-fetcher") final Repository<String, FetchOptions, LocationResults> repository,
                                                                      final EndpointProvider endpointProvider) {
    return new LocatorRegionFetcher(repository, endpointProvider);
  }
}
