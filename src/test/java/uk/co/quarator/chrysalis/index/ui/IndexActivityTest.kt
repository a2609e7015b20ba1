package uk.co.quarator.chrysalis.index.ui

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.app.StandInSignIn
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider

/** A section index opened from the discovery screen: the index page for the link's content id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class IndexActivityTest {

    // The toolkit starts once per process: leave none behind for the tests that start their own.
    @After
    fun resetToolkit() = StandInSignIn.resetToolkit()

    @Test
    fun opensTheIndexOfTheLinkedContent() {
        // The index's follow buttons use the sign-in toolkit, which the manifest's provider starts.
        DiscoveryActivityTest.signedIn = true
        StandInSignIn.resetToolkit()
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Robolectric.setupContentProvider(AuthToolkitInitProvider::class.java, "test.authtoolkitinitprovider")
        val app = RuntimeEnvironment.getApplication()
        val link = DiscoveryFragmentDirections.actionDiscoveryFragmentToIndexActivity("/news/uk")
        val activity = Robolectric.buildActivity(IndexActivity::class.java,
            Intent(app, IndexActivity::class.java).putExtras(link.arguments)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        val index = host.childFragmentManager.fragments.single() as IndexFragment
        assertEquals("/news/uk", IndexFragmentArgs.fromBundle(index.requireArguments()).contentId)
    }
}
