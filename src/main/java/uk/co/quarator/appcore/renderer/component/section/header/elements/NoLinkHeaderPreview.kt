/*
 * Previews the header-without-link case: the same call as the linked preview, except that
 * includeChevron is false.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun renderPreview() {
    SectionHeaderTitleContainer(
        "This is a header without a link",
        includeChevron = false,
    )
}
