package uk.co.quarator.chrysalis.webbrowser

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import uk.co.quarator.chrysalis.core.hideSystemUI
import uk.co.quarator.chrysalis.core.showSystemUI

/**
 * Handles web content which requests to be viewed full screen by adding the custom view
 * to the window of the parent fragment's activity. Whenever full screen starts or ends
 * the [onFullScreenChanged] callback is notified.
 *
 * @param parentFragment the parent fragment (can be null) whose activity window hosts the full screen view
 * @param onFullScreenChanged callback to be used to notify whether full screen has changed
 **/
class ChromeClientCustomViewHandler(
    private var parentFragment: Fragment?,
    private var onFullScreenChanged: (Boolean) -> Unit
) {

    /**
     * Non-null only after a custom view was added to the container; blocks a second show.
     */
    private var customViewState: FullscreenCustomViewState? = null

    private fun getContainerView(): ViewGroup? {
        val activityWindow = getActivityWindow()
        return activityWindow?.decorView as? ViewGroup
    }

    private fun getActivityWindow(): Window? {
        // requireActivity throws IllegalStateException if the fragment is not attached; a null
        // fragment gives null.
        return parentFragment?.requireActivity()?.window
    }

    fun onHideCustomView() {
        customViewState?.let { unwrappedState ->
            val container = getContainerView()

            // Without a container the view is not removed and the callback is not told, yet the
            // state is still cleared below.
            container?.let {
                it.removeView(unwrappedState.customView)
                unwrappedState.customViewCallback.onCustomViewHidden()
                getActivityWindow()?.showSystemUI()
            }
        }
        // Cleared, and the listener told false, even when nothing was showing.
        customViewState = null
        onFullScreenChanged(false)
    }

    fun onShowCustomView(customView: View, customViewCallback: WebChromeClient.CustomViewCallback) {
        // A second show request while one is active is ignored, with no callbacks.
        if (customViewState != null) {
            return
        }

        // The listener hears true before the container check; if there is no container, no view is
        // added and the state stays null.
        onFullScreenChanged(true)

        getContainerView()?.let {
            customViewState = FullscreenCustomViewState(
                customView = customView,
                customViewCallback = customViewCallback
            )

            // System UI is hidden while full screen; onHideCustomView shows it again.
            getActivityWindow()?.hideSystemUI()
            it.addView(customView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * Encapsulate the state of fullscreen video
     *
     * @param customView      the video [View] for the viewed content
     * @param customViewCallback      the [WebChromeClient.CustomViewCallback] for the content
     */
    private data class FullscreenCustomViewState(
        val customView: View,
        var customViewCallback: WebChromeClient.CustomViewCallback
    )
}
