/*
 * Wraps an embedded playout window so that clicks on its host view group go to the given handler
 * first, through the hierarchy listener.
 */
package uk.co.quarator.chrysalis.videowall.smp.view

import android.view.ViewGroup
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow

class InterceptingEmbeddedPlayoutWindow(
    private val embeddedPlayoutWindow: EmbeddedPlayoutWindow,
    private val onClick: () -> Boolean,
) {

    fun attachToViewGroup(viewGroup: ViewGroup) {
        // The listener is registered before attaching, so it is already in place when the window
        // adds its child views to the group.
        viewGroup.setOnHierarchyChangeListener(PlayoutWindowAttachDetachListener(onClick))
        embeddedPlayoutWindow.attachToViewGroup(viewGroup)
    }
}
