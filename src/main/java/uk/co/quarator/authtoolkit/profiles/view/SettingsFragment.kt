/*
 * Dialog fragment that shows the settings page in a WebView under a toolbar with a back arrow.
 * onCreate fetches SettingsViewModel from the provider. onViewCreated shows a spinner and starts
 * loading the view model's baseUrl into a WebView built in code. Only after the first page
 * finishes is that WebView put into the layout and the spinner hidden. onDestroyView detaches and
 * destroys the WebView, so each new view builds a fresh one.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import uk.co.quarator.authtoolkit.profiles.domain.SettingsDependencyProvider
import uk.co.quarator.authtoolkitlibrary.R
import uk.co.quarator.authtoolkitshared.setSafePadding

class SettingsFragment : DialogFragment() {
    private lateinit var settingsWebView: WebView
    private lateinit var loadingSpinner: ProgressBar
    private lateinit var settingsViewModel: SettingsViewModel
    /**
     * Guards the one-time swap from spinner to WebView; later page loads, such as links followed
     * inside the page, must not add the WebView to the layout again.
     */
    private var initialPageLoad: Boolean = true

    /**
     * The back arrow goes through the activity's back handling rather than dismissing the dialog
     * directly.
     */
    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadSettingsWebView() {
            // Reset here because a recreated view builds a new WebView that has not yet finished a
            // page.
            initialPageLoad = true
            settingsWebView = WebView(requireContext())
            settingsWebView.settings.javaScriptEnabled = true
            settingsWebView.webViewClient =
                    object : WebViewClient() {
                        override fun onPageFinished(webView: WebView?, url: String?) {
                            super.onPageFinished(webView, url)
                            if (initialPageLoad) {
                                initialPageLoad = false
                                loadingSpinner.visibility = View.GONE
                                // If the fragment's view is already gone when the page finishes,
                                // this is null and the WebView is never attached.
                                val frameLayout = view?.findViewById<ViewGroup>(R.id.settings_webview)
                                val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                                settingsWebView.layoutParams = lp
                                frameLayout?.addView(settingsWebView)
                            }
                        }
                    }
            settingsWebView.loadUrl(settingsViewModel.baseUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsViewModel = SettingsDependencyProvider.getViewModel(this) as SettingsViewModel
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.authtoolkit_settings_webview_holder, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSafePadding()
        // Must be assigned before loadSettingsWebView runs, since the page-finished callback hides
        // this spinner.
        loadingSpinner = requireView().findViewById(R.id.settings_loading_spinner)!!
        loadingSpinner.visibility = View.VISIBLE
        val toolbar = requireView().findViewById<Toolbar>(R.id.settingsToolbar)!!
        toolbar.setNavigationIcon(R.drawable.authtoolkit_arrow_back_24)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        loadSettingsWebView()
    }

    override fun onDestroyView() {
        (settingsWebView.parent as? ViewGroup)?.removeView(settingsWebView)
        settingsWebView.stopLoading()
        settingsWebView.destroy()
        super.onDestroyView()
    }
}
