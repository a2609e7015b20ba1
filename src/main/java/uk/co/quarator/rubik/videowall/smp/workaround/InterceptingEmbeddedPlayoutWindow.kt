/*
 * Wraps an embedded playout window so that clicks on its view group go to a CTA listener first.
 */
package uk.co.quarator.rubik.videowall.smp.workaround

import android.view.ViewGroup
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow

class InterceptingEmbeddedPlayoutWindow(
    private val embeddedPlayoutWindow: EmbeddedPlayoutWindow,
    private val ctaClickListener: CtaClickListener
) {
    fun attachToViewGroup(viewGroup: ViewGroup) {
        // The hierarchy listener is set before attaching so it is in place when the window adds
        // its child, and it replaces any listener already on the group.
        viewGroup.setOnHierarchyChangeListener(PlayoutWindowAttachDetachListener(ctaClickListener))
        embeddedPlayoutWindow.attachToViewGroup(viewGroup)
    }

    interface CtaClickListener {
        // Returns whether or not the click was handled. TRUE => handled, FALSE => not handled
        fun onCtaClicked(clickAction: () -> Unit = {}): Boolean
    }
}
