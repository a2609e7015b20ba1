/*
 * Wraps an embedded playout window so that attaching it to a container also installs a hierarchy
 * listener that routes container clicks through a CTA listener.
 */
package bbc.mobile.news.videowall.smp.workaround

import android.view.ViewGroup
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow

class InterceptingEmbeddedPlayoutWindow(
    private val embeddedPlayoutWindow: EmbeddedPlayoutWindow,
    private val ctaClickListener: CtaClickListener
) {
    fun attachToViewGroup(viewGroup: ViewGroup) {
        // The listener is set first so that it sees the scene view being added.
        viewGroup.setOnHierarchyChangeListener(PlayoutWindowAttachDetachListener(ctaClickListener))
        embeddedPlayoutWindow.attachToViewGroup(viewGroup)
    }

    interface CtaClickListener {
        fun onCtaClicked(clickAction: () -> Unit = {}): Boolean
    }
}
