package uk.co.quarator.authtoolkitnativeauthui.ui

import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInError

/**
 * What the native sign-in screen shows: the form (with an error, if any), a loading state, or the
 * prompt asking whether to share the sign-in with the user's other apps.
 */
data class NativeSignInUiState(
    val showLoading: Boolean = false,
    val signInError: SignInError = SignInError.empty(),
    val autoSignInPrompt: AutoSignInUiState = AutoSignInUiState(),
)
