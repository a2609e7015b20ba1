/*
 * Pushes a HorizontalPromoViewModel onto a ContentCardView part by part: type-dependent badge
 * styling, timestamp info text, title and link, the two badges, click handlers, image and divider.
 * Most parts are explicitly shown or hidden on every bind, because a recycled view keeps whatever
 * the previous bind set.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.delegate

import android.graphics.Typeface
import android.view.View

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.model.Type
import uk.co.quarator.rubik.plugin.cell.contentcard.util.SuppliesLastUpdated
import uk.co.quarator.rubik.plugin.cell.contentcard.util.accessibility.AccessibilityHelper
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardView
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

class HorizontalPromoPresenter(private val suppliesLastUpdated: SuppliesLastUpdated,
                               private val navigator: Navigator,
                               private val accessibilityHelper: AccessibilityHelper,
                               private val imageLoader: ImageLoader<Diffable>?,
                               private val imageTransformer: ImageTransformer,
                               private val view: ContentCardView) {

    fun bind(model: HorizontalPromoViewModel) {
        // A null or empty result from the supplier hides both the info text and, further down, the
        // divider.
        val timestamp = suppliesLastUpdated.lastUpdated(model.lastUpdated)

        // Types other than AUDIO, BOLD and VIDEO leave the badge icon and text style as the last
        // bind set them.
        when (model.type) {
            Type.AUDIO -> {
                view.showBadgeIcon()
                view.setSmallAudioBadge()
                view.setBadgeTextStyle(Typeface.NORMAL)
            }
            Type.BOLD -> {
                view.hideBadgeIcon()
                view.setBadgeTextStyle(Typeface.BOLD)
            }
            Type.VIDEO -> {
                view.showBadgeIcon()
                view.setSmallVideoBadge()
                view.setBadgeTextStyle(Typeface.NORMAL)
            }
            else -> {
            }
        }

        timestamp.let {
            if (it.isNullOrEmpty()) {
                view.hideInfoText()
            } else {
                view.setInfoText(it)
                // The content description comes from the accessibility helper, so screen readers
                // announce its description rather than the raw timestamp text.
                view.setInfoTextDescription(accessibilityHelper.getTimestampDescription(it))
                view.showInfoText()
            }
        }

        view.setTitleText(model.title)
        view.setLinkText(model.link ?: "")

        // Both badges are driven by the view model's visibility flags compared with View.VISIBLE,
        // so INVISIBLE and GONE both take the hide branch.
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
        // A null image clears the view's image, so a recycled card shows no leftover picture.
        model.image?.let {
            view.loadImage(it, imageTransformer, model.sizingMethod, imageLoader)
        } ?: view.clearImage()

        // The divider appears only when both the timestamp and the link are non-empty. For
        // example, a timestamp with a null link hides it.
        if (timestamp.isNullOrEmpty() || model.link.isNullOrEmpty()) {
            view.hideDivider()
        } else {
            view.showDivider()
        }
    }
}
