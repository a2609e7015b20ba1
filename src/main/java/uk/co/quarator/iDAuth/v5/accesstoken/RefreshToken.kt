package uk.co.quarator.iDAuth.v5.accesstoken

/**
 * The token that buys new access and identity tokens.
 */
data class RefreshToken(val tokenValue: String)
