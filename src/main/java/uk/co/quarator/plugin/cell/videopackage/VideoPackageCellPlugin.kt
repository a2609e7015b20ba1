/*
 * Turns video-package content into a promo-card view model and supplies the adapter delegate that
 * renders it, and both use the same promo card layout. map reads each story's image source, the
 * last-updated time and the link. createDelegate passes the injected image switcher loader and the
 * item-event observer to the delegate, which later sends card intents into that observer.
 */
package uk.co.quarator.plugin.cell.videopackage

import bbc.co.uk.rubik.cell.plugin.videopackage.R

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import io.reactivex.Observer

import javax.inject.Inject

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.view.videoPackage.helper.ImageSwitcherLoader
import uk.co.quarator.plugin.cell.videopackage.delegate.VideoPackageAdapterDelegate
import uk.co.quarator.plugin.cell.videopackage.model.ImageHolder
import uk.co.quarator.plugin.cell.videopackage.model.VideoPackageCellViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.VideoPackage
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.StoryMapperUtil
import uk.co.quarator.rubik.plugin.cell.contentcard.model.Image as CardImage
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.plugin.util.ImageSizeApplier
import uk.co.quarator.rubik.plugin.util.ImageTransformer

class VideoPackageCellPlugin @Inject constructor(
    private val imageSwitcherLoader: ImageSwitcherLoader,
    private val imageTransformer: ImageTransformer
) : CellPlugin {

    /**
     * A null source still produces a holder, with an empty url and NoWidthMethod sizing, so the
     * list keeps one holder per story.
     */
    private fun Image.Source?.toImageHolder() =
        this?.let {
            ImageHolder(
                CardImage(it.url, it.aspectRatio),
                ImageSizeApplier(imageTransformer, it.sizingMethod)
            )
        } ?: ImageHolder(
            CardImage(""),
            ImageSizeApplier(imageTransformer, NoWidthMethod)
        )

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        VideoPackageAdapterDelegate(layout = R.layout.video_package_promo_card, intents = itemEvents, imageLoader = imageSwitcherLoader)

    override fun map(data: Content): Diffable? {
        // Only VideoPackage content may be passed here, because any other Content throws
        // ClassCastException on this cast.
        val vp = data as VideoPackage

        return VideoPackageCellViewModel(
            R.layout.video_package_promo_card,
            imageHolders = vp.stories.map {
                it.image?.source.toImageHolder()
            }.toList(),
            lastUpdated = vp.updated?.let {
                LastUpdated.LongTimestamp(it, vp.languageCode)
            } ?: LastUpdated.NoTimestamp,
            cardIntent = StoryMapperUtil.cardClickIntent(vp.link)
        )
    }
}
