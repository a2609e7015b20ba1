package uk.co.quarator.iDAuth.v5.accesstoken

/**
 * The identity token (a JWT) and when it expires, in milliseconds since the epoch.
 */
data class IDToken(val tokenValue: String, val expiryTime: Long)
