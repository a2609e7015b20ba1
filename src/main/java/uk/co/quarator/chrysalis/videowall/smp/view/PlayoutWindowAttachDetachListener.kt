/*
 * Routes clicks on a view group to a handler while an EmbeddedPlayoutWindowScene is its child,
 * falling back to clicking the scene. Adding the scene records it, makes it non-clickable and sets
 * the parent's click listener. Removing it clears all three and unregisters this listener from the
 * parent.
 */
package uk.co.quarator.chrysalis.videowall.smp.view

import android.view.View
import android.view.ViewGroup
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowScene

class PlayoutWindowAttachDetachListener(
    private val click: () -> Boolean,
) : ViewGroup.OnHierarchyChangeListener {

    /**
     * Null whenever no scene is attached, so a fallback click then does nothing.
     */
    private var attachedView: View? = null

    private fun performAttachedClick() {
        attachedView?.callOnClick()
    }

    override fun onChildViewAdded(
        parent: View?,
        child: View?,
    ) {
        if (child is EmbeddedPlayoutWindowScene) {
            attachedView = child
            child.isClickable = false
            // Clicks go to the parent; the playout scene only gets them when the handler does not consume them
            parent?.setOnClickListener {
                if (!click()) performAttachedClick()
            }
        }
    }

    override fun onChildViewRemoved(
        parent: View?,
        child: View?,
    ) {
        if (child is EmbeddedPlayoutWindowScene) {
            attachedView = null
            parent?.setOnClickListener(null)
            (parent as? ViewGroup)?.setOnHierarchyChangeListener(null)
        }
    }
}
