/*
 * Holds the sign-in popup settings: an enabled flag, a mode string and a URL.
 */
package uk.co.quarator.signin

data class SignInPopupConfig(
    val isEnabled: Boolean,
    val mode: String,
    val whyRegisterURL: String
)
