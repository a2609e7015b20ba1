/*
 * Runs a token refresh end to end. onRefresh records the listener, clears cookies and starts the
 * refresher with this object as its callback. When the refresh completes, the current cookies are
 * retrieved and handed to the scraper, which calls back here. A successful scrape writes the
 * tokens to SimpleStore, clears cookies again and schedules the completed event after the
 * configured replication delay. A failed refresh, a failed scrape or a failed store write instead
 * sends a RefreshTokenFailedEvent to the global dispatcher at once, and to the listener if one is
 * set.
 */
package uk.co.quarator.iDAuth.v5.refresh;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.authtoolkit.ConfigRepo;
import uk.co.quarator.iDAuth.AuthorizationEventDispatcherSingleton;
import uk.co.quarator.iDAuth.InternalAuthConfig;
import uk.co.quarator.iDAuth.RefreshEventListener;
import uk.co.quarator.iDAuth.cookies.CookieClearer;
import uk.co.quarator.iDAuth.cookies.CookieRetriever;
import uk.co.quarator.iDAuth.cookies.CookieScraper;
import uk.co.quarator.iDAuth.cookies.CookieScraperListener;
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent;
import uk.co.quarator.iDAuth.v5.AuthenticationTokens;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserID;
import uk.co.quarator.iDAuth.v5.hasheduserid.LocalHashedUserId;
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore;
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreException;

public class V5CookieRefreshCoordinator implements CookieRefresher.Callback, CookieScraperListener {

    private CookieRefresher cookieRefresher;
    private CookieRetriever cookieRetriever;
    private CookieScraper cookieScraper;
    private SimpleStore simpleStore;
    /**
     * Set on each onRefresh rather than in the constructor. A later onRefresh replaces the
     * listener that will receive events still pending from an earlier one.
     */
    private RefreshEventListener refreshEventListener;
    private CookieClearer cookieClearer;
    private InternalAuthConfig internalAuthConfig;
    private ScheduledExecutorService scheduler;
    private ConfigRepo configRepo;

    public V5CookieRefreshCoordinator(CookieRefresher cookieRefresher, CookieRetriever cookieRetriever,
                                      CookieScraper cookieScraper, SimpleStore simpleStore,
                                      CookieClearer cookieClearer, InternalAuthConfig internalAuthConfig,
                                      ScheduledExecutorService scheduler, ConfigRepo configRepo) {
        this.cookieRefresher = cookieRefresher;
        this.cookieRetriever = cookieRetriever;
        this.cookieScraper = cookieScraper;
        this.simpleStore = simpleStore;
        this.cookieClearer = cookieClearer;
        this.internalAuthConfig = internalAuthConfig;
        this.scheduler = scheduler;
        this.configRepo = configRepo;
    }

    private void putTokensInMap(Map<String, Object> newTokens, AuthenticationTokens tokens) {
        // RefreshCookieScraper sets idToken, userCore and hashedUserId together, so with that
        // scraper hashedUserId is non-null here. Either all four identity entries are written or
        // none of them are.
        if (tokens.idToken != null && tokens.userCore != null) {
            newTokens.put("ID_TOKEN", tokens.idToken);
            newTokens.put("USER_CORE", tokens.userCore);
            newTokens.put("COMSCORE_HASHED_USER_ID", new ComscoreHashedUserID(tokens.hashedUserId.comscoreId));
            newTokens.put("LOCAL_HASHED_USER_ID", new LocalHashedUserId(tokens.hashedUserId.localId));
        }
    }

    private void storeTokens(final AuthenticationTokens tokens) throws SimpleStoreException {
        HashMap<String, Object> newTokens = new HashMap<String, Object>() {{
            // The access token and refresh token are always stored; the identity entries are added
            // only when present.
            put("ACCESS_TOKEN", tokens.accessToken);
            put("REFRESH_TOKEN", tokens.refreshToken);
        }};
        putTokensInMap(newTokens, tokens);
        // All entries go to the store in one storeObjects call. A SimpleStoreException propagates
        // to onScrapeSuccess, which reports it as a failure.
        simpleStore.storeObjects(newTokens);
    }

    @Override
    public void cookieRefresherCompleted() {
        // Cookies are read only after the HTTP refresh succeeds, and the scraper reports back
        // through onScrapeSuccess or onScrapeFailure on this object.
        Map<String, String> cookieMap = cookieRetriever.retrieveCookies();
        cookieScraper.scrapeCookies(cookieMap, this);
    }

    @Override
    public void cookieRefresherFailed(int code, String responseCode) {
        // The int code comes first in the callback parameters but last in the event constructor;
        // the string is passed as the event's message.
        RefreshTokenFailedEvent refreshTokenFailedEvent = new RefreshTokenFailedEvent(
                internalAuthConfig.getClientId(),
                responseCode,
                code
        );
        AuthorizationEventDispatcherSingleton.getInstance().onRefreshTokenFailed(refreshTokenFailedEvent);

        if (refreshEventListener != null) {
            refreshEventListener.onRefreshTokenFailed(refreshTokenFailedEvent);
        }
    }

    public void onRefresh(RefreshToken refreshToken, RefreshEventListener listener) {
        refreshEventListener = listener;

        // Cookies are cleared before the request, so the cookies scraped afterwards come only from
        // this refresh.
        cookieClearer.clearCookies();
        cookieRefresher.refreshCookies(refreshToken, this);
    }

    @Override
    public void onScrapeFailure() {
        RefreshTokenFailedEvent refreshTokenFailedEvent = new RefreshTokenFailedEvent(
                internalAuthConfig.getClientId(),
                "Cookie Scraping Failed",
                1000
        );
        AuthorizationEventDispatcherSingleton.getInstance().onRefreshTokenFailed(refreshTokenFailedEvent);

        if (refreshEventListener != null) {
            refreshEventListener.onRefreshTokenFailed(refreshTokenFailedEvent);
        }
    }

    @Override
    public void onScrapeSuccess(AuthenticationTokens tokens) {
        try {
            storeTokens(tokens);

            // Cookies are cleared only after the store write succeeds. If the write throws, the
            // scraped cookies are left in place.
            cookieClearer.clearCookies();

            // Success is announced only after tokenReplicationTime seconds from the last known
            // config. For example, a value of 5 delivers the completed event about 5 seconds after
            // the tokens are stored, whereas failures are reported immediately. The listener field
            // is read when the task runs, not when it is scheduled.
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    RefreshTokenCompletedEvent refreshTokenCompletedEvent = new RefreshTokenCompletedEvent(
                            internalAuthConfig.getClientId()
                    );
                    AuthorizationEventDispatcherSingleton.getInstance().onRefreshTokenCompleted(refreshTokenCompletedEvent);
                    if (refreshEventListener != null) {
                        refreshEventListener.onRefreshTokenCompleted(refreshTokenCompletedEvent);
                    }

                }
            }, configRepo.getLastKnownConfig().tokenReplicationTime, TimeUnit.SECONDS);

        } catch (SimpleStoreException exception) {
            // Like the other failure paths, a store failure is reported to the dispatcher and, if
            // one is set, to the listener.
            RefreshTokenFailedEvent refreshTokenFailedEvent = new RefreshTokenFailedEvent(
                    internalAuthConfig.getClientId(),
                    "Unable to write new tokens to store",
                    1000
            );
            AuthorizationEventDispatcherSingleton.getInstance().onRefreshTokenFailed(refreshTokenFailedEvent);
            if (refreshEventListener != null) {
                refreshEventListener.onRefreshTokenFailed(refreshTokenFailedEvent);
            }
        }
    }
}
