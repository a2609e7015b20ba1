/*
 * Shows one article by adding an ArticleFragment, built from an id in the launching intent, to the
 * content container. The companion newIntent stores that id as an extra, and onCreate reads it
 * back. Views report what was seen through onContentViewed, which forwards it to the injected
 * tracking service.
 */
package bbc.mobile.news.v3.articleui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import bbc.mobile.news.v3.articleui.databinding.ActivitySingleArticleBinding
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

class SingleItemArticleActivity : AppCompatActivity(), OnViewedListener {

    /**
     * Set by AndroidInjection.inject in onCreate, so it is unusable before that call.
     */
    @Inject
    lateinit var trackingService: TrackingService

    public override fun onCreate(savedInstanceState: Bundle?) {
        setRtlLocale()
        // Runs before super.onCreate and inflation, so the views built below are created after it.
        applyTheme()
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding = ActivitySingleArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar title is always the back string; no title extra is read.
        bindToolbarWithHomeAsUp(binding.toolbar, getString(R.string.back))
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val articleId = intent.getStringExtra(ARTICLE_ID)
            // With no article id extra, nothing is added and the content area stays empty.
            if (articleId != null) supportFragmentManager.beginTransaction()
                    .add(R.id.content, ArticleFragment.newInstance(articleId, false))
                    .commit()
        }
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        // Each tracker becomes one payload, and all of them are sent together in one Content
        // event.
        val payload = trackers.map { it.mapEventPayload() }
        trackingService.track(Event.Content(payload))
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves like back; returning true marks it handled.
        onBackPressed()
        return true
    }

    companion object {

        private const val ARTICLE_ID = "article_id"

        @Deprecated(
                message = "Use withTheme() extensions function instead",
                replaceWith = ReplaceWith(
                        "newIntent(context, id).withTheme(theme)",
                        "uk.co.quarator.rubik.articleui.SingleItemArticleActivity.Companion.newIntent",
                        "uk.co.quarator.rubik.common.withTheme"
                )
        )
        /**
         * Takes the theme directly; it delegates to the overload below and then applies withTheme.
         */
        @JvmStatic
        fun newIntent(context: Context, id: String, @StyleRes theme: Int):
                Intent = newIntent(context, id).withTheme(theme)

        @JvmStatic
        fun newIntent(context: Context, id: String): Intent =
                Intent(context, SingleItemArticleActivity::class.java).apply {
                    putExtra(ARTICLE_ID, id)
                }
    }
}
