/*
 * Applies an ImageLedPromoViewModel to a ContentCardView in one pass. The model type picks the
 * badge icon and the badge text weight, and the info text is always hidden. Title and link are
 * set, and the badge and ordered badge are shown or hidden from their visibility fields. The image
 * is loaded or cleared, so every part is set explicitly and a reused view keeps nothing visible
 * from its previous model.
 */
package uk.co.quarator.rubik.contentcard.imageledpromo

import android.graphics.Typeface
import android.view.View
import uk.co.quarator.rubik.contentcard.ContentCardView
import uk.co.quarator.rubik.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.contentcard.imageledpromo.model.Type
import uk.co.quarator.rubik.imageloader.ImageLoader

internal class ImageLedPromoPresenter(
    private val imageLoader: ImageLoader?,
    private val view: ContentCardView
) {
    fun render(model: ImageLedPromoViewModel) {
        view.run {
            when (model.type) {
                Type.BOLD -> {
                    hideBadgeIcon()
                    setBadgeTextStyle(Typeface.BOLD)
                }
                Type.GALLERY -> {
                    showBadgeIcon()
                    setGalleryBadge()
                    setBadgeTextStyle(Typeface.NORMAL)
                }
            }

            hideInfoText()

            setTitleText(model.title)
            // A null link is written as an empty string, which overwrites the previous model's
            // link text.
            setLinkText(model.link ?: "")

            // Only View.VISIBLE shows the badge; INVISIBLE and GONE both hide it.
            when (model.badge.visibility) {
                View.VISIBLE -> {
                    showBadge()
                    showBadgeText()
                    setBadgeText(model.badge.text)
                }
                else -> {
                    hideBadge()
                    hideBadgeText()
                }
            }

            when (model.orderedBadge.visibility) {
                View.VISIBLE -> {
                    showOrderedBadge()
                    setOrderedBadgeText(model.orderedBadge.text ?: "")
                }
                else -> {
                    hideOrderedBadge()
                }
            }

            if (model.image != null) {
                loadImage(model.image, model.sizingMethod, imageLoader)
            } else {
                clearImage()
            }
        }
    }
}
