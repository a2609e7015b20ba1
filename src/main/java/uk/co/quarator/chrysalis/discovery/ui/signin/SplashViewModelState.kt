package uk.co.quarator.chrysalis.discovery.ui.signin

/**
 * What the splash screen shows: the system splash while Loading, the sign-in buttons for
 * MandatorySignIn, or the route on to home for a signed-in user.
 */
sealed class SplashViewModelState {
    object Loading : SplashViewModelState()

    object MandatorySignIn : SplashViewModelState()

    data class NavToHome(val hashedUserId: String?) : SplashViewModelState()
}
