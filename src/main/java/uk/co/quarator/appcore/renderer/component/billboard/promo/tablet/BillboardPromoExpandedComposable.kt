/*
 * Renders the expanded billboard promo by placing BillboardPromoExpanded inside a
 * BillboardPromoCell spaced by the data's horizontal and vertical outer spacing. The promo data is
 * unpacked into positional arguments, and the three click callbacks are passed through unchanged.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.tablet

import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoCell
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.internal.theme.space.spacing.ComponentSpacing

@Composable
@UiComposable
internal fun BillboardPromoExpandedComposable(
    data: BillboardPromoData,
    onBillboardClick: () -> Unit,
    onCtaClick: () -> Unit,
    onTopicClick: () -> Unit
) {
    // A null image, cta or product reaches BillboardPromoExpanded as null arguments rather than
    // failing. For example, a cta whose product is Food gives a null icon.
    BillboardPromoCell(space = ComponentSpacing(data.horizontalOuterSpacing, data.verticalOuterSpacing)) {
        // The spacing parameters between the icon and the callbacks keep their defaults
        BillboardPromoExpanded(
            data.text,
            data.image?.source?.url,
            data.image?.source?.supportedWidths,
            data.subText,
            data.titleBadge,
            data.topic,
            data.kicker,
            data.cta?.text,
            data.cta?.product?.icon,
            onBillboardClick = onBillboardClick,
            onCtaClick = onCtaClick,
            onTopicClick = onTopicClick
        )
    }
}
