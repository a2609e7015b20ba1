/*
 * Places a call-to-action banner in a full-width cell padded only by the data's top and bottom
 * margins; no side spacing is set here. The banner takes its title, subtitle and buttons from the
 * data, and onButtonClick is passed to it unchanged.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink

/**
 * The banner of the data in its cell, with the data's margins above and below.
 */
@Composable
fun CallToActionBannerComposable(data: CallToActionBannerData, onButtonClick: (AppCoreLink) -> Unit) =
    CallToActionBannerCell(CellSpacing(top = data.topMargin, bottom = data.bottomMargin)) {
        // subtitle may be null and is passed on as it is.
        CallToActionBanner(
            text = data.title,
            subText = data.subtitle,
            ctaButtons = data.buttons,
            onButtonClick = onButtonClick,
        )
    }

/**
 * The content goes inside the padded full-width box; the spacing is applied as padding, not as a
 * size.
 */
@Composable
fun CallToActionBannerCell(spacing: CellSpacing, content: @Composable () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(spacing.outerSpacing()),
    ) {
        content()
    }
}
