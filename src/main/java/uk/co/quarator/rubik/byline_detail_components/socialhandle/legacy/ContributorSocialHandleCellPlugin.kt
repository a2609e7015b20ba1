/*
 * Puts SocialHandle items in the byline sheet's list. map converts each through toViewModel. The
 * delegate gets a ContentNavigator over the item event observer, the route by which a tapped
 * handle reaches the sheet's click handling.
 */
package uk.co.quarator.rubik.byline_detail_components.socialhandle.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.byline_detail_components.socialhandle.toViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SocialHandle
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * Shows a contributor's SocialHandle in the byline sheet. Any other content type throws
 * ClassCastException in map.
 */
class ContributorSocialHandleCellPlugin : CellPlugin {
    /**
     * Each call builds a fresh navigator bound to the observer passed in.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        ContributorSocialHandleAdapterDelegate(ContentNavigator(itemEvents))

    override fun map(data: Content): Diffable = (data as SocialHandle).toViewModel()
}
