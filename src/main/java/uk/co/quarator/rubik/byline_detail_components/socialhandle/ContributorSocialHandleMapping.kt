/*
 * Maps SocialHandle content to its view model and adds an @ prefix to the text. It also turns an
 * optional Link into an inline-link click event.
 */
package uk.co.quarator.rubik.byline_detail_components.socialhandle

import kotlin.text.firstOrNull
import uk.co.quarator.rubik.content.SocialHandle
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

private fun String.withAtPrefix() = if (firstOrNull() == '@') this else "@$this"

fun Link?.toContributorSocialHandleLinkEvent(): PluginItemEvent.ItemClickEvent? {
    return takeIf { it != null }?.let { link ->
        PluginItemEvent.ItemClickEvent(Action.INLINE_LINK, link)
    }
}

fun SocialHandle.toViewModel(): ContributorSocialHandleViewModel = ContributorSocialHandleViewModel(
    text.withAtPrefix(),
    link
)
