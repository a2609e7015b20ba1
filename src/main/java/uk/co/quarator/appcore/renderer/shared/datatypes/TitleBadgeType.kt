/*
 * Lists the two badge kinds a TitleBadge can take: Live or Breaking.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

enum class TitleBadgeType {
    Live,
    Breaking
}
