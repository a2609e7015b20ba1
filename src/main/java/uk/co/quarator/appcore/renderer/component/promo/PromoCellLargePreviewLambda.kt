/*
 * Renders the first large promo sample straight through LargePromo. It first takes the large-only
 * fields out of the sample's promo type and formats its optional timestamp, then makes the call.
 * Click and long click go to functions that do nothing.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargePromo
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargePromoPreviewData
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour

/**
 * Preview content rendering the first large promo sample as a [LargePromo].
 */
internal object PromoCellLargePreviewLambda {

    @Composable
    fun Content() {
        val previewData = LargePromoPreviewData()
            .values
            .first()
            .content
        // The safe cast gives null when the sample's promo type is not Large, so these four fields
        // become null instead of throwing.
        val image = (previewData.promoType as? PromoType.Large)?.image
        val description = (previewData.promoType as? PromoType.Large)?.description
        val topic = (previewData.promoType as? PromoType.Large)?.topic
        val titleBadge = (previewData.promoType as? PromoType.Large)?.titleBadge

        // A null timestamp stays null; otherwise onFormatTimestamp is called on the timestamp with
        // that same timestamp as its argument.
        val formattedDate = previewData.timestamp
            ?.let { it.onFormatTimestamp(it) }

        LargePromo(
            title = previewData.title,
            image = image,
            description = description,
            topic = topic,
            titleBadge = titleBadge,
            timestamp = formattedDate,
            mediaType = previewData.mediaType,
            modifier = Behaviour.ExpandHorizontally.modifier,
            onClick = ::ignoreFirstAction,
            onLongClick = ::ignoreSecondAction,
        )
    }

    private fun ignoreFirstAction() = Unit
    private fun ignoreSecondAction() = Unit
}
