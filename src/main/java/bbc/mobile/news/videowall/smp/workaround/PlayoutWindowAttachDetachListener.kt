/*
 * Watches a container for the playout scene view. When the scene appears, it stops taking touches
 * itself, and the container's click goes to the CTA listener first and is then replayed on the
 * scene through callOnClick. Removing the scene clears that click and detaches this listener.
 */
package bbc.mobile.news.videowall.smp.workaround

import android.view.View
import android.view.ViewGroup
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowScene

class PlayoutWindowAttachDetachListener(
    private val listener: InterceptingEmbeddedPlayoutWindow.CtaClickListener
) : ViewGroup.OnHierarchyChangeListener {

    private var childView: View? = null

    // Forwards the click to the playout scene unless the listener has handled it
    private fun handleClick(view: View) {
        // The listener gets propogateClick as its action, and a false return replays the click
        // here.
        if (!listener.onCtaClicked { propogateClick() }) {
            propogateClick()
        }
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is EmbeddedPlayoutWindowScene) {
            childView = child
            child.isClickable = false

            parent?.setOnClickListener {
                handleClick(it)
            }
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        if (child is EmbeddedPlayoutWindowScene) {
            childView = null
            parent?.setOnClickListener(null)
            (parent as? ViewGroup)?.setOnHierarchyChangeListener(null)
        }
    }

    internal fun propogateClick() {
        childView?.callOnClick()
    }
}
