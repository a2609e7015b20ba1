package uk.co.quarator.appcore.renderer.component.section.header.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
* Contains the data to be displayed within the section header.
* @property text the main header text
* @property link optional link for the section
* @property subtitle optional subtitle
* @property horizontalOuterSpacing spacing around the right and left of the component
* @property verticalOuterSpacing spacing around the top and bottom of the component
*/
data class SectionHeaderData(
    val text: String,
    val link: Link?,
    val subtitle: String?,
    val horizontalOuterSpacing: Spacing,
    val verticalOuterSpacing: Spacing
) : Content
