package uk.co.quarator.appcore.renderer.component.promo.datatypes

/**
 * The kind of media a promo leads to; picks the play or listen indicator.
 */
enum class AVType {
    Video,
    Audio
}
