/*
 * Shows gallery images in a RecyclerView through one fullscreen-image delegate that sends clicks
 * to the given observer. Each new image list is diffed against the current list, so only the
 * changed rows are updated.
 */
package bbc.mobile.news.v3.articleui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.Observer
import uk.co.quarator.rubik.image.legacy.FullscreenImageAdapterDelegate
import uk.co.quarator.rubik.imageloader.DiffUtilCallback
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class ArticleGalleryAdapter(clickEvent: Observer<PluginItemEvent>) :
        ListDelegationAdapter<List<Diffable>>() {
    init {
        delegatesManager.addDelegate(FullscreenImageAdapterDelegate(ContentNavigator(clickEvent)) as AdapterDelegate<List<Diffable>>)
        // Because the list starts empty, the first diff reports every image as an insertion.
        items = emptyList()
    }

    fun setArticleGalleryResponse(images: List<Diffable>) {
        val item = items as List<CellViewModel>
        val result = DiffUtil.calculateDiff(DiffUtilCallback(item, images as List<CellViewModel>))
        // The items are replaced before the updates are dispatched, so the notified positions
        // refer to the new list.
        items = images
        result.dispatchUpdatesTo(this)
    }
}
