package uk.co.quarator.chrysalis.webbrowser.util

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import uk.co.quarator.chrysalis.webbrowser.R

// Check if the link is mailto:
fun String.isEmailLink() = this.startsWith("mailto:")

// Check if the link is a live link
fun String.isLiveLink() = this.contains("/live/", true)

/**
 * Binds to the browser package named by R.string.chrome_stable and warms it up for later Custom
 * Tabs.
 */
fun AppCompatActivity.warmupChrome() {
    CustomTabsClient.connectAndInitialize(this, getString(R.string.chrome_stable))
}
