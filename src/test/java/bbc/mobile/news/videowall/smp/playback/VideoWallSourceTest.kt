/*
 * Tests VideoWallSource, which tracks the items, the active position and a PlaySession for each
 * position. Recording sessions log every call with their name into one shared list. This lets a
 * test check the order of calls across sessions: the active position is moved, the old session is
 * stopped, and the new one is triggered. The tests also cover nextPosition, the added and
 * playCancelled streams, and stopping the active session when setItems runs again.
 */
package bbc.mobile.news.videowall.smp.playback

import bbc.mobile.news.videowall.SimpleVideoWallItem
import bbc.mobile.news.videowall.VideoWallItem
import bbc.mobile.news.videowall.ui.state.UIState
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoWallSourceTest {

    /**
     * Every call appends "name event" to the shared log, so the order between sessions can be
     * checked.
     */
    private class RecordingSession(val log: MutableList<String>, val name: String) : PlaySession {
        override fun startTriggered() { log += "$name startTriggered" }
        override fun notifyUIStateChange(uiState: UIState) { log += "$name state" }
        override fun notifyActivePositionChange(activePosition: Int) { log += "$name active $activePosition" }
        override fun start() { log += "$name start" }
        override fun stop() { log += "$name stop" }
    }

    /**
     * Only the id varies between items; the other fields are fixed filler.
     */
    private fun item(id: String): VideoWallItem = SimpleVideoWallItem(id, "p$id", "h", "s", Date(0), "t", "img", "", "url",
            VideoWallItem.MediaType.TYPE_VIDEO, 16f / 9f)

    @Test
    fun nextPositionFollowsTheActiveItemUntilTheLast() {
        val source = VideoWallSource()
        // The second argument is the active position, so the next position is 1.
        source.setItems(listOf(item("a"), item("b"), item("c")), 0)
        assertEquals(1, source.nextPosition)
        source.setActive(2)
        // Once the last item is active, there is no next position and -1 is returned.
        assertEquals(-1, source.nextPosition)
        assertEquals("c", source.activeMediaItem.id)
        source.setActive(-1)
        // An active position of -1 also gives -1.
        assertEquals(-1, source.nextPosition)
    }

    @Test
    fun movingTheActiveItemTellsEverySessionThenStopsTheOldOne() {
        val log = mutableListOf<String>()
        val source = VideoWallSource()
        // Subscribed before put, so both additions are recorded.
        val added = source.added().test()
        source.setItems(listOf(item("a"), item("b")), 0)
        source.put(RecordingSession(log, "A"), 0)
        source.put(RecordingSession(log, "B"), 1)
        assertEquals(listOf(0, 1), added.values().map { it.position })

        source.sessionStartTriggered(1)
        // Both sessions hear the new position in the order they were put, then the old active
        // session A stops, then B is triggered.
        assertEquals(listOf("A active 1", "B active 1", "A stop", "B startTriggered"), log)

        log.clear()
        // Position 1 is already active, so no position change or stop happens, only the trigger.
        source.sessionStartTriggered(1)   // already active: no change, only the trigger
        assertEquals(listOf("B startTriggered"), log)

        val cancelled = source.playCancelled().test()
        source.sessionCancelTriggered()
        // A cancel emits exactly once on playCancelled.
        cancelled.assertValueCount(1)
    }

    @Test
    fun newItemsStopTheActiveSession() {
        val log = mutableListOf<String>()
        val source = VideoWallSource()
        source.setItems(listOf(item("a"), item("b")), 0)
        source.put(RecordingSession(log, "A"), 0)
        // startSession calls start on the session at that position.
        source.startSession(0)

        // Setting items again, even the same ones, stops the session that was started.
        source.setItems(listOf(item("a"), item("b")), 0)
        assertEquals(listOf("A start", "A stop"), log)
    }
}
