/*
 * Preview of SectionHeaderTitleContainer with a plain English title passed positionally and
 * includeChevron set to true.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun renderPreview() {
    SectionHeaderTitleContainer(
        "This is a header",
        includeChevron = true,
    )
}
