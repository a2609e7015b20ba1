/*
 * Shows social embed view models in the list. Each holder wraps one SocialEmbedComponent. It is
 * set up once when the holder is created, rendered with the model on each bind, and unbound when
 * the holder is recycled.
 */
package uk.co.quarator.rubik.socialembed.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.socialembed.SocialEmbedComponent
import uk.co.quarator.rubik.socialembed.SocialEmbedViewModel

/**
 * Every component shares the one height cache; links tapped in an embed go to the navigator.
 */
class SocialEmbedAdapterDelegate(
    private val heightCache: SocialEmbedHeightCache,
    private val navigator: Navigator
) : AbsListItemAdapterDelegate<SocialEmbedViewModel, Diffable, SocialEmbedAdapterDelegate.ViewHolder>() {

    /**
     * Only SocialEmbedViewModel items are claimed, so the base class can cast each item it passes
     * to onBindViewHolder.
     */
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
        item is SocialEmbedViewModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val component = SocialEmbedComponent(parent.context)
        // The cache and the link handler are set once per holder, not per bind, so they stay in
        // place while the holder is reused for other items.
        component.socialEmbedHeightCache(heightCache)
        component.notifyLinkClicked { navigator.navigateTo(it) }
        return ViewHolder(component)
    }

    override fun onBindViewHolder(model: SocialEmbedViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // Payloads are ignored, so every bind, partial or not, renders the whole model again.
        viewHolder.component.render(model)
    }

    /**
     * Stops any load so a reused holder does not finish its previous embed.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        // The unbind runs before the base call, and holders of any other type go straight to the
        // base class.
        super.onViewRecycled(holder)
    }

    class ViewHolder(val component: SocialEmbedComponent) : RecyclerView.ViewHolder(component)
}
