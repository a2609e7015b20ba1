/*
 * Defines how cookies are refreshed with a refresh token: the implementation reports the outcome
 * asynchronously through Callback, either as completion or as failure with an int code and a
 * message string.
 */
package uk.co.quarator.iDAuth.v5.refresh;

import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;

public interface CookieRefresher {

    public static interface Callback {
        void cookieRefresherFailed(int errorCode, String throwable);
        void cookieRefresherCompleted();
    }

    void refreshCookies(RefreshToken refreshToken, Callback callback);
}
