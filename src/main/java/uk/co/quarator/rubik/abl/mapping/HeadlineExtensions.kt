/*
 * Maps an ABHeadline to a Headline, converting topic and byline only when they are non-null.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.Headline

internal fun ABHeadline.toEntity() = Headline(
    text = text,
    lastUpdated = lastUpdated,
    topic = topic?.toEntity(),
    byline = byline?.toEntity(),
    languageCode = languageCode,
    readTimeMinutes = readTimeMinutes
)
