/*
 * Turns an ItemContent into a small promo card for the My News topic list, and turns a plugin
 * click event into a screen launch request. map builds the image, badges and link first, then uses
 * hasRangeClause to choose between horizontal and vertical cards. The link's destination depends
 * on the item's format, share URL and type. Badges come from the duration of the first matching
 * related video or audio item. The object holds no state, so calls can come in any order.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model

import bbc.mobile.news.v3.fragments.mynews.MyNewsImageSourceBuilder
import bbc.mobile.news.v3.model.content.ItemAudio
import bbc.mobile.news.v3.model.content.ItemContent
import bbc.mobile.news.v3.model.content.ItemContentFormat
import bbc.mobile.news.v3.model.content.ItemVideo
import com.quarator.news.remoteconfiguration.model.PolicyConfig
import uk.co.quarator.rubik.baseui.mapper.toDestination
import uk.co.quarator.rubik.baseui.mapper.toScreenMetadata
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

object MyNewsResponseMapper {

    @JvmStatic
    fun map(
        content: ItemContent,
        hasRangeClause: Boolean,
        policyConfig: PolicyConfig,
        trails: List<String>?
    ): PromoCard {
        val image = Image(MyNewsImageSourceBuilder.buildImageSource(content, policyConfig))
        val badges = buildBadges(content)
        val link = buildLink(content, trails)

        // Both card variants get identical arguments, and hasRangeClause decides only the layout
        // class. Text falls back from shortName to name, and a null language becomes an empty
        // string.
        return if (hasRangeClause) {
            SmallHorizontalPromoCard(
                languageCode = content.language ?: "",
                text = content.shortName
                    ?: content.name,
                subText = content.body,
                image = image,
                badges = badges,
                link = link,
                updated = content.lastUpdated
            )
        } else {
            SmallVerticalPromoCard(
                languageCode = content.language ?: "",
                text = content.shortName
                    ?: content.name,
                subText = content.body,
                image = image,
                badges = badges,
                link = link,
                updated = content.lastUpdated
            )
        }
    }

    @JvmStatic
    fun mapClickIntent(
        clickIntent: PluginItemEvent.ItemClickEvent,
        title: String
    ): ScreenLauncherContract.Request {

        // The source screen is identified by the clicked payload's destination URI, with its
        // payloads converted to screen metadata. The title is used only to build the target
        // destination.
        return ScreenLauncherContract.Request(
            action = clickIntent.action,
            source = Screen.Index(
                id = clickIntent.payload.destination.uri,
                metadata = clickIntent.payload.payloads.toScreenMetadata()
            ),
            destination = clickIntent.toDestination(title)
        )
    }

    private fun buildLink(itemContent: ItemContent, trails: List<String>?): Link {
        return Link(
            buildDestination(itemContent, trails),
            emptyList()
        )
    }

    /**
     * The cases are checked in order and the first match wins. A Video item whose share URL
     * contains "/live/" still gets VideoPresentation keyed by its id, because the format check
     * comes first.
     */
    private fun buildDestination(itemContent: ItemContent, trails: List<String>?): Destination {
        return when {
            itemContent.format == ItemContentFormat.Video -> {
                Destination(
                    uri = itemContent.id,
                    presentation = VideoPresentation
                )
            }

            // Live events, share URLs containing "/live/" in any case (for example ".../LIVE/...")
            // and group links open the share URL externally instead of the item id.
            itemContent.format == ItemContentFormat.LiveEvent ||
                    itemContent.shareUrl.contains("/live/", ignoreCase = true) ||
                    itemContent.type == "bbc.mobile.news.group.link" -> {
                Destination(
                    uri = itemContent.shareUrl ?: "",
                    presentation = WebPresentation(isExternal = true)
                )
            }

            else -> {
                Destination(
                    uri = itemContent.id,
                    presentation = when {
                        // Any non-null trails list, even an empty one, selects
                        // MultipleRendererPresentation. Each trail URI becomes its own shareable
                        // single-renderer link, so two trails give two renderer links and an empty
                        // list gives none.
                        trails != null -> MultipleRendererPresentation(
                            canShare = true,
                            rendererLinks = trails.map {
                                Link(
                                    Destination(
                                        uri = it,
                                        presentation = SingleRendererPresentation(
                                            canShare = true
                                        )
                                    ),
                                    emptyList()
                                )
                            })
                        else -> SingleRendererPresentation(
                            canShare = true
                        )
                    }
                )
            }
        }
    }

    /**
     * Returns at most one badge, and only for Video or Audio formats. The duration comes from the
     * first relation with the matching primaryType. If that relation is missing, its content is
     * not the expected class, or its duration is null, the list is empty.
     */
    private fun buildBadges(itemContent: ItemContent): List<Badge> {
        return when (itemContent.format) {

            ItemContentFormat.Video -> {
                val duration = (itemContent.relations.find {
                    it.primaryType == "bbc.mobile.news.video"
                }?.content as? ItemVideo)?.duration

                // Example: a video relation with duration 90 produces a single VideoBadge with
                // brand "DEFAULT" and duration 90L.
                mutableListOf<Badge>().apply {
                    duration?.let {
                        VideoBadge(
                            brand = "DEFAULT",
                            duration = duration.toLong()
                        ).also { add(it) }
                    }
                }
            }

            ItemContentFormat.Audio -> {
                val duration = (itemContent.relations.find {
                    it.primaryType == "bbc.mobile.news.audio"
                }?.content as? ItemAudio)?.duration

                mutableListOf<Badge>().apply {
                    duration?.let {
                        AudioBadge(
                            brand = "DEFAULT",
                            duration = it.toLong()
                        ).also { add(it) }
                    }
                }
            }

            else -> mutableListOf()
        }
    }
}
