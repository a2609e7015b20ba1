package uk.co.quarator.iDAuth.v5

/**
 * When the tokens were last refreshed, in milliseconds since the epoch.
 */
data class TokenRefreshTimestamp(val value: Long)
