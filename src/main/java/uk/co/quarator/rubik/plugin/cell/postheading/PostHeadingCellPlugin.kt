/*
 * Supplies the post heading cell to the list: createDelegate builds a PostHeadingAdapterDelegate
 * that loads byline images through a lambda, and map turns Content into the view model. The lambda
 * asks the transformer for a sized URL only when the image expects a width, then hands that URL to
 * the shared ImageLoader with a fresh load state on each call.
 */
package uk.co.quarator.rubik.plugin.cell.postheading

import android.text.format.DateUtils
import android.widget.ImageView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.PostHeading
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.postheading.delegate.PostHeadingAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.postheading.model.BylineImageViewModel
import uk.co.quarator.rubik.plugin.cell.postheading.model.PostHeadingViewModel
import uk.co.quarator.rubik.plugin.cell.postheading.view.BylineImageLoadState
import uk.co.quarator.rubik.plugin.util.ImageTransformer

class PostHeadingCellPlugin @Inject constructor(
    private val imageLoader: ImageLoader<Diffable>,
    private val imageTransformer: ImageTransformer
) : CellPlugin {

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        val loadImageFun = { data: BylineImageViewModel, view: ImageView ->
            val imageUrl = if (data.image.expectsWidth) {
                // view.width is 0 until the view has been laid out, and whatever value it holds is
                // what the transformer receives.
                imageTransformer.transform(data.image.url, view.width, data.supportedImageWidths)
            } else {
                data.image.url
            }
            imageLoader.loadImage(
                view, imageUrl, BylineImageLoadState(view.context),
                shouldBeCircular = data.image.circular
            )
        }
        return PostHeadingAdapterDelegate(loadImageFun)
    }

    override fun map(data: Content): PostHeadingViewModel? {
        // The cast throws ClassCastException for any non-PostHeading content, so only post
        // headings may reach this plugin.
        return (data as PostHeading).toViewModel { timestamp -> DateUtils.isToday(timestamp) }
    }
}
