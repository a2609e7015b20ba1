/*
 * Shows the same Arabic-script header as ArabicHeaderPreview, but wrapped in SelectAppCoreTheme so
 * that the container composes inside that theme's content lambda.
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
            title = "التفاصيل لتكتشف",
            includeChevron = true,
        )
    }
}
