/*
 * Lets a RecyclerView show video package cards. It claims items that are VideoPackageCellViewModel
 * and gives each view holder its own VideoPackageComponent. On every bind it renders the model,
 * points clicks at the navigator and sets up image cycling.
 */
package uk.co.quarator.rubik.videopackage.legacy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.videopackage.VideoPackageCellViewModel
import uk.co.quarator.rubik.videopackage.VideoPackageComponent

class VideoPackageAdapterDelegate(
    private val navigator: Navigator,
    private val imageLoader: ImageSwitcherLoader
) : AbsListItemAdapterDelegate<VideoPackageCellViewModel, Diffable, VideoPackageAdapterDelegate.ViewHolder>() {

    class ViewHolder(val component: VideoPackageComponent) : RecyclerView.ViewHolder(component)

    override fun isForViewType(
        item: Diffable,
        items: MutableList<Diffable>,
        position: Int
    ): Boolean = item is VideoPackageCellViewModel

    override fun onBindViewHolder(
        model: VideoPackageCellViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.component.apply {
            // Must precede setImageLoader, which reads the image holders stored here.
            render(model)
            // The listener is replaced on every bind, so a recycled view navigates for its current
            // model.
            setOnClickListener { handleCardClick(model, this@VideoPackageAdapterDelegate, it) }
            setImageLoader(imageLoader)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(VideoPackageComponent(parent.context))

    /**
     * A click on a model with a null cardIntent does nothing. The clicked view is not used.
     */
    private fun handleCardClick(
        model: VideoPackageCellViewModel,
        videoPackageAdapterDelegate: VideoPackageAdapterDelegate,
        view: View
    ) = model.cardIntent?.let { videoPackageAdapterDelegate.navigator.navigateTo(it) }
}
