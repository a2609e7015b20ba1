/*
 * Forwards image taps in a recycled list cell to an observer as the card's click intent, toggling
 * the caption after each one. bind replaces any earlier tap subscription, and unbind ends it.
 */
package uk.co.quarator.rubik.plugin.cell.image

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import uk.co.quarator.cubit.widget.FullScreenImageLayout
import uk.co.quarator.rubik.plugin.cell.image.model.ImageCellViewModel

class FullscreenImageViewHolder<Intent>(
    val layout: FullScreenImageLayout,
    private val clickBinder: (View) -> Observable<Any>
) : RecyclerView.ViewHolder(layout) {

    private var subscription: Disposable? = null

    /**
     * Taps are dropped when the card has no click intent, so null never reaches the observer.
     */
    private fun clickIntents(card: ImageCellViewModel<out Intent>) =
        clickBinder(layout.imageView)
            .filter { card.clickIntent != null }
            .map { card.clickIntent }

    fun bind(card: ImageCellViewModel<out Intent>, observer: Observer<Intent>) {
        // Disposing first stops a reused holder from emitting the previous card's intent.
        subscription?.dispose()
        subscription = clickIntents(card).subscribe {
            observer.onNext(it)
            layout.toggleCaptionVisibility()
        }
    }

    fun unbind() = subscription?.dispose()
}
