/*
 * Draws a flat, transparent top bar whose only content is a back arrow inside a 76 dp square tap
 * target that calls onclick. The dark flag changes the arrow tint from the theme's onPrimary
 * colour to black, so it stays visible on light backgrounds. The small flag shrinks the arrow from
 * 44 dp to 28 dp while leaving the tap target unchanged.
 */
package uk.co.quarator.authtoolkitnativeauthui.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun NavigationBar(dark: Boolean = false, small: Boolean = false, onclick: () -> Unit) {

    val icontint = if (dark) Color.Black else MaterialTheme.colors.onPrimary

    // The title is empty, and the zero elevation with a transparent background lets the screen
    // behind show through.
    TopAppBar(
        title = {},
        modifier = Modifier
            .height(96.dp)
            .padding(start = 16.dp),
        navigationIcon = {
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .width(76.dp)
                    .height(76.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false, radius = 32.dp),
                        onClick = onclick
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The Box centres the arrow, leaving (76 − 44) / 2 = 16 dp on each side at full
                // size, or (76 − 28) / 2 = 24 dp when small.
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier
                        .height(if (small) 28.dp else 44.dp)
                        .width(if (small) 28.dp else 44.dp),
                    tint = icontint
                )
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}
