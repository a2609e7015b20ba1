/*
 * Supplies the local news region broker from providers for the location locator fetcher and the
 * region locator fetcher. It passes their values to LocalNewsModule.createLocalNewsRegionBroker.
 * get() resolves both and delegates to the static provideLocalNewsRegionBroker, which rejects a
 * null result.
 */
package bbc.mobile.news.v3.common.local;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.LocationResults;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalNewsModule_ProvideLocalNewsRegionBrokerFactory implements Factory<Broker<Location, FetchOptions, List<LocalNewsModel>>> {
  // Source of the fetcher keyed by a Location, which the broker uses for its first lookup.
  private final Provider<Fetcher<Location, LocationResults>> locatorFetcherProvider;

  // Source of the fetcher keyed by a locator id string. The broker uses it for its second lookup,
  // with the id of the first lookup's first result.
  private final Provider<Fetcher<String, LocationResults>> regionLocatorFetcherProvider;

  public LocalNewsModule_ProvideLocalNewsRegionBrokerFactory(
      Provider<Fetcher<Location, LocationResults>> locatorFetcherProvider,
      Provider<Fetcher<String, LocationResults>> regionLocatorFetcherProvider) {
    this.locatorFetcherProvider = locatorFetcherProvider;
    this.regionLocatorFetcherProvider = regionLocatorFetcherProvider;
  }

  @Override
  public Broker<Location, FetchOptions, List<LocalNewsModel>> get() {
    // A new broker is created on each call, and each broker has its own listen subject. Listeners
    // on one instance see only the fetches made through that instance.
    return provideLocalNewsRegionBroker(locatorFetcherProvider.get(), regionLocatorFetcherProvider.get());
  }

  public static LocalNewsModule_ProvideLocalNewsRegionBrokerFactory create(
      Provider<Fetcher<Location, LocationResults>> locatorFetcherProvider,
      Provider<Fetcher<String, LocationResults>> regionLocatorFetcherProvider) {
    return new LocalNewsModule_ProvideLocalNewsRegionBrokerFactory(locatorFetcherProvider, regionLocatorFetcherProvider);
  }

  public static Broker<Location, FetchOptions, List<LocalNewsModel>> provideLocalNewsRegionBroker(
      Fetcher<Location, LocationResults> locatorFetcher,
      Fetcher<String, LocationResults> regionLocatorFetcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns a null
    // broker.
    return Preconditions.checkNotNullFromProvides(LocalNewsModule.createLocalNewsRegionBroker(locatorFetcher, regionLocatorFetcher));
  }
}
