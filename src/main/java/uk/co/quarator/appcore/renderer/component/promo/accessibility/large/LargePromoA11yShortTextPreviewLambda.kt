/*
 * Builds one large promo from short literal values and draws it through PromoPlugin in a single
 * composable method. The image, badge and topic are nested into a PromoType.Large. That type goes
 * with the link, timestamp, media type and spacing into one PromoData, which feeds the draw call
 * along with a renderer from a default builder. Nothing is kept between calls.
 */
package uk.co.quarator.appcore.renderer.component.promo.accessibility.large

import androidx.compose.runtime.Composable
import kotlinx.datetime.Instant
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * Preview of a large promo with short, ordinary text. LargePromoA11yLongTextPreviewLambda builds the same
 * promo with long text instead.
 */
internal class LargePromoA11yShortTextPreviewLambda {
  @Composable
  fun renderPreview() {
    val promoImage: PromoImage = PromoImage(PromoImage.Source(src =
        "https://picsum.photos/3200/1800", ratio = 1.78f, widthSteps = listOf(600)))
    val badge: TitleBadge = TitleBadge(type = TitleBadgeType.Live, label = "LIVE")
    // A Link holds a list of Payload key-value pairs; here the only pair has the key url.
    val topic: Topic = Topic(title = "Football", link = Link(payloads = listOf<Payload>(Payload(key =
        "url", value = "www.largePromoTopic.com"))))
    // This title fills the card's own text slot and is separate from the promo title passed to
    // PromoData below.
    val promoType: PromoType.Large = PromoType.Large(image = promoImage, title = "Yay, another goal done by him, GOAT",
        topic = topic, badge = badge)
    val link: Link = Link(listOf<Payload>(Payload("url", "www.largePromo.com")))
    // The lambda returns "Last Week" whatever it receives, so that text stays fixed.
    val lastUpdated: LastUpdated = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST,
        { "Last Week" })
    val mediaType: MediaType = MediaType(type = AVType.Video, duration = "0:30")
    val promoSpacing: Spacing = Spacing.Theme
    val promoData: PromoData = PromoData(title = "Messi scores yet again!", promoType = promoType,
        link = link, lastUpdated = lastUpdated, mediaType = mediaType, spacing = promoSpacing,
        outerSpacing = promoSpacing)
    // Nothing here is remembered, so a new plugin and a renderer built with no options are created
    // on every recomposition.
    PromoPlugin().Composable(data = promoData, renderer =
        AppCoreRendererImpl.Builder().build())
  }
}
