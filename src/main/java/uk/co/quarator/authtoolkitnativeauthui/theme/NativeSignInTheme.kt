package uk.co.quarator.authtoolkitnativeauthui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Cars get the dark scheme (drivers' eyes adapt to the dark); tablets get larger body text.
 */
@Composable
fun NativeSignInTheme(isAutomotive: Boolean, isTablet: Boolean, content: @Composable () -> Unit) {
    val colors = if (isAutomotive) {
        darkColors(primary = Color.White, onPrimary = Color.Black, error = Color(0xFFFFB4A9))
    } else {
        lightColors(primary = Color.Black, onPrimary = Color.White, error = Color(0xFFB00020))
    }
    val base = Typography()
    val typography = if (isTablet) base.copy(body1 = base.body1.copy(fontSize = 18.sp)) else base
    MaterialTheme(colors = colors, typography = typography, content = content)
}
