/*
 * Copies an ABPostHeading into a PostHeading, converting the byline only when it is present.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.PostHeading

internal fun ABPostHeading.toEntity() = PostHeading(
    firstPublished = firstPublished,
    title = title,
    subtitle = subtitle,
    contextualTime = contextualTime,
    byline = byline?.toEntity()
)
