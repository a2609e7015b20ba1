/*
 * Maps one view model onto view calls. Every optional part (timestamp, alert badge, media badge)
 * is either shown or hidden on each render, so a reused card does not keep the previous state.
 * Read state comes last, after the title text is set.
 */
package uk.co.quarator.chrysalis.contentcard.square

import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge

class SquarePromoCardPresenter(
    private val view: SquarePromoCardView
) {

    fun render(model: SquarePromoCardViewModel) {
        view.apply {
            setTitle(model.title)
            updateTimestamp(model.timestamp)
            showAlertBadge(model.alertBadge)
            updateMediaBadge(model.mediaBadge, model.title)
            // When the image is null, setImage is not called at all.
            model.image?.let { setImage(it, model.imageSizingMethod) }
            setReadState(model.isRead)
        }
    }

    private fun updateTimestamp(timestampText: String?) {
        with(view) {
            if (timestampText != null) {
                setTimeStamp(timestampText)
            } else {
                hideTimeStamp()
            }
        }
    }

    /**
     * The content description is set only when a media badge is present.
     */
    private fun updateMediaBadge(mediaBadge: MediaBadge?, title: String) {
        with(view) {
            if (mediaBadge != null) {
                showMediaBadge(mediaBadge)
                updateMediaContentDescription(mediaBadge, title)
            } else {
                hideMediaBadge()
            }
        }
    }

    private fun updateMediaContentDescription(badge: MediaBadge, title: String) {
        with(view) {
            // A missing accessible duration is passed as an empty string.
            when (badge) {
                is MediaBadge.VideoBadge -> setVideoContentDescription(title, badge.accessibleDuration ?: "")
                is MediaBadge.AudioBadge -> setAudioContentDescription(title, badge.accessibleDuration ?: "")
            }
        }
    }

    /**
     * At most one of the live and breaking badges is visible. A null badge, or any type other than
     * Breaking or Live, hides both.
     */
    private fun showAlertBadge(alertBadge: AlertBadge?) {
        with(view) {
            when (alertBadge) {
                is Breaking -> {
                    hideLiveBadge()
                    showBreakingBadge(alertBadge.text)
                }

                is Live -> {
                    hideBreakingBadge()
                    showLiveBadge(alertBadge.text)
                }

                else -> {
                    hideLiveBadge()
                    hideBreakingBadge()
                }
            }
        }
    }
}
