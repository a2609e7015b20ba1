/*
 * Converts the model's display and native adverts into content adverts, copying the share URL from
 * response metadata onto each.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.ResponseMetadata
import uk.co.quarator.chrysalis.content.ads.DisplayAdvert
import uk.co.quarator.chrysalis.content.ads.NativeAdvert

/**
 * adUnit comes from adUnit2, and a null customTargeting becomes an empty map.
 */
fun uk.co.quarator.chrysalis.abl.model.ads.DisplayAdvert.toEntity(metadata: ResponseMetadata): DisplayAdvert = DisplayAdvert(
    advertType = advertType,
    adUnit = adUnit2,
    shareUrl = metadata.shareUrl,
    customTargeting = customTargeting ?: emptyMap(),
)

fun uk.co.quarator.chrysalis.abl.model.ads.NativeAdvert.toEntity(metadata: ResponseMetadata): NativeAdvert = NativeAdvert(
    templateId = templateId,
    adUnit = adUnit2,
    shareUrl = metadata.shareUrl,
    customTargeting = customTargeting ?: emptyMap(),
)
