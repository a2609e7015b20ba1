package uk.co.quarator.iDAuth.v5.accesstoken

import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp

/**
 * An access token with the time of the refresh that issued it.
 */
data class AccessTokenWithRefreshTimestamp(
    val accessToken: AccessToken,
    val tokenRefreshTimestamp: TokenRefreshTimestamp
)
