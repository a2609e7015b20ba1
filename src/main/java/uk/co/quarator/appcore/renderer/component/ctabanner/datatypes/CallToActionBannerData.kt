package uk.co.quarator.appcore.renderer.component.ctabanner.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A call-to-action banner: a title, an optional subtitle and its buttons in order, with the space
 * above and below the banner.
 */
data class CallToActionBannerData(
    val title: String,
    val subtitle: String?,
    val buttons: List<CTAButton>,
    val topMargin: Spacing,
    val bottomMargin: Spacing,
) : Content
