package uk.co.quarator.chrysalis.dailybriefing.model

import uk.co.quarator.rubik.content.link.Link

/**
 * One story page of the daily briefing, between the start and end slates.
 */
data class StoryCoverViewModel(
    val title: String,
    val subtitle: String,
    val link: Link
) : DailyBriefingModel
