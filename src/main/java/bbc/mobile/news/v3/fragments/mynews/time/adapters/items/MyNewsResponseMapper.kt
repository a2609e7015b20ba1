/*
 * Turns an ItemCollectionManager.Response into a small promo card for the My News list. map builds
 * the card's image, duration badges, tap link and topic from the response, then picks the vertical
 * or horizontal card class with identical arguments. The link's destination depends on the
 * content: videos go to a video presentation, live or group-link content to a web page at its
 * share URL, and the rest to an in-app renderer that can page through the supplied group items.
 * mapResponseList only unwraps each response's content, and the object keeps no state between
 * calls.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items

import bbc.mobile.news.v3.common.managers.FollowManagerItemManager
import bbc.mobile.news.v3.common.managers.ItemCollectionManager
import bbc.mobile.news.v3.fragments.mynews.MyNewsImageSourceBuilder
import bbc.mobile.news.v3.model.content.ItemAudio
import bbc.mobile.news.v3.model.content.ItemContent
import bbc.mobile.news.v3.model.content.ItemContentFormat
import bbc.mobile.news.v3.model.content.ItemVideo

import com.quarator.news.remoteconfiguration.model.PolicyConfig

import kotlin.jvm.JvmStatic

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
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

object MyNewsResponseMapper {

  @JvmStatic
  fun map(
    response: ItemCollectionManager.Response,
    policyConfig: PolicyConfig,
    isVertical: Boolean,
    myNewsGroupItems: List<String>?
  ): PromoCard {
    val itemContent = response.content

    val mapper: MyNewsResponseMapper = this
    val image = Image(MyNewsImageSourceBuilder.buildImageSource(itemContent, policyConfig))
    val badges = mapper.createBadges(itemContent)
    val link = buildLink(itemContent, myNewsGroupItems)
    val topic = buildTopic(response.request)

    // Both card classes take the same fields in the same order; only the class differs. A null
    // language becomes an empty string, and a missing shortName falls back to name.
    if (isVertical) {
      return SmallVerticalPromoCard(
        itemContent.language ?: "",
        itemContent.lastUpdated,
        itemContent.shortName ?: itemContent.name,
        link,
        itemContent.body,
        topic,
        image,
        badges
      )
    } else {
      return SmallHorizontalPromoCard(
        itemContent.language ?: "",
        itemContent.lastUpdated,
        itemContent.shortName ?: itemContent.name,
        link,
        itemContent.body,
        topic,
        image,
        badges
      )
    }
  }

  /**
   * Keeps input order and drops each request, so an empty list gives an empty list.
   */
  @JvmStatic
  fun mapResponseList(responseList: List<ItemCollectionManager.Response>): List<ItemContent> {
    val list = ArrayList<ItemContent>(responseList.size)
    for (response in responseList) {
      list.add(response.content)
    }
    return list
  }

  /**
   * Adds at most one badge. For Audio or Video format it takes the first relation with the
   * matching primary type, and only if that relation's content casts to ItemAudio or ItemVideo
   * with a non-null duration is the duration wrapped as a Long. Other formats, a missing relation,
   * a failed cast or a null duration all give an empty list.
   */
  private fun createBadges(content: ItemContent): List<Badge> {
    val badges = mutableListOf<Badge>()
    when (content.format) {
      ItemContentFormat.Audio -> {
        content.relations.find { relation -> relation.primaryType == "bbc.mobile.news.audio" }?.content?.let { audio ->
          (audio as? ItemAudio)?.duration?.let { duration ->
            val audioBadgeType =
              AudioBadge("DEFAULT", duration.toLong())
            badges.add(audioBadgeType)
          }
        }
      }
      ItemContentFormat.Video -> {
        content.relations.find { relation -> relation.primaryType == "bbc.mobile.news.video" }?.content?.let { video ->
          (video as? ItemVideo)?.duration?.let { duration ->
            val videoBadgeType =
              VideoBadge("DEFAULT", duration.toLong())
            badges.add(videoBadgeType)
          }
        }
      }
      else ->
        Unit
    }
    return badges
  }

  private fun buildTopic(request: ItemCollectionManager.Request): Topic {
    // Only a FollowModelRequest carries a followed item; any other request gives a topic with an
    // empty name and an empty destination id, opened in a single renderer with paging off.
    val followedItem = (request as? FollowManagerItemManager.FollowModelRequest)?.followedItem
    return Topic(
      followedItem?.name ?: "",
      Link(Destination(followedItem?.id ?: "", SingleRendererPresentation(false)), emptyList())
    )
  }

  private fun buildLink(content: ItemContent, myNewsGroupItems: List<String>?) : Link {
    return Link(buildDestination(content, myNewsGroupItems), emptyList())
  }

  private fun buildDestination(content: ItemContent, myNewsGroupItems: List<String>?) : Destination {
    // Branch order matters: a video whose share URL contains /live/ still opens as video, because
    // the video check runs before shouldOpenInBrowser.
    return when {
      content.format == ItemContentFormat.Video -> Destination(content.id, VideoPresentation)
      // A null share URL yields an empty destination string.
      shouldOpenInBrowser(content) -> Destination(content.shareUrl ?:"", WebPresentation(true))
      else -> {
        // Each group entry becomes its own link, so three entries give a three-link gallery. A
        // null list falls back to a single renderer, while an empty list still produces a
        // MultipleRendererPresentation with no links.
        val gallery = myNewsGroupItems?.map { atiCodeAndId ->
          Link(Destination(atiCodeAndId, SingleRendererPresentation(true)), emptyList())
        }
        val presentation = gallery?.let { MultipleRendererPresentation(true, it) } ?: SingleRendererPresentation(true)
        Destination(content.id, presentation)
      }
    }
  }

  /**
   * Live events, live pages and group links are opened as web pages.
   */
  private fun shouldOpenInBrowser(content: ItemContent) : Boolean {
    val liveEvent = content.format == ItemContentFormat.LiveEvent
    // The match ignores case, so a URL containing /LIVE/ also counts; content with no share URL
    // counts as false here.
    val directToLiveEventPage = content.shareUrl?.contains("/live/", ignoreCase = true) ?: false
    val isLinkToNamedLocation = content.type == "bbc.mobile.news.group.link"
    return liveEvent || directToLiveEventPage || isLinkToNamedLocation
  }
}
