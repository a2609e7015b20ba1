/*
 * Previews the header-with-link case, which this preview expresses only through includeChevron
 * being true and the title text.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun renderPreview() {
    SectionHeaderTitleContainer(
        "This is a header with a link",
        includeChevron = true,
    )
}
