/*
 * Covers the daily briefing at three levels. The view model is driven with a fake fetch and
 * schedulers that run on the calling thread, to check how a page becomes story covers or an error.
 * DailyBriefingActivity is run against a local content server serving a temporary copy of the test
 * content, to check slate taps, close, the error state and retry, and a briefing answered with a
 * web page. The last test writes an image sizing method into a Parcel and reads it back.
 */
package uk.co.quarator.chrysalis.dailybriefing

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import java.util.concurrent.TimeUnit
import bbc.mobile.news.v3.app.Screens
import bbc.mobile.news.v3.app.StandInSignIn
import android.content.Intent
import androidx.preference.PreferenceManager
import org.robolectric.Shadows.shadowOf
import contentserver.ContentServer
import java.io.File
import org.apache.commons.io.FileUtils
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingActivity
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.content.dailybriefing.CoverPresentation
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.dailybriefing.model.LoadState
import uk.co.quarator.chrysalis.dailybriefing.model.StoryCoverViewModel
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingViewModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata
import uk.co.quarator.rubik.content.Divider
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.sizing.LegacyMethod

@RunWith(RobolectricTestRunner::class)
class DailyBriefingViewModelTest {

    /**
     * The served content is copied here so the test can add and rewrite files without touching
     * src/test/resources; JUnit deletes the folder after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Trampoline on both sides runs subscription and observation on the calling thread, so
     * fetchData finishes its fetch before returning.
     */
    private val scheduler = object : RxJavaScheduler {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun ui(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Builds a new view model per call; the fake ignores the address and answers with the given
     * stream.
     */
    private fun load(response: Observable<RubikBaseResponse>): LoadState {
        val useCase = object : FetchRubikContentUseCase {
            override fun fetchContentItems(url: String, failOnUnrecognisedOrInvalidItems: Boolean) = response
        }
        val viewModel = DailyBriefingViewModel(useCase, scheduler)
        viewModel.fetchData("https://example.invalid/briefing")
        // Runs anything posted to the main looper before the state is read.
        ShadowLooper.idleMainLooper()
        return viewModel.state.value
    }

    @Test
    fun promosOfThePageBecomeStoryCoversWithThePageUpdateTime() {
        val link = Link(Destination("https://example.invalid/story", CoverPresentation), emptyList())
        val page = ContentResponseRubik(
            listOf(TextOnlyPromoCard("Title", link, "Sub"), Divider(), TextOnlyPromoCard("Other", link)),
            emptyList(),
            ResponseMetadata("briefing", false, lastUpdated = 1234L)
        )

        // The page's lastUpdated, 1234, becomes the Fetched state's second value.
        assertEquals(
            LoadState.Fetched(listOf(StoryCoverViewModel("Title", "Sub", link), StoryCoverViewModel("Other", "", link)), 1234L),
            load(Observable.just(page))
        )
    }

    @Test
    @Config(application = DiscoveryActivityTest.CoreApp::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tapsAtTheEdgesTurnTheSlatesTheRemoteConfigServesCloseClosesABriefingNotServedShowsTheErrorStateAndOneResolvedToAWebPageShowsIt() {
        FileUtils.copyDirectory(File("src/test/resources/content"), folder.root)
        // Serves the copied folder at localhost:8080; the finally block stops it, so a failed
        // assertion does not leave the server running.
        val server = ContentServer.start(folder.root)
        try {
            val app = RuntimeEnvironment.getApplication()
            // Looks up a view id by resource name at run time.
            val id = { name: String -> app.resources.getIdentifier(name, "id", app.packageName) }
            // The reader taps where a finger does; half a second apart, as the arrows ignore a second tap within that time.
            val tap = { activity: Activity, x: Int, y: Int ->
                val down = SystemClock.uptimeMillis()
                activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
                activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            }
            // Window coordinates of a view as a Rect: a 48 by 48 view at (0, 100) gives Rect(0,
            // 100, 48, 148).
            val bounds = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
            // The briefing at this address is expected to show the error state; the file it would
            // serve is written only below.
            val missing = DailyBriefingActivity.newIntent(app, "http://localhost:8080/fd/no-briefing")
            val error = Robolectric.buildActivity(DailyBriefingActivity::class.java, missing).setup().get()
            assertTrue(Screens.awaitText(error, "Something went wrong. Please try again.").contains("Something went wrong. Please try again."))
            // The message shows above its retry button, in a colour that is not transparent, both clear of close.
            assertTrue(Color.alpha((Screens.find(error.window.decorView, "Something went wrong. Please try again.") as TextView).currentTextColor) > 0)
            val errorClose = bounds(error.findViewById(id("daily_briefing_close"))!!)
            // Neither the message nor its retry button may overlap the close button.
            assertTrue(listOf("Something went wrong. Please try again.", "Try again").none { Rect.intersects(bounds(Screens.find(error.window.decorView, it)!!), errorClose) })
            // Once the briefing is served, Try again loads it; its cover's long title wraps clear of close.
            val long = "Harbour master reopens the inner basin to visiting yachts for the summer"
            // Copies the served briefing with its headline swapped for the long title. It is
            // written while the error screen is open, so Try again finds it under the same
            // address.
            File(folder.root, "fd/no-briefing.json").writeText(File(folder.root, "fd/abl.json").readText().replace("Served story headline", long))
            Screens.tap(error.window.decorView, "Try again")
            assertTrue(Screens.awaitText(error, "Served briefing start").contains("Served briefing start"))
            // A tap 10 pixels inside the right edge, at half height, moves one slate on, to the
            // cover carrying the long title.
            tap(error, error.window.decorView.width - 10, error.window.decorView.height / 2)
            assertTrue(Screens.onScreen(error, long))
            assertFalse(Rect.intersects(bounds(Screens.find(error.window.decorView, long)!!), errorClose))

            val intent = DailyBriefingActivity.newIntent(app, "http://localhost:8080/fd/abl")
            val activity = Robolectric.buildActivity(DailyBriefingActivity::class.java, intent).setup().get()
            assertTrue(Screens.awaitText(activity, "Served briefing start").contains("Served briefing start"))
            // The reader taps the window's right edge to the end slate, its left edge once, then close.
            val window = activity.window.decorView
            // From the first slate, itemCount - 1 taps reach the last: with four slates, three
            // taps.
            repeat(activity.findViewById<ViewPager2>(id("daily_briefing_viewpager"))!!.adapter!!.itemCount - 1) { tap(activity, window.width - 10, window.height / 2) }
            assertTrue(Screens.onScreen(activity, "Served briefing end"))
            // The end slate's two lines stand one above the other.
            val end = Screens.find(window, "Served briefing end")!!
            val endAt = IntArray(2).also { end.getLocationInWindow(it) }
            val checkBackAt = IntArray(2).also { Screens.find(window, "Served check back later")!!.getLocationInWindow(it) }
            // The end line's bottom must be at or above the top of the check-back line.
            assertTrue(endAt[1] + end.height <= checkBackAt[1])
            // A tap 10 pixels inside the left edge moves one slate back.
            tap(activity, 10, window.height / 2)
            assertTrue(Screens.onScreen(activity, "Served videos") && !Screens.onScreen(activity, "Served briefing end"))
            val close = activity.findViewById<View>(id("daily_briefing_close"))!!
            val at = IntArray(2).also { close.getLocationInWindow(it) }
            assertTrue(close.isShown)
            // Taps the middle of close, in the same window coordinates the tap lambda dispatches.
            tap(activity, at[0] + close.width / 2, at[1] + close.height / 2)
            assertTrue(activity.isFinishing)

            // A briefing whose address the server answers with a web page shows that page; a story link in it opens
            // the story; the briefing was popped for the page, so back leaves.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("key_link_resolver_url", "http://localhost:8080/fd/abl?type=resolver").commit()
            // copyTo refuses to overwrite by default; the temporary folder starts empty for each
            // test, so the target does not exist yet.
            File(folder.root, "resolver/news/live/harbour-regatta.json").copyTo(File(folder.root, "fd/web-briefing.json"))
            val web = Robolectric.buildActivity(DailyBriefingActivity::class.java, DailyBriefingActivity.newIntent(app, "http://localhost:8080/fd/web-briefing")).setup().get()
            val page = DiscoveryActivityTest.loadedPage(web)
            assertEquals("https://www.quarator.co.uk/news/live/harbour-regatta", shadowOf(page).lastLoadedUrl)
            DiscoveryActivityTest.followLink(page, "https://www.quarator.co.uk/news/ferry-timetable")
            var opened: Intent? = null
            // Polls until the web activity starts another one, running main-looper tasks before
            // each check; the intent is kept to build that activity.
            StandInSignIn.waitFor { ShadowLooper.idleMainLooper(); opened = shadowOf(web).nextStartedActivity; opened != null }
            // Builds the started activity from the class named in its intent.
            val story = Robolectric.buildActivity(Class.forName(opened!!.component!!.className).asSubclass(Activity::class.java), opened).setup().get()
            val body = "The morning and evening crossings to the island will run all winter, the ferry company said."
            assertTrue(Screens.awaitText(story, body).contains(body))
            web.onBackPressedDispatcher.onBackPressed()
            assertTrue(web.isFinishing)
        } finally {
            // Stopped in finally, so the port is freed whatever the test's outcome.
            server.stop()
        }
    }

    @Test
    fun aFailedFetchIsAnError() {
        // The IOException's message becomes the Error state's value.
        assertEquals(LoadState.Error("offline"), load(Observable.error(IOException("offline"))))
    }

    @Test
    fun aLegacySizingWithoutWidthsReadsBackFromAParcelWithWhatFollowsIt() {
        val parcel = Parcel.obtain()
        // Written with no widths; the next value must follow directly, so reading has to consume
        // exactly what was written.
        parcel.writeImageSizingMethod(LegacyMethod(true))
        parcel.writeString("next")
        // Rewinds to the start before reading.
        parcel.setDataPosition(0)
        // The missing widths are expected to read back as an empty list.
        assertEquals(LegacyMethod(true, emptyList()), parcel.readImageSizingMethod())
        assertEquals("next", parcel.readString())
        // Returns the parcel to the platform's pool.
        parcel.recycle()
    }
}
