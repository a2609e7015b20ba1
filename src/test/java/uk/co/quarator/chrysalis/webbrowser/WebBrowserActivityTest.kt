package uk.co.quarator.chrysalis.webbrowser

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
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
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewFragment

/** A link opened in the app's browser: the browser screen loads the page in its web view; a page left before it loads keeps its link. */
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

    @Test
    fun aPageLeftBeforeItStartsLoadingKeepsItsLinkForItsNextView() {
        val url = "https://example.test/news/page"
        // Hosted where no view model factory is offered, the page never starts loading.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = WebViewFragment.newInstance(url)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        controller.pause()
        assertEquals(url, fragment.requireArguments().getString("URL_ARGUMENT_KEY"))
    }
}
