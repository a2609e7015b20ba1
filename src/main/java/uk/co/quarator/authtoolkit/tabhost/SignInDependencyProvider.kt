/*
 * Holds process-wide sign-in settings that must be assigned before SignInActivity starts.
 * getViewModel feeds them to SignInViewModelFactory. ViewModelProvider keeps one instance per
 * activity scope, so the factory only matters when that instance is first created. Reading url
 * while unassigned throws, which SignInActivity catches.
 */
package uk.co.quarator.authtoolkit.tabhost

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import uk.co.quarator.authtoolkit.startup.interfaces.SignInCallBack
import uk.co.quarator.authtoolkit.AutoSignInOption

object SignInDependencyProvider {
    var signInCallback: SignInCallBack? = null
    var webViewClient: InterceptingWebViewClient? = null
    var autoSignInEnabled: Boolean = false
    var readAutoSignInOption: AutoSignInOption? = null
    lateinit var url: String
    var isCustomTab: Boolean = true

    fun getViewModel(activity: AppCompatActivity): ViewModel {
        return ViewModelProvider(activity, SignInViewModelFactory(isCustomTab, signInCallback, url, webViewClient, autoSignInEnabled, readAutoSignInOption)).get(SignInViewModel::class.java)
    }
}
