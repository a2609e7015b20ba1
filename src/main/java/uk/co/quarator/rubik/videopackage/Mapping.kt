/*
 * Maps a video package into the cell view model, giving each story exactly one image holder.
 */
package uk.co.quarator.rubik.videopackage

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.VideoPackage
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.contentcard.StoryMapperUtil
import uk.co.quarator.rubik.rubiktime.LastUpdated

/**
 * A missing source yields a holder with an empty-url image and NoWidthMethod, so every story still
 * gets a holder.
 */
private val Image.Source?.toImageHolder: ImageHolder
    get() = this?.let {
        ImageHolder(
                image = uk.co.quarator.rubik.contentcard.Image(it.url, it.aspectRatio),
                sizingMethod = it.sizingMethod
        )
    } ?: ImageHolder(uk.co.quarator.rubik.contentcard.Image(""), NoWidthMethod)

/**
 * updated becomes a long timestamp in the package's language, or NoTimestamp when absent.
 */
fun VideoPackage.toViewModel() = VideoPackageCellViewModel(
        layout = R.layout.video_package_promo_card,
        imageHolders = stories.map { it.image?.source.toImageHolder }.toList(),
        lastUpdated = updated?.let { LastUpdated.LongTimestamp(it.toLong(), languageCode) } ?: LastUpdated.NoTimestamp,
        cardIntent = StoryMapperUtil.cardClickIntent(link)
)
