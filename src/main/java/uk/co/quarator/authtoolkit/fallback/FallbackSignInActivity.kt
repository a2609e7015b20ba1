/*
 * Shows a full-screen WebView that loads the sign-in URL from a shared view model and reports the
 * outcome through that view model's sign-in callback. onCreate fetches the view model, then builds
 * the WebView and attaches the view model's intercepting client, with this activity registered as
 * its redirect callback. An intercepted URL with a code is exchanged asynchronously, and success
 * or failure is reported. A URL without a code is reported as a failure. Back navigation reports
 * cancellation.
 */
package uk.co.quarator.authtoolkit.fallback

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.domain.DeepLinkUri
import uk.co.quarator.authtoolkit.tabhost.InterceptingWebViewClient
import uk.co.quarator.authtoolkit.tabhost.SignInDependencyProvider
import uk.co.quarator.authtoolkit.tabhost.SignInViewModel
import uk.co.quarator.authtoolkit.tabhost.WebViewRedirectCallback
import uk.co.quarator.authtoolkitshared.setSafePadding
import uk.co.quarator.authtoolkitwebui.R

internal class FallbackSignInActivity : AppCompatActivity(), WebViewRedirectCallback {

    /**
     * Set from the view model in onCreate before initWebView reads it.
     */
    private lateinit var authUrl: String
    private lateinit var fallbackSignInViewModel: SignInViewModel
    /**
     * Kept so that onDestroy can clear the client's reference to this activity.
     */
    private var webViewClient: InterceptingWebViewClient? = null

    /**
     * Adds a JavaScript-enabled WebView that fills authViewContainer. The layout must be set
     * first, or the non-null lookup throws.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(): WebView {
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true

        val container = findViewById<ViewGroup>(R.id.authViewContainer)!!
        webView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(webView)
        return webView
    }

    private fun initWebView() {
        setContentView(R.layout.authtoolkit_new_sign_in_layout)
        setupActionBar()
        val container = findViewById<View>(R.id.authWebView)!!
        container.setSafePadding()
        val webView = createWebView()
        // The client belongs to the view model, so this activity registers itself here and
        // unregisters in onDestroy.
        webViewClient = fallbackSignInViewModel.webViewClient
        webViewClient?.callback = this
        webViewClient?.let { webView.webViewClient = it }
        webView.loadUrl(authUrl)
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.authtoolkit_bbc_account)
    }

    /**
     * Cancellation is reported after the default back handling. The Up button routes here too, so
     * both paths report onCancel.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        fallbackSignInViewModel.signInCallback?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.authtoolkit_new_sign_in_layout)
        // The cast throws if the provider returns any other type.
        fallbackSignInViewModel = SignInDependencyProvider.getViewModel(this) as SignInViewModel
        authUrl = fallbackSignInViewModel.url
        initWebView()
    }

    override fun onDestroy() {
        webViewClient?.callback = null
        super.onDestroy()
    }

    override fun onInterceptedWebViewUrl(url: String) {
        val deepLinkUri = DeepLinkUri(url)
        // A URL without a code is reported as a failure, and the activity finishes below.
        deepLinkUri.authCode?.let {
            val authResponse =
                AuthResponse(
                    it,
                    deepLinkUri.marketingOptIn
                )
            lifecycleScope.launch {
                // If no callback is set, nothing is exchanged or reported.
                val result = fallbackSignInViewModel.signInCallback?.exchange(authResponse) ?: return@launch
                if (result.isFailure) {
                    fallbackSignInViewModel.signInCallback?.onFailure()
                }
                if (result.isSuccess) {
                    fallbackSignInViewModel.signInCallback?.onSuccess(authResponse, null, null)
                }
            }
        }

        if (deepLinkUri.authCode == null) {
            fallbackSignInViewModel.signInCallback?.onFailure()
        }
        // Every intercepted URL ends the activity, with or without a code.
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
