/*
 * Shows gallery images through one fullscreen-image delegate, which sends item clicks to the given
 * observer. The constructor registers that delegate and starts with an empty list. Each new image
 * list is diffed against the current one, so only rows that changed get updated.
 */
package uk.co.quarator.rubik.articleui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import io.reactivex.Observer
import uk.co.quarator.cubit.adapter.DiffUtilCallback
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.image.delegate.FullscreenImageAdapterDelegate

internal class ArticleGalleryAdapter(
    imageLoader: ImageLoader<Diffable>,
    clickEvent: Observer<PluginItemEvent>
) : ListDelegationAdapter<List<Diffable>>() {

    init {
        delegatesManager.addDelegate(FullscreenImageAdapterDelegate(imageLoader, clickEvent))
        items = listOf()
    }

    fun setArticleGalleryResponse(images: List<Diffable>) {
        // The diff must be computed from the old list before items is replaced. The cast treats
        // the current items as cell view models.
        val articleGalleryDiff = DiffUtil.calculateDiff(DiffUtilCallback(items as List<CellViewModel>, images))
        this.items = images
        articleGalleryDiff.dispatchUpdatesTo(this)
    }
}
