/*
 * Drives the gallery three ways through Robolectric: built straight from the article's navigation
 * action, reached by tapping a picture in an article served by a local ContentServer from test
 * resources, and through its view model with a scripted use case. Work that finishes off the main
 * thread, such as page and image loads, is awaited by loops that sleep and then idle the main
 * looper. The tap and findText helpers search the view tree depth-first. Each test that starts a
 * server stops it in a finally block, so a failing assertion still releases it.
 */
package uk.co.quarator.chrysalis.gallery

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bbc.mobile.news.v3.app.Screens
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.snackbar.Snackbar
import contentserver.ContentServer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.article.ui.ArticleActivity
import uk.co.quarator.chrysalis.article.ui.ArticleActivityArgs
import uk.co.quarator.chrysalis.article.ui.ArticleFragmentDirections
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.chrysalis.gallery.model.ViewContract
import uk.co.quarator.chrysalis.gallery.ui.GalleryActivity
import uk.co.quarator.chrysalis.gallery.ui.GalleryFragment
import uk.co.quarator.chrysalis.gallery.ui.GalleryFragmentArgs
import uk.co.quarator.chrysalis.gallery.ui.GalleryViewModel
import uk.co.quarator.chrysalis.gallery.ui.view.GalleryMotionLayout
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata
import uk.co.quarator.rubik.content.Divider

