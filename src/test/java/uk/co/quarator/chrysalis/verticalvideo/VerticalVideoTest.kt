/*
 * Exercises the vertical video screens: VerticalVideoActivity opened with index navigation
 * arguments and from the home through a local content server, the carousel's page layout, and the
 * view model falling back from the network to the bundled page. The activity tests build the
 * intent as navigation would, then poll the main looper against wall-clock deadlines, because
 * loading runs off the main thread. The last test wires the view model, interactor and
 * AblVerticalVideoRepository by hand around two Source repositories, with io work on the
 * trampoline scheduler, so only the main looper needs idling.
 */
package uk.co.quarator.chrysalis.verticalvideo

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.v3.app.Screens
import bbc.mobile.news.v3.app.StandInSignIn
import contentserver.ContentServer
import java.io.File
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.chrysalis.index.ui.IndexFragmentDirections
import uk.co.quarator.chrysalis.verticalvideo.data.AblVerticalVideoRepository
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoInteractor
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoFragment
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoFragmentArgs
import uk.co.quarator.chrysalis.verticalvideo.ui.model.UIAction
import uk.co.quarator.chrysalis.verticalvideo.ui.model.UIEvent
import uk.co.quarator.chrysalis.verticalvideo.ui.model.VerticalVideoItem
import uk.co.quarator.chrysalis.verticalvideo.viewmodel.VerticalVideoViewModel
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.MediaMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.MediaSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.UnrecognisedContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPortraitStory

