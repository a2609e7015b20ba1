/*
 * The NMA sign-in, sign-out, refresh and user-details URLs, as text.
 */
package uk.co.quarator.authtoolkit.idctaConfig

data class IdctaNmaEndpoints(
    val signInUrl: String,
    val signOutUrl: String,
    val refreshUrl: String,
    val userDetailsUrl: String
)
