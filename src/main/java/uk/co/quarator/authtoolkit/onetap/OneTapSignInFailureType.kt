/*
 * Failure kinds passed to the callback's onFailure when sign-in ends without success.
 */
package uk.co.quarator.authtoolkit.onetap

enum class OneTapSignInFailureType{
    AuthCodeFailure,
    NoCredentialFailure,
    OneTapCanceled
}