/** The picture gallery as an article opens it: the tapped picture of a served article, from the server with its caption, and how its page load ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class GalleryTest {

    @Test
    fun anArticleOpensTheGalleryOnItsPictureAndAFailedLoadOffersARetry() {
        // The .invalid domain never resolves, so the page load is certain to fail and the
        // failed_to_load_images snackbar is expected.
        val directions = ArticleFragmentDirections.actionArticleFragmentToGalleryActivity("https://example.invalid/story", "picture-2")
        // The activity destination's navigator starts the activity with the action's arguments as extras.
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java).putExtras(directions.arguments)
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()

        // The call to single() fails unless the gallery fragment is the activity's only fragment.
        val gallery = activity.supportFragmentManager.fragments.single() as GalleryFragment
        // Both action arguments reach the fragment unchanged and in the same order.
        assertEquals(GalleryFragmentArgs("https://example.invalid/story", "picture-2"), GalleryFragmentArgs.fromBundle(gallery.requireArguments()))

        // The string is looked up by name at run time, and getString throws if no such resource
        // exists.
        val message = activity.getString(activity.resources.getIdentifier("failed_to_load_images", "string", activity.packageName))
        // The failure comes from a real network attempt, so the loop polls every 50 ms for up to
        // 20 seconds and idles the main looper each round to let the snackbar show.
        val deadline = System.currentTimeMillis() + 20_000
        var shown: View? = null
        while (shown == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            shown = findText(activity.window.decorView, message)
        }
        assertNotNull("the reload snackbar", shown)
    }

    @Test
    fun anArticlesTappedPictureShowsFromTheServerWithItsCaption() {
        // The server serves the files under src/test/resources/content, and the addresses below
        // expect it to answer on localhost:8080.
        val server = ContentServer.start(File("src/test/resources/content"))
        try {
            val articleIntent = Intent(RuntimeEnvironment.getApplication(), ArticleActivity::class.java)
                .putExtras(ArticleActivityArgs(arrayOf("http://localhost:8080/fd/picture-story")).toBundle())
            val article = Robolectric.buildActivity(ArticleActivity::class.java, articleIntent).setup().get()
            // If the text never appears, the texts that were found are printed. The tap fails when
            // no matching view has a clickable ancestor.
            assertTrue(Screens.awaitText(article, "Caption bridge").toString(), tap(article.window.decorView, "Caption bridge"))
            ShadowLooper.idleMainLooper()
            // Robolectric records the intent the article tried to start instead of starting it, so
            // the gallery is built from that exact intent and receives the article's own
            // arguments.
            val activity = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(article).nextStartedActivity).setup().get()

            val texts = Screens.awaitText(activity, "Caption bridge")
            // Only the tapped picture's caption is shown, not the caption of the other picture in
            // the story.
            assertTrue(texts.toString(), texts.contains("Caption bridge") && !texts.contains("Caption quay"))
            val picture = activity.findViewById<ImageView>(activity.resources.getIdentifier("fullscreen_image", "id", activity.packageName))!!
            // The image decodes off the main thread, so this waits for it for about 2 seconds at
            // most: 40 rounds of 50 ms each.
            for (i in 0 until 40) {
                if (picture.drawable is BitmapDrawable) break
                Thread.sleep(50)
                ShadowLooper.idleMainLooper()
            }
            // On failure the message shows whatever drawable is there instead, or null.
            assertTrue("${picture.drawable}", picture.drawable is BitmapDrawable)
            // The caption is light on the gallery's black.
            assertTrue(Color.luminance((Screens.find(activity.window.decorView, "Caption bridge") as TextView).currentTextColor) > 0.5f)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRecreatedGalleryViewShowsThePicturesCaption() {
        val server = ContentServer.start(File("src/test/resources/content"))
        try {
            val articleIntent = Intent(RuntimeEnvironment.getApplication(), ArticleActivity::class.java)
                .putExtras(ArticleActivityArgs(arrayOf("http://localhost:8080/fd/picture-story")).toBundle())
            val article = Robolectric.buildActivity(ArticleActivity::class.java, articleIntent).setup().get()
            assertTrue(Screens.awaitText(article, "Caption bridge").toString(), tap(article.window.decorView, "Caption bridge"))
            ShadowLooper.idleMainLooper()
            val activity = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(article).nextStartedActivity).setup().get()
            assertTrue(Screens.awaitText(activity, "Caption bridge").contains("Caption bridge"))

            // The fragment stays while its view is destroyed and made again, as when it comes back from the back stack.
            val gallery = activity.supportFragmentManager.fragments.single()
            // Detaching destroys the view but keeps the fragment, and attaching builds a new view.
            // commitNow applies each step at once, so the caption check runs against the rebuilt
            // view.
            activity.supportFragmentManager.beginTransaction().detach(gallery).commitNow()
            activity.supportFragmentManager.beginTransaction().attach(gallery).commitNow()

            val texts = Screens.awaitText(activity, "Caption bridge")
            assertTrue(texts.toString(), texts.contains("Caption bridge"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aDownwardDragOnAZoomedSecondPictureStaysWithThePicture() {
        val server = ContentServer.start(File("src/test/resources/content"))
        try {
            // Both pictures' addresses hold the selected id, so the gallery pages through both.
            val directions = ArticleFragmentDirections.actionArticleFragmentToGalleryActivity("http://localhost:8080/fd/picture-story", "/img/")
            val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java).putExtras(directions.arguments)
            val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
            // Looks up a view id by name, returning 0 if the name is unknown.
            val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
            assertTrue(Screens.awaitText(activity, "Caption quay").contains("Caption quay"))
            val pager = activity.findViewById<ViewPager2>(id("gallery_viewpager"))!!
            // The first page stays attached, ahead of the second, when the second is selected.
            pager.offscreenPageLimit = 1
            // Advancing the clock by 100 ms lets the pager lay out with the new limit before it
            // jumps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Without smooth scrolling the jump happens at once, so no animation is left
            // half-finished.
            pager.setCurrentItem(1, false)
            // ViewPager2's first child is its internal RecyclerView, and the page at position 1 is
            // a PhotoView. Scaling it to 2 sets up a zoomed second picture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView as PhotoView).scale = 2f

            val root = activity.findViewById<GalleryMotionLayout>(id("gallery_root"))!!
            // This DOWN starts the gesture, and the MOVE that follows is judged against its
            // position.
            root.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
            // A 200 px downward move 50 ms later must not be taken by the root while the picture
            // is zoomed, so the picture keeps the drag.
            assertFalse(root.onInterceptTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100f, 300f, 0)))
        } finally {
            server.stop()
        }
    }

    /** Taps the nearest clickable view that holds [text], as a finger does. */
    private fun tap(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text ->
            generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: false
        // any() stops at the first success, so at most one view is clicked.
        view is android.view.ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Only a TextView whose grandparent is a SnackbarLayout counts, so the same text elsewhere on
     * screen is ignored. The first match found depth-first is returned.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.parent?.parent is Snackbar.SnackbarLayout -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    // Results come back on the main looper, as in the app, after the loading state it posts.
    private val scheduler = object : RxJavaScheduler {
        // The trampoline scheduler runs the use case on the calling thread, so idling the main
        // looper is enough to finish a load.
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun ui(): Scheduler = AndroidSchedulers.mainThread()
    }

    @Test
    fun aLoadGivesThePageItemsOrANetworkOrOtherErrorAndARefreshLoadsTheSamePageAgain() {
        val asked = mutableListOf<String>()
        val answers = ArrayDeque<Observable<RubikBaseResponse>>()
        val useCase = object : FetchRubikContentUseCase {
            // Each call takes the next queued answer and records the URL. removeFirst throws if
            // more calls arrive than answers were queued.
            override fun fetchContentItems(url: String, failOnUnrecognisedOrInvalidItems: Boolean) = answers.removeFirst().also { asked += url }
        }
        val viewModel = GalleryViewModel(useCase, scheduler)
        // Idling first applies the results that were posted to the main looper.
        val state = { ShadowLooper.idleMainLooper(); viewModel.state.value }
        val context = RuntimeEnvironment.getApplication()
        val string = { name: String -> context.resources.getIdentifier(name, "string", context.packageName) }

        answers += Observable.error(IOException("offline"))
        viewModel.fetch("https://example.invalid/story")
        // An IOException is reported as error_network.
        assertEquals(ViewContract.Error(string("error_network")), state())

        answers += Observable.error(IllegalStateException("bad page"))
        viewModel.refresh()
        // The IllegalStateException is reported as error_other. refresh takes no URL.
        assertEquals(ViewContract.Error(string("error_other")), state())

        answers += Observable.just(ContentResponseRubik(listOf(Divider()), emptyList(), ResponseMetadata("story", false, lastUpdated = 0L)))
        viewModel.refresh()
        // A successful response's items arrive unchanged inside Fetched.
        assertEquals(ViewContract.Fetched(listOf(Divider())), state())
        // Three calls are made, each to the first URL, so refresh reuses the address given to
        // fetch even after failures.
        assertEquals(List(3) { "https://example.invalid/story" }, asked)
    }
}
