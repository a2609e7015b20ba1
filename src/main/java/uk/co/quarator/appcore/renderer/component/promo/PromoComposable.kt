/*
 * Renders one promo inside a padded cell and picks the concrete promo layout from the data's promo
 * type. PromoComposable wraps the content in PromoCell, and the content is selectPromoByType,
 * which branches on data.promoType and passes on the title, media type, formatted timestamp and
 * click callbacks. The Large branch goes through selectLargePromoByDevice, which asks
 * respond.LayoutPerDevice to pick between a vertical and a horizontal large layout. Every function
 * is an extension on PromoPlugin, so respond and the names read inside the with(...) blocks are
 * resolved with the plugin as receiver.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.imagepromo.ImagePromo
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargeHorizontalPromo
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargePromo
import uk.co.quarator.appcore.renderer.component.promo.listpromo.ListPromo
import uk.co.quarator.appcore.renderer.component.promo.mediumpromo.MediumPromo
import uk.co.quarator.appcore.renderer.component.promo.smallpromo.SmallPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
fun PromoPlugin.PromoComposable(
    data: PromoData,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit
) {
    // Outer spacing is symmetric on each axis: a verticalOuterSpacing of 8 gives 8 on top and 8 on
    // bottom, and the horizontal value is applied to both start and end.
    PromoCell(
        cellSpacing = CellSpacing(
            top = data.verticalOuterSpacing,
            bottom = data.verticalOuterSpacing,
            start = data.horizontalOuterSpacing,
            end = data.horizontalOuterSpacing
        )
    ) {
        // The selected promo is the cell's content, so the cell spacing surrounds whichever layout
        // the type selects.
        selectPromoByType(
            data = data,
            onPromoClick = onPromoClick,
            onAttributionClick = onAttributionClick
        )
    }
}

/**
 * Both layouts take the same arguments, so a large promo shows the same content on every device
 * and only the arrangement differs.
 */
@Composable
private fun PromoPlugin.selectLargePromoByDevice(
    data: PromoData,
    large: PromoType.Large,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit
) {
    // LayoutPerDevice takes one lambda for small phones and one for all other devices; only the
    // first renders LargePromo.
    respond.LayoutPerDevice(
        smallPhones = {
            with(large) {
                // When data.timestamp is null, the safe call skips onFormatTimestamp and null is
                // passed as the timestamp.
                LargePromo(
                    modifier = behaviour.modifier,
                    title = data.title,
                    image = image,
                    description = description,
                    topic = topic,
                    badge = titleBadge,
                    timestamp = data.timestamp?.let { it.onFormatTimestamp(it) },
                    type = data.mediaType,
                    onPromoClick = onPromoClick,
                    onAttributionClick = onAttributionClick
                )
            }
        },
        otherDevices = {
            with(large) {
                // This is the same call as the small-phone branch, with LargeHorizontalPromo as
                // the target.
                LargeHorizontalPromo(
                    modifier = behaviour.modifier,
                    title = data.title,
                    image = image,
                    description = description,
                    topic = topic,
                    badge = titleBadge,
                    timestamp = data.timestamp?.let { it.onFormatTimestamp(it) },
                    type = data.mediaType,
                    onPromoClick = onPromoClick,
                    onAttributionClick = onAttributionClick
                )
            }
        }
    )
}

/**
 * The branches do not all pass the same fields: List gets no image, and Image gets no topic, no
 * badge and no attribution callback.
 */
@Composable
private fun PromoPlugin.selectPromoByType(
    data: PromoData,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    // Binding the subject to promoType smart-casts it in each branch, so the subtype's fields are
    // read without casts.
    when (val promoType = data.promoType) {
        is PromoType.Large -> selectLargePromoByDevice(
            data = data,
            large = promoType,
            onPromoClick = onPromoClick,
            onAttributionClick = onAttributionClick
        )
        is PromoType.Medium -> MediumPromo(
            modifier =  with(promoType) {behaviour.modifier },
            title = data.title,
            image = with(promoType) { image },
            topic = with(promoType) { topic },
            badge = with(promoType) { titleBadge },
            subtitle = data.timestamp?.let { it.onFormatTimestamp(it) },
            mediaType = data.mediaType,
            onPromoClick = onPromoClick,
            onAttributionClick = onAttributionClick
        )

        is PromoType.Small -> SmallPromo(
            modifier =  with(promoType) {behaviour.modifier },
            title = data.title,
            image = with(promoType) { image },
            topic = with(promoType) { topic },
            badge = with(promoType) { titleBadge },
            subtitle = data.timestamp?.let { it.onFormatTimestamp(it) },
            mediaType = data.mediaType,
            onPromoClick = onPromoClick,
            onAttributionClick = onAttributionClick
        )

        is PromoType.List -> ListPromo(
            modifier =  with(promoType) {behaviour.modifier },
            title = data.title,
            topic = with(promoType) { topic },
            titleBadge = with(promoType) { titleBadge },
            timestamp = data.timestamp?.let { it.onFormatTimestamp(it) },
            mediaType = data.mediaType,
            onPromoClick = onPromoClick,
            onAttributionClick = onAttributionClick
        )

        is PromoType.Image -> ImagePromo(
            modifier =  with(promoType) {behaviour.modifier },
            title = data.title,
            image = promoType.image,
            timestamp = data.timestamp?.let { it.onFormatTimestamp(it) },
            mediaType = data.mediaType,
            onPromoClick = onPromoClick,
        )
    }
}
