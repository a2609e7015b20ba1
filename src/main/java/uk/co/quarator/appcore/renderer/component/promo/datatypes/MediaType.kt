package uk.co.quarator.appcore.renderer.component.promo.datatypes

/**
 * A promo's media badge: its kind and, where known, the formatted duration (e.g. "0:30").
 */
data class MediaType(
    val type: AVType,
    val duration: String?
)
