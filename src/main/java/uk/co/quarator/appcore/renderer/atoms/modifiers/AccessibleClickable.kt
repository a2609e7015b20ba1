package uk.co.quarator.appcore.renderer.atoms.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Clickable, announced as a button to accessibility services.
 */
fun Modifier.accessibleClickable(onClick: () -> Unit): Modifier =
    clickable(role = Role.Button, onClick = onClick)
