/*
 * Pushes a LargePromoViewModel onto a ContentCardView in a single bind call: badge styling chosen
 * by type, the last-updated info text with its spoken description, title, link, the two badges,
 * click handlers, the image and the divider. Its visibility branches set both the shown and the
 * hidden state, so a view reused for another model gets reset.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.delegate

import android.graphics.Typeface
import android.view.View
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.model.LargePromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.model.Type
import uk.co.quarator.rubik.plugin.cell.contentcard.util.SuppliesLastUpdated
import uk.co.quarator.rubik.plugin.cell.contentcard.util.accessibility.AccessibilityHelper
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardView
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

internal class LargePromoPresenter(
    private val suppliesLastUpdated: SuppliesLastUpdated,
    private val navigator: Navigator,
    private val accessibilityHelper: AccessibilityHelper,
    private val imageLoader: ImageLoader<Diffable>?,
    private val imageTransformer: ImageTransformer,
    private val view: ContentCardView
) {
    fun bind(model: LargePromoViewModel) {
        // This may come back null or empty, and either case hides the info text and the divider
        // below.
        val lastUpdated = suppliesLastUpdated.lastUpdated(model.lastUpdated)

        // BOLD uses the live badge text size, no icon and bold text. AUDIO and VIDEO share the
        // media size and normal-weight text, and differ only in the icon they set.
        when (model.type) {
            Type.BOLD -> {
                view.setLargeLivePromoBadgeTextSize()
                view.hideBadgeIcon()
                view.setBadgeTextStyle(Typeface.BOLD)
            }
            Type.AUDIO -> {
                view.setLargeMediaPromoBadgeTextSize()
                view.showBadgeIcon()
                view.setLargeAudioBadge()
                view.setBadgeTextStyle(Typeface.NORMAL)
            }
            Type.VIDEO -> {
                view.setLargeMediaPromoBadgeTextSize()
                view.showBadgeIcon()
                view.setLargeVideoBadge()
                view.setBadgeTextStyle(Typeface.NORMAL)
            }
        }

        if (lastUpdated.isNullOrEmpty()) {
            view.hideInfoText()
        } else {
            view.setInfoText(lastUpdated)
            view.setInfoTextDescription(accessibilityHelper.getTimestampDescription(lastUpdated))
            view.showInfoText()
        }

        view.setTitleText(model.title)
        // A null link is shown as empty text.
        view.setLinkText(model.link ?: "")

        // Only VISIBLE shows the badge; any other visibility value hides both the badge and its
        // text.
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

        model.cardEvent?.let { view.setCardClick(navigator, it) }
        model.linkEvent?.let { view.setLinkClick(navigator, it) }
        // With no image the view is cleared, so a picture from an earlier bind does not remain.
        model.image?.let {
            view.loadImage(
                image = it,
                imageTransformer = imageTransformer,
                sizingMethod = model.sizingMethod,
                imageLoader = imageLoader
            )
        } ?: view.clearImage()

        // The divider needs both values present. For example, lastUpdated "5m" with link null
        // hides it, while "5m" with link "News" shows it.
        if (lastUpdated.isNullOrEmpty() || model.link.isNullOrEmpty()) view.hideDivider() else view.showDivider()
    }
}
