/*
 * Holds the parts of a call-to-action banner: a heading block with a slot below the title, a plain
 * subtext, and a vertical stack of full-width buttons. The parts share the theme's colours and
 * spacing but no state. The caller arranges them and supplies the handler that receives each
 * button's link.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CTAButton
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink

/**
 * The banner's title, marked as a heading, with what follows it (its subtext) below.
 */
@Composable
fun CtaTextContainer(text: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2)) {
        Text(
            text = text,
            style = AppCoreTheme.typography.titleMedium,
            color = AppCoreTheme.colors.onSurface,
            modifier = Modifier.semantics { heading() },
        )
        // The slot is emitted in the same column, so it sits static2 below the title; an empty
        // slot adds nothing.
        content()
    }
}

@Composable
fun CtaSubText(subText: String) {
    // The muted onSurfaceVariant colour sets the subtext apart from the title's onSurface.
    Text(
        text = subText,
        style = AppCoreTheme.typography.bodyMedium,
        color = AppCoreTheme.colors.onSurfaceVariant,
    )
}

/**
 * One full-width button per call to action, one above the other; a tap hands on the button's link.
 */
@Composable
fun CtaButtonsContainer(buttons: List<CTAButton>, onButtonClick: (AppCoreLink) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static3)) {
        // The buttons keep the list's order; an empty list gives an empty column.
        buttons.forEach { button ->
            Button(
                onClick = { onButtonClick(button.link) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppCoreTheme.colors.primary,
                    contentColor = AppCoreTheme.colors.onPrimary,
                ),
            ) {
                Text(button.title)
            }
        }
    }
}
