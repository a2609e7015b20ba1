package uk.co.quarator.chrysalis.index.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration as WorkConfiguration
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
import bbc.mobile.news.v3.app.ClassicBuildConfigHelper
import bbc.mobile.news.v3.app.StandInSignIn
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.core.di.DaggerCoreComponent
import uk.co.quarator.chrysalis.di.AppOptimizelyEnvironmentProvider
import uk.co.quarator.chrysalis.discovery.FakeSignIn
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider

/** A section index opened from the discovery screen: the index page for the link's content id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IndexActivityTest.CoreApp::class)
class IndexActivityTest {

    class CoreApp : Application(), CoreComponentProvider, WorkConfiguration.Provider {
        override val workManagerConfiguration: WorkConfiguration get() = coreComponent.workConfiguration

        override val coreComponent: CoreComponent by lazy {
            DaggerCoreComponent.factory().create(
                this, this, resources.configuration, ClassicBuildConfigHelper(),
                AppOptimizelyEnvironmentProvider(resources), FakeSignIn(true, null), WebViewNavigatorImpl()
            )
        }
    }

    // The toolkit starts once per process: leave none behind for the tests that start their own.
    @After
    fun resetToolkit() = StandInSignIn.resetToolkit()

    @Test
    fun opensTheIndexOfTheLinkedContent() {
        // The index's follow buttons use the sign-in toolkit, which the manifest's provider starts.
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