/** The portrait videos as an index and the home open them, the chosen one playing, and where their page comes from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class VerticalVideoTest {

    @Test
    fun anIndexOpensTheVideosAtTheChosenOneAndAFailedLoadShowsTheError() {
        // The URL and the 1 must reach the fragment's arguments unchanged, as the assertion below
        // checks.
        val directions = IndexFragmentDirections.actionIndexFragmentToVerticalVideoActivity("https://example.invalid/videos", 1)
        // The activity destination's navigator starts the activity with the action's arguments as extras.
        val intent = Intent(RuntimeEnvironment.getApplication(), VerticalVideoActivity::class.java).putExtras(directions.arguments)
        val activity = Robolectric.buildActivity(VerticalVideoActivity::class.java, intent).setup().get()

        // single() also asserts that the activity holds exactly one fragment.
        val videos = activity.supportFragmentManager.fragments.single() as VerticalVideoFragment
        // Whole argument objects are compared, which relies on Safe Args generating them as data
        // classes with value equality.
        assertEquals(VerticalVideoFragmentArgs("https://example.invalid/videos", 1), VerticalVideoFragmentArgs.fromBundle(videos.requireArguments()))

        val error = activity.findViewById<View>(activity.resources.getIdentifier("vertical_video_error_view", "id", activity.packageName))!!
        // Nothing answers this address, so the load fails off the main thread; the loop sleeps
        // real time and drains the main looper each pass until the error view shows or 20 s pass.
        val deadline = System.currentTimeMillis() + 20_000
        while (error.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        // The loop ends at the deadline either way, so a load that never fails is caught here.
        assertEquals(View.VISIBLE, error.visibility)
    }

    /**
     * The home's portrait video promo opens the videos at the one it names, which plays at once: the player reads its
     * selection from the content stand-in (the selector setting points there) and the decoder asks for its stream's
     * manifest (the stream itself is not served, and Robolectric decodes nothing). The close shows and closes the videos.
     */
    @Test
    fun fromTheHomeTheChosenVideoPlaysWhatTheSelectorSelects() {
        // Points the media selector at the local content server before any activity reads the
        // setting.
        Screens.mediaSelectorOnStandIn()
        DiscoveryActivityTest.signedIn = true
        Screens.device()
        // The path is relative to the test run's working directory; the finally block stops the
        // server even when an assertion fails.
        val server = ContentServer.start(File("src/test/resources/content"))
        try {
            val home = Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get()
            Screens.awaitText(home, "Served portrait videos")
            Screens.tap(home.window.decorView, "Served portrait videos")
            ShadowLooper.idleMainLooper()
            // Robolectric only records the intent the home starts, so it is replayed into a new
            // activity here.
            val videos = Robolectric.buildActivity(VerticalVideoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            // The manifest request shows playback began; by then the selection request must also
            // be in the server's log.
            StandInSignIn.waitFor { "/media/p0ferry1/manifest.mpd" in server.asked() }
            assertTrue("/mediaselector/6/select/mediaset/mobile-phone-main/vpid/p0ferry1/format/json" in server.asked())
            // Playing (the page's own picture goes), the player's window shows the video, with no holding picture or play button over it.
            fun view(name: String) = videos.findViewById<View>(videos.resources.getIdentifier(name, "id", videos.packageName))!!
            // The page's placeholder picture hides once the video plays; waiting on it keeps the
            // player views from being checked before they change.
            StandInSignIn.waitFor { !view("vv_item_image_placeholder").isVisible }
            assertEquals(1, (view("smp_embedded_playout_container") as ViewGroup).childCount)
            assertEquals(listOf(View.GONE, View.GONE), listOf(view("smp_placeholder_image").visibility, view("smp_placeholder_play_button").visibility))

            val close = videos.findViewById<ImageView>(videos.resources.getIdentifier("vertical_video_close_button", "id", videos.packageName))!!
            assertTrue(close.drawable != null && close.contentDescription == "Close")
            close.performClick()
            // Finishing may follow the click only after queued work runs, so this polls instead of
            // asserting at once.
            StandInSignIn.waitFor { videos.isFinishing }
        } finally {
            server.stop()
        }
    }

    @Test
    fun theCarouselMakesAPageForAVideo() {
        val directions = IndexFragmentDirections.actionIndexFragmentToVerticalVideoActivity("https://example.invalid/videos", 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), VerticalVideoActivity::class.java).putExtras(directions.arguments)
        val activity = Robolectric.buildActivity(VerticalVideoActivity::class.java, intent).setup().get()
        val carousel = activity.findViewById<RecyclerView>(activity.resources.getIdentifier("vertical_video_player_carousel", "id", activity.packageName))!!
        // The page is created straight from the adapter with view type 0, unbound and without a
        // load, so only the inflated layout is checked.
        val page = carousel.adapter!!.onCreateViewHolder(carousel, 0).itemView
        assertNotNull(page.findViewById<View>(activity.resources.getIdentifier("vv_item_media_container", "id", activity.packageName)))
    }

    /**
     * Every field derives from id and seconds; story("a", 30) gives vpid-a, Story a, pid-a, Title
     * a and 30, the values the expected items repeat.
     */
    private fun story(id: String, seconds: Long) = VideoPortraitStory(
        id, "https://example.invalid/$id", "Story $id",
        Media(MediaSource("vpid-$id", MediaSource.Type.VIDEO, false, true, seconds, 0.5625f, "pid-$id"), metadata = MediaMetadata(title = "Title $id"))
    )

    private class Source<O : Repository.Options>(private val answer: Observable<BaseResponse>) : Repository<String, O, BaseResponse> {
        val asked = mutableListOf<String>()
        // The key is recorded when the answer is subscribed, not when fetch is called, so it
        // appears only if the repository actually subscribes.
        override fun fetch(key: String, options: O): Observable<BaseResponse> = answer.doOnSubscribe { asked += key }
        override fun listen(): Observable<BaseResponse> = Observable.never()
    }

    @Test
    fun whenTheNetworkFailsTheBundledPageGivesItsPortraitVideos() {
        // Two stories with an UnrecognisedContentItem between them; the expected result keeps just
        // the two stories, in order, the one with 0 seconds included.
        val page = ContentResponse(listOf(story("a", 30), UnrecognisedContentItem, story("b", 0)), ResponseMetadata("videos", false, lastUpdated = 0L))
        // The network answers with an IOException; the test expects the repository then to take
        // the page from the asset source.
        val network = Source<FetchOptions>(Observable.error(IOException("offline")))
        val asset = Source<NoOptions>(Observable.just(page))
        // With io on the trampoline, fetching runs synchronously inside postAction; results are
        // observed on the main thread, so they arrive only after idleMainLooper.
        val scheduler = object : RxJavaScheduler {
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun ui(): Scheduler = AndroidSchedulers.mainThread()
        }
        val viewModel = VerticalVideoViewModel(VerticalVideoInteractor(AblVerticalVideoRepository(network, asset)), scheduler)

        viewModel.postAction(UIAction.FetchVideoContent("https://example.invalid/videos", 1080, 420))
        ShadowLooper.idleMainLooper()

        // Each source is asked exactly once with the page URL; a retry or a second subscription
        // would add an entry and fail these checks.
        assertEquals(listOf("https://example.invalid/videos"), network.asked)
        assertEquals(listOf("https://example.invalid/videos"), asset.asked)
        assertEquals(
            UIEvent.FetchedVideoData(listOf(
                VerticalVideoItem("vpid-a", "Story a", null, 30, "pid-a", "Title a"),
                VerticalVideoItem("vpid-b", "Story b", null, 0, "pid-b", "Title b")
            )),
            viewModel.event.value
        )
    }
}
