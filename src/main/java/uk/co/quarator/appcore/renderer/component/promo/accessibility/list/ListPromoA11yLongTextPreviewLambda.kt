/*
 * Builds one list-style promo with long topic and title text from literal values, and draws it
 * through PromoPlugin in a single composable method. Unlike the large promo it has no image:
 * PromoType.List takes only the topic, the badge and a behaviour. That type is wrapped with the
 * link, timestamp, media type and spacing into one PromoData. The PromoData then goes, with a
 * renderer from a default builder, to the plugin's draw call, and no state is kept between calls.
 */
package uk.co.quarator.appcore.renderer.component.promo.accessibility.list

import androidx.compose.runtime.Composable
import kotlinx.datetime.Instant
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * Long-text counterpart of ListPromoA11yShortTextPreviewLambda. The badge, behaviour, media type,
 * timestamp and spacing stay the same, while the topic and title become long lorem ipsum texts.
 */
internal class ListPromoA11yLongTextPreviewLambda {
  /**
   * This method can be called only from composition. Each recomposition rebuilds all the values,
   * the plugin and the renderer.
   */
  @Composable
  fun renderPreview() {
    val badge: TitleBadge = TitleBadge(type = TitleBadgeType.Live, label = "LIVE")
    val topic: Topic = Topic(title = "Topic Title: Lorem ipsum dolor sit amet, consectetur adipiscing el" +
        "it, sed" +
        "eiusmod tempor incididunt labore et dolore magna aliqua." +
        "Ut enim ad minim veniam, quis nostrud exercitation ull" +
        "amcolaboris nisi ut aliquip ex ea commodo consequat. D" +
        "uis aute" +
        "irure dolor",
        link = Link(listOf(Payload("url", "www.PromoTopic.com"))))
    // Both list previews pass Behaviour.WrapContent, so this choice is the same for long and short
    // text.
    val listType: PromoType.List = PromoType.List(topic = topic, badge = badge, behaviour = Behaviour.WrapContent)
    val link: Link = Link(listOf(Payload("url", "www.listPromo.com")))
    // The lambda returns "Last Week" for any input, so that text never changes.
    val lastUpdated: LastUpdated = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST,
        { "Last Week" })
    val mediaType: MediaType = MediaType(type = AVType.Video, duration = "0:30")
    // One Spacing.Theme value serves as both spacing and outerSpacing.
    val promoSpacing: Spacing = Spacing.Theme
    val promoData: PromoData = PromoData(title = "Title: Lorem ipsum dolor sit amet, consectetur adipiscin" +
        "g elit, sed" +
        "eiusmod tempor incididunt labore et dolore magna aliqua." +
        "Ut enim ad minim veniam, quis nostrud exercitation ull" +
        "amcolaboris nisi ut aliquip ex ea commodo consequat. D" +
        "uis aute" +
        "irure dolor",
        promoType = listType, link = link, lastUpdated = lastUpdated, mediaType = mediaType,
        spacing = promoSpacing, outerSpacing = promoSpacing)
    // The data goes to the plugin together with a renderer from a builder that has no options set.
    PromoPlugin().Composable(data = promoData, appCoreRenderer =
        AppCoreRendererImpl.Builder().build())
  }
}
