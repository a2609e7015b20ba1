/*
 * Builds one fixed large promo from literal sample values and draws it through PromoPlugin, all
 * inside a single composable method. The image, badge and topic are built first and nested into a
 * PromoType.Large. That type then goes with the link, timestamp, media type and spacing into one
 * PromoData. The PromoData and a renderer from a default builder are the only inputs to the final
 * draw call, and nothing is kept between calls.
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
 * Same large promo as LargePromoA11yShortTextPreviewLambda, but the topic, description and title are long
 * lorem ipsum texts. This shows how the card lays out when every text slot is long at once.
 */
internal class LargePromoA11yLongTextPreviewLambda {
  /**
   * Compose lets this method be called only from another composable. Since nothing here is
   * remembered, each recomposition rebuilds every value below, the plugin and the renderer.
   */
  @Composable
  fun renderPreview() {
    // The ratio 1.78 matches the requested 3200 by 1800 image, since 3200 / 1800 ≈ 1.778.
    val promoImage: PromoImage = PromoImage(PromoImage.Source(src =
        "https://picsum.photos/3200/1800", ratio = 1.78f, widthSteps = listOf(600)))
    val badge: TitleBadge = TitleBadge(type = TitleBadgeType.Live, label = "LIVE")
    val topic: Topic = Topic(title = "Topic Title: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed"
        +
        "eiusmod tempor incididunt labore et dolore magna aliqua." +
        "Ut enim ad minim veniam, quis nostrud exercitation ull" +
        "amcolaboris nisi ut aliquip ex ea commodo consequat. D" +
        "uis aute" +
        "irure dolor",
        link = Link(listOf(Payload("url", "www.largePromoTopic.com"))))
    // Here title fills the large card's own text slot, labelled Description, and is kept apart
    // from the promo title set on PromoData below.
    val promoType: PromoType.Large = PromoType.Large(image = promoImage, title = "Description: Lorem ipsum dolor sit amet," +
        " consectetur adipiscing elit, sed" +
        "eiusmod tempor incididunt labore et dolore magna aliqua." +
        "Ut enim ad minim veniam, quis nostrud exercitation ull" +
        "amcolaboris nisi ut aliquip ex ea commodo consequat. D" +
        "uis aute" +
        "irure dolor",
        topic = topic, badge = badge)
    val link: Link = Link(listOf(Payload("url", "www.largePromo.com")))
    // The lambda returns the fixed text "Last Week" whatever it is given, so that text cannot
    // change with the clock.
    val lastUpdated: LastUpdated = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST, {
        "Last Week" })
    val mediaType: MediaType = MediaType(type = AVType.Video, duration = "0:30")
    // The same Spacing.Theme value is reused for both spacing and outerSpacing.
    val promoSpacing: Spacing = Spacing.Theme
    val promoData: PromoData = PromoData(title = "Title: Lorem ipsum dolor sit amet, consectetur adipiscin" +
        "g elit, sed" +
        "eiusmod tempor incididunt labore et dolore magna aliqua." +
        "Ut enim ad minim veniam, quis nostrud exercitation ull" +
        "amcolaboris nisi ut aliquip ex ea commodo consequat. D" +
        "uis aute" +
        "irure dolor",
        promoType = promoType, link = link, lastUpdated = lastUpdated, mediaType = mediaType,
        spacing = promoSpacing, outerSpacing = promoSpacing)
    // A new plugin and a renderer built with no options set are made on each call and take the
    // data straight away.
    PromoPlugin().Composable(data = promoData, renderer =
        AppCoreRendererImpl.Builder().build())
  }
}
