package uk.co.quarator.chrysalis.index.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import bbc.mobile.news.v3.app.Screens
import bbc.mobile.news.v3.app.StandInSignIn
import contentserver.ContentServer
import java.io.File
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider

/** A section index opened from the discovery screen: the index page for the link's content id, its title readable on its bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class IndexActivityTest {

    // The toolkit starts once per process: leave none behind for the tests that start their own.
    @After
    fun resetToolkit() = StandInSignIn.resetToolkit()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun opensTheIndexOfTheLinkedContent() {
        // The index's follow buttons use the sign-in toolkit, which the manifest's provider starts.
        DiscoveryActivityTest.signedIn = true
        StandInSignIn.resetToolkit()
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Robolectric.setupContentProvider(AuthToolkitInitProvider::class.java, "test.authtoolkitinitprovider")
        val server = ContentServer.start(File("src/test/resources/content"))
        try {
            val app = RuntimeEnvironment.getApplication()
            val link = DiscoveryFragmentDirections.actionDiscoveryFragmentToIndexActivity("http://localhost:8080/fd/section")
            val activity = Robolectric.buildActivity(IndexActivity::class.java,
                Intent(app, IndexActivity::class.java).putExtras(link.arguments)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            assertFalse(activity.isFinishing)
            val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
            val index = host.childFragmentManager.fragments.single() as IndexFragment
            assertEquals("http://localhost:8080/fd/section", IndexFragmentArgs.fromBundle(index.requireArguments()).contentId)
            // As drawn, the toolbar's title and back arrow stand out from the coloured bar.
            Screens.awaitText(activity, "Served section")
            val bar = activity.findViewById<View>(activity.resources.getIdentifier("index_app_bar", "id", activity.packageName))!!
            val toolbar = activity.findViewById<Toolbar>(activity.resources.getIdentifier("index_toolbar", "id", activity.packageName))!!
            val back = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }
            assertTrue(contrastOn(bar, Screens.find(bar, "Served section")) >= 4.5 && contrastOn(bar, back) >= 3.0)
        } finally {
            server.stop()
        }
    }

    /** The highest contrast between the bar's own colour and a pixel drawn where [part] lies on it. */
    private fun contrastOn(bar: View, part: View): Double {
        val drawn = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        val origin = IntArray(2).also(bar::getLocationInWindow)
        val at = IntArray(2).also(part::getLocationInWindow)
        val background = drawn.getPixel(0, 0)
        var best = 1.0
        for (x in at[0] - origin[0] until at[0] - origin[0] + part.width) {
            for (y in at[1] - origin[1] until at[1] - origin[1] + part.height) {
                best = maxOf(best, ColorUtils.calculateContrast(drawn.getPixel(x, y), background))
            }
        }
        return best
    }
}
