package uk.co.quarator.iDAuth.v5.accesstoken

/**
 * The access token and when it expires, in milliseconds since the epoch.
 */
data class AccessToken(val tokenValue: String, private val expiresAt: Long) {
    val expiryTime: Long get() = expiresAt
}
