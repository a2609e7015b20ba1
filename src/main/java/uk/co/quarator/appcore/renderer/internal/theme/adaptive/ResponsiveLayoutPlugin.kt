package uk.co.quarator.appcore.renderer.internal.theme.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity

/**
 * A plugin whose layout depends on the device it is drawn on.
 */
interface ResponsiveLayoutPlugin {
    val respond: Responder get() = Responder
}

/**
 * Picks a layout by the screen: phones are screens narrower than [TABLET_MIN_WIDTH_DP] dp.
 */
object Responder {
    const val TABLET_MIN_WIDTH_DP = 600

    @Composable
    private fun isPhone(): Boolean = LocalConfiguration.current.screenWidthDp < TABLET_MIN_WIDTH_DP

    @Composable
    fun LayoutPerDevice(
        smallPhones: @Composable () -> Unit,
        otherDevices: @Composable () -> Unit,
    ) = if (isPhone()) smallPhones() else otherDevices()

    /**
     * The tablet layout only on tablets whose font scale stays below the limit; the mobile one
     * elsewhere, since large text does not fit the tablet layout.
     */
    @Composable
    fun LayoutPerDeviceAndBelowFontScaleLimit(
        limit: Float,
        onMobileDefault: @Composable () -> Unit,
        onTablet: @Composable () -> Unit,
    ) = if (!isPhone() && LocalDensity.current.fontScale < limit) onTablet() else onMobileDefault()
}
