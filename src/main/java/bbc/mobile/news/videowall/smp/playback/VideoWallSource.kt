/*
 * Keeps the wall's items and the play sessions keyed by adapter position, and tracks the single
 * active position. Changing the active position notifies every session and stops the previously
 * active one. Start, stop and start-triggered calls are routed to the active session. New sessions
 * and play cancellations are published through subjects for subscribers.
 */
package bbc.mobile.news.videowall.smp.playback

import android.util.SparseArray
import bbc.mobile.news.videowall.VideoWallItem
import bbc.mobile.news.videowall.ui.state.NoOpReturn
import bbc.mobile.news.videowall.ui.state.UIState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger
import uk.co.quarator.rubik.plugin.util.Diffable

internal class VideoWallSource : PlayRequestManager {

    private val items = mutableListOf<VideoWallItem>()
    private val sessions = SparseArray<PlaySession>()
    private val requestSubject = PublishSubject.create<PlayRequestManager.RequestHolder>()
    private val cancelSubject = PublishSubject.create<NoOpReturn>()
    /**
     * -1 means that no position is active.
     */
    private val atomicActivePosition = AtomicInteger(-1)

    private fun forEachSession(func: (PlaySession) -> Unit) {
        // Holds the lock across the whole pass; Java monitors are reentrant, so setActive can call
        // this while startSession already holds the lock.
        synchronized(sessions) {
            (0 until sessions.size()).mapNotNull(sessions::valueAt).forEach(func)
        }
    }

    override fun destroy() {
        synchronized(sessions) {
            sessions.clear()
            // Completing the subjects ends their streams; later onNext calls from put or
            // sessionCancelTriggered reach no subscriber.
            cancelSubject.onComplete()
            requestSubject.onComplete()
        }
    }

    override fun put(playSession: PlaySession, position: Int) {
        synchronized(sessions) {
            sessions.put(position, playSession)
        }
        // Emitted after the session is stored, so a subscriber that then calls startSession for
        // this position finds it.
        requestSubject.onNext(VideoWallRequestHolder(position))
    }

    override fun remove(position: Int) {
        synchronized(sessions) {
            sessions.remove(position)
        }
    }

    override fun sessionStartTriggered(position: Int) {
        setActive(position)
        synchronized(sessions) {
            sessions[getActivePosition()]?.startTriggered()
        }
    }

    override fun setActive(position: Int) {
        if (atomicActivePosition.get() != position) {
            // The old session is captured before the change, so moving from 2 to 5 tells all
            // sessions about 5 and then stops session 2; repeating the current position does
            // nothing.
            val oldSession = sessions[atomicActivePosition.get()]
            atomicActivePosition.set(position)
            forEachSession { it.notifyActivePositionChange(position) }
            oldSession?.stop()
        } // else already active
    }

    override fun setItems(items: List<VideoWallItem>, position: Int) {
        this.items.clear()
        synchronized(sessions) {
            // Stops the active session before dropping all sessions; if the new position equals
            // the old active one, setActive below sends no notification.
            sessions[atomicActivePosition.get()]?.stop()
            sessions.clear()
        }
        this.items.addAll(items)
        setActive(position)
    }

    override fun startSession(position: Int) {
        synchronized(sessions) {
            setActive(position)
            sessions[getActivePosition()]?.start()
        }
    }

    override fun stopSession() {
        synchronized(sessions) {
            sessions[getActivePosition()]?.stop()
        }
    }

    override fun added(): Observable<PlayRequestManager.RequestHolder> = requestSubject

    override fun getActiveMediaItem(): VideoWallItem {
        // Callers must use this only while the active position indexes items; at -1 the list
        // lookup throws.
        return items[atomicActivePosition.get()]
    }

    override fun getActivePosition(): Int {
        return atomicActivePosition.get()
    }

    override val adapterItems: List<Diffable>
        get() = items

    override fun getNextPosition(): Int {
        return when {
            // For example, with 4 items, active 2 gives 3, while active 3 (the last) or -1 gives
            // -1.
            atomicActivePosition.get() > -1 && atomicActivePosition.get() < items.size - 1 -> atomicActivePosition.get() + 1
            else -> -1
        }
    }

    override fun notifyUiStateChange(uiState: UIState) {
        forEachSession { it.notifyUIStateChange(uiState) }
    }

    override fun playCancelled(): Observable<NoOpReturn> = cancelSubject

    override fun sessionCancelTriggered() {
        cancelSubject.onNext(NoOpReturn.NULL)
    }

    private class VideoWallRequestHolder(private val position: Int) : PlayRequestManager.RequestHolder {
        override fun getPosition() = position
    }

}
