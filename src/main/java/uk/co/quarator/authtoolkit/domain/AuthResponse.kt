/*
 * Holds an authorization code and an optional marketing opt-in value.
 */
package uk.co.quarator.authtoolkit.domain

data class AuthResponse(
    val code: String,
    val marketingOptIn: String? = null
)
