/*
 * Supplies SignInViewModel instances to ViewModelProvider, holding the constructor arguments so
 * that each instance it creates gets the same values.
 */
package uk.co.quarator.authtoolkit.tabhost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.startup.interfaces.SignInCallBack
import uk.co.quarator.authtoolkit.AutoSignInOption

class SignInViewModelFactory(
    private val customTab: Boolean,
    private val signInCallback: SignInCallBack?,
    private val url: String,
    private val webViewClient: InterceptingWebViewClient?,
    private val autoSignInEnabled: Boolean,
    private val autoSignInOption: AutoSignInOption?
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; because of the unchecked cast, only a request for
     * SignInViewModel yields a usable result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SignInViewModel(
            customTab,
            signInCallback,
            url,
            webViewClient,
            autoSignInEnabled,
            autoSignInOption
        ) as T
    }
}
