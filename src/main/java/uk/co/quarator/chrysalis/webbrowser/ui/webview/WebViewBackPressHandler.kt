/*
 * Decides what a back press does for the web view: in full screen it hides the custom view,
 * otherwise it asks the view to navigate back and reports whether that happened.
 */
package uk.co.quarator.chrysalis.webbrowser.ui.webview

import uk.co.quarator.chrysalis.core.BackPressHandlerResult

internal class WebViewBackPressHandler(
    private val model: WebViewViewModel,
    private val fragment: WebViewFragment,
    private val view: WebViewView
) : () -> BackPressHandlerResult {

    override fun invoke(): BackPressHandlerResult {

        // Full screen is checked first, so a back press leaves full screen before any page
        // navigation is tried.
        if (model.isFullScreen) {
            fragment.chromeClient?.onHideCustomView()
            return BackPressHandlerResult(true, true)
        }

        val isBackNavigationPerformed = view.attemptBackNavigation()

        // Both result fields mirror whether the back navigation happened.
        return BackPressHandlerResult(isBackNavigationPerformed, isBackNavigationPerformed)
    }
}
