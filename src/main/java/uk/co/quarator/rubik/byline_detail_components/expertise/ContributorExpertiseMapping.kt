package uk.co.quarator.rubik.byline_detail_components.expertise

import uk.co.quarator.rubik.content.Expertise
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

fun Expertise.toViewModel(): ContributorExpertiseViewModel = ContributorExpertiseViewModel(text, link)

/** A tap on an expertise opens its link as an inline link; without a link there is no event. */
fun Link?.toContributorExpertiseLinkEvent(): PluginItemEvent.ItemClickEvent? =
    this?.let { PluginItemEvent.ItemClickEvent(Action.INLINE_LINK, it) }
