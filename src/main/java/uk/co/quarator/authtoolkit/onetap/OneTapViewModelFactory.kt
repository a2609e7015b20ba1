/*
 * Gives the one-tap screen its view model, built from a callback and option that may be null plus
 * the auto sign-in switch.
 */
package uk.co.quarator.authtoolkit.onetap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.AutoSignInOption

/**
 * Always builds OneTapSignInViewModel whatever modelClass is asked for.
 */
class OneTapViewModelFactory(
    private val oneTapCallBack: OneTapCallBack?,
    private val autoSignInEnabled: Boolean,
    private val autoSignInOption: AutoSignInOption?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Erasure means the cast to T is not checked here; a caller asking for another class fails
        // where it uses the result.
        @Suppress("UNCHECKED_CAST")
        return OneTapSignInViewModel(oneTapCallBack, autoSignInEnabled, autoSignInOption) as T
    }
}
