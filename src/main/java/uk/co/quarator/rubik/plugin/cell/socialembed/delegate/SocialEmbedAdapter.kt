/*
 * Adapter delegate that claims SocialEmbedCellViewModel items in a Diffable list and binds them to
 * SocialEmbedViewHolder instances. It is generic over the click intent type. clickFunc turns a
 * clicked URL into an intent and observer receives it, and both are handed to each holder. Every
 * holder it creates shares one height cache, so a height measured in one row can size a later row
 * with the same URL. Recycling unbinds the holder before the base class handles it.
 */
package uk.co.quarator.rubik.plugin.cell.socialembed.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.plugin.cell.socialembed.R
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache
import uk.co.quarator.rubik.plugin.cell.socialembed.model.SocialEmbedCellViewModel
import uk.co.quarator.rubik.plugin.cell.socialembed.view.EmbeddedHtmlLoadingView
import uk.co.quarator.rubik.plugin.cell.socialembed.view.EmbeddedHtmlWebView

class SocialEmbedAdapter<ClickIntent>(
    private val socialEmbedHeightCache: SocialEmbedHeightCache,
    private val observer: Observer<ClickIntent>,
    private val clickFunc: (url: String) -> ClickIntent
) : AbsListItemAdapterDelegate<SocialEmbedCellViewModel, Diffable, SocialEmbedViewHolder<ClickIntent>>() {

    /**
     * Unbinding resets the web view height, cancels HTML loading and clears the preview, so a
     * recycled holder carries no state into its next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? SocialEmbedViewHolder<*>)?.unbind()
        super.onViewRecycled(holder)
    }

    /**
     * Selection is by type alone, and position and neighbouring items are ignored.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean = item is SocialEmbedCellViewModel

    /**
     * Payloads are ignored, so a partial rebind still runs the full bind.
     */
    override fun onBindViewHolder(item: SocialEmbedCellViewModel, socialEmbedViewHolder: SocialEmbedViewHolder<ClickIntent>, payloads: MutableList<Any>) {
        socialEmbedViewHolder.bind(item, observer)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SocialEmbedViewHolder<ClickIntent> {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_socialembed, parent, false)
        // These casts throw if the layout lacks these ids or declares other view types for them.
        val loadingView = itemView.findViewById(R.id.loadingView) as EmbeddedHtmlLoadingView
        val preview = itemView.findViewById(R.id.previewImage) as ImageView
        val webView = itemView.findViewById(R.id.webview) as EmbeddedHtmlWebView

        return SocialEmbedViewHolder(
            itemView,
            clickFunc,
            loadingView,
            preview,
            webView,
            socialEmbedHeightCache
        )
    }
}
