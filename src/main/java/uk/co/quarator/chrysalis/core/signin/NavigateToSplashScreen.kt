package uk.co.quarator.chrysalis.core.signin

/**
 * Starts the host app's splash screen again (a sign-in state change goes back through it).
 */
interface NavigateToSplashScreen {
    fun launchSplashScreenActivity()
}
