/*
 * Declares a single read-only Boolean flag, topicNavigationEnabled, that implementations must
 * supply.
 */
package uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis

interface HeadlineFeatureProvider {
    val topicNavigationEnabled: Boolean
}
