/*
 * Tests EndpointStatusHandler, which wraps a Fetcher and checks the EndpointProvider's flagpole
 * for one endpoint before fetching. The inner fetcher records the options it receives in seen and
 * emits "body of" plus the id. Available runs the fetch with the options as given. Marked down
 * runs it with forced cache serving. Cannot-interact emits one error without calling the fetcher.
 * The handler uses RxJava 1 (rx.Observable) while the provider returns RxJava 2 Observables.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

/** The policy's flagpole for an endpoint decides whether a fetch runs, runs from cache, or fails. */
@RunWith(RobolectricTestRunner.class)
public class EndpointStatusHandlerTest {

    /**
     * Stays null unless the inner fetcher runs, which is how the cannot-interact case shows no
     * fetch happened; JUnit builds a new test instance per test, so it starts null each time.
     */
    private FetchOptions seen;

    private final Fetcher<String> network = new Fetcher<String>() {
        @Override
        public Observable<String> fetch(String assetUuid, FetchOptions options) {
            seen = options;
            return Observable.just("body of " + assetUuid);
        }

        @Override
        public Observable<String> listen() {
            return Observable.empty();
        }
    };

    /**
     * getEndpointStatus emits the given status; the other methods return fixed values.
     */
    private static EndpointProvider reporting(Flagpole status) {
        return new EndpointProvider() {
            @Override
            public io.reactivex.Observable<Boolean> areAllEndpointsAvailable(EndPointParams.EndPoint[] endPoints) {
                return io.reactivex.Observable.just(true);
            }

            @Override
            public io.reactivex.Observable<Flagpole> getEndpointStatus(EndPointParams.EndPoint endPoint) {
                return io.reactivex.Observable.just(status);
            }

            @Override
            public Long getTtlMillis(EndPointParams.EndPoint endPoint) {
                return 0L;
            }

            @Override
            public io.reactivex.Observable<Boolean> isEndpointAvailable(EndPointParams.EndPoint endPoint) {
                return io.reactivex.Observable.just(true);
            }

            @Override
            public String getUrl(EndPointParams.EndPoint endPoint) {
                return "";
            }

            @Override
            public io.reactivex.Observable<String> getUrlIfAvailable(EndPointParams.EndPoint endPoint) {
                return io.reactivex.Observable.just("");
            }
        };
    }

    private TestSubscriber<String> fetchWith(Flagpole status) {
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        // LAYOUT is the endpoint whose status is looked up, and the provider here reports the same
        // status for any endpoint.
        new EndpointStatusHandler<>(network, reporting(status), EndPointParams.EndPoint.LAYOUT)
                .fetch("a", new FetchOptionsBuilder().createFetchOptions())
                .subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void availableEndpointFetchesNormally() {
        TestSubscriber<String> subscriber = fetchWith(Flagpole.STATE_AVAILABLE);
        subscriber.assertValue("body of a");
        // Builder-default options do not force cache serving, and an available endpoint leaves
        // them that way.
        assertFalse(seen.isForceServeFromCache());
    }

    @Test
    public void markedDownEndpointIsServedFromCache() {
        fetchWith(Flagpole.STATE_MARKED_DOWN).assertValue("body of a");
        // Marked down turns on force-serve-from-cache in the options handed to the inner fetch.
        assertTrue(seen.isForceServeFromCache());
    }

    @Test
    public void endpointThatCannotInteractFailsWithoutFetching() {
        TestSubscriber<String> subscriber = fetchWith(Flagpole.STATE_CANNOT_INTERACT);
        List<Throwable> errors = subscriber.getOnErrorEvents();
        // Exactly one error is emitted, and seen still being null shows the inner fetcher was
        // never called.
        assertEquals(1, errors.size());
        assertEquals(null, seen);
    }
}
