package uk.co.quarator.rubik.byline.contributorbyline

import uk.co.quarator.rubik.content.BylineContributor
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * One contributor in a byline. hasSecondContributor says the other contributor shown beside this
 * one has a picture, so this one keeps the picture's space even without one. showMoreClickEvent
 * asks for the sheet about the contributor; hasMoreDetails says that sheet has more than the
 * name to show.
 */
data class ContributorBylineViewModel(
    val name: String,
    val role: String,
    val image: Image?,
    val hasSecondContributor: Boolean,
    val hasMoreDetails: Boolean,
    val showMoreClickEvent: PluginItemEvent.ContentPluginItemEvent,
) : CellViewModel()

fun BylineContributor.toViewModel(hasSecondContributor: Boolean): ContributorBylineViewModel =
    ContributorBylineViewModel(
        name = name,
        role = role,
        image = image,
        hasSecondContributor = hasSecondContributor,
        hasMoreDetails = location != null || socialHandle != null || !fieldsOfExpertise.isNullOrEmpty(),
        showMoreClickEvent = PluginItemEvent.ContentPluginItemEvent(this),
    )
