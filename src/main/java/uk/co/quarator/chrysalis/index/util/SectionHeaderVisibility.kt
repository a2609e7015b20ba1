/*
 * Two-state header visibility as singletons, so an exhaustive when covers both cases.
 */
package uk.co.quarator.chrysalis.index.util

sealed class SectionHeaderVisibility {
    object Visible : SectionHeaderVisibility()
    object Gone : SectionHeaderVisibility()
}
