/*
 * Holds every field a large promo needs and hands them up to PromoData, always as PromoType.Large
 * with no spacing above or below.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes

import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * image, description, topic and titleBadge are kept as this class's own properties and also packed
 * into PromoType.Large at construction. title, link, timestamp and mediaType override the parent's
 * and are passed to its constructor too.
 */
data class FullPromoData(
    override val title: String,
    override val link: Link,
    override val timestamp: LastUpdated?,
    override val mediaType: MediaType?,
    val image: PromoImage?,
    val description: String?,
    val topic: Topic?,
    val titleBadge: TitleBadge?
) : PromoData(
    title,
    PromoType.Large(image, description, topic, titleBadge),
    link,
    timestamp,
    mediaType,
    Spacing.None,
    Spacing.None
)
