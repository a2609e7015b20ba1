/*
 * Applies a HorizontalPromoViewModel to a ContentCardView. The model's type sets the badge icon
 * and the badge text style, and the relative timestamp fills the info text. The two badges follow
 * their visibility flags, the image is loaded or cleared, and the divider appears only when both a
 * timestamp and a link exist. Each conditional section has both a show and a hide branch, so a
 * reused view keeps nothing from an earlier model.
 */
package uk.co.quarator.rubik.contentcard.horizontalpromo

import android.graphics.Typeface
import android.view.View
import uk.co.quarator.rubik.contentcard.AccessibilityHelper
import uk.co.quarator.rubik.contentcard.ContentCardView
import uk.co.quarator.rubik.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.contentcard.horizontalpromo.model.Type
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.rubiktime.CurrentTime

class HorizontalPromoPresenter(
        private val currentTime: CurrentTime,
        private val accessibilityHelper: AccessibilityHelper,
        private val imageLoader: ImageLoader?,
        private val cardView: ContentCardView
) {
    fun render(model: HorizontalPromoViewModel) {
        // This is computed once and used for both the info text and the divider; a null or empty
        // result hides both.
        val timestamp = model.lastUpdated.toTimestamp(currentTime)

        // BOLD shows no icon, so its badge text is bold instead of the normal style used beside
        // the audio and video icons.
        when (model.type) {
            Type.AUDIO -> {
                cardView.showBadgeIcon()
                cardView.setSmallAudioBadge()
                cardView.setBadgeTextStyle(Typeface.NORMAL)
            }
            Type.VIDEO -> {
                cardView.showBadgeIcon()
                cardView.setSmallVideoBadge()
                cardView.setBadgeTextStyle(Typeface.NORMAL)
            }
            Type.BOLD -> {
                cardView.hideBadgeIcon()
                cardView.setBadgeTextStyle(Typeface.BOLD)
            }
        }

        if (timestamp.isNullOrEmpty()) {
            cardView.hideInfoText()
        } else {
            cardView.setInfoText(timestamp)
            cardView.setInfoTextDescription(accessibilityHelper.getTimestampDescription(timestamp))
            cardView.showInfoText()
        }

        cardView.setTitleText(model.title)
        // A null link becomes an empty string, so the link text is always set.
        cardView.setLinkText(model.link.orEmpty())
        if (model.badge.visibility == View.VISIBLE) {
            cardView.showBadge()
            cardView.showBadgeText()
            cardView.setBadgeText(model.badge.text)
        } else {
            cardView.hideBadge()
            cardView.hideBadgeText()
        }

        if (model.orderedBadge.visibility == View.VISIBLE) {
            cardView.showOrderedBadge()
            cardView.setOrderedBadgeText(model.orderedBadge.text.orEmpty())
        } else {
            cardView.hideOrderedBadge()
        }

        // A null image calls clearImage instead of loadImage; imageLoader may also be null and is
        // passed on as it is.
        model.image?.let {
            cardView.loadImage(it, model.sizingMethod, imageLoader)
        } ?: run {
            cardView.clearImage()
        }
        // For example, a timestamp with a null link hides the divider, because both parts are
        // needed.
        if (timestamp.isNullOrEmpty() || model.link.isNullOrEmpty()) {
            cardView.hideDivider()
        } else {
            cardView.showDivider()
        }
    }
}
