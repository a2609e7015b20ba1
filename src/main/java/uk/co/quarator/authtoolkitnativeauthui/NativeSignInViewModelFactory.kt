/*
 * Builds NativeSignInViewModel with the settings given by NativeSignInDependencyProvider whenever
 * ViewModelProvider needs a new instance.
 */
package uk.co.quarator.authtoolkitnativeauthui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.AutoSignInOption

class NativeSignInViewModelFactory(
    private val signInCallback: NativeSignInCallback?,
    private val isAutomotive: Boolean,
    private val autoSignInEnabled: Boolean,
    private val autoSignInOption: AutoSignInOption?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so because of the unchecked cast a request for another class
        // fails at the caller.
        return NativeSignInViewModel(signInCallback, isAutomotive, autoSignInEnabled, autoSignInOption) as T
    }
}
