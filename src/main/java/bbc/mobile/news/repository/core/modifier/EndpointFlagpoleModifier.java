/*
 * Turns each flagpole state emitted for one endpoint into fetch options or an error by passing
 * every status through a lambda handed to the observable's j. Each state yields its own
 * observable, built with Observable.b. Unusable endpoints get an error. A marked-down endpoint
 * gets a cache-forcing copy of the options. Any other state gets the original options.
 */
package bbc.mobile.news.repository.core.modifier;

import bbc.mobile.news.repository.core.Repository;
import bbc.mobile.news.repository.core.source.FetchOptions;

import io.reactivex.Observable;

/**
 * Adjusts fetch options according to the latest {@link Flagpole} state of an endpoint.
 */
public class EndpointFlagpoleModifier implements Repository.OptionModifier<FetchOptions> {

    /**
     * Source of endpoint states; each state it emits produces its own result through modify.
     */
    private final Observable<Flagpole> flagpoleObservable;
    /**
     * Used only to name the endpoint in the error message.
     */
    private final String endpointId;

    public EndpointFlagpoleModifier(Observable<Flagpole> flagpoleObservable, String endpointId) {
        this.flagpoleObservable = flagpoleObservable;
        this.endpointId = endpointId;
    }

    @Override
    public Observable<FetchOptions> modify(final FetchOptions options) {
        // Wait for flagpole state
        return flagpoleObservable.j(status -> {
            Observable<FetchOptions> optionsObservable;
            switch (status) {
                case STATE_CANNOT_INTERACT:
                case STATE_UNDEFINED:
                    // Both unusable states share this branch, and the message embeds endpointId,
                    // e.g. an id of "news" gives "Endpoint news is not available".
                    optionsObservable = Observable.b(new RuntimeException(String.format("Endpoint %s is not available", endpointId)));
                    // Hard stop - emit an error
                    break;
                case STATE_MARKED_DOWN:
                    // Works on a copy, so the caller's options stay unchanged; the copy keeps the
                    // lifetimes, headers, cache-on-error and header-override settings.
                    FetchOptions withForcedCache = FetchOptions.Builder.from(options)
                            .forceServeFromCache()
                            .build();
                    optionsObservable = Observable.b(withForcedCache);
                    // Serve from cache only
                    break;
                // STATE_AVAILABLE and any state not listed above end up here.
                default:
                    // All others - use the options unchanged
                    // - STATE_AVAILABLE
                    optionsObservable = Observable.b(options);
                    break;
            }
            return optionsObservable;
        });
    }

    /**
     * Represents endpoint availability.
     */
    public enum Flagpole {
        STATE_AVAILABLE("Endpoint is running normally"),
        STATE_MARKED_DOWN("Endpoint is marked as temporarily down"),
        STATE_CANNOT_INTERACT("No interaction is possible with this endpoint"),
        STATE_UNDEFINED("Endpoint is not configured");

        final String message;

        Flagpole(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
