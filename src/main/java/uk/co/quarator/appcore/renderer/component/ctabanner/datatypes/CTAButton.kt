package uk.co.quarator.appcore.renderer.component.ctabanner.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Link

/**
 * A button of a call-to-action banner: its label and the link it opens.
 */
data class CTAButton(
    val title: String,
    val link: Link,
)
