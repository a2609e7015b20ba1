/*
 * Builds AuthenticationTokens from a map of cookie names to values and reports the result to the
 * listener as a success or a failure. The access-token and refresh-token cookies are required. The
 * user-core cookie is optional. When it is present, it is base64-decoded and parsed, and its
 * expiry and pseudonym complete the ID token, the hashed user id and the access-token expiry. When
 * it is absent, those three tokens are null and the access token expires one hour after scraping.
 */
package uk.co.quarator.iDAuth.v5;

import java.util.Map;

import uk.co.quarator.iDAuth.cookies.CookieScraper;
import uk.co.quarator.iDAuth.cookies.CookieScraperListener;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;
import uk.co.quarator.iDAuth.v5.accesstoken.IDToken;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;
import uk.co.quarator.iDAuth.v5.usercore.Base64Decoder;
import uk.co.quarator.iDAuth.v5.usercore.UserCore;
import uk.co.quarator.iDAuth.v5.usercore.UserCoreParser;

public class RefreshCookieScraper implements CookieScraper {

    private final Base64Decoder base64Decoder;

    public RefreshCookieScraper(Base64Decoder base64Decoder) {
        this.base64Decoder = base64Decoder;
    }

    // One hour from now, in milliseconds
    private long defaultExpiryTime() {
        return System.currentTimeMillis() + 3600000L;
    }

    @Override
    public void scrapeCookies(Map<String, String> cookies, CookieScraperListener listener) {
        // A null map fails at once. A map that simply lacks a key yields null from get and is
        // handled by the checks below.
        if (cookies == null) {
            listener.onScrapeFailure();
            return;
        }

        String userCoreCookie = cookies.get("ckns_id");
        String idTokenCookie = cookies.get("ckns_idtkn");
        String accessTokenCookie = cookies.get("ckns_atkn");
        String refreshTokenCookie = cookies.get("ckns_rtkn");
        String sylphidCookie = cookies.get("ckns_sylphid");

        // Only these two cookies decide success. The id-token and sylphid cookies may be null even
        // when the user core is present, and they are then stored as null inside IDToken and
        // HashedUserId.
        if (accessTokenCookie != null && refreshTokenCookie != null) {
            long accessTokenExpiryTime = defaultExpiryTime();

            IDToken idToken = null;
            HashedUserId hashedUserId = null;
            UserCore userCore = null;

            if (userCoreCookie != null) {
                // The decoded bytes are turned into text with the platform default charset.
                String decodedUserCore = new String(base64Decoder.decodeString(userCoreCookie));
                userCore = new UserCoreParser().parseUserCore(decodedUserCore);
                idToken = new IDToken(idTokenCookie, userCore.expiryTime());
                hashedUserId = new HashedUserId(sylphidCookie, userCore.pseudonym());
                // The user core's expiry replaces the one-hour default, so the access token and
                // the ID token share the same expiry.
                accessTokenExpiryTime = userCore.expiryTime();
            }

            AccessToken accessToken = new AccessToken(accessTokenCookie, accessTokenExpiryTime);
            RefreshToken refreshToken = new RefreshToken(refreshTokenCookie);

            AuthenticationTokens tokens = new AuthenticationTokens(accessToken, idToken, refreshToken, userCore, hashedUserId);

            listener.onScrapeSuccess(tokens);
        } else {
            listener.onScrapeFailure();
        }
    }
}
