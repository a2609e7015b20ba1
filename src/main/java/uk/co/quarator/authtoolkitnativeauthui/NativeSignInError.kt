/*
 * Bundles a sign-in error flag with an optional type and message.
 */
package uk.co.quarator.authtoolkitnativeauthui

internal data class NativeSignInError(val errorPresent: Boolean = false, val type: NativeSignInErrorType?, val message: String? = null)
