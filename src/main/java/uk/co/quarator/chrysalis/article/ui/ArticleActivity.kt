/*
 * Activity that hosts the article navigation graph and controls how Up behaves. onCreate runs in a
 * fixed order: portrait lock, injection, fragment factory and RTL locale all happen before
 * super.onCreate, then the layout and nav graph are set. When the activity was opened from a deep
 * link, Up rebuilds a task rooted at DiscoveryActivity. Otherwise Up acts like Back. finish
 * applies the navigation pop animations.
 */
package uk.co.quarator.chrysalis.article.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.navigation.ActivityNavigator
import androidx.navigation.navArgs
import javax.inject.Inject
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.di.inject
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.core.userinteration.UserInteractionUseCase
import uk.co.quarator.chrysalis.core.util.lockScreenToPortraitBasedOnResourceFlag
import uk.co.quarator.chrysalis.navigation.setNavGraph

class ArticleActivity : AppCompatActivity() {

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var chartBeatDelegate: ChartBeatDelegate

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    /**
     * Read lazily from the launching intent's extras, so it is only usable once the intent is set.
     */
    private val args by navArgs<ArticleActivityArgs>()

    override fun onNavigateUp(): Boolean {
        // Not from a deep link: Up simply pops this activity like Back and reports the event as
        // handled.
        return if (args.isFromDeeplink) {
            super.onNavigateUp()
        } else {
            super.onBackPressed()
            true
        }
    }

    override fun shouldUpRecreateTask(targetIntent: Intent?): Boolean {
        // A deep-link entry always recreates the task, so Up never returns to whichever app
        // launched the link.
        return args.isFromDeeplink || super.shouldUpRecreateTask(targetIntent)
    }

    /**
     * The parent is named by a class-name string, which avoids a compile-time dependency; NEW_TASK
     * plus CLEAR_TASK replaces the existing task with it.
     */
    override fun getParentActivityIntent(): Intent {
        val binding = Intent()
        binding.component =
            ComponentName(packageName, "uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity")
        binding.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        binding.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return binding
    }

    /**
     * The support-library path returns the same intent, so both Up mechanisms agree.
     */
    override fun getSupportParentActivityIntent(): Intent {
        return parentActivityIntent
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        lockScreenToPortraitBasedOnResourceFlag(this, R.bool.article_portrait_locked)
        // Must run before the lateinit fields below are read; reading fragmentFactory or appInfo
        // earlier throws UninitializedPropertyAccessException.
        inject()

        // Set before super.onCreate so that fragments restored from saved state are recreated
        // through this factory.
        supportFragmentManager.fragmentFactory = fragmentFactory

        // Applied before setContentView, so the layout inflates under the RTL locale.
        if (appInfo.isRightToLeft) setRtlLocale(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_article)

        setNavGraph(this, R.id.article_container, R.navigation.article_graph)
    }

    override fun onCreateSupportNavigateUpTaskStack(builder: TaskStackBuilder) {
        super.onCreateSupportNavigateUpTaskStack(builder)
        // Adds the discovery parent on top of the default stack that Up recreates.
        builder.addNextIntent(parentActivityIntent)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        UserInteractionUseCase.onUserInteraction()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the pop animation replaces the default finish transition.
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }
}
