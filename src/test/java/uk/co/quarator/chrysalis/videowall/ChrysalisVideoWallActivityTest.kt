package uk.co.quarator.chrysalis.videowall

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.v3.app.Screens
import bbc.mobile.news.v3.app.StandInSignIn
import contentserver.ContentServer
import java.io.File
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
import org.robolectric.shadows.ShadowLooper
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallActivity
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallFragment
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallFragmentArgs
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.media.errors.SMPError

/**
 * The video wall as the discovery screen opens it: its graph shows the wall for the content id, and a failed load shows the
 * error view; from the home, its videos show at 16:9 and play through the media selector setting, and its share and
 * close show and work.
 */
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

    /**
     * The home's video promo opens the wall, whose first video plays at once: the player reads its selection from the
     * content stand-in (the selector setting points there) and hands the selected stream to the decoder, which asks for
     * its manifest (the stream itself is not served); a finger on it while it plays leaves it playing on. Dragged on to
     * the next row, the wall pauses the first video, runs the row's countdown and then plays the row: a video the
     * selector lacks shows the player's message, and the wall's next video still plays. Dragged to the end, the last
     * row settles at the centre (the list has room at its ends) and plays after its countdown; left and tapped from the
     * row before, it scrolls back there, stays and plays on from where it paused, and
     * again when dragged back on to it; a finger on the row above, which has played, brings that row to the centre too.
     * The countdown is a Lottie
     * animation, which runs only in a window that is shown: the host marks windows shown only with its native graphics.
     * The window is a 360x640dp phone's.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    fun fromTheHomeTheWallsVideosPlayWhatTheSelectorSelects() {
        Screens.mediaSelectorOnStandIn()
        DiscoveryActivityTest.signedIn = true
        Screens.device()
        val server = ContentServer.start(File("src/test/resources/content"))
        try {
            val home = Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get()
            Screens.awaitText(home, "Served videos")
            Screens.tap(home.window.decorView, "Served videos")
            ShadowLooper.idleMainLooper()
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(ChrysalisVideoWallActivity::class.java.name, opened.component!!.className)
            val wall = Robolectric.buildActivity(ChrysalisVideoWallActivity::class.java, opened).setup().get()
            assertTrue(Screens.awaitText(wall, "Ferry back on its route").containsAll(listOf("Quay reopens to boats", "Lighthouse keeper retires")))
            // Each video shows at 16:9 across the row.
            val id = { name: String -> wall.resources.getIdentifier(name, "id", wall.packageName) }
            val video = list(wall).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id("video_wall_video_container"))!!
            assertTrue(video.height > 0)
            assertEquals(Math.round(video.width * 9 / 16f), video.height)
            // A related video's play button says in words which it is.
            val playButton = wall.resources.getIdentifier("smp_placeholder_play_button", "id", wall.packageName)
            StandInSignIn.waitFor { list(wall).findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(playButton) != null }
            val description = list(wall).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(playButton)!!.contentDescription
            assertTrue(description.toString(), description.startsWith("Play related video 1 of 2"))

            StandInSignIn.waitFor { "/media/p0quay01/manifest.mpd" in server.asked() }
            assertTrue("/mediaselector/6/select/mediaset/mobile-phone-main/vpid/p0quay01/format/json" in server.asked())
            // A finger on the centred video while it plays leaves it playing on from where it was: nothing is selected
            // or loaded again.
            touchPlaying(wall, server, 0)

            // The reader drags the wall on to the next row, which pauses the first video: the row's countdown runs, and
            // when it ends the row plays.
            val rows = list(wall)
            Screens.drag(rows, rows.getChildAt(0).height * 0.7f, 200)
            assertTrue(Screens.awaitText(wall, SMPError.Message.CONTENT_UNAVAILABLE).contains(SMPError.Message.CONTENT_UNAVAILABLE))
            assertTrue("/mediaselector/6/select/mediaset/mobile-phone-main/vpid/p0light1/format/json" in server.asked())
            // The message reads on the video it sits on.
            val message = Screens.find(wall.window.decorView, SMPError.Message.CONTENT_UNAVAILABLE) as TextView
            assertTrue(ColorUtils.calculateContrast(message.currentTextColor, seenAt(wall, message)) >= 4.5)
            // The row's countdown, which has run, shows on a light picture as on a dark one: some of it stands 3:1 off each.
            val countdown = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(id("countdown_animation"))!!
            for (picture in listOf(Color.parseColor("#f0dee4"), Color.BLACK)) {
                val drawn = Bitmap.createBitmap(countdown.width, countdown.height, Bitmap.Config.ARGB_8888).also { Canvas(it).apply { drawColor(picture); countdown.draw(this) } }
                assertTrue(IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }.any { ColorUtils.calculateContrast(it, picture) >= 3 })
            }

            // The reader drags on to the end: the last video settles at the centre, and it plays when its countdown (3 s)
            // ends.
            val dragged = SystemClock.uptimeMillis()
            Screens.drag(rows, rows.height.toFloat(), 200)
            StandInSignIn.waitFor { "/media/p0ferry1/manifest.mpd" in server.asked() }
            assertTrue(SystemClock.uptimeMillis() - dragged >= 3000)
            assertTrue("/mediaselector/6/select/mediaset/mobile-phone-main/vpid/p0ferry1/format/json" in server.asked())
            assertFalse(Screens.texts(wall.window.decorView).contains(SMPError.Message.CONTENT_UNAVAILABLE))
            assertCentred(rows, 2)
            // Dragged back a row, which pauses the last video, a finger on that video scrolls it back to the centre, where
            // it stays and plays on from where it paused: the list does not snap back.
            Screens.drag(rows, -rows.getChildAt(0).height * 0.7f, 200)
            settle()
            touchPaused(wall, server, 2)
            settle()
            assertCentred(rows, 2)
            // Dragged back and on to it again, a finger on it plays it on again.
            Screens.drag(rows, -rows.getChildAt(0).height * 0.7f, 200)
            settle()
            Screens.drag(rows, rows.height.toFloat(), 200)
            settle()
            touchPaused(wall, server, 2)
            assertCentred(rows, 2)
            // Dragged back and on again, a finger on the row above, which has played, brings it to the centre, where it
            // stays, and only its own video is selected.
            Screens.drag(rows, -rows.getChildAt(0).height * 0.7f, 200)
            settle()
            Screens.drag(rows, rows.height.toFloat(), 200)
            settle()
            val asked = server.asked().size
            play(wall, 1)
            StandInSignIn.waitFor { server.asked().drop(asked).any { "/mediaselector/" in it } }
            settle()
            assertCentred(rows, 1)
            assertEquals(listOf("/mediaselector/6/select/mediaset/mobile-phone-main/vpid/p0light1/format/json"), server.asked().drop(asked).filter { "/mediaselector/" in it })

            // Share shows its image and offers the chooser; close shows its image and goes back.
            val share = list(wall).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<ImageButton>(id("video_wall_share"))!!
            assertTrue(share.drawable != null && share.contentDescription == "Share")
            share.performClick()
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(wall).nextStartedActivity.action)
            val close = wall.findViewById<ImageButton>(id("videowall_close_button"))!!
            assertTrue(close.drawable != null)
            close.performClick()
            assertTrue(wall.isFinishing)
        } finally {
            server.stop()
        }
    }

    /**
     * The first video, served, plays to its end on the looper's clock: the wall brings on the next row, which the selector
     * does not serve, and after its countdown the row shows the player's message, as it does when reached by a drag.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    fun anUnservedRowThatAVideoEndingBringsOnShowsThePlayersMessage() {
        Screens.mediaSelectorOnStandIn()
        DiscoveryActivityTest.signedIn = true
        Screens.device()
        val server = ContentServer.start(File("src/test/resources/content"))
        try {
            val wall = openServedWall()
            StandInSignIn.waitFor { "/media/p0quay01/manifest.mpd" in server.asked() }
            // The first video lasts 30 s; each wait runs the looper 20 s at most.
            repeat(3) { Screens.awaitText(wall, SMPError.Message.CONTENT_UNAVAILABLE) }
            Screens.saveScreenshot(wall.window.decorView, File("target/screens/chrysalis-wall-ended-unserved.png"))
            assertTrue(Screens.texts(wall.window.decorView).contains(SMPError.Message.CONTENT_UNAVAILABLE))
        } finally {
            server.stop()
        }
    }

    /**
     * With the selector answering a second late, as on a slow network, the next row, which a drag brings on while the
     * first video is paused part-way through, plays from its start after its countdown: the paused video's position,
     * announced while the row's selection is asked, is not taken for the row's own.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    fun theNextRowStartsFromItsStartWhenTheSelectorAnswersLate() {
        Screens.mediaSelectorOnStandIn()
        DiscoveryActivityTest.signedIn = true
        Screens.device()
        val server = ContentServer.start(File("src/test/resources/content"))
        server.answerSelectionsLate(1000)
        try {
            val directions = DiscoveryFragmentDirections.actionDiscoveryFragmentToVideoWallActivity(contentId = "http://localhost:8080/fd/videos-served-first")
            val intent = Intent(RuntimeEnvironment.getApplication(), ChrysalisVideoWallActivity::class.java).putExtras(directions.arguments)
            val wall = Robolectric.buildActivity(ChrysalisVideoWallActivity::class.java, intent).setup().get()
            Screens.awaitText(wall, "Quay reopens to boats")
            val smp = smp(wall)
            var at = 0L
            var playing = false
            smp.addProgressListener { at = it.positionInMilliseconds }
            smp.addPlayingListener(object : SMPObservable.PlayerState.Playing {
                override fun playing() { playing = true }
                override fun leavingPlaying() { playing = false }
            })
            StandInSignIn.waitFor { playing && at >= 3000 }
            val rows = list(wall)
            Screens.drag(rows, rows.getChildAt(0).height * 0.7f, 200)
            StandInSignIn.waitFor { "/media/p0ferry1/manifest.mpd" in server.asked() }
            StandInSignIn.waitFor { playing && at > 0 }
            assertTrue("$at", at < 2000)
        } finally {
            server.stop()
        }
    }

    /** Taps the middle of what shows of the wall's video at [position] with a finger, as a reader does. */
    private fun play(wall: ChrysalisVideoWallActivity, position: Int) {
        val list = list(wall)
        StandInSignIn.waitFor { list.findViewHolderForAdapterPosition(position)?.let { Screens.player(it.itemView) } != null }
        Screens.touch(wall.window.decorView, Screens.player(list.findViewHolderForAdapterPosition(position)!!.itemView)!!)
    }

    /**
     * Puts a finger on the wall's video at [position] once it has played a while, and checks that it plays on: the player
     * leaves neither playing nor its position, and nothing is asked of the stand-in.
     */
    private fun touchPlaying(wall: ChrysalisVideoWallActivity, server: ContentServer, position: Int) {
        val smp = smp(wall)
        val heard = mutableListOf<String>()
        var at = 0L
        smp.addProgressListener { at = it.positionInMilliseconds }
        smp.addPlayingListener(object : SMPObservable.PlayerState.Playing {
            override fun playing() { heard += "playing" }
            override fun leavingPlaying() { heard += "leaving playing" }
        })
        StandInSignIn.waitFor { heard == listOf("playing") && at >= 500 }
        val before = at
        val asked = server.asked().size
        play(wall, position)
        settle()
        assertEquals(listOf("playing"), heard)
        assertTrue("$before -> $at", at >= before)
        assertEquals(emptyList<String>(), server.asked().drop(asked).filter { "/mediaselector/" in it || "/media/" in it })
    }

    /**
     * Puts a finger on the wall's paused video at [position], which still holds its request: it plays on from where it
     * paused, and nothing is asked of the stand-in.
     */
    private fun touchPaused(wall: ChrysalisVideoWallActivity, server: ContentServer, position: Int) {
        val smp = smp(wall)
        var at = -1L
        smp.addProgressListener { at = it.positionInMilliseconds }
        StandInSignIn.waitFor { at >= 0 }
        val pausedAt = at
        val asked = server.asked().size
        play(wall, position)
        StandInSignIn.waitFor { at != pausedAt }
        assertTrue("$pausedAt -> $at", at > pausedAt)
        assertEquals(emptyList<String>(), server.asked().drop(asked).filter { "/mediaselector/" in it || "/media/" in it })
    }

    /** The wall that the home's "Served videos" opens, once it shows its rows. */
    private fun openServedWall(): ChrysalisVideoWallActivity {
        val home = Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get()
        Screens.awaitText(home, "Served videos")
        Screens.tap(home.window.decorView, "Served videos")
        ShadowLooper.idleMainLooper()
        val wall = Robolectric.buildActivity(ChrysalisVideoWallActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        Screens.awaitText(wall, "Ferry back on its route")
        return wall
    }

    /** The wall's player. */
    private fun smp(wall: ChrysalisVideoWallActivity) =
        field(field(wall.supportFragmentManager.fragments.single().childFragmentManager.fragments.single(), "player"), "smp") as SMP

    private fun field(owner: Any, name: String): Any = owner.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(owner)!!

    /** Waits a second, longer than the wall takes to settle a scroll and hear where it came to rest. */
    private fun settle() {
        val until = System.currentTimeMillis() + 1000
        StandInSignIn.waitFor { System.currentTimeMillis() > until }
    }

    /**
     * The colour that the reader sees at [view]'s top left corner: the video's surface shows through where the window is
     * clear, black while it has no picture.
     */
    private fun seenAt(wall: ChrysalisVideoWallActivity, view: View): Int {
        val window = wall.window.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return ColorUtils.compositeColors(drawn.getPixel(at[0], at[1]), Color.BLACK)
    }

    /** The row at [position] sits in the middle of the list. */
    private fun assertCentred(rows: RecyclerView, position: Int) {
        val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(rows.height / 2f, (row.top + row.bottom) / 2f, 1f)
    }

    private fun list(wall: ChrysalisVideoWallActivity) =
        wall.findViewById<RecyclerView>(wall.resources.getIdentifier("video_wall_recycler_view", "id", wall.packageName))!!

    /**
     * A drag of 0.6 of a row, which moves the wall on between its middle rows, also reaches the last row from the one before
     * and the first from the second, each settling at the centre: snapping measures a row without the room the list has at
     * its ends; a finger on the first video while it plays leaves it playing on. The window is a 360x800dp phone's.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h800dp")
    fun aDragOfMostOfARowReachesTheLastAndTheFirstRow() {
        Screens.mediaSelectorOnStandIn()
        DiscoveryActivityTest.signedIn = true
        Screens.device()
        val server = ContentServer.start(File("src/test/resources/content"))
        try {
            val wall = openServedWall()
            // A finger on the first video, centred and playing, leaves it playing on.
            touchPlaying(wall, server, 0)
            val rows = list(wall)
            // Row by row to the end and back, each drag 0.6 of the row it leaves; the last and the first rows are centred.
            val last = rows.adapter!!.itemCount - 1
            var at = 0
            for (to in (1..last) + (last - 1 downTo 0)) {
                Screens.drag(rows, rows.findViewHolderForAdapterPosition(at)!!.itemView.height * 0.6f * (to - at), 200)
                settle()
                if (to == last || to == 0) assertCentred(rows, to)
                at = to
            }
        } finally {
            server.stop()
        }
    }
}
