/*
 * Shows a swipeable pager of linked articles, opening on the one the caller selected. A companion
 * newIntent stores the linked ids, selected id and title as extras, and onCreate reads them back
 * to set up the toolbar and pager. Views on screen report what was seen through onContentViewed,
 * which passes it to the injected tracking service.
 */
package bbc.mobile.news.v3.articleui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import bbc.mobile.news.v3.articleui.adapters.ArticlePagerAdapter
import bbc.mobile.news.v3.articleui.databinding.ActivityMultiArticleBinding
import bbc.mobile.news.v3.articleui.util.setRtlLocale
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic
import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.rubik.baseui.listeners.OnViewedListener
import uk.co.quarator.rubik.common.applyTheme
import uk.co.quarator.rubik.common.bindToolbarWithHomeAsUp
import uk.co.quarator.rubik.common.withTheme
import uk.co.quarator.rubik.content.link.Tracker

class MultiItemArticleActivity : AppCompatActivity(), OnViewedListener {

    /**
     * Set by AndroidInjection.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var trackingService: TrackingService

    public override fun onCreate(savedInstanceState: Bundle?) {
        setRtlLocale()
        // Runs before super.onCreate and inflation, so the views built below are created after it.
        applyTheme()
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityMultiArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or null title extra falls back to the back string resource.
        bindToolbarWithHomeAsUp(binding.toolbar, intent.getStringExtra(TITLE) ?: getString(R.string.back))

        val linkedArticleIds = intent.getStringArrayListExtra(LINKED_IDS)
        if (linkedArticleIds != null) {
            // Without the linked ids extra, no adapter is set and the pager stays empty.
            binding.multiArticlePager.adapter = ArticlePagerAdapter(supportFragmentManager, linkedArticleIds, false)
            // With ids [a, b, c] and b selected, indexOf opens page 1. A selected id that is
            // missing or not in the list gives -1.
            binding.multiArticlePager.currentItem = linkedArticleIds.indexOf(intent.getStringExtra(SELECTED_ID))
        }
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        // Each tracker becomes one payload, and all of them are sent in a single Content event.
        val payload = trackers.map { it.mapEventPayload() }
        trackingService.track(Event.Content(payload))
    }

    companion object {
        private const val LINKED_IDS = "linked_ids"
        private const val SELECTED_ID = "selected_id"
        private const val TITLE = "title"
        @Deprecated(
                message = "Use `withTheme() extension` to apply the theme",
                replaceWith = ReplaceWith(
                        "newIntent(context, id, linkedIds, title).withTheme(theme)",
                        "uk.co.quarator.rubik.articleui.MultiItemArticleActivity.Companion.newIntent",
                        "uk.co.quarator.rubik.common.withTheme"
                )
        )
        /**
         * Builds the same intent as the overload below, then applies withTheme.
         */
        @JvmStatic
        fun newIntent(context: Context, id: String, linkedIds: List<String>, title: String?, @StyleRes theme: Int):
                Intent = newIntent(context, id, linkedIds, title).withTheme(theme)

        @JvmStatic
        fun newIntent(context: Context, id: String, linkedIds: List<String>, title: String?): Intent =
                Intent(context, MultiItemArticleActivity::class.java).apply {
                    // Copied into an ArrayList because this extra accepts only ArrayList, not any
                    // List.
                    putStringArrayListExtra(LINKED_IDS, ArrayList(linkedIds))
                    putExtra(TITLE, title)
                    putExtra(SELECTED_ID, id)
                }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts like back; returning true marks the event handled.
        onBackPressed()
        return true
    }
}
