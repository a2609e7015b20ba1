/*
 * Draws a themed vertical banner with a heading, an optional subtitle and, when any are given, a
 * container of call-to-action buttons whose clicks pass a button's link back to the caller. Three
 * previews build the banner from the first sample in CallToActionBannerPreviewData inside
 * SelectAppCoreTheme: one with full content, one with no buttons, and one with no subtitle and a
 * single button.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CTAButton
import uk.co.quarator.appcore.renderer.component.ctabanner.elements.CtaButtonsContainer
import uk.co.quarator.appcore.renderer.component.ctabanner.elements.CtaSubText
import uk.co.quarator.appcore.renderer.component.ctabanner.elements.CtaTextContainer
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink

@Composable
fun CallToActionBanner(
    text: String,
    subText: String?,
    ctaButtons: List<CTAButton>,
    onButtonClick: (AppCoreLink) -> Unit,
) {
    // Background comes before padding, so the surface colour also fills the inset area. The top
    // inset is static4 while the other three sides use static6, and children are separated by
    // static4.
    Column(
        modifier = Modifier
            .background(AppCoreTheme.colors.surfaceContainerLow)
            .padding(
                start = AppCoreTheme.spacing.static6,
                top = AppCoreTheme.spacing.static4,
                end = AppCoreTheme.spacing.static6,
                bottom = AppCoreTheme.spacing.static6,
            ),
        verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static4),
        horizontalAlignment = Alignment.Start,
    ) {
        CtaTextContainer(text) {
            // A null subText leaves the text container's content slot empty, so only the heading
            // is shown.
            subText?.let {
                CtaSubText(
                    subText = it,
                )
            }
        }

        // An empty list omits the buttons container entirely, so spacedBy adds no trailing gap
        // below the text.
        if (ctaButtons.isNotEmpty()) {
            CtaButtonsContainer(
                buttons = ctaButtons,
                onButtonClick = onButtonClick,
            )
        }
    }
}

@Composable
@Preview
fun Light_Mode_CallToActionBannerPreview() {
    // first() throws NoSuchElementException if the preview provider yields no values.
    val data = CallToActionBannerPreviewData().values.first().content
    SelectAppCoreTheme {
        CallToActionBanner(
            text = data.title,
            subText = data.subtitle,
            ctaButtons = data.buttons,
            onButtonClick = {},
        )
    }
}

@Composable
@Preview
fun No_Buttons_CallToActionBannerPreview() {
    val data = CallToActionBannerPreviewData().values.first().content
    SelectAppCoreTheme {
        CallToActionBanner(
            text = data.title,
            subText = data.subtitle,
            ctaButtons = emptyList(),
            onButtonClick = {},
        )
    }
}

@Composable
@Preview
fun No_Subtext_CallToActionBannerPreview() {
    val data = CallToActionBannerPreviewData().values.first().content
    SelectAppCoreTheme {
        // take(1) keeps at most one button and returns an empty list if the sample has none.
        CallToActionBanner(
            text = data.title,
            subText = null,
            ctaButtons = data.buttons.take(1),
            onButtonClick = {},
        )
    }
}
