/*
 * Shows a swipeable set of linked articles, one page per id, opened at the selected one, and sends
 * view reports from its pages to analytics. Callers build the launch Intent with newIntent, which
 * stores the id list, an optional title and the selected id as extras. onCreate reads these extras
 * back to label the toolbar and to fill a ViewPager through ArticlePagerAdapter. onContentViewed
 * wraps the reported trackers into one Event.Content and passes it to the injected
 * TrackingService, so injection in onCreate must come before any view is reported.
 */
package uk.co.quarator.rubik.articleui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlin.Deprecated
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic
import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.rubik.articleui.adapters.ArticlePagerAdapter
import uk.co.quarator.rubik.articleui.util.setRtlLocale
import uk.co.quarator.rubik.baseui.listeners.OnViewedListener
import uk.co.quarator.rubik.common.applyTheme
import uk.co.quarator.rubik.common.bindToolbarWithHomeAsUp
import uk.co.quarator.rubik.common.withTheme
import uk.co.quarator.rubik.content.link.Tracker

class MultiItemArticleActivity : AppCompatActivity(), OnViewedListener {

    /**
     * Set by AndroidInjection.inject in onCreate; because it is lateinit, reading it before then
     * throws.
     */
    @Inject
    lateinit var trackingService: TrackingService

    /**
     * Each tracker is converted by mapEventPayload, and all results go out as a single
     * Event.Content, so one call reports the whole batch; an empty list still sends an event with
     * no payloads.
     */
    override fun onContentViewed(trackers: List<Tracker>) {
        val content = Event.Content(trackers.map { tracker ->
            mapEventPayload(tracker)
        })
        trackingService.track(content)
    }

    companion object {
        /**
         * These extra keys are shared by newIntent and onCreate, so renaming one means changing
         * both sides.
         */
        private const val LINKED_IDS = "linked_ids"
        private const val TITLE = "title"
        private const val SELECTED_ID = "selected_id"

        @JvmStatic
        @Deprecated(
            message = "Use `withTheme() extension` to apply the theme",
            replaceWith = ReplaceWith(
                "newIntent(context, id, linkedIds, title).withTheme(theme)",
                "uk.co.quarator.rubik.articleui.MultiItemArticleActivity.Companion.newIntent",
                "uk.co.quarator.rubik.common.withTheme"))
        fun newIntent(
            context: Context,
            id: String,
            linkedIds: List<String>,
            title: String?,
            @StyleRes theme: Int
        ): Intent {
            // Builds the same Intent as the overload below and only adds the theme through
            // withTheme.
            return newIntent(context, id, linkedIds, title).withTheme(theme)
        }

        @JvmStatic
        fun newIntent(
            context: Context,
            id: String,
            linkedIds: List<String>,
            title: String?
        ): Intent {
            return Intent(context, MultiItemArticleActivity::class.java).apply {
                // putStringArrayListExtra needs an ArrayList, so the list is reused when it
                // already is one and copied otherwise.
                putStringArrayListExtra(LINKED_IDS, linkedIds as? ArrayList<String> ?: ArrayList(linkedIds))
                putExtra(TITLE, title)
                putExtra(SELECTED_ID, id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setRtlLocale()
        // The theme is applied before super.onCreate and setContentView, so the inflated views
        // use it.
        applyTheme()
        // Injecting before super.onCreate sets trackingService before any restored fragments can
        // report a view.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_article)

        // A title extra that is missing or stored as null falls back to the back string.
        val title = intent.getStringExtra(TITLE) ?: getString(R.string.back)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        bindToolbarWithHomeAsUp(toolbar, title)

        val linkedIds = intent.getStringArrayListExtra(LINKED_IDS)
        // Without the id list extra, the pager gets no adapter and stays empty.
        linkedIds?.let {
            findViewById<ViewPager>(R.id.multiArticlePager).adapter =
                ArticlePagerAdapter(supportFragmentManager, linkedIds, false)
            findViewById<ViewPager>(R.id.multiArticlePager).apply {
                // indexOf gives the page of the selected id: for ids [a, b, c] with b selected,
                // the pager opens on page 1. An id not in the list gives -1.
                currentItem = linkedIds.indexOf(intent.getStringExtra(SELECTED_ID))
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up in the toolbar behaves like back, and returning true marks the event as handled.
        onBackPressed()
        return true
    }
}
