package uk.co.quarator.chrysalis.dailybriefing.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.dailybriefing.R
import uk.co.quarator.chrysalis.dailybriefing.databinding.ActivityDailyBriefingBinding
import uk.co.quarator.chrysalis.dailybriefing.di.inject

/**
 * Shows the daily briefing graph on its own, as opened from the daily briefing notification. The
 * intent's extras are the start arguments of the graph.
 */
class DailyBriefingActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    companion object {
        fun newIntent(context: Context, endpoint: String): Intent {
            return Intent(context, DailyBriefingActivity::class.java).apply {
                putExtra("url", endpoint)
                putExtra("referer", "notification")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment factory must be in place before super.onCreate, which recreates saved
        // fragments through it.
        inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        val binding = ActivityDailyBriefingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (supportFragmentManager.findFragmentById(R.id.daily_briefing_container) !is NavHostFragment) {
            val host = NavHostFragment.create(R.navigation.daily_briefing_graph, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.daily_briefing_container, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
