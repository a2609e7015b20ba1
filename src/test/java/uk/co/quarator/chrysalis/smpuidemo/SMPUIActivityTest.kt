package uk.co.quarator.chrysalis.smpuidemo

import android.app.Application
import android.view.ViewGroup
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The SMP UI demo: the player's window with the Chameleon controls over it; the close button ends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SMPUIActivityTest {

    @Test
    fun showsThePlayerWithItsControlsAndCloses() {
        val intent = SMPUIActivity.newIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SMPUIActivity::class.java, intent).setup().get()
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val container = activity.findViewById<ViewGroup>(id("smp_container"))!!
        val layer = container.getChildAt(0) as ViewGroup
        assertEquals(2, layer.childCount)

        activity.findViewById<ImageView>(id("close_button"))!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
