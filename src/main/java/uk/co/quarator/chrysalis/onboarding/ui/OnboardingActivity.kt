/*
 * Hosts the onboarding flow. Before calling the superclass it applies a portrait lock from a
 * resource flag, injects dependencies and installs the injected fragment factory, and then it
 * inflates the onboarding layout. The companion builder creates the launch intent, which carries a
 * flag telling the flow whether to open the discovery screen when it finishes.
 */
package uk.co.quarator.chrysalis.onboarding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.util.lockScreenToPortraitBasedOnResourceFlag
import uk.co.quarator.chrysalis.onboarding.R
import uk.co.quarator.chrysalis.onboarding.di.inject

class OnboardingActivity : AppCompatActivity() {
    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        lockScreenToPortraitBasedOnResourceFlag(
            this,
            R.bool.onboarding_portrait_locked,
        )
        inject(this)
        // The factory must be set before super.onCreate, because fragments recreated from saved
        // state are built during that call and need their injected constructors.
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
    }

    companion object {
        const val LAUNCH_DISCOVERY_ACTIVITY_ON_COMPLETION = "LAUNCH_DISCOVERY_ACTIVITY_ON_COMPLETION"
        fun newIntent(
            context: Context,
            launchDiscoveryActivityOnCompletion: Boolean = true
        ): Intent {
            return Intent(context, OnboardingActivity::class.java)
                .putExtra(LAUNCH_DISCOVERY_ACTIVITY_ON_COMPLETION, launchDiscoveryActivityOnCompletion)
        }
    }
}
