/*
 * Defines the closed set of events a plugin cell can report, so a when over PluginItemEvent can
 * handle every case without an else branch.
 */
package uk.co.quarator.rubik.plugin.cell

import android.view.View
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.uiaction.Action

sealed class PluginItemEvent {
    /**
     * The view is optional and defaults to null.
     */
    data class ItemClickEvent(val action : Action,
                              val payload : Link,
                              val view : View? = null) : PluginItemEvent()
    data class TrackEvent(val tracker: Tracker) : PluginItemEvent()
    data class FollowEvent(val action : Action, val payload: Content) : PluginItemEvent()
    data class ContentPluginItemEvent(val contentItem: Content) : PluginItemEvent()
    data class SubscribeEvent(val action: Action, val payload: Content) : PluginItemEvent()
}
