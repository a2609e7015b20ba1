/*
 * Shows one article, named by an id in the launch Intent, inside a single ArticleFragment, and
 * sends view reports to analytics. newIntent stores the id as an extra. onCreate sets the locale
 * and theme, injects dependencies, inflates the layout and, on first creation only, adds the
 * fragment built from that id. onContentViewed turns the reported trackers into one Event.Content
 * for the injected TrackingService.
 */
package uk.co.quarator.rubik.articleui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlin.Deprecated
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic
import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.rubik.articleui.util.setRtlLocale
import uk.co.quarator.rubik.baseui.listeners.OnViewedListener
import uk.co.quarator.rubik.common.applyTheme
import uk.co.quarator.rubik.common.bindToolbarWithHomeAsUp
import uk.co.quarator.rubik.common.withTheme
import uk.co.quarator.rubik.content.link.Tracker

class SingleItemArticleActivity : AppCompatActivity(), OnViewedListener {

    /**
     * Set by AndroidInjection.inject in onCreate, before super.onCreate runs.
     */
    @Inject
    lateinit var trackingService: TrackingService

    /**
     * All trackers, each mapped through mapEventPayload, are sent as one Event.Content, even when
     * the list is empty.
     */
    override fun onContentViewed(trackers: List<Tracker>) {
        val content = Event.Content(trackers.map { tracker ->
            mapEventPayload(tracker)
        })
        trackingService.track(content)
    }

    companion object {
        /**
         * This key is written by newIntent and read back in onCreate.
         */
        private const val INTENT_ARTICLE_ID = "article_id"

        @JvmStatic
        fun newIntent(context: Context, id: String): Intent {
            return Intent(context, SingleItemArticleActivity::class.java).apply {
                putExtra(INTENT_ARTICLE_ID, id)
            }
        }

        @JvmStatic
        @Deprecated(
            message = "Use withTheme() extensions function instead",
            replaceWith = ReplaceWith(
                "newIntent(context, id).withTheme(theme)",
                "uk.co.quarator.rubik.articleui.SingleItemArticleActivity.Companion.newIntent",
                "uk.co.quarator.rubik.common.withTheme"))
        fun newIntent(context: Context, id: String, @StyleRes theme: Int): Intent {
            // Builds the same Intent as the two-argument overload, then adds the theme through
            // withTheme.
            return newIntent(context, id).withTheme(theme)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setRtlLocale()
        // The theme goes on before super.onCreate and setContentView so that the layout inflates
        // with it.
        applyTheme()
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_article)

        val toolbar: MaterialToolbar = findViewById(R.id.toolbar)
        bindToolbarWithHomeAsUp(toolbar, getString(R.string.back))
        // After recreation, the fragment manager restores the earlier fragment, and adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content, ArticleFragment.newInstance(intent.getStringExtra(INTENT_ARTICLE_ID), false))
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up in the toolbar behaves like back, and returning true marks the event as handled.
        onBackPressed()
        return true
    }
}
