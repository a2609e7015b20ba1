/*
 * Tracks stacks of surfaces and subtitles holders so that the most recently attached of each is
 * bound to the current decoder. When the top entry is detached, the manager falls back to the one
 * below. While a decoder is attached, the attacher runnables replay the current top onto it. After
 * detachPlayer they become no-ops, so attach calls still update the stacks and are replayed when a
 * decoder is next attached.
 */
package uk.co.quarator.smpan

import android.view.Surface
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder
import java.util.Stack

internal class PlayerSurfaceManager : CanManageSurfaces, CanManagePlayer
{
    private var decoder: Decoder? = null
    private var surfaceAttacher: Runnable = NoOpRunnable()
    private var subtitlesAttacher: Runnable = NoOpRunnable()
    private val surfaceStack = Stack<Surface>()
    private val subtitlesHolderStack = Stack<SubtitlesHolder>()

    private fun replaySurfaceAttach(manager: PlayerSurfaceManager, surfaceAttachable: Decoder) {
        // An empty stack attaches null to the decoder.
        surfaceAttachable.attachSurface(if (manager.surfaceStack.empty()) null else manager.surfaceStack.peek())
    }

    private fun replaySubtitlesAttach(manager: PlayerSurfaceManager, surfaceAttachable: Decoder) {
        surfaceAttachable.attachSubtitlesToHolder(
            if (manager.subtitlesHolderStack.empty()) null else manager.subtitlesHolderStack.peek()
        )
    }

    override fun attachPlayer(surfaceAttachable: Decoder) {
        decoder = surfaceAttachable
        surfaceAttacher = Runnable { replaySurfaceAttach(this, surfaceAttachable) }
        surfaceAttacher.run()
        subtitlesAttacher = Runnable { replaySubtitlesAttach(this, surfaceAttachable) }
        subtitlesAttacher.run()
    }

    override fun attachSubtitlesToHolder(subtitlesHolder: SubtitlesHolder) {
        // The identity check only stops the same holder from being pushed twice in a row; a holder
        // already deeper in the stack can still be pushed again.
        if(subtitlesHolder !== if (subtitlesHolderStack.empty()) null else subtitlesHolderStack.peek()) {
            subtitlesHolderStack.push(subtitlesHolder)
        }
        subtitlesAttacher.run()
    }

    override fun attachSurface(surface: Surface) {
        if (surface !== if (surfaceStack.empty()) null else surfaceStack.peek()) {
            surfaceStack.push(surface)
        }
        surfaceAttacher.run()
    }

    override fun detachPlayer() {
        // Clearing the decoder also makes detach calls skip the decoder notifications below.
        decoder = null
        surfaceAttacher = NoOpRunnable()
        subtitlesAttacher = NoOpRunnable()
    }

    override fun detachSubtitlesFromHolder(subtitlesHolder: SubtitlesHolder) {
        if(subtitlesHolderStack.contains(subtitlesHolder)) {
            subtitlesHolderStack.remove(subtitlesHolder)
            // The popped holder is pushed back by attachSubtitlesToHolder and then re-attached.
            // For example, with the stack [A, B], detaching B gives [A], the pop gives [], and
            // re-attaching A gives [A].
            val holder = if (subtitlesHolderStack.empty()) null else subtitlesHolderStack.pop()
            if (holder == null) {
                // No holders remain, so the decoder is told to drop its subtitles holder.
                decoder?.detachSubtitlesFromHolder()
            } else {
                attachSubtitlesToHolder(holder)
            }
        }
    }

    override fun detachSurface(surface: Surface) {
        if(surfaceStack.contains(surface)) {
            surfaceStack.remove(surface)
            // This works the same as the holder case. With the stack [A, B], detaching A leaves
            // [B], and B is popped, pushed back and re-attached to the decoder.
            val nextSurface = if (surfaceStack.empty()) null else surfaceStack.pop()
            if (nextSurface == null) {
                decoder?.detachSurface()
            } else {
                attachSurface(nextSurface)
            }
        }
    }

    private class NoOpRunnable : Runnable {
        override fun run() {
            // NOOP
        }
    }
}
