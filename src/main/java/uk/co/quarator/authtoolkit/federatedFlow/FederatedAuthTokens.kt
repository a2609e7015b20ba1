package uk.co.quarator.authtoolkit.federatedFlow

/**
 * The tokens a token-endpoint response carries; the lifetime is the response's expires_in, in
 * seconds, as text.
 */
data class FederatedAuthTokens(
    val accessToken: String,
    val idToken: String,
    val refreshToken: String,
    val expiresInSeconds: String
)

/**
 * A lifetime that is not a number counts as zero.
 */
internal fun String.toExpiresInMilliseconds(): Long = (toLongOrNull() ?: 0L) * 1000L
