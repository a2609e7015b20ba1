package uk.co.quarator.chrysalis.webbrowser.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.WebView

/**
 * WebView overridden so that when the back key is pressed, the webpage will go back rather than quit out of the browser.
 */
class OurWebView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null) : WebView(context, attrs) {

    /**
     * The back key is consumed only while the page has history; on the first page it falls through
     * to the default handling, so the browser can close.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (canGoBack()) {
                    goBack()
                    return true
                }
                super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

}
