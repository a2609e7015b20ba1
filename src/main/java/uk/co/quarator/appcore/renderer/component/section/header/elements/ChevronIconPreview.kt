/*
 * Previews the gel_chevron_right drawable on its own as a Material 3 Icon, tinted with the theme's
 * onSurfaceVariant colour.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.section.header.R
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Preview
@Composable
private fun renderPreview() {
    // The arguments are positional: the painter, a null content description so the icon is treated
    // as decorative, a modifier filling the preview, and the tint.
    Icon(
        painterResource(id = R.drawable.gel_chevron_right),
        null,
        Modifier.fillMaxSize(),
        AppCoreTheme.colors.onSurfaceVariant,
    )
}
