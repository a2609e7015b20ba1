/*
 * Captures, at construction, the collaborators an authenticated HTTP client needs, then wraps any
 * given base client with them. Every client built by create shares the same auth manager, token
 * refresher, validator, thread helpers, executor and flagpole. Any state those objects keep, such
 * as a refresh in progress, is therefore common to all wrapped clients.
 */
package uk.co.quarator.authtoolkit;

import java.util.concurrent.Executor;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.iDAuth.AuthManager;

class AuthHttpClientFactory {

    private final AuthManager authManager;
    private final RequestPredicate requestPredicate;
    private final CurrentThreadWorker threadWorker;
    private final Executor executor;
    private final TokenRefresher tokenRefresher;
    private final TokenValidator tokenValidator;
    private final MainThreadHandler mainThreadHandler;
    private final Flagpole flagpole;

    AuthHttpClientFactory(AuthManager authManager,
                          RequestPredicate requestPredicate,
                          CurrentThreadWorker threadWorker,
                          Executor executor,
                          TokenRefresher tokenRefresher,
                          TokenValidator tokenValidator,
                          MainThreadHandler mainThreadHandler,
                          Flagpole flagpole) {
        this.authManager = authManager;
        this.requestPredicate = requestPredicate;
        this.threadWorker = threadWorker;
        this.executor = executor;
        this.tokenRefresher = tokenRefresher;
        this.tokenValidator = tokenValidator;
        this.mainThreadHandler = mainThreadHandler;
        this.flagpole = flagpole;
    }

    AuthHTTPClient create(BBCHttpClient httpClient) {
        // The executor goes after the main-thread handler here, unlike in this class's
        // constructor. The two types differ, so a swapped argument fails to compile rather than
        // misbehaving.
        return new AuthHTTPClient(
                httpClient,
                authManager,
                requestPredicate,
                threadWorker,
                tokenRefresher,
                tokenValidator,
                mainThreadHandler,
                executor,
                flagpole);
    }
}
