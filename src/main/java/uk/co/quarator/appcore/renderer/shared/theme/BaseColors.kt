package uk.co.quarator.appcore.renderer.shared.theme

import androidx.compose.ui.graphics.Color

/**
 * The raw colours the older app themes are built from: a grey ramp from light (grey1) to dark
 * (grey10), the news brand reds, and the status colours, each in a core, light and dark shade.
 */
object BaseColors {
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)

    val grey1 = Color(0xFFF6F6F6)
    val grey2 = Color(0xFFE6E6E6)
    val grey3 = Color(0xFFCCCCCC)
    val grey4 = Color(0xFFB3B3B3)
    val grey5 = Color(0xFF999999)
    val grey6 = Color(0xFF808080)
    val grey7 = Color(0xFF5A5A5A)
    val grey8 = Color(0xFF3F3F3F)
    val grey9 = Color(0xFF262626)
    val grey10 = Color(0xFF141414)

    val newsCore = Color(0xFFB80000)
    val newsLight = Color(0xFFFF4C4C)
    val newsDark = Color(0xFF8A0000)

    val liveCore = Color(0xFFD0021B)
    val liveLight = Color(0xFFFF6B7D)
    val liveDark = Color(0xFF9B0014)

    val alertCore = Color(0xFFFFA500)
    val alertLight = Color(0xFFFFD080)
    val alertDark = Color(0xFFB37400)

    val activeCore = Color(0xFF0071F1)
    val activeLight = Color(0xFF80B8FF)
    val activeDark = Color(0xFF0050AB)

    val errorCore = Color(0xFFBA1A1A)
    val errorLight = Color(0xFFFFB4AB)
    val errorDark = Color(0xFF8C0009)

    val successCore = Color(0xFF1E8A3C)
    val successLight = Color(0xFF7DD897)
    val successDark = Color(0xFF0F5F25)
}
