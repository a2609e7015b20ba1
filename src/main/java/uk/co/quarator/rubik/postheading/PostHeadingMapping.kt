package uk.co.quarator.rubik.postheading

import uk.co.quarator.rubik.content.PostHeading
import uk.co.quarator.rubik.plugin.cell.postheading.toDateString

/**
 * A contextual time, when present, replaces the formatted first-published time. A null external
 * flag counts as not external.
 */
fun PostHeading.toViewModel(isTimestampForToday: (Long) -> Boolean): PostHeadingCellViewModel =
    PostHeadingCellViewModel(
        time = contextualTime ?: firstPublished.toDateString(isTimestampForToday),
        title = title,
        subtitle = subtitle,
        byline = byline?.let {
            PostHeadingCellViewModel.Byline(it.name, it.purpose, it.image, circularImage = it.external != true)
        }
    )
