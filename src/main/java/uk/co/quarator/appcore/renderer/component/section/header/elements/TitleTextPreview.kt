/*
 * Previews SectionHeaderTitleText with a plain AnnotatedString and the default text style, passing
 * no inline content and no theme.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun renderPreview() {
    SectionHeaderTitleText(AnnotatedString("A Header Title"), style = TextStyle.Default)
}
