/*
 * Design-time preview of SectionHeaderTitleContainer with an Arabic-script title and
 * includeChevron set to true.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun renderPreview() {
    SectionHeaderTitleContainer(
        title = "التفاصيل لتكتشف",
        includeChevron = true,
    )
}
