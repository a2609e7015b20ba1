package uk.co.quarator.chrysalis.videowall

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallActivity
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallFragment
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallFragmentArgs

/** The video wall as the discovery screen opens it: its graph shows the wall for the content id, and a failed load shows the error view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class ChrysalisVideoWallActivityTest {

    @Test
    fun opensTheWallForTheContentIdAndShowsTheErrorWhenItCannotLoad() {
        val directions = DiscoveryFragmentDirections.actionDiscoveryFragmentToVideoWallActivity(contentId = "https://example.invalid/videos")
        // The activity destination's navigator starts the activity with the action's arguments as extras.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChrysalisVideoWallActivity::class.java).putExtras(directions.arguments)
        val activity = Robolectric.buildActivity(ChrysalisVideoWallActivity::class.java, intent).setup().get()
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }

        val host = activity.supportFragmentManager.findFragmentById(id("video_wall_container")) as NavHostFragment
        val wall = host.childFragmentManager.fragments.single() as ChrysalisVideoWallFragment
        assertEquals("https://example.invalid/videos", ChrysalisVideoWallFragmentArgs.fromBundle(wall.requireArguments()).contentId)

        val error = activity.findViewById<View>(id("video_wall_error_view"))!!
        val deadline = System.currentTimeMillis() + 20_000
        while (error.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(activity.findViewById<View>(id("videowall_progress_bar"))!!.visibility != View.VISIBLE)
    }
}
