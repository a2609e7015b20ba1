/*
 * Checks ScreenLauncher's dispatch. Registered creators are asked in turn whether they take a
 * request's destination, and the first that does creates the screen. Registered handlers then hear
 * of the request, while screenViewed goes to the handlers directly. Creators and the handler write
 * to one shared log, so each assertion checks both which callbacks ran and in what order.
 */
package uk.co.quarator.rubik.uiaction

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenLauncherTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val launcher = ScreenLauncher()
    private val log = mutableListOf<String>()

    /**
     * Each creator gets a name for the log and a test on the request's destination.
     */
    private fun creator(name: String, accepts: (Screen) -> Boolean) = object : ScreenLauncherContract.Creator {
        override fun isFor(request: ScreenLauncherContract.Request) = accepts(request.destination)
        override fun create(context: Context, request: ScreenLauncherContract.Request) {
            log += "$name created ${request.destination}"
        }
    }

    private val handler = object : ScreenLauncherContract.Handled {
        override fun isHandled(context: Context, request: ScreenLauncherContract.Request) {
            log += "handled"
        }

        override fun isViewed(context: Context, screen: Screen) {
            log += "viewed $screen"
        }
    }

    @Test
    fun onlyTheFirstMatchingCreatorRunsAndHandlersHearOnlyOfHandledRequests() {
        // Registration order matters: "any" would take every request, but "web" is asked first for
        // a web destination, so neither "any" nor "web2" runs.
        launcher.register(creator("web") { it is Screen.Web })
        launcher.register(creator("any") { true })
        launcher.register(creator("web2") { it is Screen.Web })
        launcher.register(handler)

        launcher.launch(context, ScreenLauncherContract.Request(Action.MENU, Screen.Settings(), Screen.Web("https://example.test")))
        // The log shows the screen being created before the request is reported as handled.
        assertEquals(listOf("web created Web(url=https://example.test)", "handled"), log)

        log.clear()
        // removeAll empties the launcher, so the second part starts with one creator and one
        // handler.
        launcher.removeAll()
        launcher.register(creator("web") { it is Screen.Web })
        launcher.register(handler)
        // No creator takes a VideoWall, and no "handled" entry appears, so handlers hear only of
        // requests that a creator took.
        launcher.launch(context, ScreenLauncherContract.Request(Action.CARD, Screen.Settings(), Screen.VideoWall("v")))
        launcher.screenViewed(context, Screen.Index("i"))
        // The viewed screen still reaches the handler; the expected text is the data class's
        // toString, with the default ScreenMetadata.
        assertEquals(listOf("viewed Index(id=i, metadata=${ScreenMetadata()}, title=null)"), log)
    }
}
