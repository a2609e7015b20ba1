/*
 * Previews the chevron drawable as a bare Icon with no modifier, no explicit tint and no content
 * description, unlike ChevronIconPreview.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.section.header.R

@Preview
@Composable
private fun renderPreview() {
    Icon(painterResource(id = R.drawable.gel_chevron_right), null)
}
