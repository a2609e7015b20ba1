/*
 * Maps a VerticalPromoViewModel onto a ContentCardView and sets every element on each render. The
 * type picks the badge icon and text weight. The timestamp, link, badge, ordered badge and image
 * are each shown or hidden from the model. This lets one view be redrawn for a different model.
 */
package uk.co.quarator.rubik.contentcard.verticalpromo

import android.graphics.Typeface
import android.view.View
import uk.co.quarator.rubik.contentcard.AccessibilityHelper
import uk.co.quarator.rubik.contentcard.ContentCardView
import uk.co.quarator.rubik.contentcard.verticalpromo.model.Type
import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.rubiktime.CurrentTime

class VerticalPromoPresenter(
        private val currentTime: CurrentTime,
        private val accessibilityHelper: AccessibilityHelper,
        private val imageLoader: ImageLoader?,
        private val cardView: ContentCardView
) {
    fun render(model: VerticalPromoViewModel) {
        // The timestamp is computed once and reused for both the info text and the divider check
        // below.
        val timestamp = model.lastUpdated.toTimestamp(currentTime)

        // AUDIO and VIDEO show an icon with normal-weight text, while BOLD hides the icon and
        // bolds the badge text instead.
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

        // A null or empty timestamp hides the info text, so its description is never built.
        if (timestamp.isNullOrEmpty()) {
            cardView.hideInfoText()
        } else {
            cardView.setInfoText(timestamp)
            cardView.setInfoTextDescription(accessibilityHelper.getTimestampDescription(timestamp))
            cardView.showInfoText()
        }

        cardView.setTitleText(model.title)
        // A null link is drawn as empty text.
        cardView.setLinkText(model.link ?: "")

        // Any visibility other than View.VISIBLE, such as GONE, hides both the badge and its text.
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
            cardView.setOrderedBadgeText(model.orderedBadge.text ?: "")
        } else {
            cardView.hideOrderedBadge()
        }

        // Without an image the view is cleared rather than left as it was.
        if (model.image != null) {
            cardView.loadImage(model.image, model.sizingMethod, imageLoader)
        } else {
            cardView.clearImage()
        }

        // The divider needs both parts: a timestamp with a null link hides it, and only a
        // non-empty timestamp plus a non-empty link shows it.
        if (timestamp.isNullOrEmpty() || model.link.isNullOrEmpty()) {
            cardView.hideDivider()
        } else {
            cardView.showDivider()
        }
    }
}
