/*
 * Decides whether the access token in the simple store can still be used, and whether it was
 * refreshed recently enough to count as fresh. validate reads the ACCESS_TOKEN entry and compares
 * its expiry with the current time plus the margin given to the constructor. isAccessTokenFresh
 * reads the TOKEN_REFRESH_TIMESTAMP entry, passing null when there is none, and leaves the
 * decision to AccessTokenValidator.INSTANCE. A store failure makes either check report false.
 */
package uk.co.quarator.authtoolkit;

import java.util.concurrent.TimeUnit;

import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore;
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreException;

/**
 * Treats the stored access token as valid when it never expires or expires later than the given margin.
 */
class AuthTokenValidator implements TokenValidator {
    private static final long EXPIRY_MARGIN = TimeUnit.MINUTES.toMillis(1L);
    private final long expiryMarginMillis;
    SimpleStore store;

    public AuthTokenValidator(SimpleStore simpleStore, long expiryMarginMillis) {
        this.expiryMarginMillis = expiryMarginMillis;
        this.store = simpleStore;
    }

    @Override
    public boolean validate(){
        try {
            final AccessToken accessToken = store.retrieveObjectForClass("ACCESS_TOKEN", AccessToken.class);
            if(accessToken == null){
                return false;
            }

            final long validTill = accessToken.getExpiryTime();
            // An expiry of 0 means the token never expires. Example: with a 60000 ms margin, a
            // token expiring 90000 ms from now passes, but one expiring exactly 60000 ms from now
            // fails, because the test is strictly greater.
            return validTill == 0 || validTill - System.currentTimeMillis() > expiryMarginMillis;
        } catch (SimpleStoreException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isAccessTokenFresh() {
        try {
            TokenRefreshTimestamp timestamp = store.retrieveObjectForClass("TOKEN_REFRESH_TIMESTAMP", TokenRefreshTimestamp.class);
            return AccessTokenValidator.INSTANCE.isAccessTokenFresh(timestamp != null ? timestamp.getValue() : null);
        } catch (SimpleStoreException e) {
            return false;
        }
    }
}
