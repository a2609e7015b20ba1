/*
 * Builds screen-launch requests for deep links, either from a resolved Link or from a bare web URL
 * wrapped in one. Both paths give a DEEP_LINK action with an empty DeepLink value, and the link
 * travels in the presentation.
 */
package uk.co.quarator.deeplink

import javax.inject.Inject

import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.uiaction.Action
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

class DeepLinkRequestMapper @Inject constructor() {

    fun map(link: Link): ScreenLauncherContract.Request {
        return ScreenLauncherContract.Request(
            Action.DEEP_LINK,
            Screen.DeepLink(""),
            Screen.Presentation(link)
        )
    }

    fun mapWeb(webUrl: String): ScreenLauncherContract.Request {
        // The URL becomes a destination with WebPresentation(false), and the link gets an empty
        // second list.
        val destination = Destination(webUrl, WebPresentation(false))
        val link = Link(destination, emptyList())
        return ScreenLauncherContract.Request(
            Action.DEEP_LINK,
            Screen.DeepLink(""),
            Screen.Presentation(link)
        )
    }

}
