package uk.co.quarator.chrysalis.webbrowser

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserActivity

/** A link opened in the app's browser: the browser screen loads the page in its web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class WebBrowserActivityTest {

    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun loadsTheLinkInItsWebView() {
        val url = "https://example.test/news/page"
        val intent = WebBrowserActivity.newIntent(RuntimeEnvironment.getApplication(), url)
        val activity = Robolectric.buildActivity(WebBrowserActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(activity.window.decorView.webView()!!).lastLoadedUrl)
    }
}
