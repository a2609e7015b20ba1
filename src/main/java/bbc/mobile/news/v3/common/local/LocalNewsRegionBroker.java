/*
 * Turns a device Location into the list of local news regions for it, using two network lookups.
 * The locator fetcher resolves the location, and the id of its first result is passed to the
 * region fetcher. Each detail in the region response then becomes a LocalNewsModel. fetch() is
 * assembled from the small static operator factories below. Every list it emits is also pushed to
 * a subject that listen() exposes, so anyone observing the broker sees the results of fetches
 * started by any caller. getCacheOptions adapts FetchOptions lifetimes for the repository's cache.
 */
package bbc.mobile.news.v3.common.local;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.LocationResults;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class LocalNewsRegionBroker implements Broker<Location, FetchOptions, List<LocalNewsModel>> {
    private static final String TAG = "LocalNewsRegionBroker";

    private final Fetcher<Location, LocationResults> locatorFetcher;
    private final Fetcher<String, LocationResults> regionLocatorFetcher;
    /**
     * Shared by every fetch on this instance. A PublishSubject replays nothing, so a listener only
     * receives lists emitted after it subscribes. No fetch ever completes or errors this subject.
     */
    private final PublishSubject<List<LocalNewsModel>> listenSubject = PublishSubject.create();

    LocalNewsRegionBroker(
            Fetcher<Location, LocationResults> locatorFetcher,
            Fetcher<String, LocationResults> regionLocatorFetcher
    ) {
        this.locatorFetcher = locatorFetcher;
        this.regionLocatorFetcher = regionLocatorFetcher;
    }

    @Override
    public Observable<List<LocalNewsModel>> listen() {
        return listenSubject;
    }

    @Override
    public Repository.Cache.Options getCacheOptions(final FetchOptions options) {
        // The anonymous Options reads from the captured FetchOptions on every call instead of
        // copying its values.
        return new Repository.Cache.Options() {
            @Override
            public long getFreshLifetimeMs() {
                return options.getFreshLifetimeMs();
            }

            @Override
            public long getStaleLifetimeMs() {
                return options.getStaleLifetimeMs();
            }
        };
    }

    // Resolves the location to its first locator result, then looks up the regions for that result's id.
    @Override
    public Observable<List<LocalNewsModel>> fetch(final Location location, final FetchOptions fetchOptions) {
        // Each locator response is logged and reduced to its first item. concatMap then runs one
        // region fetch per item, in order. Responses with null details are dropped, each remaining
        // detail becomes a model, and toList gathers them. toList emits only once upstream
        // completes, so a fetcher that never completes never yields a list. If every response is
        // filtered out, the caller gets an empty list. Errors, such as an empty locator result,
        // skip the subject and reach only this caller.
        return locatorFetcher.fetch(location, fetchOptions)
                .doOnNext(logFetchStart(location))
                .map(firstLocationItem())
                .concatMap(new Function<LocationResults.LocationItem, ObservableSource<LocationResults>>() {
                    @Override
                    public ObservableSource<LocationResults> apply(LocationResults.LocationItem locItem) throws Exception {
                        // The region lookup is keyed by the locator item's id string and reuses
                        // the caller's fetch options.
                        return regionLocatorFetcher.fetch(locItem.getId(), fetchOptions);
                    }
                })
                .filter(hasDetails())
                .map(LocationResults::getDetails)
                .flatMap(Observable::fromIterable)
                .map(toLocalNewsModel(location))
                .toList()
                .toObservable()
                .doOnNext(listenSubject::onNext);
    }

    private static Consumer<LocationResults> logFetchStart(final Location location) {
        return new Consumer<LocationResults>() {
            @Override
            public void accept(LocationResults locationResults) throws Exception {
                // Runs when a locator response arrives, not before the request is made, and once
                // for each response emitted.
                BBCLog.d(TAG, "[LOCATION] Fetching BBC regions from " + location);
            }
        };
    }

    private static Function<LocationResults, LocationResults.LocationItem> firstLocationItem() {
        return new Function<LocationResults, LocationResults.LocationItem>() {
            @Override
            public LocationResults.LocationItem apply(LocationResults locationResults) throws Exception {
                // An empty results list makes get(0) throw IndexOutOfBoundsException, and a null
                // list throws NullPointerException. In both cases RxJava turns the exception into
                // an error on the fetch stream.
                return locationResults.getResults().get(0);
            }
        };
    }

    private static Predicate<LocationResults> hasDetails() {
        return new Predicate<LocationResults>() {
            @Override
            public boolean test(LocationResults locationResults) throws Exception {
                // Only null details are dropped. An empty details list passes the filter and
                // simply contributes no models.
                return locationResults.getDetails() != null;
            }
        };
    }

    private static Function<LocationResults.LocationDetail, LocalNewsModel> toLocalNewsModel(final Location location) {
        return new Function<LocationResults.LocationDetail, LocalNewsModel>() {
            @Override
            public LocalNewsModel apply(LocationResults.LocationDetail detail) throws Exception {
                // Every model carries the coordinates of the requested location, not any
                // coordinates from the region detail. For example, a fetch at 51.5, -0.1 that
                // returns two region details yields two models, both at 51.5, -0.1.
                return new LocalNewsModel(detail.getName(), detail.getExternalId(), location.getLatitude(), location.getLongitude());
            }
        };
    }

}
