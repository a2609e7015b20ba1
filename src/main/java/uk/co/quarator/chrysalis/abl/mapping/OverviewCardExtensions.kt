/*
 * Extension functions that map the ABL overview card models onto the content overview entities of
 * the same names. Nested text, image and topic values go through their own toEntity mappings, and
 * plain fields are copied unchanged.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.OverviewHeadlineCard as ABLOverviewHeadlineCard
import uk.co.quarator.chrysalis.abl.model.OverviewImageCard as ABLOverviewImageCard
import uk.co.quarator.chrysalis.abl.model.OverviewTextCard as ABLOverviewTextCard
import uk.co.quarator.chrysalis.content.overview.OverviewHeadlineCard
import uk.co.quarator.chrysalis.content.overview.OverviewImageCard
import uk.co.quarator.chrysalis.content.overview.OverviewTextCard

/**
 * A null textAsString becomes an empty accessibilityText rather than null.
 */
fun ABLOverviewTextCard.toEntity() = OverviewTextCard(
        text = text.toEntity(),
        accessibilityText = textAsString ?: "",
        isEmphasised =  isEmphasised
)

fun ABLOverviewImageCard.toEntity() = OverviewImageCard(
    image = image.toEntity()
)

fun ABLOverviewHeadlineCard.toEntity() = OverviewHeadlineCard(
    text = text.toEntity(),
    topic = topic?.toEntity(),
    readTimeMinutes = readTimeMinutes
)
