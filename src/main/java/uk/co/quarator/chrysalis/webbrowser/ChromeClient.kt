/*
 * A WebChromeClient that hands full-screen custom view show and hide events to
 * ChromeClientCustomViewHandler.
 */
package uk.co.quarator.chrysalis.webbrowser

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient

class ChromeClient(
    private val customViewHandler: ChromeClientCustomViewHandler
): WebChromeClient() {

    companion object {}

    override fun getDefaultVideoPoster(): Bitmap {
        // A new ARGB_8888 bitmap starts with all pixels transparent, so the poster is a blank
        // 10×10 image.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    override fun onHideCustomView() {
        customViewHandler.onHideCustomView()
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        customViewHandler.onShowCustomView(view, callback)
    }
}
