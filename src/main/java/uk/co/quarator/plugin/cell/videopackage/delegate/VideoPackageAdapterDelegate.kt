/*
 * Creates and binds the RecyclerView view holders for video-package cards. onCreateViewHolder
 * inflates the layout in a themed context, records the image width and wires up clicks.
 * onBindViewHolder then subscribes the holder to the intent observer and fills in the info text,
 * the story count and one image URI per story, sized by that width. onViewRecycled disposes the
 * holder's click subscription, so a reused holder stops sending the old card's intent.
 */
package uk.co.quarator.plugin.cell.videopackage.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observer

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.R
import uk.co.quarator.cubit.view.videoPackage.VideoPackageLayout
import uk.co.quarator.cubit.view.videoPackage.helper.ImageSwitcherLoader
import uk.co.quarator.plugin.cell.videopackage.model.VideoPackageCellViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.util.LastUpdatedFromContext
import uk.co.quarator.rubik.plugin.util.applyTheme

class VideoPackageAdapterDelegate<Intent>(
    @LayoutRes private val layout: Int,
    private val intents: Observer<Intent>,
    private val imageLoader: ImageSwitcherLoader
) : AbsListItemAdapterDelegate<VideoPackageCellViewModel<Intent>, Diffable, VideoPackageViewHolder<Intent>>() {

    /**
     * Shared by all holders: it is 0 until the first holder is created, is overwritten on each
     * later creation and is read when binding.
     */
    var imageViewSize: Int = 0

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is VideoPackageViewHolder<*>) {
            viewHolder.unbind()
        }
    }

    // 44% of the screen width, or a fixed 350px when there is no context
    private fun getImageViewSize(context: Context?) =
        context?.let {
            // Multiplying before dividing keeps integer precision: a 1080px-wide screen gives 1080
            // * 44 / 100 = 475.
            it.resources.displayMetrics.widthPixels * 44 / 100
        } ?: 350

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) =
        item is VideoPackageCellViewModel<*>

    override fun onBindViewHolder(videoPackageItem: VideoPackageCellViewModel<Intent>, viewHolder: VideoPackageViewHolder<Intent>, payloads: MutableList<Any>) {
        viewHolder.bind(videoPackageItem, intents)
        with(viewHolder.layout) {
            setInfoText(viewHolder.lastUpdated(videoPackageItem.lastUpdated))
            setCountText(videoPackageItem.imageHolders.size)
            // Builds one URI per image holder, in the same order as the stories.
            setImageTransitionHandler(imageLoader, videoPackageItem.imageHolders.map { it.getImageUri(imageViewSize) }.toCollection(ArrayList<String>()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): VideoPackageViewHolder<Intent> {
        val themedContext = parent.context.applyTheme(R.style.CubitTheme_VideoPackage)
        with(
            LayoutInflater.from(themedContext).inflate(
                layout,
                parent,
                false
            ) as VideoPackageLayout
        ) {
            imageViewSize = getImageViewSize(parent.context)
            return VideoPackageViewHolder(
                layout = this,
                suppliesLastUpdated = LastUpdatedFromContext(themedContext.applicationContext)
            ) { listenTo ->
                RxView.clicks(listenTo)
            }
        }
    }

    companion object
}
