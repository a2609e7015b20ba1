/*
 * Stateless checks against the current clock: whether a token refresh happened within the last two
 * hours, and whether a token's expiry lies beyond a ten-minute margin.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import java.util.concurrent.TimeUnit

object AccessTokenValidator {
    private val expiryMarginMillis = TimeUnit.MINUTES.toMillis(10)
    private val freshnessWindowMillis = TimeUnit.HOURS.toMillis(2)

    fun isAccessTokenFresh(tokenRefreshTimestamp: Long?): Boolean {
        // A null timestamp gives false. For example, a refresh 90 minutes ago gives 5,400,000 <
        // 7,200,000 ms, so the token counts as fresh.
        return tokenRefreshTimestamp?.let { it ->
            System.currentTimeMillis() - it < freshnessWindowMillis
        } ?: false
    }

    fun validateAccessToken(accessToken: AccessToken?): Boolean {
        accessToken ?: return false
        val expirySecs = accessToken.expiryTime

        // Always return true if token expiry is not provided
        return if (expirySecs == 0L) {
            true
        } else {
            val expiryTime = expirySecs - System.currentTimeMillis()

            // Valid only when more than 600,000 remains after subtracting the current millisecond
            // clock from the stored expiry value.
            expiryTime > expiryMarginMillis
        }
    }
}
