/*
 * Converts PostHeading content and its byline image into the view models that the post heading
 * cell binds, preferring a contextual time over a formatted publish date.
 */
package uk.co.quarator.rubik.plugin.cell.postheading

import uk.co.quarator.cubit.adapter.Image as CubitImage
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.PostHeading
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.plugin.cell.postheading.model.BylineImageViewModel
import uk.co.quarator.rubik.plugin.cell.postheading.model.BylineViewModel
import uk.co.quarator.rubik.plugin.cell.postheading.model.PostHeadingViewModel

fun Image.toBylineImageViewModel(isBylineExternal: Boolean): BylineImageViewModel {
    val isInternal = isBylineExternal.not()
    // Only LegacyMethod sizing carries width data; any other sizing method yields expectsWidth
    // false and null supported widths.
    val legacyMethod = source.sizingMethod as? LegacyMethod
    return BylineImageViewModel(
        image = CubitImage(source.url, legacyMethod?.expectsWidth ?: false, source.aspectRatio, isInternal),
        supportedImageWidths = legacyMethod?.supportedWidths?.let { ArrayList(it) }
    )
}

fun PostHeading.toViewModel(isTimestampForToday: (Long) -> Boolean): PostHeadingViewModel? {
    val dateText = contextualTime ?: firstPublished.toDateString(isTimestampForToday)
    return PostHeadingViewModel(dateText, title, subtitle, byline?.let {
        // A null external flag counts as not external, so the byline image is then marked
        // internal.
        BylineViewModel(it.name, it.purpose, it.image?.toBylineImageViewModel(it.external == true))
    })
}
