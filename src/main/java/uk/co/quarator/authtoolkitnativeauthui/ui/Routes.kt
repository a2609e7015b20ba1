/*
 * Holds one fixed route string per screen, each in a singleton object.
 */
package uk.co.quarator.authtoolkitnativeauthui.ui

/**
 * Sealed, so a when over Routes can cover all five screens without an else branch.
 */
sealed class Routes(val route: String) {
    object NativeSignInScreenUi: Routes(route = "login_screen")
    object RegisterScreenUi: Routes(route = "register_screen")
    object HelpScreenUi: Routes(route = "help_screen")

    object RegisterWebViewUi: Routes(route = "register_web_screen")
    object HelpWebViewUi: Routes(route = "help_web_screen")
}
