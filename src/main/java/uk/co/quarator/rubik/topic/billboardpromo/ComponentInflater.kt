/*
 * Adapts a Context-to-View factory to the (parent, layout id) inflater shape, ignoring the id and
 * using the parent's context.
 */
package uk.co.quarator.rubik.topic.billboardpromo

import android.content.Context
import android.view.View
import android.view.ViewGroup

internal class ComponentInflater(private val createView: (Context) -> View) : (ViewGroup, Int) -> View {
    override fun invoke(parent: ViewGroup, layout: Int): View {
        return createView(parent.context)
    }
}
