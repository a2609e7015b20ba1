package uk.co.quarator.authtoolkitnativeauthui.ui

/**
 * The share-your-sign-in prompt; "not now" starts selected when that was the user's last choice.
 */
data class AutoSignInUiState(
    val showAutoSignInPrompt: Boolean = false,
    val isNotNowPreselected: Boolean = false,
)
