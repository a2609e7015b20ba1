/*
 * Watches a view group for an EmbeddedPlayoutWindowScene child. While one is present, the scene is
 * made non-clickable and taps on the parent go to the CTA listener. When the scene is removed, the
 * parent's click listener is cleared and this hierarchy listener unregisters itself.
 */
package uk.co.quarator.rubik.videowall.smp.workaround

import android.view.View
import android.view.ViewGroup
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowScene

class PlayoutWindowAttachDetachListener(private val listener: InterceptingEmbeddedPlayoutWindow.CtaClickListener) :
    ViewGroup.OnHierarchyChangeListener {
    private var child: View? = null

    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is EmbeddedPlayoutWindowScene) {
            this.child = child
            child.isClickable = false
            parent?.setOnClickListener {
                // The listener gets propogateClick as its clickAction; if it returns false, the
                // scene's own click handler runs here instead.
                if (!listener.onCtaClicked { propogateClick() }) {
                    propogateClick()
                }
            }
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        if (child is EmbeddedPlayoutWindowScene) {
            this.child = null
            parent?.setOnClickListener(null)
            (parent as? ViewGroup)?.setOnHierarchyChangeListener(null)
        }
    }

    private fun propogateClick() {
        child?.callOnClick()
    }
}
