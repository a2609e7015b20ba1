/*
 * Adapts a boolean full-screen callback into a write of the view model's full-screen flag.
 */
package uk.co.quarator.chrysalis.webbrowser.ui.webview

internal class FullScreenSetter(private val model: WebViewViewModel) : (Boolean) -> Unit {

    override fun invoke(fullscreen: Boolean) {
        setFullScreen(fullscreen)
    }

    fun setFullScreen(fullscreen: Boolean) {
        model.isFullScreen = fullscreen
    }
}
