/*
 * Holds sign-in settings; lastUpdated is zero unless the caller supplies a value.
 */
package uk.co.quarator.signin

data class SignInConfig(
    val isEnabled: Boolean,
    val isForceSignOut: Boolean,
    val redirectUrl: String,
    val clientId: String,
    val userOrigin: String,
    val flagpoleUrl: String,
    val context: String,
    val lastUpdated: Long = 0L
)
