/*
 * Hosts the deep-link navigation graph in a portrait-lockable activity. It injects its
 * AppFragmentFactory and installs it before the fragment manager can recreate fragments, so
 * constructor-injected fragments like DeepLinkFragment can be built.
 */
package uk.co.quarator.deeplink.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.util.lockScreenToPortraitBasedOnResourceFlag
import uk.co.quarator.chrysalis.navigation.setNavGraph
import uk.co.quarator.deeplink.R
import uk.co.quarator.deeplink.di.inject

internal class DeepLinkActivity : AppCompatActivity() {

    @Inject lateinit var fragmentFactory: AppFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        lockScreenToPortraitBasedOnResourceFlag(R.bool.deeplink_portrait_locked)
        // Injection and the factory must be set before super.onCreate, because super.onCreate may
        // restore saved fragments through the fragment factory.
        inject()
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink)
        setNavGraph(
            hostContainerId = R.id.deeplink_container,
            navGraphId = R.navigation.deeplink_graph
        )
    }
}
