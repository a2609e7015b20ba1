/*
 * Copies a LargePromoCardCellViewModel onto a passive LargePromoCardView and handles taps on the
 * card. For each optional model field, bind either shows the value or calls the matching
 * hide/reset method, so nothing from an earlier bind is left on screen. bind also stores the click
 * event that click later hands to the Navigator.
 */
package uk.co.quarator.chrysalis.plugin.cell.largepromocard.delegate

import uk.co.quarator.chrysalis.plugin.cell.largepromocard.model.LargePromoCardCellViewModel
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.chrysalis.plugin.cell.utils.LastUpdatedProvider
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

internal class LargePromoCardPresenter(
    private val lastUpdatedProvider: LastUpdatedProvider,
    private val navigator: Navigator,
    private val imageLoader: ImageLoader<Diffable>?,
    private val view: LargePromoCardView
) {
    /**
     * Stays null until bind runs; until then, or if the model has no cardIntent, click does
     * nothing.
     */
    private var cardIntent: PluginItemEvent.ItemClickEvent? = null

    fun bind(model: LargePromoCardCellViewModel) {
        cardIntent = model.cardIntent
        // A null result from the provider means no timestamp is shown, so the view hides it.
        val timeStamp = lastUpdatedProvider.generateLastUpdatedText(model.lastUpdated)
        if (timeStamp != null) {
            view.setTimeStamp(timeStamp)
        } else {
            view.hideTimeStamp()
        }

        view.setTitle(model.title)
        // apply returns its non-null receiver, so resetImage runs only when model.image is null.
        model.image?.apply { view.loadImage(this, model.imageSizingMethod, imageLoader) } ?: run { view.resetImage() }

        model.mediaBadge?.apply {
            view.showMediaBadge(this)

            // Only video and audio badges carry a duration, and a missing duration becomes an
            // empty string.
            val accessibleDuration = when (this) {
                is MediaBadge.VideoBadge -> this.accessibleDuration.orEmpty()
                is MediaBadge.AudioBadge -> this.accessibleDuration.orEmpty()
                else -> ""
            }

            // Any other badge type is shown but gets no content description.
            when (this) {
                is MediaBadge.VideoBadge -> view.setVideoContentDescription(model.title, accessibleDuration)
                is MediaBadge.AudioBadge -> view.setAudioContentDescription(model.title, accessibleDuration)
            }
        } ?: view.hideMediaBadge()

        // Because apply returns the badge, hideLiveBadge is called only when liveBadge is null.
        model.liveBadge?.apply { view.showLiveBadge(this.text) } ?: view.hideLiveBadge()
    }

    fun click() {
        cardIntent?.let { navigator.navigateTo(it) }
    }
}
