package uk.co.quarator.appcore.renderer.component.divider.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A thin line across the page, with the given gaps above and below it.
 */
data class DividerData(
    val topPadding: Spacing,
    val bottomPadding: Spacing,
) : Content
