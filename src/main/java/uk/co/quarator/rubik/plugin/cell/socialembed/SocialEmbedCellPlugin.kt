/*
 * Turns SocialEmbed content into cell view models and supplies the adapter delegate that renders
 * them. map returns null for any other Content type. For a SocialEmbed it picks the embed HTML and
 * the "view more" label from the platform string. createDelegate passes the shared height cache
 * and the item-event observer into a SocialEmbedAdapter, whose clicks become INLINE_LINK item
 * events.
 */
package uk.co.quarator.rubik.plugin.cell.socialembed

import android.content.Context
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SocialEmbed
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache
import uk.co.quarator.rubik.plugin.cell.socialembed.delegate.SocialEmbedAdapter
import uk.co.quarator.rubik.plugin.cell.socialembed.delegate.html.twitterHtml
import uk.co.quarator.rubik.plugin.cell.socialembed.model.SocialEmbedCellViewModel
import uk.co.quarator.rubik.uiaction.Action

class SocialEmbedCellPlugin @Inject constructor(
    private val context: Context,
    private val socialEmbedHeightCache: SocialEmbedHeightCache
) : CellPlugin {

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        SocialEmbedAdapter(socialEmbedHeightCache, itemEvents) {
            // Each clicked URL becomes an INLINE_LINK ItemClickEvent whose Link wraps that URL in
            // a Destination with a WebPresentation, plus an empty list.
            PluginItemEvent.ItemClickEvent(
                Action.INLINE_LINK,
                Link(Destination(it, WebPresentation(true)), emptyList())
            )
        }

    /**
     * The platform is matched twice, once for the HTML and once for the label. Only TWITTER gets
     * HTML. Every other value gets null HTML and the generic view_more_on_social_media label, so
     * "INSTAGRAM" maps to null HTML and the generic text.
     */
    override fun map(data: Content): Diffable? =
        (data as? SocialEmbed)?.let { embed ->
            SocialEmbedCellViewModel(
                when (embed.platform) {
                    "TWITTER" -> twitterHtml(embed.id)
                    "INSTAGRAM", "UNKNOWN", "FACEBOOK" -> null
                    else -> {
                        // Platforms outside the four listed are logged rather than thrown, so an
                        // unexpected value produces a cell with no HTML instead of failing the
                        // mapping.
                        Timber.e("Unhandled platform received: ${embed.platform}. Returning null")
                        null
                    }
                },
                embed.id, embed.url,
                when (embed.platform) {
                    "TWITTER" -> context.resources.getString(R.string.view_more_on_twitter)
                    "INSTAGRAM", "UNKNOWN", "FACEBOOK" -> context.resources.getString(R.string.view_more_on_social_media)
                    else -> {
                        // Same fallback for the label, so an unexpected platform is logged twice
                        // per mapped item.
                        Timber.e("Unhandled platform received: ${embed.platform}")
                        context.resources.getString(R.string.view_more_on_social_media)
                    }
                })
        }
}
