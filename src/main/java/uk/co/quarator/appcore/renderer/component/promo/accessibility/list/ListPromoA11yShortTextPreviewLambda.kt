/*
 * Builds one list-style promo from short literal values and draws it through PromoPlugin in a
 * single composable method. The topic and badge go into a PromoType.List with WrapContent
 * behaviour. That type is wrapped with the link, timestamp, media type and spacing into one
 * PromoData, which is handed to the plugin along with a renderer from a default builder.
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
 * Short-text counterpart of ListPromoA11yLongTextPreviewLambda, with the same badge, behaviour,
 * media type, timestamp and spacing.
 */
internal class ListPromoA11yShortTextPreviewLambda {
  @Composable
  fun renderPreview() {
    val badge: TitleBadge = TitleBadge(type = TitleBadgeType.Live, label = "LIVE")
    val topic: Topic = Topic(title = "Football", link = Link(payloads = listOf<Payload>(Payload(key =
        "url", value = "www.textOnlyPromoTopic.com"))))
    val listType: PromoType.List = PromoType.List(topic = topic, badge = badge, behaviour = Behaviour.WrapContent)
    val link: Link = Link(listOf<Payload>(Payload("url", "www.textOnlyPromo.com")))
    // The lambda returns the fixed text "Last Week" for any input.
    val lastUpdated: LastUpdated = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST,
        { "Last Week" })
    val mediaType: MediaType = MediaType(type = AVType.Video, duration = "0:30")
    val promoSpacing: Spacing = Spacing.Theme
    val promoData: PromoData = PromoData(title = "Messi scores yet again!", promoType = listType,
        link = link, lastUpdated = lastUpdated, mediaType = mediaType, spacing = promoSpacing,
        outerSpacing = promoSpacing)
    // Nothing here is remembered, so each recomposition creates a new plugin and renderer.
    PromoPlugin().Composable(data = promoData, appCoreRenderer =
        AppCoreRendererImpl.Builder().build())
  }
}
