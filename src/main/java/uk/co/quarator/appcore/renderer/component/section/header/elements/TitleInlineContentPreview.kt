/*
 * Previews SectionHeaderTitleText with the chevron icon embedded in the title through inline
 * content and the default text style.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import uk.co.quarator.appcore.renderer.component.section.header.R
import uk.co.quarator.appcore.renderer.component.section.header.support.inlineContent
import uk.co.quarator.appcore.renderer.component.section.header.support.toInlineContentString

@Preview
@Composable
private fun renderPreview() {
    // The same key string, "id", is given both to toInlineContentString and to inlineContent, so
    // the text and the content map refer to a single entry.
    SectionHeaderTitleText(
        "A Header Title ".toInlineContentString("id", false),
        style = TextStyle.Default,
        inlineContent = inlineContent(
            key = "id",
            width = 0.5.em,
            height = 0.5.em,
        ) {
            // The icon fills a 0.5.em by 0.5.em box, which is half the text's font size, so a
            // 16.sp font gives 8.sp each way.
            Icon(painterResource(id = R.drawable.gel_chevron_right), null)
        },
    )
}
