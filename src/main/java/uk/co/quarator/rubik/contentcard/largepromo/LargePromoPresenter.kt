/*
 * Applies a LargePromoViewModel to a ContentCardView: it styles the badge for each promo type,
 * shows or hides the timestamp, badges and divider, sets the title and link, and loads or clears
 * the image. Each branch sets its elements both ways, so a reused view keeps none of the previous
 * model's state.
 */
package uk.co.quarator.rubik.contentcard.largepromo

import android.graphics.Typeface
import android.view.View.VISIBLE
import uk.co.quarator.rubik.contentcard.AccessibilityHelper
import uk.co.quarator.rubik.contentcard.ContentCardView
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.rubiktime.CurrentTime

class LargePromoPresenter(
	private val currentTime: CurrentTime,
	private val accessibilityHelper: AccessibilityHelper,
	private val imageLoader: ImageLoader?,
	private val view: ContentCardView
) {
	fun render(model: LargePromoViewModel) {
		// The timestamp is computed once against the injected clock, so the info text and the
		// divider check below both use the same value.
		val timestamp = model.lastUpdated.toTimestamp(currentTime)

		when (model.type) {
			LargePromoViewModel.Type.Bold -> {
				view.setLargeLivePromoBadgeTextSize()
				view.hideBadgeIcon()
				view.setBadgeTextStyle(Typeface.BOLD)
			}
			LargePromoViewModel.Type.Audio -> {
				view.setLargeMediaPromoBadgeTextSize()
				view.showBadgeIcon()
				view.setLargeAudioBadge()
				view.setBadgeTextStyle(Typeface.NORMAL)
			}
			LargePromoViewModel.Type.Video -> {
				view.setLargeMediaPromoBadgeTextSize()
				view.showBadgeIcon()
				view.setLargeVideoBadge()
				view.setBadgeTextStyle(Typeface.NORMAL)
			}
		}

		if (!timestamp.isNullOrEmpty()) {
			view.setInfoText(timestamp)
			view.setInfoTextDescription(accessibilityHelper.getTimestampDescription(timestamp))
			view.showInfoText()
		} else {
			view.hideInfoText()
		}

		view.setTitleText(model.title)
		// A null link is set as empty text, so the previous card's link is not left showing.
		view.setLinkText(model.link ?: "")

		if (model.badge.visibility == VISIBLE) {
			view.showBadge()
			view.showBadgeText()
			view.setBadgeText(model.badge.text)
		} else {
			view.hideBadge()
			view.hideBadgeText()
		}

		if (model.orderedBadge.visibility == VISIBLE) {
			view.showOrderedBadge()
			view.setOrderedBadgeText(model.orderedBadge.text ?: "")
		} else {
			view.hideOrderedBadge()
		}

		// The image is cleared when absent, so a recycled view does not keep the last card's
		// picture.
		model.image?.let { image ->
			view.loadImage(image, model.sizingMethod, imageLoader)
		} ?: view.clearImage()

		// The divider shows only when both a timestamp and a link are present; for example, a card
		// with a timestamp but a null link hides it.
		if (timestamp.isNullOrEmpty() || model.link.isNullOrEmpty()) {
			view.hideDivider()
		} else {
			view.showDivider()
		}
	}
}
