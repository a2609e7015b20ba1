/*
 * Hosts the video wall screen. It injects its dependencies, installs the injected fragment
 * factory, inflates the layout and attaches the video wall navigation graph to its container view.
 */
package uk.co.quarator.chrysalis.videowall.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.navigation.setNavGraph
import uk.co.quarator.chrysalis.videowall.R
import uk.co.quarator.chrysalis.videowall.di.DaggerVideowallComponent
import uk.co.quarator.chrysalis.videowall.di.VideowallComponent
import uk.co.quarator.chrysalis.videowall.di.inject

class ChrysalisVideoWallActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    /**
     * Built on first access and then reused for the life of this activity instance.
     */
    internal val component: VideowallComponent by lazy { createComponent(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        // The factory must be set before super.onCreate, because the fragment manager may recreate
        // saved fragments there and needs the factory to build them.
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chrysalis_videowall)

        setNavGraph(
            R.id.video_wall_container,
            R.navigation.video_wall_graph,
        )
    }

    /**
     * The videowall component is created from the core component, which is its dependency in the
     * factory call.
     */
    private fun createComponent(activity: ChrysalisVideoWallActivity) = activity.run {
        DaggerVideowallComponent
            .factory()
            .create(provideCoreComponent())
    }
}
