/*
 * Wraps the plain English header, with includeChevron true, in SelectAppCoreTheme so that the
 * container composes under that theme.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

@Preview
@Composable
private fun renderPreview() {
    SelectAppCoreTheme {
        SectionHeaderTitleContainer(
            "This is a header",
            includeChevron = true,
        )
    }
}
