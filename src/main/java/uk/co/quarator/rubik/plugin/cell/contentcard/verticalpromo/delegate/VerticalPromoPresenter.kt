/*
 * Pushes a VerticalPromoViewModel onto a ContentCardView in a fixed order: badge icon style by
 * type, timestamp info text, title and link, badge and ordered badge, click handlers, image, and
 * finally the divider. Each part whose visibility is controlled gets an explicit show or hide
 * branch, so a recycled card reflects only the current model. The divider step comes last and
 * reuses the timestamp and link values handled earlier.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.delegate

import android.graphics.Typeface
import android.view.View
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.util.SuppliesLastUpdated
import uk.co.quarator.rubik.plugin.cell.contentcard.util.accessibility.AccessibilityHelper
import uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.model.Type
import uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardView
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

class VerticalPromoPresenter(
    private val suppliesLastUpdated: SuppliesLastUpdated,
    private val navigator: Navigator,
    private val accessibilityHelper: AccessibilityHelper,
    private val imageLoader: ImageLoader<Diffable>?,
    private val imageTransformer: ImageTransformer,
    private val contentCardView: ContentCardView
) {

    fun bind(model: VerticalPromoViewModel) {

        // The timestamp string is computed once and reused for both the info text and the divider
        // decision.
        val lastUpdatedText = suppliesLastUpdated.lastUpdated(model.lastUpdated)

        // BOLD hides the icon and bolds the badge text. AUDIO and VIDEO show their small icon with
        // normal weight.
        when (model.type) {
            Type.AUDIO -> {
                contentCardView.showBadgeIcon()
                contentCardView.setSmallAudioBadge()
                contentCardView.setBadgeTextStyle(Typeface.NORMAL)
            }
            Type.BOLD -> {
                contentCardView.hideBadgeIcon()
                contentCardView.setBadgeTextStyle(Typeface.BOLD)
            }
            Type.VIDEO -> {
                contentCardView.showBadgeIcon()
                contentCardView.setSmallVideoBadge()
                contentCardView.setBadgeTextStyle(Typeface.NORMAL)
            }
        }

        when {
            // A null or empty timestamp hides the info area. Otherwise the text, an accessibility
            // description derived from that same string, and the visibility are all set.
            lastUpdatedText.isNullOrEmpty() -> contentCardView.hideInfoText()
            else -> {
                contentCardView.setInfoText(lastUpdatedText)
                contentCardView.setInfoTextDescription(accessibilityHelper.getTimestampDescription(lastUpdatedText))
                contentCardView.showInfoText()
            }
        }

        contentCardView.setTitleText(model.title)
        // A null link is shown as an empty string.
        contentCardView.setLinkText(model.link ?: "")

        // Any visibility other than VISIBLE, whether INVISIBLE or GONE, hides both the badge and
        // its text.
        if (model.badge.visibility == View.VISIBLE) {
            contentCardView.showBadge()
            contentCardView.showBadgeText()
            contentCardView.setBadgeText(model.badge.text)
        } else {
            contentCardView.hideBadge()
            contentCardView.hideBadgeText()
        }

        if (model.orderedBadge.visibility == View.VISIBLE) {
            contentCardView.showOrderedBadge()
            contentCardView.setOrderedBadgeText(model.orderedBadge.text ?: "")
        } else {
            contentCardView.hideOrderedBadge()
        }

        // Click handlers are attached only when the matching intent is non-null.
        model.cardIntent?.let { contentCardView.setCardClick(navigator, it) }
        model.linkIntent?.let { contentCardView.setLinkClick(navigator, it) }

        // A model with no image clears the view's image instead of loading one.
        model.image?.let { image ->
            contentCardView.loadImage(image, imageTransformer, model.sizingMethod, imageLoader)
        } ?: contentCardView.clearImage()

        when {
            // The divider separates the timestamp from the link. It appears only when both are
            // non-empty: for example "5m" with link "Sport" shows it, while a null link hides it.
            !lastUpdatedText.isNullOrEmpty() && !model.link.isNullOrEmpty() -> contentCardView.showDivider()
            else -> contentCardView.hideDivider()
        }
    }
}
