/*
 * Holds process-wide settings, set before NativeSignInActivity starts, that getViewModel hands to
 * the view model's factory.
 */
package uk.co.quarator.authtoolkitnativeauthui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.AutoSignInOption

object NativeSignInDependencyProvider {
    var signInCallback: NativeSignInCallback? = null
    var isAutomotive: Boolean = false
    var autoSignInEnabled: Boolean = false
    var autoSignInOption: AutoSignInOption? = null

    /**
     * Only a newly created view model reads these values; an existing one keeps its earlier
     * settings.
     */
    fun getViewModel(activity: NativeSignInActivity): ViewModel {
        return ViewModelProvider(
            activity,
            NativeSignInViewModelFactory(signInCallback, isAutomotive, autoSignInEnabled, autoSignInOption),
        )[NativeSignInViewModel::class.java]
    }
}
