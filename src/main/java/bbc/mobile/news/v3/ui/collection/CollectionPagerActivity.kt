/*
 * Hosts a pager of the user's followed topics, opening at the topic whose id arrives in the launch
 * intent. The view model publishes FollowedInfo through LiveData, and each emission replaces the
 * pager fragment in the container. Content-viewed callbacks become page-view tracking events. Any
 * menu selection opens the screen for editing followed topics.
 */
package bbc.mobile.news.v3.ui.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.app.BaseActivity
import bbc.mobile.news.v3.databinding.ActivityCollectionPagerBinding
import bbc.mobile.news.v3.fragments.GenericCollectionPager
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity
import bbc.mobile.news.v3.ui.ViewModelFactory
import bbc.mobile.news.v3.util.AnalyticsUtils
import javax.inject.Inject
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.rubik.baseui.listeners.OnViewedListener
import uk.co.quarator.rubik.content.link.Tracker

class CollectionPagerActivity : BaseActivity(), OnViewedListener {
    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Lazy creation means factory is first read when onCreate calls bind, so injection must have
     * happened by then.
     */
    private val viewModel: CollectionPagerViewModel by lazy {
        ViewModelProviders.of(this, factory).get(CollectionPagerViewModel::class.java)
    }

    private lateinit var binding: ActivityCollectionPagerBinding

    @Inject
    lateinit var trackingService: TrackingService

    companion object {
        private const val FROM_ID_EXTRA = "from_id_extra"

        @JvmStatic
        fun newInstance(context: Context, fromId: String) = Intent(context, CollectionPagerActivity::class.java)
            .apply {
                putExtra(FROM_ID_EXTRA, fromId)
            }
    }

    /**
     * Does nothing and returns null for null info; otherwise returns the value of commit(). An
     * empty list calls finish(), but the fragment replacement below still runs in the same call.
     */
    private fun showCollectionPager(followedInfo: CollectionPagerViewModel.FollowedInfo?): Int? {
        return followedInfo?.let {
            if (it.items.isEmpty()) {
                finish()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, GenericCollectionPager.newInstance(it.items, it.position))
                .commit()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.activityCollectionPagerToolbar)
        // Clears the title so the toolbar shows no title text.
        title = null
        binding.activityCollectionPagerToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    // Runs the action and reports the event as handled
    private fun consume(action: () -> Unit): Boolean {
        action()
        return true
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        // Each tracker is mapped to one page-view event and sent separately.
        trackers.forEach {
            trackingService.track(AnalyticsUtils.mapAnalyticsToAtiPageView(it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectionPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // A missing extra is passed as an empty string, never null.
        viewModel.bind(intent.extras?.getString(FROM_ID_EXTRA) ?: "")
        // The observer is tied to this activity's lifecycle, so the pager is rebuilt only while
        // the activity is active.
        viewModel.followedTopics.observe(this, Observer { showCollectionPager(it) })
    }

    /**
     * Returning true makes the inflated follow menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = consume {
        menuInflater.inflate(R.menu.follow, menu)
    }

    /**
     * The item id is not checked, so every menu item opens the edit screen and reports the event
     * as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = consume {
        startActivity(EditMyNewsActivity.createLaunchIntent(this))
    }
}
