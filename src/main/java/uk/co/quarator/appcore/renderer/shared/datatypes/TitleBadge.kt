/*
 * Pairs a badge kind with the text that goes with it on a title.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

data class TitleBadge(
        val type: TitleBadgeType,
        val title: String
)
