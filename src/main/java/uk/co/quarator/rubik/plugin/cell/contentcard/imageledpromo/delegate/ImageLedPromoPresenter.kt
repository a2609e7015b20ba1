/*
 * Copies one ImageLedPromoViewModel onto a ContentCardView. Each bind sets the title, link text,
 * badges and image, so a recycled view drops what the previous item showed. Badge styling follows
 * the model's type. Each badge shows only when its visibility equals View.VISIBLE. The image is
 * either loaded through the transformer and optional loader or cleared.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.delegate

import android.graphics.Typeface
import android.view.View
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.model.Type
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardView
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

class ImageLedPromoPresenter(
    private val navigator: Navigator,
    private val imageLoader: ImageLoader<Diffable>?,
    private val imageTransformer: ImageTransformer,
    private val view: ContentCardView
) {

    fun bind(model: ImageLedPromoViewModel) {

        // Types other than BOLD and GALLERY leave the badge icon and text style as the view last
        // had them.
        when(model.type) {
            Type.BOLD -> {
                view.hideBadgeIcon()
                view.setBadgeTextStyle(Typeface.BOLD)
            }
            Type.GALLERY -> {
                view.showBadgeIcon()
                view.setGalleryBadge()
                view.setBadgeTextStyle(Typeface.NORMAL)
            }
            else -> {
                // Do nothing.
            }
        }

        view.hideInfoText()

        view.setTitleText(model.title)
        // A null link shows as empty text.
        view.setLinkText(model.link ?: "")

        // Any other visibility, such as GONE or INVISIBLE, hides both the badge and its text.
        if (model.badge.visibility == View.VISIBLE) {
            view.showBadge()
            view.showBadgeText()
            view.setBadgeText(model.badge.text)
        } else {
            view.hideBadge()
            view.hideBadgeText()
        }

        if (model.orderedBadge.visibility == View.VISIBLE) {
            view.showOrderedBadge()
            view.setOrderedBadgeText(model.orderedBadge.text ?: "")
        } else {
            view.hideOrderedBadge()
        }

        model.cardIntent?.let {
            view.setCardClick(navigator, it)
        }

        model.linkIntent?.let {
            view.setLinkClick(navigator, it)
        }

        // Clearing when there is no image stops a recycled card from keeping the previous item's
        // picture.
        model.image?.let {
            view.loadImage(it, imageTransformer, model.sizingMethod, imageLoader)
        } ?: view.clearImage()
    }
}
