/*
 * Hosts the web browser screen in its own activity. newIntent builds the launching intent with the
 * url stored under the "url" extra. onCreate injects the dependencies, installs the injected
 * fragment factory and inflates the layout. It then asks the WebViewNavigator to attach its
 * navigation graph to the web_container view.
 */
package uk.co.quarator.chrysalis.webbrowser.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ActivityNavigator
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator
import uk.co.quarator.chrysalis.webbrowser.R
import uk.co.quarator.chrysalis.webbrowser.di.inject

/**
 * Activity wrapper around a [WebViewNavigator]
 */
class WebBrowserActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var webViewNavigator: WebViewNavigator

    companion object {
        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, WebBrowserActivity::class.java).apply {
                putExtra("url", url)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the pop animations from the navigation action replace the
        // default finish transition.
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(this)
        // Must come before super.onCreate, which recreates any saved fragments and needs the
        // factory to build fragments with injected constructors such as WebBrowserFragment.
        supportFragmentManager.fragmentFactory = fragmentFactory

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_browser)

        webViewNavigator.setWebBrowserNavGraph(this, R.id.web_container)

    }

    override fun onNavigateUp(): Boolean {
        // Makes the toolbar Up action behave exactly like Back; returning true marks the event as
        // handled.
        super.onBackPressed()
        return true
    }
}
