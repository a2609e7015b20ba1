/*
 * Builds a list adapter delegate that accepts only VideoPackage items. Each created view is a
 * VideoPackageComponent given the image loader; each bind maps the item to a view model, renders
 * it, sets the loader again and turns clicks into navigate events sent through the dispatcher.
 */
package uk.co.quarator.rubik.videopackage

import android.content.Context
import android.view.View
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.VideoPackage
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun videoPackageBinder(imageLoader: ImageSwitcherLoader) = BinderFactory { dispatcher: EventDispatcher ->
    fun createView(context: Context): View = VideoPackageComponent(context).apply {
        setImageLoader(imageLoader)
    }

    DslListAdapterDelegate<Content, Content>(
            -1,
            { item: Content, _: List<Content>, _: Int -> item is VideoPackage },
            {
                val holder = this
                // When the model has no card intent the listener passed is null, which removes any
                // listener left by an earlier bind of a reused view.
                holder.bind {
                    val model = (holder.item as VideoPackage).toViewModel()
                    (holder.itemView as VideoPackageComponent).render((holder.item as VideoPackage).toViewModel())
                    (holder.itemView as VideoPackageComponent).setImageLoader(imageLoader)
                    // Each bind sets a click listener that dispatches a navigate event when the
                    // model carries a card intent.
                    holder.itemView.setOnClickListener(model.cardIntent?.let { intent ->
                        View.OnClickListener { dispatcher.dispatch(intent.toNavigateEvent()) }
                    })
                }
            },
            { parent, _ -> createView(parent!!.context) }
    )
}
